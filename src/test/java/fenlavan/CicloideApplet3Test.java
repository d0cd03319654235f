/*
 * Tests the cycloidal-arc wheel applet: the starting-angle bar, the wheel rolling after Empieza,
 * pause and step, and, with setNuevo and mover called on the event thread, the reset of tRueda
 * each period and the bounds of the angle.
 */
package fenlavan;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class CicloideApplet3Test {
  Visor visor;
  CicloideApplet3 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("fenlavan.CicloideApplet3");
    applet = (CicloideApplet3) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000), "primer paint");
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void barraDaElAnguloInicialEntre30y170() throws Exception {
    // Bar positions outside 30..170 stop at those limits, while values inside pass unchanged: 120
    // becomes 120° in radians.
    mueve(applet.sbAngulo, 0);
    assertEquals("30", applet.textAngulo.getText());
    mueve(applet.sbAngulo, 180);
    assertEquals("170", applet.textAngulo.getText());
    mueve(applet.sbAngulo, 120);
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    assertEquals(120 * Math.PI / 180, applet.canvas.anguloIni, 1e-12);
  }

  @Test
  void empiezaHaceRodarLaRueda() throws Exception {
    pulsa(applet.btnEmpieza);
    BufferedImage antes = imagen(applet.canvas);
    assertTrue(espera(() -> applet.canvas.t > 0.1, 5000));
    // After 0.1 s the angle has already dropped below π/2.
    assertTrue(applet.canvas.angulo < Math.PI / 2);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.005, 1e-9, 0.03);
  }

  // A 70º el tercer cuarto tiene un paso más que el primero: tRueda pasa de periodo4
  @Test
  void tRuedaVuelveACeroCadaPeriodoYElAnguloNoSeSaleDelArco() throws Exception {
    MiCanvas c = applet.canvas;
    String[] fallo = new String[1];
    enEventos(() -> {
      c.setNuevo(70);
      // A period is counted when t goes backwards, meaning mover restarted the clock. tRueda must
      // then be exactly 0, and |angulo| must never exceed anguloIni. The first failure ends the
      // loop after three periods.
      for (int periodos = 0; periodos < 3 && fallo[0] == null; ) {
        double t = c.t;
        c.mover();
        if (c.t < t) {
          periodos++;
          if (c.tRueda != 0) fallo[0] = "tRueda " + c.tRueda;
        }
        if (!(Math.abs(c.angulo) <= c.anguloIni + 1e-9)) fallo[0] = "angulo " + c.angulo;
      }
    });
    assertNull(fallo[0]);
  }
}
