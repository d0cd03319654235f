/*
 * Checks the applet where two discs collide. It runs the animation to its automatic stop, pauses
 * and single-steps the clock, and reads the text fields and the reference-frame choice. It calls
 * setNuevo directly to test momentum, restitution along the contact normal, misses at large impact
 * parameters and the centre-of-mass frame. Each test opens a fresh viewer, waits for a positive
 * scale and closes the viewer afterwards.
 */
package colision2;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ColisionApplet2Test {
  Visor visor;
  ColisionApplet2 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("colision2.ColisionApplet2");
    applet = (ColisionApplet2) visor.getApplet();
    c = applet.canvas;
    assertTrue(espera(() -> c.escala > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaAnimaElChoqueYParaCuandoSalenLosDiscos() throws Exception {
    c.dt = 0.05; // reloj diez veces más rápido: la prueba dura poco
    BufferedImage antes = imagen(c);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.bChoque, 5000), "chocan");
    assertTrue(cambios(antes, imagen(c)) > 0);
    assertTrue(espera(() -> quieto(() -> c.t), 10000), "para solo");
    // The run stops by itself only after both discs are outside the view.
    assertTrue(c.fuera(c.x1, c.y1) && c.fuera(c.x2, c.y2));
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.02, 3000));
    pulsa(applet.btnPausa);
    // While paused, the same button is relabelled as "Continua".
    assertEquals("Continua", applet.btnPausa.getLabel());
    assertTrue(espera(() -> quieto(() -> c.t), 2000));
    double t = c.t, x = c.x1;
    pulsa(applet.btnPaso);
    assertTrue(espera(() -> c.t != t, 2000));
    assertTrue(quieto(() -> c.t));
    // One step advances t by exactly dt and moves disc 1.
    assertEquals(t + c.dt, c.t, 1e-12);
    assertNotEquals(x, c.x1);
    pulsa(applet.btnPausa); // Continua
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    assertTrue(espera(() -> c.t > t + 0.02, 3000));
  }

  @Test
  void empiezaLeeLosCamposYElSistemaDeReferencia() throws Exception {
    escribe(applet.textImpacto, "dos");
    // A non-numeric entry is replaced with 0.8 rather than kept.
    assertEquals("0.8", applet.textImpacto.getText());
    escribe(applet.textMasas, "3");
    escribe(applet.textVelocidadInicial, "2");
    escribe(applet.textRestitucion, "0.5");
    // The checkbox group is changed on the event thread, as AWT requires.
    enEventos(() -> applet.chkGrupo.setSelectedCheckbox(applet.chkCM));
    pulsa(applet.btnEmpieza);
    assertEquals(2.0, c.velocInicial);
    assertEquals(0.5, c.coefRestitucion);
    assertEquals(3.0, c.relMasas);
    assertEquals(0.8, c.parmImpacto);
    assertTrue(c.bCentroMasa);
  }

  @Test
  void elChoqueConservaElMomentoYAplicaLaRestitucionEnLaNormal() throws Exception {
    // Each row gives the impact parameter, the mass ratio and the restitution coefficient.
    double[][] casos = {{0.8, 1.0, 1.0}, {1.5, 3.0, 0.5}, {-0.4, 0.5, 0.0}};
    for (double[] k : casos) {
      double m = k[1], e = k[2];
      c.setNuevo(2.0, e, m, k[0], false);
      // Disc 1 starts at 2 and disc 2, with mass ratio m, starts at rest, so the total momentum
      // along x stays 2 and along y stays 0.
      assertEquals(2.0, c.v1x + m * c.v2x, 1e-12);
      assertEquals(0.0, c.v1y + m * c.v2y, 1e-12);
      // normal: la velocidad relativa cambia de signo y se multiplica por e
      double relAntes = (0 - 2.0) * c.nx;
      double relDespues = (c.v2x - c.v1x) * c.nx + (c.v2y - c.v1y) * c.ny;
      assertEquals(-e * relAntes, relDespues, 1e-12);
      // tangencial: no cambia para el disco 1, y el disco 2 sale por la normal
      assertEquals(-2.0 * c.ny, -c.v1x * c.ny + c.v1y * c.nx, 1e-12);
      assertEquals(0.0, -c.v2x * c.ny + c.v2y * c.nx, 1e-12);
    }
    // frontal, elástico y masas iguales: se intercambian las velocidades
    c.setNuevo(2.0, 1.0, 1.0, 0.0, false);
    // In a head-on elastic collision with equal masses, disc 1 stops and disc 2 takes over the
    // speed of 2.
    assertEquals(0.0, Math.hypot(c.v1x, c.v1y), 1e-12);
    assertEquals(2.0, c.v2x, 1e-12);
  }

  @Test
  void sinContactoConParametroDeImpactoDeDosOMas() throws Exception {
    // An impact parameter of 2 or more gives no contact, so disc 1 keeps its speed and disc 2
    // stays at the origin.
    for (double b : new double[] {2.0, 2.5}) {
      c.setNuevo(2.0, 1.0, 1.0, b, false);
      while (c.t < 1.0)
        c.mover();
      assertFalse(c.bChoque);
      assertEquals(2.0, c.vx1);
      assertEquals(0.0, c.x2);
      assertEquals(0.0, c.y2);
    }
  }

  @Test
  void enElSistemaCentroDeMasasElCentroDeMasasEstaQuieto() throws Exception {
    c.setNuevo(3.0, 0.6, 2.0, 1.0, true);
    while (c.t < c.tChoque + 0.2) {
      c.mover();
      // In the centre-of-mass frame, the centre and the total momentum stay at zero on every step,
      // before and after the impact.
      assertEquals(0.0, c.xCM, 1e-12);
      assertEquals(0.0, c.yCM, 1e-12);
      assertEquals(0.0, c.vx1 + 2.0 * c.vx2, 1e-12);
      assertEquals(0.0, c.vy1 + 2.0 * c.vy2, 1e-12);
    }
    assertTrue(c.bChoque);
    // en el laboratorio el centro de masas avanza a v/(1+M)
    c.setNuevo(3.0, 0.6, 2.0, 1.0, false);
    double x = c.xCM;
    for (int i = 0; i < 100; i++)
      c.mover();
    // In the lab frame the centre moves at 3/(1+2) = 1, so after time t it has moved 1.0*t.
    assertEquals(x + 1.0 * c.t, c.xCM, 1e-12);
  }
}
