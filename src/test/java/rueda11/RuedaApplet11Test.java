/*
 * Tests for RuedaApplet11, where a hoop or a disc starts with a forward speed, a spin and a
 * friction value, and runs until both motions stop. The helper empieza fills the three fields and
 * presses Empieza. Tests then read canvas.estado (t, x, y, v, w) and wait for tipo to reach FINAL.
 * The closed-form stopping values for pure sliding and pure spinning are checked. The f and g
 * methods of Aro and Disco are called directly. muestraValores draws into a Graphics that only
 * records strings. A canvas a few lines high must finish drawing within a time limit.
 */
package rueda11;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet11Test {
  Visor visor;
  RuedaApplet11 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda11.RuedaApplet11");
    applet = (RuedaApplet11) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  /**
   * The hoop or disc checkbox is chosen before this is called, because Empieza starts the run from
   * whatever the fields and the group hold at that moment.
   */
  void empieza(String v, String w, String mu) throws Exception {
    escribe(applet.textTraslacion, v);
    escribe(applet.textRotacion, w);
    escribe(applet.textRozamiento, mu);
    pulsa(applet.btnEmpieza);
  }

  @Test
  void empiezaMueveElAroHastaQueParanLosDosMovimientos() throws Exception {
    empieza("0.4", "1", "0.5");
    assertTrue(espera(() -> applet.canvas.estado.t > 0.02, 3000));
    BufferedImage antes = dibujo(applet.canvas);
    // FINAL is read from the canvas instance, and up to 10 s is allowed for both speeds to decay.
    assertTrue(espera(() -> applet.canvas.tipo == applet.canvas.FINAL, 10000));
    assertTrue(cambios(antes, dibujo(applet.canvas)) > 0);
    assertTrue(espera(() -> quieto(() -> applet.canvas.estado.t), 3000));
    // Stopping is judged with a tolerance of 0.01 on v and w, not by exact zero.
    assertTrue(applet.canvas.estado.v <= 0.01 && applet.canvas.estado.w <= 0.01);
    assertTrue(applet.canvas.estado.x > 0 && applet.canvas.estado.y > 0);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.estado.t, 0.005, 1e-9, 0.02);
    pulsa(applet.btnPausa);
    assertTrue(pixeles(imagen(applet.canvas), java.awt.Color.white) > 0, "en pausa paint vuelve a dibujar");
  }

  @Test
  void discoYRozamientoDeLaBarra() throws Exception {
    enEventos(() -> applet.grupo.setSelectedCheckbox(applet.chkDisco));
    mueve(applet.sbRozamiento, 30);
    // Bar position 30 must put exactly "1.0" in the friction field.
    assertEquals("1.0", applet.textRozamiento.getText());
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    // After Empieza, bAro is false and objeto is a Disco, so the checkbox choice reached the
    // canvas.
    assertFalse(applet.canvas.bAro);
    assertTrue(applet.canvas.objeto instanceof Disco);
    assertEquals(1.0, applet.canvas.mu);
  }

  @Test
  void losMovimientosPurosParanDondeDiceLaFormaCerrada() throws Exception {
    // solo traslación: para en t = v0/(mu g), x = v0²/(2 mu g)
    empieza("0.5", "0", "1");
    assertTrue(espera(() -> applet.canvas.tipo == applet.canvas.FINAL, 5000));
    // With v0 = 0.5 and mu = 1, t = 0.5/9.8 ≈ 0.0510 s and x = 0.25/19.6 ≈ 0.01276 m, both to
    // 1e-12. The run must therefore end on the stopping instant itself, not on a nearby step.
    assertEquals(0.5 / 9.8, applet.canvas.estado.t, 1e-12);
    assertEquals(0.25 / 19.6, applet.canvas.estado.x, 1e-12);
    // solo rotación del disco: alfa = 4 mu g / 3
    enEventos(() -> applet.grupo.setSelectedCheckbox(applet.chkDisco));
    empieza("0", "0.5", "1");
    assertTrue(espera(() -> applet.canvas.tipo == applet.canvas.FINAL, 5000));
    // alfa = 4·9.8/3 ≈ 13.07 rad/s², so a spin of 0.5 stops after about 0.0383 s, having turned
    // 0.25/(2·alfa) ≈ 0.00957 rad.
    double alfa = 4 * 9.8 / 3;
    assertEquals(0.5 / alfa, applet.canvas.estado.t, 1e-12);
    assertEquals(0.25 / (2 * alfa), applet.canvas.estado.y, 1e-12);
  }

  @Test
  void lasIntegralesDeSimpsonDanLasDeceleracionesPuras() {
    // sin giro frena mu g; sin avance, el aro gira frenando mu g y el disco 4 mu g / 3
    Aro aro = new Aro(0.5, 1, 1, 0.005);
    // f, with only its third argument nonzero, must give −4.9, the deceleration for pure sliding.
    assertEquals(-0.5 * 9.8, aro.f(0, 0, 2, 0, 0), 1e-9);
    assertEquals(-0.5 * 9.8, aro.g(0, 0, 0, 2, 0), 1e-9);
    Disco disco = new Disco(0.5, 1, 1, 0.005);
    assertEquals(-0.5 * 9.8, disco.f(0, 0, 2, 0, 0), 1e-9);
    // The disc's g gets 1e-9 instead of 0 as its third argument, with a looser tolerance of 1e-6.
    // The expected value is −4·0.5·9.8/3 ≈ −6.533.
    assertEquals(-4 * 0.5 * 9.8 / 3, disco.g(0, 0, 1e-9, 2, 0), 1e-6);
  }

  // Energía por unidad de masa con R = 1: v²/2 + w²/2 el aro (I = m R²), v²/2 + w²/4 el disco
  @Test
  void laEnergiaDeGiroEsLaDeSuMomentoDeInercia() throws Exception {
    List<String> textos = new ArrayList<>();
    // DebugGraphics wraps a real Graphics. Overriding drawString collects every string
    // muestraValores draws instead of rendering it.
    Graphics g = new DebugGraphics(new BufferedImage(640, 40, BufferedImage.TYPE_INT_RGB).getGraphics()) {
      public void drawString(String s, int x, int y) {
        textos.add(s);
      }
    };
    enEventos(() -> {
      // Spin 2 for the hoop (true) and the disc (false) gives 2²/2 = 2.0 and 2²/4 = 1.0. Both are
      // matched as exact texts.
      applet.canvas.setNuevo(0, 2, 0.3, true);
      applet.canvas.muestraValores(g);
      applet.canvas.setNuevo(0, 2, 0.3, false);
      applet.canvas.muestraValores(g);
    });
    assertTrue(textos.contains("energía: 2.0"));
    assertTrue(textos.contains("energía: 1.0"));
  }

  @Test
  void unLienzoDeCincoLineasDeAltoNoCuelgaElDibujo() {
    Graphics g = new BufferedImage(640, 80, BufferedImage.TYPE_INT_RGB).getGraphics();
    MiCanvas bajo = new MiCanvas(applet);
    bajo.setSize(640, 5 * g.getFontMetrics().getHeight()); // la escala sale 0
    bajo.setNuevo(0.4, 1, 0.5, true);
    // assertTimeoutPreemptively runs the drawing on another thread and fails after 5 s. An endless
    // loop in the scale graduations therefore fails the test instead of hanging the run.
    assertTimeoutPreemptively(java.time.Duration.ofSeconds(5), () -> {
      bajo.origenEscalas(g);
      bajo.sistema(g);
    });
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textRozamiento, "abc");
    // The rejected text must be replaced by "0.3".
    assertEquals("0.3", applet.textRozamiento.getText());
    escribe(applet.textRozamiento, "0.5");
    assertEquals("0.5", applet.textRozamiento.getText());
  }
}
