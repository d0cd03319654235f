/*
 * Drives the collision applet through the visor.Pruebas helpers: each test opens it in a Visor,
 * waits for the first paint, and closes it afterwards. The tests then press buttons, drag the
 * impact arrow, move the restitution bar and type in the fields, checking the values the canvas
 * ends up with. The last test calls setNuevo directly and checks the results against the laws of
 * the collision. All values are read from the applet and canvas fields that the shared helpers
 * reach on the event thread.
 */
package colision9;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ColisionApplet9Test {
  Visor visor;
  ColisionApplet9 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("colision9.ColisionApplet9");
    applet = (ColisionApplet9) visor.getApplet();
    c = applet.canvas;
    // The first paint sets escala, which must be positive before any pixel distance below is
    // divided by it into metres.
    assertTrue(espera(() -> c.escala > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void nuevoYArrastrarLaAlturaDelImpacto() throws Exception {
    pulsa(applet.btnNuevo);
    assertTrue(applet.btnEmpieza.isEnabled());
    // The grab point is offset by cAncho from the arrow position. Dragging 40 px down lowers h by
    // 40/escala from 0.3, within two pixels.
    int x = c.flecha.x + c.cAncho, y = c.flecha.y + c.cAncho;
    arrastra(c, x, y, x, y + 40);
    assertEquals(0.3 - 40 / c.escala, c.h, 2 / c.escala);
    // Dragging to the bottom edge clamps h to exactly 0.0. Dragging to the top clamps it to 0.5,
    // within one pixel.
    arrastra(c, x, c.flecha.y + c.cAncho, x, c.getHeight());
    assertEquals(0.0, c.h);
    arrastra(c, x, c.flecha.y + c.cAncho, x, 0);
    assertEquals(0.5, c.h, 1 / c.escala);
  }

  @Test
  void empiezaChocaYParaCuandoLaVarillaSaleDeLaVentana() throws Exception {
    c.dt = 0.2; // reloj cuarenta veces más rápido: la prueba dura poco
    pulsa(applet.btnNuevo);
    BufferedImage antes = imagen(c);
    pulsa(applet.btnEmpieza);
    assertEquals(0.25, c.masaParticula);
    assertEquals(0.7, c.restitucion);
    // Waits for the collision flag and for the centre of mass to move right of its start.
    assertTrue(espera(() -> c.bChoque && c.xCM > 0, 5000));
    assertTrue(cambios(antes, imagen(c)) > 0);
    // quieto reports when t stops changing, so this waits until the animation stops by itself. The
    // centre of mass, in pixels, must then lie beyond the window width wAncho.
    assertTrue(espera(() -> quieto(() -> c.t), 10000), "para solo");
    assertTrue(c.orgX + (int) (c.xCM * c.escala) > c.wAncho);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.02, 3000));
    pulsa(applet.btnPausa);
    // pasoAPaso receives the Pausa and Paso buttons, a reader of t and dt as the advance expected
    // from each step, with a 1e-12 tolerance.
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 0.02);
  }

  @Test
  void laBarraYLosCamposDanLosDatosDelChoque() throws Exception {
    // Scrollbar position 45 shows as "0.5". The non-numeric "uno" is rejected and the field goes
    // back to "1.5". The canvas gets the values only when Nuevo and Empieza are pressed.
    mueve(applet.sbRestitucion, 45);
    assertEquals("0.5", applet.textRestitucion.getText());
    escribe(applet.textVarilla, "uno");
    assertEquals("1.5", applet.textVarilla.getText());
    escribe(applet.textDisco, "0.5");
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
    assertEquals(0.5, c.restitucion);
    assertEquals(0.5, c.masaParticula);
    assertEquals(1.5, c.masaVarilla);
  }

  @Test
  void elChoqueConservaLosMomentosYAplicaLaRestitucion() throws Exception {
    // The rod's inertia about its centre is mv·L²/12 with L = 1.0, and the particle arrives at
    // speed 1. For example, with e = 1 and h = 0: vFin = (0.25 − 1.5)/1.75 ≈ −0.714 and vCM =
    // 0.5/1.75 ≈ 0.286. Momentum is then 0.25·(−0.714) + 1.5·0.286 = 0.25, and the relative speed
    // is 0.286 + 0.714 = 1.
    double m = 0.25, mv = 1.5, inercia = mv * 1.0 / 12;
    for (double e : new double[] {1.0, 0.3}) {
      for (double h : new double[] {0.0, 0.4}) {
        c.h = h;
        c.setNuevo(m, mv, e);
        assertEquals(m, m * c.vFinParticula + mv * c.vCM, 1e-12);
        // The particle's angular momentum about the rod's centre before impact is m·1·h, and it
        // must equal the particle's share plus inercia·wAngular afterwards.
        assertEquals(m * h, m * h * c.vFinParticula + inercia * c.wAngular, 1e-12);
        // velocidad relativa en el punto de impacto
        assertEquals(e, c.vCM + c.wAngular * h - c.vFinParticula, 1e-12);
        // This sum is twice the kinetic energy, which starts at m·1² = m. An elastic impact keeps
        // it, while e = 0.3 must lose some.
        double energia = m * c.vFinParticula * c.vFinParticula + mv * c.vCM * c.vCM
            + inercia * c.wAngular * c.wAngular;
        if (e == 1.0)
          assertEquals(m, energia, 1e-12);
        else
          assertTrue(energia < m);
      }
    }
  }
}
