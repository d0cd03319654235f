/*
 * Tests the ballistic-pendulum applet: a bullet flies, lodges in the pendulum and sets it
 * swinging. The tests check the animation, pause and step, rejection of bad text, and, by driving
 * setNuevo and mover on the event thread, conservation of angular momentum in the impact and of
 * energy in the swing.
 */
package pelroNix;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class MangularApplet1Test {
  Visor visor;
  MangularApplet1 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("pelroNix.MangularApplet1");
    applet = (MangularApplet1) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000), "primer paint");
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // paint solo dibuja el péndulo; la animación (con la bala) la pinta update
  BufferedImage animacion() throws Exception {
    MiCanvas c = applet.canvas;
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    // update is called on an offscreen graphics, so the image includes the bullet.
    enEventos(() -> c.update(img.getGraphics()));
    return img;
  }

  @Test
  void empiezaDisparaIncrustaYOscila() throws Exception {
    // A speed of 50 gets the bullet to the pendulum within the wait limits.
    escribe(applet.textVelocidadBala, "50");
    pulsa(applet.btnEmpieza);
    BufferedImage antes = animacion();
    assertTrue(espera(() -> applet.canvas.xBala > 2, 3000), "la bala vuela");
    assertTrue(cambios(antes, animacion()) > 0);
    assertTrue(espera(() -> !applet.canvas.bMovimientoBala, 5000), "la bala llega");
    assertTrue(espera(() -> applet.canvas.angulo > 0.3, 3000), "el péndulo gira");
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.01, 1e-9, 0.05);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textMasaBala, "abc");
    assertEquals("0.2", applet.textMasaBala.getText());
    // A valid number stays as typed.
    escribe(applet.textRadio, "4");
    assertEquals("4", applet.textRadio.getText());
  }

  // Se conserva el momento angular en el choque y la energía en la oscilación
  @Test
  void momentoAngularEnElChoqueYEnergiaAlSubir() throws Exception {
    MiCanvas c = applet.canvas;
    double[] max = new double[1];
    enEventos(() -> {
      // First runs the bullet's flight, then the swing until the angular velocity is no longer
      // positive. The angle at that moment is the highest one.
      c.setNuevo(0.2, 20, 1.5, 3.0);
      while (c.bMovimientoBala) c.mover();
      while (c.vAngular > 0) c.mover();
      max[0] = c.angulo;
    });
    double inercia = 1.5 * 0.03 * 0.03 / 2 + 1.7 * 0.25;
    double w0 = 0.2 * 20 * 0.5 / inercia;
    assertEquals(inercia, c.mInercia, 1e-12);
    // Energy: I·ω0²/2 = M·g·d·(1 − cos θmax) with M = 1.7. The 2e-3 tolerance allows for the
    // integration step.
    assertEquals(1 - inercia * w0 * w0 / (2 * 1.7 * 9.8 * 0.5), Math.cos(max[0]), 2e-3);
  }
}
