/*
 * Tests for RuedaApplet17, which draws a trajectory next to a Cornu spiral built from Fresnel
 * integrals. The run stops once x passes 7. The applet runs its own thread, which putMsg(0) stops
 * before closing. Tests check the force bar, a run that ends after t is moved forward while
 * paused, and that Paso pressed while running leaves the applet paused. Fresnel is checked against
 * known values, including a negative argument. mover's velocity is checked against the
 * central-difference derivative of its position.
 */
package rueda17;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet17Test {
  Visor visor;
  RuedaApplet17 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda17.RuedaApplet17");
    applet = (RuedaApplet17) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    applet.hilo.putMsg(0); // el hilo no sigue tras cerrar
    cierra(visor);
  }

  @Test
  void laBarraActualizaLaFuerza() throws Exception {
    mueve(applet.sbFuerza, 90);
    assertEquals("0.3", applet.textFuerza.getText());
    mueve(applet.sbFuerza, 0);
    // The bar's lowest position maps to "0.01".
    assertEquals("0.01", applet.textFuerza.getText());
  }

  @Test
  void empiezaDibujaLaTrayectoriaYLaEspiralYParaPasadoX7() throws Exception {
    pulsa(applet.btnEmpieza);
    MiCanvas c = applet.canvas;
    // The spiral is checked straight after Empieza, with no wait, so it must already hold over 600
    // points when the run starts.
    assertTrue(c.polCornu.npoints > 600, "espiral de Cornu");
    BufferedImage antes = dibujo(applet.canvas);
    assertTrue(espera(() -> c.t > 2, 5000));
    assertTrue(cambios(antes, dibujo(applet.canvas)) > 0);
    // se adelanta el tiempo en pausa para no esperar a x = 7
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    c.t = 60;
    pulsa(applet.btnPausa); // Continua
    assertTrue(espera(() -> c.x > 7, 3000));
    double t = c.t;
    Thread.sleep(300);
    assertEquals(t, c.t, "el hilo se detiene");
  }

  // Paso en marcha deja el applet en pausa: Continua reanuda (antes volvía a pausar)
  @Test
  void pasoAvanzaUnPasoContinuaReanudaYPausaDetiene() throws Exception {
    MiCanvas c = applet.canvas;
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPaso);
    // pasoAPaso starts from the paused state left by Paso alone, with no press of Pausa.
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, 0.1, 1e-9, 0.5);
    pulsa(applet.btnPausa);
    // One more press of Pausa must leave the label "Continua", and t must still be unchanged 200
    // ms later.
    assertEquals("Continua", applet.btnPausa.getLabel());
    Thread.sleep(200);
    assertTrue(quieto(() -> c.t));
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textFuerza, "abc");
    assertEquals("0.1", applet.textFuerza.getText());
    escribe(applet.textFuerza, "0.2");
    assertEquals("0.2", applet.textFuerza.getText());
  }

  // Serie (x <= 1.5), fracción continua con Complejo (x > 1.5) y argumento negativo
  @Test
  void fresnelDaLosValoresConocidos() {
    Fresnel f = new Fresnel();
    f.integral(1);
    assertEquals(0.77989, f.c, 1e-5);
    assertEquals(0.43826, f.s, 1e-5);
    f.integral(2);
    assertEquals(0.48825, f.c, 1e-5);
    assertEquals(0.34342, f.s, 1e-5);
    f.integral(-2);
    // C and S are odd functions, so −2 must give exactly the negated values at 2.
    assertEquals(-0.48825, f.c, 1e-5);
    assertEquals(-0.34342, f.s, 1e-5);
  }

  // La velocidad (vx, vy) es la derivada de la posición, a ambos lados de u = 1.5
  @Test
  void laVelocidadEsLaDerivadaDeLaPosicion() {
    MiCanvas c = applet.canvas;
    c.setNuevo(0.1);
    for (double t : new double[] {3, 12}) {
      // A central difference with h = 1e-4 has an error of order h², well under the 1e-5
      // tolerance.
      double h = 1e-4;
      double[] antes = en(c, t - h), ahora = en(c, t), despues = en(c, t + h);
      assertEquals((despues[0] - antes[0]) / (2 * h), ahora[2], 1e-5);
      assertEquals((despues[1] - antes[1]) / (2 * h), ahora[3], 1e-5);
    }
  }

  /**
   * Each call overwrites t and the motion state of c, so the three samples must be taken one after
   * another in time order.
   */
  double[] en(MiCanvas c, double t) {
    c.t = t;
    c.mover();
    return new double[] {c.x, c.y, c.vx, c.vy};
  }
}
