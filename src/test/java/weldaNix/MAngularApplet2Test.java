/*
 * Tests the block that slides into a step and rotates about it. The first tests drive the
 * animation thread through Empieza, Pausa and Paso, and poll the canvas fields. Text fields must
 * reject non-numeric input. The last test calls setNuevo and mover directly, without the thread,
 * to check momentum and energy.
 */
package weldaNix;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class MAngularApplet2Test {
  Visor visor;
  MAngularApplet2 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("weldaNix.MAngularApplet2");
    applet = (MAngularApplet2) visor.getApplet();
    // Tests read the canvas geometry, so setup waits until the canvas has a height.
    assertTrue(espera(() -> applet.canvas.getHeight() > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaDeslizaChocaGiraYSeDetieneAlVolcar() throws Exception {
    escribe(applet.textVelocidad, "6");
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.xBloque > 0.1, 5000), "el bloque desliza");
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
    // se salta casi todo el deslizamiento, en pausa para no pisar al hilo
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    // t is changed only while the thread is paused, so it cannot be overwritten in the middle of a
    // step.
    applet.canvas.t = 0.8;
    pulsa(applet.btnPausa);
    assertTrue(espera(() -> !applet.canvas.bMovimientoHorizontal, 5000), "choca con el escalón");
    BufferedImage girando = imagen(applet.canvas);
    // The comparison is exact, so tipping must leave the angle at exactly π/2.
    assertTrue(espera(() -> applet.canvas.angulo == Math.PI / 2, 10000), "vuelca");
    assertTrue(cambios(girando, imagen(applet.canvas)) > 0);
    double t = applet.canvas.t;
    Thread.sleep(300);
    // A t unchanged after 300 ms shows the animation thread has stopped.
    assertEquals(t, applet.canvas.t, "el canvas detiene al hilo");
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.xBloque > 0.05, 3000));
    pulsa(applet.btnPausa);
    // Each step must move the block 2.2·0.005 = 0.011.
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.xBloque, 2.2 * 0.005, 1e-9, 0.05);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textAncho, "abc");
    // On leaving the field, non-numeric text is replaced by the previous value, 50.
    assertEquals("50", applet.textAncho.getText());
    escribe(applet.textAncho, "40");
    assertEquals("40", applet.textAncho.getText());
  }

  // Sin el hilo: el momento angular se conserva en el choque y la energía durante el giro;
  // con 2.2 m/s el bloque de 50x50 cm no vuelca y vuelve a quedar plano
  @Test
  void choqueConservaMomentoAngularYGiroConservaEnergia() throws Exception {
    MiCanvas c = applet.canvas;
    c.setNuevo(0.2, 2.2, 50, 50);
    // I = 0.2·0.5/3 ≈ 0.0333, so ω0 = 0.2·2.2·0.25/0.0333 = 3.3 rad/s.
    assertEquals(0.2 * 2.2 * 0.25 / (0.2 * 0.5 / 3), c.vAngular, 1e-9);
    double w0 = c.vAngular;
    double max = 0;
    // This loop runs up to 1000 steps while the block still slides.
    for (int i = 0; i < 1000 && c.bMovimientoHorizontal; i++)
      c.mover();
    // The max == 0 condition lets the first rotation step run while the angle is still 0. The loop
    // then stops when the angle returns to 0.
    for (int i = 0; i < 1000 && (max == 0 || c.angulo > 0); i++) {
      c.mover();
      max = Math.max(max, c.angulo);
    }
    assertFalse(c.bMovimientoHorizontal);
    assertEquals(0, c.angulo);
    assertTrue(c.vAngular < 0, "cae hacia atrás");
    // I w0^2 / 2 = m g (d/2) (sen(max + 45º) - sen 45º)
    double d = Math.sqrt(0.5);
    // With Iω0² ≈ 0.363 and m·g·d ≈ 1.386, asin(0.262 + 0.707) ≈ 1.320, so the expected maximum is
    // about 0.535 rad.
    double esperado = Math.asin(c.mInercia * w0 * w0 / (0.2 * 9.8 * d) + Math.sin(Math.PI / 4)) - Math.PI / 4;
    assertEquals(esperado, max, 0.01);
  }
}
