/*
 * Checks the applet where a bullet strikes a disc. The tests press buttons, type into fields and
 * drag with the mouse, then read the canvas fields to check the bullet height, the masses, pause
 * and step, and the conservation of linear and angular momentum. Setup waits for a positive scale
 * because the drag checks turn pixels into metres with it.
 */
package colision19;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ColisionApplet19Test {
  Visor visor;
  ColisionApplet19 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("colision19.ColisionApplet19");
    applet = (ColisionApplet19) visor.getApplet();
    c = applet.canvas;
    assertTrue(espera(() -> c.escala > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void nuevoYArrastrarLaAlturaDeLaBala() throws Exception {
    pulsa(applet.btnNuevo);
    assertTrue(applet.btnEmpieza.isEnabled());
    int x = c.flecha.x + c.cAncho, y = c.flecha.y + c.flecha.height / 2;
    arrastra(c, x, y, x, y - 30);
    // Dragging 30 pixels up raises the height from 0.3 by 30/escala. The tolerance allows two
    // pixels.
    assertEquals(0.3 + 30 / c.escala, c.y, 2 / c.escala);
    arrastra(c, x, c.flecha.y + c.cAncho, x, 0);
    // A drag to the top edge stops at 0.5, and a drag to the bottom edge stops at 0.0.
    assertEquals(0.5, c.y, 1 / c.escala);
    arrastra(c, x, c.flecha.y + c.cAncho, x, c.getHeight());
    assertEquals(0.0, c.y);
  }

  @Test
  void empiezaLeeLasMasasChocaYParaAlSalirElCentroDeMasas() throws Exception {
    c.dt = 0.2; // reloj veinte veces más rápido: la prueba dura poco
    escribe(applet.textBala, "1.0");
    escribe(applet.textDisco, "3");
    pulsa(applet.btnNuevo);
    BufferedImage antes = imagen(c);
    pulsa(applet.btnEmpieza);
    assertEquals(1.0, c.mBala);
    assertEquals(3.0, c.mDisco);
    // The bullet speed is 1, so vCM = 1.0*1/(1.0+3) = 0.25.
    assertEquals(0.25, c.vCM, 1e-12);
    assertTrue(espera(() -> c.bChoque && c.angulo > 0, 5000));
    assertTrue(cambios(antes, imagen(c)) > 0);
    assertTrue(espera(() -> quieto(() -> c.t), 10000), "para solo");
    // Once the clock stops, the centre of mass is drawn past the right edge, so the run ended
    // because the system left the view.
    assertTrue(c.orgX + (int) (c.xCM * c.escala) > c.wAncho);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.05, 3000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 0.05);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textBala, "medio");
    assertEquals("0.5", applet.textBala.getText());
    escribe(applet.textDisco, "1,5");
    assertEquals("1.5", applet.textDisco.getText());
  }

  @Test
  void elChoqueConservaElMomentoLinealYElAngular() throws Exception {
    for (double y : new double[] {0.0, 0.3, 0.5}) {
      c.y = y;
      c.setNuevo(0.4, 2.0);
      // The total mass is 0.4 + 2.0. yCM weights the bullet height by its mass, with the disc
      // centred at y = 0.
      double m = 2.4, yCM = 0.4 * y / m;
      assertEquals(0.4 * 1.0, m * c.vCM, 1e-12);
      // momento angular respecto del centro de masas del conjunto
      double inercia = 2.0 * 0.25 / 2 + 2.0 * yCM * yCM + 0.4 * (y - yCM) * (y - yCM);
      assertEquals(0.4 * 1.0 * (y - yCM), inercia * c.wAngular, 1e-12);
      while (!c.bChoque)
        c.mover();
      assertEquals(yCM, c.yCM, 1e-12);
    }
  }
}
