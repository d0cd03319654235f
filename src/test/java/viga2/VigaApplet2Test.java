/*
 * Checks the loaded-cantilever applet. The scrollbar sets the force, and Calcular stores alfa and
 * draws a polygon of MAXITER + 1 points. setNuevo with a small load must agree with linear
 * bending. Integral_Eliptica.primera is compared with reference values for complete and incomplete
 * integrals.
 */
package viga2;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class VigaApplet2Test {
  Visor visor;
  VigaApplet2 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("viga2.VigaApplet2");
    applet = (VigaApplet2) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void laBarraDaLaFuerza() throws Exception {
    mueve(applet.sbFuerza, 90);
    // The force text is the scrollbar value divided by 30: 90 gives 3.0 and 1 gives 0.03.
    assertEquals("3.0", applet.textFuerza.getText());
    mueve(applet.sbFuerza, 1);
    assertEquals("0.03", applet.textFuerza.getText());
  }

  @Test
  void calcularDibujaLaCurvaDelAlfaDado() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    mueve(applet.sbFuerza, 60);
    pulsa(applet.btnCalcular);
    MiCanvas c = applet.canvas;
    assertTrue(c.bNuevo);
    // A scrollbar value of 60 gives alfa = 2.0 exactly.
    assertEquals(2.0, c.alfa);
    // paint rehace la curva en el hilo de eventos: se cuenta allí
    int[] puntos = new int[1];
    enEventos(() -> puntos[0] = c.pol.npoints);
    assertEquals(MiCanvas.MAXITER + 1, puntos[0]);
    assertTrue(cambios(antes, imagen(c)) > 0);
    // el ángulo final anula f, con la tolerancia de la bipartición
    assertEquals(0, c.f(c.angFinal), 5e-3);
  }

  @Test
  void conPocaCargaDaLaFlexionLineal() throws Exception {
    // voladizo con carga en el extremo: ángulo final alfa, flecha 2 alfa / 3, x final 1
    MiCanvas c = applet.canvas;
    // For a load this small, the linear result should hold within tight tolerances.
    enEventos(() -> c.setNuevo(0.03));
    assertEquals(0.03, c.angFinal, 3e-4);
    // The deflection is 2·alfa/3 = 2·0.03/3 = 0.02.
    assertEquals(0.02, c.yf, 4e-4);
    assertEquals(1, c.xf, 1e-3);
  }

  @Test
  void primeraDaLosValoresConocidos() {
    assertEquals(Math.PI / 2, Integral_Eliptica.primera(Math.PI / 2, 0), 1e-12);
    assertEquals(1.8540746773013719, Integral_Eliptica.primera(Math.PI / 2, Math.sqrt(0.5)), 1e-12);
    assertEquals(0.8260178762492452, Integral_Eliptica.primera(Math.PI / 4, Math.sqrt(0.5)), 1e-12);
    // A modulus close to 1 checks the integral where it grows large.
    assertEquals(3.3566005233611917, Integral_Eliptica.primera(Math.PI / 2, 0.99), 1e-12);
  }
}
