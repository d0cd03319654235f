/*
 * Checks the applet where a particle strikes a rod that carries a disc at its end. It drags the
 * impact point along the rod, runs the animation until the disc leaves the bottom, pauses and
 * steps, and takes the restitution from the bar. It calls setNuevo directly to test that angular
 * momentum is conserved and that restitution is applied. Setup waits for a positive scale, which
 * the pixel conversions in the drags depend on.
 */
package colision8;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ColisionApplet8Test {
  Visor visor;
  ColisionApplet8 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("colision8.ColisionApplet8");
    applet = (ColisionApplet8) visor.getApplet();
    c = applet.canvas;
    assertTrue(espera(() -> c.escala > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void nuevoYArrastrarLaParticulaPorLaVarilla() throws Exception {
    pulsa(applet.btnNuevo);
    assertTrue(applet.btnEmpieza.isEnabled());
    int x = c.flecha.x + c.flecha.width / 2, y = c.flecha.y + c.flecha.height / 2;
    arrastra(c, x, y, x - 50, y);
    // Dragging 50 pixels left moves the impact point from 0.5 by 50/escala toward the far end.
    assertEquals(0.5 + 50 / c.escala, c.x, 2 / c.escala);
    x = c.flecha.x + c.flecha.width / 2;
    arrastra(c, x, y, c.getWidth(), y);
    // A drag past the right edge stops at 0.0, and a drag to the left edge stops at 1.0.
    assertEquals(0.0, c.x);
    x = c.flecha.x + c.flecha.width / 2;
    arrastra(c, x, y, 0, y);
    assertEquals(1.0, c.x, 1 / c.escala);
  }

  @Test
  void empiezaChocaGiraYParaCuandoElDiscoSaleAbajo() throws Exception {
    c.dt = 0.05; // reloj diez veces más rápido: la prueba dura poco
    pulsa(applet.btnNuevo);
    BufferedImage antes = imagen(c);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.bChoque && c.angulo < 0, 5000));
    assertTrue(cambios(antes, imagen(c)) > 0);
    // With the default settings the impact gives the rod an angular speed of 1 and the particle a
    // speed of -0.5.
    assertEquals(1.0, c.wAngular, 1e-12);
    assertEquals(-0.5, c.vFinDisco, 1e-12);
    assertTrue(espera(() -> quieto(() -> c.t), 10000), "para solo");
    // The run stops after the disc's screen y passes the canvas height.
    assertTrue(c.orgY + (int) (c.escala * c.yp) > c.wAlto);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.02, 3000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 0.02);
  }

  @Test
  void laBarraFijaLaRestitucionQueUsaElChoque() throws Exception {
    mueve(applet.sbRestitucion, 45);
    // Bar position 45 reads as 0.5, and Empieza passes that value on to the canvas.
    assertEquals("0.5", applet.textRestitucion.getText());
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    assertEquals(0.5, c.restitucion);
  }

  @Test
  void elChoqueConservaElMomentoAngularYAplicaLaRestitucion() throws Exception {
    // partícula de 1 kg a 1 m/s; varilla de 1 m con disco en el extremo
    for (double e : new double[] {1.0, 0.4}) {
      c.x = 0.7;
      c.setNuevo(0.25, 1.5, e);
      // The rod, 1.5 times L²/3 with L = 1, plus the 0.25 disc at distance 1.
      double inercia = 1.5 / 3 + 0.25;
      // About the pivot, the particle brings 1 kg * 1 m/s * 0.7 = 0.7, and the rod and the
      // particle share this after impact.
      assertEquals(0.7, inercia * c.wAngular + 0.7 * c.vFinDisco, 1e-12);
      // The separation speed at the contact point, w*0.7 - v, equals e times the approach speed of
      // 1.
      assertEquals(e, c.wAngular * 0.7 - c.vFinDisco, 1e-12);
      double energia = (inercia * c.wAngular * c.wAngular + c.vFinDisco * c.vFinDisco) / 2;
      // With e = 1 the kinetic energy stays 1*1²/2 = 0.5. With e = 0.4 some of it is lost.
      if (e == 1.0)
        assertEquals(0.5, energia, 1e-12);
      else
        assertTrue(energia < 0.5);
    }
  }
}
