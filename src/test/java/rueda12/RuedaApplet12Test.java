/*
 * Tests for RuedaApplet12, where a ball starts with a velocity and a spin, slides until time tR
 * and then rolls. Tests press the buttons, read the canvas fields t, x, y, tR, pol and V0x, and
 * count coloured pixels in bands of the image drawn by dibujo. Two tests pause, set t and call
 * mover directly. One samples positions just around tR to check that they are continuous and that
 * the rolling velocity is (9/7, 1/7). The other checks the mark where rolling begins. Bad text
 * must revert, and a negative x-velocity must not start a run.
 */
package rueda12;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet12Test {
  Visor visor;
  RuedaApplet12 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda12.RuedaApplet12");
    applet = (RuedaApplet12) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escalaX > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaDibujaCaminoFlechasYEnergiasYParaALos10m() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.pol.npoints > 5, 3000));
    BufferedImage img = dibujo(applet.canvas);
    int w = img.getWidth(), h = img.getHeight();
    assertTrue(pixeles(img, Color.cyan, 0, w, 0, h) > 100, "energía final de traslación");
    assertTrue(pixeles(img, Color.pink, 0, w, 0, h) > 100, "energía final de rotación");
    // Blue is counted only from row h/4 down to the bottom.
    assertTrue(pixeles(img, Color.blue, 0, w, h / 4, h) > 20, "camino y velocidad");
    pulsa(applet.btnPausa);
    applet.canvas.t = 8.0; // rueda desde x = 3.5 m a 9/7 m/s: pasa de 10 m en t = 8.12 s
    pulsa(applet.btnPausa);
    assertTrue(espera(() -> quieto(() -> applet.canvas.t), 5000));
    // The stop is checked after each step, so x may pass 10 by less than one step's advance, kept
    // here under 0.1 m.
    assertTrue(applet.canvas.x > 10 && applet.canvas.x < 10.1);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.025, 1e-9, 0.1);
  }

  @Test
  void deslizaHastaTRYLuegoRuedaSinSaltos() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    Thread.sleep(100); // el paso en curso termina
    MiCanvas c = applet.canvas;
    // velocidad de contacto (-1, 3): tR = 2·raíz(10)/(7·0.03·9.8)
    assertEquals(2 * Math.sqrt(10) / (7 * 0.03 * 9.8), c.tR, 1e-12);
    // With h = 1e-4 s, the samples at tR ± h and tR ± 2h give one difference taken wholly before
    // tR and one wholly after it.
    double h = 1e-4, tR = c.tR;
    double[] x = new double[4], y = new double[4];
    double[] ts = {tR - 2 * h, tR - h, tR + h, tR + 2 * h};
    for (int i = 0; i < 4; i++) {
      c.t = ts[i];
      c.mover();
      x[i] = c.x;
      y[i] = c.y;
    }
    // posición continua y, a ambos lados, la velocidad de rodadura (5V + 2Rw)/7 = (9/7, 1/7)
    assertEquals(x[1], x[2], 1e-3);
    assertEquals(y[1], y[2], 1e-3);
    assertEquals(9 / 7.0, (x[1] - x[0]) / h, 1e-3);
    // After tR the motion is uniform, so the difference matches to 1e-9. Before tR friction is
    // still changing the velocity, so only 1e-3 is allowed.
    assertEquals(9 / 7.0, (x[3] - x[2]) / h, 1e-9);
    assertEquals(1 / 7.0, (y[1] - y[0]) / h, 1e-3);
    assertEquals(1 / 7.0, (y[3] - y[2]) / h, 1e-9);
  }

  @Test
  void trasTRSeMarcaDondeEmpezoARodar() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    Thread.sleep(100); // el paso en curso termina
    MiCanvas c = applet.canvas;
    // x-velocity goes evenly from 1 to 9/7, so the mean is 8/7 = 6/7 + 2/7. With tR ≈ 3.073 s, xR
    // ≈ 3.51 m.
    double xR = 2 * Math.sqrt(10) * (6 / 7.0 + 2 / 7.0) / (7 * 0.03 * 9.8);
    int columna = c.orgX + (int) (xR * c.escalaX);
    for (double t : new double[] {1, 6}) {
      c.t = t;
      c.mover();
      // Red is searched in a column three pixels wide at xR, between rows orgY/2 and orgY.
      int rojo = pixeles(dibujo(applet.canvas), Color.red, columna - 1, columna + 2, c.orgY / 2, c.orgY);
      // At t = 1, below tR ≈ 3.07, there must be no mark. At t = 6 there must be one.
      assertEquals(t > c.tR, rojo > 0, "t = " + t);
    }
  }

  @Test
  void textosNoNumericosSeDevuelvenYVxNegativaNoEmpieza() throws Exception {
    escribe(applet.textWx, "abc");
    // The rejected text must be replaced by "2.0".
    assertEquals("2.0", applet.textWx.getText());
    escribe(applet.textVx, "-1");
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    // V0x stays at 1.0 and pol has no points, so the negative value is refused before anything is
    // drawn.
    assertEquals(1.0, applet.canvas.V0x);
    assertEquals(0, applet.canvas.pol.npoints);
  }
}
