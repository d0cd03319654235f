/*
 * Tests the rolling-disc applet, where a disc rolls down 1 m, bounces and climbs back. The tests
 * check Nuevo reading the fields, bad text blocking Empieza, the run stopping at the top, pause
 * and step, and the kinematics and energy split, through setNuevo, mover and energias called on
 * the event thread.
 */
package rotacion3;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RotacionApplet3Test {
  Visor visor;
  RotacionApplet3 applet;
  /**
   * A ≈ 6.53 m/s², so T_ABAJO ≈ 0.553 s to cover 1 m.
   */
  static final double A = 9.8 / 1.5, T_ABAJO = Math.sqrt(2 / A); // 1 m desde el reposo

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rotacion3.RotacionApplet3");
    applet = (RotacionApplet3) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000), "primer paint");
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void nuevoLeeElRadioYDibujaElDisco() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    // The radius text is in centimetres: "8" becomes 0.08 m.
    applet.textRadio.setText("8");
    pulsa(applet.btnNuevo);
    assertTrue(applet.btnEmpieza.isEnabled());
    assertEquals(0.08, applet.canvas.radio, 1e-12);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void nuevoConUnTextoQueNoEsNumeroNoDejaEmpezar() throws Exception {
    applet.textMasa.setText("350 g");
    // The parse failure escapes the handler through pulsa, and Empieza stays disabled.
    assertThrows(Exception.class, () -> pulsa(applet.btnNuevo));
    assertFalse(applet.btnEmpieza.isEnabled());
  }

  @Test
  void empiezaCaeRebotaYSubeHastaPararseArriba() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    assertFalse(applet.btnNuevo.isEnabled());
    assertTrue(espera(() -> applet.canvas.y > 0.002, 3000), "cae");
    assertTrue(applet.canvas.v > 0);
    pulsa(applet.btnPausa);
    Thread.sleep(200);
    MiCanvas c = applet.canvas; // adelanta hasta que, tras rebotar, le falta poco para llegar
    enEventos(() -> {
      while (!(c.v < 0 && c.y < 0.01)) c.mover();
    });
    pulsa(applet.btnPausa); // Continua
    // Nuevo being enabled again marks the stop at the top, after which t must stay fixed.
    assertTrue(espera(() -> applet.btnNuevo.isEnabled(), 3000), "se para arriba");
    double t = c.t;
    Thread.sleep(300);
    assertEquals(t, c.t);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.002, 1e-9, 0.01);
  }

  // Cae 1 m con a = g/1.5, rebota con la misma rapidez y vuelve arriba; el giro es y/r
  @Test
  void rebotaAbajoYVuelveArribaEnElDobleDeTiempo() throws Exception {
    MiCanvas c = applet.canvas;
    double[] r = new double[4];
    enEventos(() -> {
      c.setNuevo(350, 5);
      while (c.v0 == 0) c.mover();
      // v0 first becomes non-zero at the bounce, at −√(2A) ≈ −3.61 m/s, the speed after 1 m.
      r[0] = c.v0;
      c.mover();
      // Rolling without slipping keeps angulo·radio equal to y.
      r[1] = c.angulo * c.radio - c.y;
      while (c.y >= 0) c.mover();
      // y turns negative back at the top, after about 2·0.553 ≈ 1.11 s.
      r[2] = c.t;
    });
    assertEquals(-Math.sqrt(2 * A), r[0], 0.02);
    assertEquals(0, r[1], 1e-9);
    assertEquals(2 * T_ABAJO, r[2], 0.04);
  }

  // En la barra de energía cinética, la rotación (roja) es un tercio: v²/4 de 3v²/4
  @Test
  void laRotacionEsUnTercioDeLaCinetica() throws Exception {
    MiCanvas c = applet.canvas;
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enEventos(() -> {
      Graphics g = img.getGraphics();
      c.origenEscalas(g);
      c.y = 1;
      // At the bottom (y = 1) with the full speed, all the energy is kinetic.
      c.v = Math.sqrt(2 * A);
      c.energias(g);
    });
    // A pixel column inside the kinetic-energy bar. Along it, red counts rotation and blue counts
    // translation, and red must be a third of the total.
    int x = c.orgXRegla + (int) (4 * c.escala * c.radio) + 5 * c.cAncho + c.cAlto + 1;
    int rojo = 0, azul = 0;
    for (int y = 0; y < img.getHeight(); y++) {
      if (img.getRGB(x, y) == Color.red.getRGB()) rojo++;
      if (img.getRGB(x, y) == Color.blue.getRGB()) azul++;
    }
    assertEquals(1 / 3.0, rojo / (double) (rojo + azul), 0.02);
  }
}
