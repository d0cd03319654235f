/*
 * Checks the buckling-beam applet. The force scrollbar drives its text field, Calcular produces
 * alfa and the curve polygon, and text focus handling either rejects or keeps typed values. Direct
 * setNuevo calls check the final angle against the elliptic integral. Integral_Eliptica.primera is
 * compared with reference values without opening any window.
 */
package viga1;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class VigaApplet1Test {
  Visor visor;
  VigaApplet1 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("viga1.VigaApplet1");
    applet = (VigaApplet1) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void calcularDibujaLaCurvaDeLaFuerzaDeLaBarra() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    mueve(applet.sbFuerza, 90);
    // A scrollbar value of 90 corresponds to a force of 2.0.
    assertEquals("2.0", applet.textFuerza.getText());
    pulsa(applet.btnCalcular);
    // alfa = π²·F/8, so F = 2.0 gives about 2.467.
    assertEquals(Math.PI * Math.PI * 2.0 / 8, applet.canvas.alfa, 1e-12);
    // paint rehace la curva en el hilo de eventos: se cuenta allí
    int[] puntos = new int[1];
    enEventos(() -> puntos[0] = applet.canvas.pol.npoints);
    // A computed curve has MAXITER + 1 vertices.
    assertEquals(MiCanvas.MAXITER + 1, puntos[0]);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void unaFuerzaMenorQueUnoNoCalculaYUnTextoNoNumericoSeDevuelve() throws Exception {
    escribe(applet.textFuerza, "abc");
    // On leaving the field, text that is not a number is replaced by the previous value, 1.5.
    assertEquals("1.5", applet.textFuerza.getText());
    escribe(applet.textFuerza, "0.5");
    assertEquals("0.5", applet.textFuerza.getText());
    pulsa(applet.btnCalcular);
    // With a force of 0.5, which is below 1, Calcular leaves alfa at 0 and the polygon empty.
    assertEquals(0, applet.canvas.alfa);
    assertEquals(0, applet.canvas.pol.npoints);
  }

  @Test
  void elAnguloFinalEsLaRaizDeLaIntegralEliptica() throws Exception {
    MiCanvas c = applet.canvas;
    // setNuevo runs on the event thread so that it does not race with paint.
    enEventos(() -> c.setNuevo(1.5));
    // K(sen(ang/2)) = sqrt(2 alfa)
    assertEquals(Math.sqrt(2 * c.alfa),
        Integral_Eliptica.primera(Math.PI / 2, Math.sin(c.angFinal / 2)), 2e-3);
    // justo por encima de la carga crítica, F = 1 + ang^2/8
    enEventos(() -> c.setNuevo(1.01));
    // From F = 1 + ang²/8, the final angle is ang = √(8(F−1)), so F = 1.01 gives √0.08 ≈ 0.283
    // rad.
    assertEquals(Math.sqrt(8 * 0.01), c.angFinal, 0.01);
  }

  @Test
  void primeraDaLosValoresConocidos() {
    // With modulus 0, the complete integral is exactly π/2.
    assertEquals(Math.PI / 2, Integral_Eliptica.primera(Math.PI / 2, 0), 1e-12);
    assertEquals(1.8540746773013719, Integral_Eliptica.primera(Math.PI / 2, Math.sqrt(0.5)), 1e-12);
    assertEquals(2.7680631453687676,
        Integral_Eliptica.primera(Math.PI / 2, Math.sin(Math.toRadians(75))), 1e-12);
    // This case uses an incomplete integral with an amplitude of 1.2 rad.
    assertEquals(1.4952054317574197, Integral_Eliptica.primera(1.2, 0.9), 1e-12);
  }
}
