/*
 * Tests for RuedaApplet13, which traces the path of a point. It has fields for angles, speed and
 * starting position. The applet runs its own thread, so cerrar sends putMsg(0) before closing the
 * viewer. Tests check how the scrollbars map to the fields, that the run stops once x passes 1,
 * pause and step, and redrawing while paused. They also call setNuevo and mover directly to check
 * where the point lands after one period and the sign shown on the y-axis labels.
 */
package rueda13;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet13Test {
  Visor visor;
  RuedaApplet13 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda13.RuedaApplet13");
    applet = (RuedaApplet13) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    applet.hilo.putMsg(0); // el hilo no sigue tras cerrar
    cierra(visor);
  }

  @Test
  void barrasActualizanSusCampos() throws Exception {
    mueve(applet.sbAngulo_V, 45);
    assertEquals("180", applet.textAngulo_V.getText());
    mueve(applet.sbAngulo, 45);
    // sbAngulo at 45 gives 0.5, while sbAngulo_V at 45 gives 180, so the two angle bars use
    // different scales.
    assertEquals("0.5", applet.textAngulo.getText());
    mueve(applet.sbPosicion, 45);
    // sbPosicion at 45 must map to "0.0".
    assertEquals("0.0", applet.textPosicion.getText());
  }

  @Test
  void empiezaTrazaElCaminoYParaAlPasarX1() throws Exception {
    mueve(applet.sbAngulo, 89);
    escribe(applet.textPosicion, "0.8");
    pulsa(applet.btnEmpieza);
    BufferedImage antes = dibujo(applet.canvas);
    assertTrue(espera(() -> applet.canvas.t > 1, 5000));
    assertTrue(cambios(antes, dibujo(applet.canvas)) > 0);
    assertTrue(espera(() -> applet.canvas.x > 1, 10000), "el punto pasa x = 1");
    double t = applet.canvas.t;
    Thread.sleep(300);
    // t must be unchanged 300 ms later, once x has passed 1.
    assertEquals(t, applet.canvas.t, "el hilo se detiene");
    assertTrue(applet.canvas.pol.npoints > 2);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.1, 1e-9, 0.5);
  }

  // En pausa, una ventana tapada y destapada (paint) vuelve a mostrar el punto y su camino
  @Test
  void enPausaPaintVuelveADibujar() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    assertTrue(pixeles(imagen(applet.canvas), Color.red) > 0);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textVelocidad, "abc");
    assertEquals("0.2", applet.textVelocidad.getText());
    escribe(applet.textVelocidad, "0.3");
    assertEquals("0.3", applet.textVelocidad.getText());
  }

  @Test
  void trasCadaVueltaElPuntoVuelveAlEjeDesplazadoPorLaInclinacion() {
    MiCanvas c = applet.canvas;
    double w = 2, alfa = 0.01;
    // The last argument is the starting x, which is where the expected drift begins.
    c.setNuevo(0.2, Math.PI / 2, w, alfa, -0.4);
    // With w = 2, periodo = 7π/2 ≈ 10.996.
    double periodo = 7 * Math.PI / w;
    c.t = periodo - c.dt;
    c.mover();
    assertEquals(0, c.y, 1e-12);
    // Drift per period is 49·periodo·sin(alfa)/(2w). With alfa = 0.01 and w = 2 that is about
    // 538.8·0.0099998/4 ≈ 1.347, so x ≈ 0.947.
    assertEquals(-0.4 + 49 * periodo * Math.sin(alfa) / (2 * w), c.x, 1e-12);
  }

  // Las marcas del eje Y llevan el signo con el que se dibujan los puntos: arriba "0.4", abajo "-0.4"
  @Test
  void lasEtiquetasDelEjeYTienenElSignoDeLosPuntos() throws Exception {
    applet.canvas.setNuevo(0.2, Math.PI / 2, 2, 0.01, 0.5);
    BufferedImage img = dibujo(applet.canvas);
    MiCanvas c = applet.canvas;
    // d is 0.4 in pixels. The label above the origin must start further right than the one below
    // it, whose minus sign adds width on the left.
    int d = (int) (0.4 * c.escala);
    assertTrue(izquierda(img, c, c.orgY - d) > izquierda(img, c, c.orgY + d));
  }

  // x del píxel oscuro más a la izquierda de la etiqueta del eje Y a la altura y
  int izquierda(BufferedImage img, MiCanvas c, int y) {
    // The search runs from 8 down to 1 character widths left of the y axis, and over rows within
    // half a text height of y.
    for (int x = c.orgX - 8 * c.cAncho; x < c.orgX - c.cAncho; x++)
      for (int j = y - c.cAlto / 2; j <= y + c.cAlto / 2; j++)
        if ((img.getRGB(x, j) & 0xff) < 100 && (img.getRGB(x, j) >> 16 & 0xff) < 100)
          return x;
    // When nothing dark is found, MAX_VALUE is returned, so a missing label ranks furthest right.
    return Integer.MAX_VALUE;
  }
}
