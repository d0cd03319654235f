/*
 * Drives the pendulum applet the way a user would and then reads the canvas fields directly.
 * Buttons and the scrollbar are operated through Pruebas on the AWT event thread. Because the
 * pendulum moves on another thread, time-dependent results are polled with espera or checked by
 * sleeping and comparing. abrir opens a fresh Visor and cerrar closes it, so no test sees
 * another's state. The last test calls canvas methods from the test thread without the applet's
 * own thread.
 */
package veltarel;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class PenduloApplet8Test {
  Visor visor;
  PenduloApplet8 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("veltarel.PenduloApplet8");
    applet = (PenduloApplet8) visor.getApplet();
    c = applet.canvas;
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void nuevoPoneEnMarchaLaOscilacion() throws Exception {
    double a0 = c.angulo;
    // A 300 ms wait with no change in the angle shows the pendulum is at rest before Nuevo is
    // pressed.
    Thread.sleep(300);
    assertEquals(a0, c.angulo, "quieto antes de Nuevo");
    BufferedImage antes = imagen(c);
    pulsa(applet.btnNuevo);
    assertEquals(2.0, c.masa);
    // The comparison is exact, so after Nuevo the period must come from fPeriodo at position 0.3.
    assertEquals(c.fPeriodo(0.3), c.periodo);
    // espera polls every 20 ms for up to 10 s. A negative angle means the pendulum has swung past
    // the vertical to the other side.
    assertTrue(espera(() -> c.angulo < 0, 10000), "oscila");
    assertTrue(cambios(antes, imagen(c)) > 0);
    assertTrue(applet.btnCrono.isEnabled());
  }

  @Test
  void laBarraCambiaLaPosicionYElPeriodo() throws Exception {
    // A scrollbar value of 45 is stored as pos 45, shown as 0.45 and used as 0.45 in fPeriodo.
    mueve(applet.sbPosicion, 45);
    assertEquals("0.45", applet.textPosicion.getText());
    assertEquals(45, c.pos);
    assertEquals(c.fPeriodo(0.45), c.periodo);
    assertTrue(applet.btnCrono.isEnabled());
  }

  @Test
  void elCronometroMideYAnotaPosicionYTiempo() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnCrono);
    // The labels are compared exactly, including the spaces around "Parar".
    assertEquals("  Parar  ", applet.btnCrono.getLabel());
    assertTrue(espera(() -> c.tiempo > 0.1, 5000));
    pulsa(applet.btnCrono);
    assertEquals("En marcha", applet.btnCrono.getLabel());
    double t = c.tiempo;
    // The line records the position and the time rounded to two decimals. For example, t = 0.456
    // gives Math.round(45.6) = 46, so the line is "30, 0.46\n". The 30 is the default position.
    assertEquals("30, " + Math.round(t * 100) / 100.0 + "\n", applet.taDatos.getText());
    assertEquals(30, c.datos_X[0]);
    assertEquals(t, c.datos_Y[0]);
    Thread.sleep(200);
    // An unchanged tiempo after 200 ms shows the chronometer really stopped.
    assertEquals(t, c.tiempo, "parado");
    assertTrue(applet.btnGrafica.isEnabled());
  }

  @Test
  void graficaDetieneElPenduloYSeDibuja() throws Exception {
    pulsa(applet.btnNuevo);
    assertTrue(espera(() -> c.t > 0.2, 5000));
    // The flag is read in the same event-thread task as the click, because the next assertion
    // waits for it to be cleared again.
    boolean[] puesta = new boolean[1];
    enEventos(() -> {
      applet.btnGrafica.dispatchEvent(new ActionEvent(applet.btnGrafica,
          ActionEvent.ACTION_PERFORMED, applet.btnGrafica.getActionCommand()));
      puesta[0] = c.bGrafica;
    });
    assertTrue(puesta[0]);
    assertTrue(espera(() -> !c.bGrafica, 5000), "la gráfica se pinta");
    assertFalse(applet.btnCrono.isEnabled());
    // The first sleep lets any step in progress finish, so the later 200 ms without change shows
    // the thread has stopped.
    Thread.sleep(150);
    double t = c.t;
    Thread.sleep(200);
    assertEquals(t, c.t, "el hilo se detiene");
    // ángulo = amplitud·cos(2πt/P), con el t del paso anterior
    assertEquals(c.maxAngulo * Math.cos(2 * Math.PI * (t - c.dt) / c.periodo), c.angulo, 1e-9);
  }

  @Test
  void trasLaGraficaLaBarraVuelveAMoverElPendulo() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnCrono);
    pulsa(applet.btnCrono); // una medida habilita la gráfica
    pulsa(applet.btnGrafica);
    mueve(applet.sbPosicion, 45);
    // t is captured after the move so the wait proves the pendulum advanced 0.1 s at the new
    // position.
    double t = c.t;
    assertTrue(espera(() -> c.t > t + 0.1, 5000), "oscila en la nueva posición");
    pulsa(applet.btnCrono);
    assertTrue(espera(() -> c.tiempo > 0.1, 5000), "el cronómetro mide");
  }

  @Test
  void periodoDeLaVarillaConSuTramoPesadoYSuExtremo() {
    c.masa = 2;
    // Adding 0.1 repeatedly ends near 0.9999999999999999, which is still ≤ 1, so the loop runs 11
    // times.
    for (double x = 0; x <= 1; x += 0.1) {
      // tramo inferior x de densidad 1+m: I/(m0·L²) y brazo del peso
      double i = (1 + c.masa * (1 - Math.pow(1 - x, 3))) / 3;
      double d = (1 + c.masa * (1 - Math.pow(1 - x, 2))) / 2;
      // At x = 0, i = 1/3 and d = 1/2, giving 2π·√(0.068) ≈ 1.639 s.
      assertEquals(2 * Math.PI * Math.sqrt(i / (9.8 * d)), c.fPeriodo(x), 1e-12);
    }
    // At x = 1, i = 1 and d = 1.5, so i/d is 2/3, the same as at x = 0, and both ends give equal
    // periods.
    assertEquals(c.fPeriodo(0), c.fPeriodo(1), 1e-12);
    double a = c.puntoMedio(0, 1); // el periodo es estacionario ahí
    assertTrue(a > 0 && a < 1);
    // Being larger than both neighbours 0.01 away shows that a is a maximum of the period.
    assertTrue(c.fPeriodo(a) > c.fPeriodo(a - 0.01) && c.fPeriodo(a) > c.fPeriodo(a + 0.01));
    for (int k = 0; k < 12; k++)
      c.setCronoPara();
    assertEquals(10, c.contador, "sólo se guardan 10 medidas");
  }
}
