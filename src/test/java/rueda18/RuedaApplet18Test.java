/*
 * JUnit 5 tests for RuedaApplet18. Each test opens a fresh applet in a Visor and drives its scroll
 * bar, text field and buttons through the Pruebas helpers, then reads fields of the canvas. cerrar
 * posts 0 to hilo before closing the viewer.
 */
package rueda18;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet18Test {
  Visor visor;
  RuedaApplet18 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda18.RuedaApplet18");
    applet = (RuedaApplet18) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    applet.hilo.putMsg(0); // el hilo no sigue tras cerrar
    cierra(visor);
  }

  @Test
  void laBarraActualizaLaVelocidadAngular() throws Exception {
    // Two bar positions check the mapping at both values: 90 shows 5.0 and 0 shows 1.0.
    mueve(applet.sbAngular, 90);
    assertEquals("5.0", applet.textAngular.getText());
    mueve(applet.sbAngular, 0);
    assertEquals("1.0", applet.textAngular.getText());
  }

  @Test
  void empiezaRuedaYParaEnElBordeDerecho() throws Exception {
    pulsa(applet.btnEmpieza);
    MiCanvas c = applet.canvas;
    BufferedImage antes = dibujo(applet.canvas);
    // The image is compared only after c.t has passed 0.4, so the canvas has had time to draw
    // something different.
    assertTrue(espera(() -> c.t > 0.4, 5000));
    assertTrue(cambios(antes, dibujo(applet.canvas)) > 0);
    assertTrue(c.pol.npoints > 5, "trayectoria");
    // se adelanta el tiempo en pausa para no esperar al borde
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    // c.t is written only while paused and after the sleep, so the running loop cannot overwrite
    // it between this write and the Continua press.
    c.t = 7.9;
    pulsa(applet.btnPausa); // Continua
    // The wheel's pixel position is orgX + x·escala, and exceeding wAncho means it has passed the
    // canvas's right side; after that, quieto must see c.t stop changing.
    assertTrue(espera(() -> c.orgX + c.x * c.escala > c.wAncho, 3000));
    assertTrue(espera(() -> quieto(() -> c.t), 5000), "el hilo se detiene");
  }

  // Paso en marcha deja el applet en pausa: Continua reanuda (antes volvía a pausar)
  @Test
  void pasoAvanzaUnPasoContinuaReanudaYPausaDetiene() throws Exception {
    MiCanvas c = applet.canvas;
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPaso);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, 0.02, 1e-9, 0.1);
    pulsa(applet.btnPausa);
    // The label Continua means the applet is now paused, so 200 later c.t must be still.
    assertEquals("Continua", applet.btnPausa.getLabel());
    Thread.sleep(200);
    assertTrue(quieto(() -> c.t));
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textAngular, "abc");
    // A fresh applet shows 2.0, so the rejected "abc" is replaced by that value, while a valid "3"
    // is kept exactly as typed, not as 3.0.
    assertEquals("2.0", applet.textAngular.getText());
    escribe(applet.textAngular, "3");
    assertEquals("3", applet.textAngular.getText());
  }

  // Cicloide: en cada vuelta el centro vuelve al eje, avanzado 2.5·2π/w²
  @Test
  void cadaVueltaDelCohetePoneElCentroEnElEje() {
    MiCanvas c = applet.canvas;
    double w = 2;
    c.setNuevo(w);
    for (int n = 1; n <= 2; n++) {
      // With w = 2, n = 1 gives c.t = π and expected x = 5π/4 ≈ 3.93, and n = 2 gives c.t = 2π and
      // x ≈ 7.85, both within 1e-12.
      c.t = n * 2 * Math.PI / w;
      c.mover();
      assertEquals(0, c.y, 1e-12);
      assertEquals(n * 5 * Math.PI / (w * w), c.x, 1e-12);
    }
    c.t = Math.PI / w; // media vuelta: lo más bajo
    c.mover();
    // At half a turn, w = 2 gives y = -5/4 = -1.25.
    assertEquals(-5 / (w * w), c.y, 1e-12);
  }
}
