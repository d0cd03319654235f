/*
 * Tests the bullet-and-disc applet: a gun moves along an arc, a target is dragged within the disc,
 * and a bullet sets the disc turning. The tests cover the angle bar, the target drag and its
 * limits, the target keeping its position in metres on resize, repaint after the impact, reset by
 * Nuevo, pause and step, bad text, and the sign of the angular momentum. Geometry is read in
 * pixels from orgX, orgY, escala and distBlanco.
 */
package rotacion2;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RotacionApplet2Test {
  Visor visor;
  RotacionApplet2 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rotacion2.RotacionApplet2");
    applet = (RotacionApplet2) visor.getApplet();
    // paint (origenEscalas) pone las escalas y el blanco en el borde del disco
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000));
    Thread.sleep(200);
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void laBarraMueveLaPistolaPorElArco() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    mueve(applet.sbarAngulo, 30);
    assertEquals("30", applet.textAngulo.getText());
    assertEquals(Math.PI / 6, applet.canvas.anguloDisparo, 1e-12);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void arrastrarMueveElBlancoDentroDelDisco() throws Exception {
    MiCanvas c = applet.canvas;
    int d = c.distBlanco;
    // The target is grabbed at its spot, d pixels below the centre, and moved 30 px up.
    arrastra(c, c.orgX, c.orgY + d, c.orgX, c.orgY + d - 30);
    assertEquals(d - 30, c.distBlanco);
    arrastra(c, c.orgX, c.orgY + d - 30, c.orgX, c.orgY - d - 20); // fuera del disco: no pasa
    // A drag beyond the disc edge is refused, so the target stays within −d.
    assertTrue(c.distBlanco >= -d);
  }

  @Test
  void alAgrandarLaVentanaElBlancoSigueDondeSeArrastro() throws Exception {
    MiCanvas c = applet.canvas;
    int d = c.distBlanco;
    arrastra(c, c.orgX, c.orgY + d, c.orgX, c.orgY + d - 30);
    // distBlanco is in pixels, so its value in metres is kept for comparison. After the 700×600
    // resize changes escala, the metres must match within one pixel.
    double metros = c.distBlanco / c.escala, escala = c.escala;
    enEventos(() -> visor.getApplet().getParent().setSize(700, 600));
    assertTrue(espera(() -> c.escala != escala, 5000));
    assertEquals(metros, c.distBlanco / c.escala, 1 / c.escala);
  }

  @Test
  void repintarTrasElChoqueNoVuelveAPonerLaBalaNiElTiempo() throws Exception {
    escribe(applet.textVelocidadBala, "600");
    pulsa(applet.btnEmpieza);
    // 600 m/s brings the bullet to the target fast enough for the waits.
    assertTrue(espera(() -> applet.canvas.angulo > 0.5, 8000), "la bala llega y el disco gira");
    pulsa(applet.btnPausa);
    Thread.sleep(200);
    double t = applet.canvas.t;
    BufferedImage img = imagen(applet.canvas); // paint, como al destapar la ventana
    assertEquals(t, applet.canvas.t);
    // Counts blue pixels to the right of the centre column.
    assertEquals(0, pixeles(img, Color.blue, applet.canvas.orgX + 1, img.getWidth(), 0, img.getHeight()),
        "ninguna bala pasado el blanco");
  }

  @Test
  void empiezaDisparaYElDiscoGiraEInicioLoDevuelve() throws Exception {
    escribe(applet.textVelocidadBala, "600");
    pulsa(applet.btnEmpieza);
    assertTrue(applet.canvas.bEmpieza, "se dibujan las energías");
    assertTrue(espera(() -> applet.canvas.xBala > 20, 3000), "la bala vuela");
    assertTrue(espera(() -> !applet.canvas.bMovimientoBala, 5000), "la bala llega");
    assertTrue(espera(() -> applet.canvas.angulo > 0.5, 3000), "el disco gira");
    pulsa(applet.btnNuevo);
    // Nuevo stops the run, disables Pausa and resets the angle, bullet position and flight flag.
    assertFalse(applet.btnPausa.isEnabled());
    Thread.sleep(200);
    assertEquals(0, applet.canvas.angulo);
    assertEquals(0, applet.canvas.xBala);
    assertTrue(applet.canvas.bMovimientoBala);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.01, 1e-9, 0.05);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    // "8oo" is rejected and the field goes back to "800"; "20" is kept.
    escribe(applet.textMasaDisco, "8oo");
    assertEquals("800", applet.textMasaDisco.getText());
    escribe(applet.textMasaBala, "20");
    assertEquals("20", applet.textMasaBala.getText());
  }

  // Momento angular: m v d cos(ángulo) = (M R²/2 + m d²) ω; por encima del centro gira al revés
  @Test
  void conservaElMomentoAngularConSuSigno() throws Exception {
    MiCanvas c = applet.canvas;
    enEventos(() -> {
      // A negative distBlanco puts the target 0.25 m above the centre, rounded to whole pixels.
      c.distBlanco = -(int) (c.escala * 0.25);
      // Bullet 0.05 kg at 30 m/s, disc 0.8 kg, firing angle 60° (cos = 0.5), radius 0.5 m. With d
      // ≈ −0.25: I ≈ 0.1 + 0.05·0.0625 = 0.103125 and ω ≈ −0.1875/0.103125 ≈ −1.82.
      c.setNuevo(0.05, 30, 0.8, 60);
    });
    double d = c.distBlanco / c.escala;
    double inercia = 0.8 * 0.25 / 2 + 0.05 * d * d;
    assertEquals(inercia, c.mInercia, 1e-12);
    assertEquals(0.05 * 30 * d * 0.5 / inercia, c.vAngular, 1e-9);
    assertTrue(c.vAngular < 0);
  }
}
