/*
 * Tests for RuedaApplet8, with c as its canvas: the scroll bar and text fields, the on-screen
 * rejection of a low friction value, and a run through c.opcion 0, 1 and 2 until it passes the
 * metre. Pause with a single step is also checked, as are the energy and speed values of the
 * setNuevo and mover model. pantalla captures the real screen with Robot and counts yellow and
 * black pixels over the canvas.
 */
package rueda8;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet8Test {
  Visor visor;
  RuedaApplet8 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda8.RuedaApplet8");
    applet = (RuedaApplet8) visor.getApplet();
    c = applet.canvas;
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // lo que se ve en la pantalla sobre el lienzo: cuántos píxeles amarillos y negros
  int[] pantalla() throws Exception {
    // Toolkit.sync flushes pending drawing so the capture shows what was painted.
    enEventos(() -> c.getToolkit().sync());
    Rectangle r = new Rectangle(c.getLocationOnScreen(), c.getSize());
    BufferedImage img = new Robot().createScreenCapture(r);
    int[] n = new int[2];
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++) {
        // Alpha is masked off so only the RGB bits are compared; black is counted as 0.
        int rgb = img.getRGB(x, y) & 0xffffff;
        n[0] += rgb == (Color.yellow.getRGB() & 0xffffff) ? 1 : 0;
        n[1] += rgb == 0 ? 1 : 0;
      }
    return n;
  }

  @Test
  void barraRadiosActualizaSuCampo() throws Exception {
    mueve(applet.sbRadios, 60);
    // Bar 60 shows 1.267, with three decimals.
    assertEquals("1.267", applet.textRadios.getText());
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textPosicion, "cien");
    assertEquals("100", applet.textPosicion.getText());
  }

  @Test
  void unRozamientoBajoSeRechazaConUnAviso() throws Exception {
    // Polls until more than 1000 yellow pixels show, treating a failed capture as not yet, so the
    // ramp is on screen before the warning replaces it.
    assertTrue(espera(() -> { // la rampa ya está en la pantalla
      try { return pantalla()[0] > 1000; } catch (Exception e) { return false; }
    }, 5000));
    escribe(applet.textRozamiento, "0.1");
    pulsa(applet.btnEmpieza);
    // The rejected value is left selected in the field.
    assertEquals("0.1", applet.textRozamiento.getSelectedText());
    int[] n = pantalla(); // el aviso borra el dibujo y escribe una línea en negro
    assertEquals(0, n[0]);
    assertTrue(n[1] > 100);
    Thread.sleep(300);
    // tt still 0 and rozamiento still 0.45 show that the run never started and 0.1 was not stored.
    assertEquals(0, c.tt);
    assertEquals(0.45, c.rozamiento);
  }

  @Test
  void empiezaBajaDeslizaRuedaYParaAlMetro() throws Exception {
    escribe(applet.textPosicion, "1"); // 1 cm de rampa: pronto llega al suelo
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.opcion == 2, 10000), "baja, desliza y rueda");
    assertTrue(espera(() -> {
      if (c.t < 10)
        c.t = 10; // rodando, pasa del metro
      return quieto(() -> c.tt);
    }, 5000), "se para");
    assertTrue(c.xCM > 1);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.tt > 0.02, 5000));
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    Thread.sleep(200);
    // Two readings 300 apart must agree while paused.
    double x = c.xCM, tt = c.tt;
    Thread.sleep(300);
    assertEquals(x, c.xCM);
    pulsa(applet.btnPaso);
    assertTrue(espera(() -> c.xCM != x, 2000));
    Thread.sleep(300);
    // Paso advances tt by exactly one dt.
    assertEquals(tt + c.dt, c.tt, 1e-12); // un solo paso
    pulsa(applet.btnPausa); // Continua
    // The label is padded with spaces, and the comparison is on the whole string.
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    assertTrue(espera(() -> c.xCM > x + 0.01, 3000));
  }

  @Test
  void laEnergiaSeConservaEnLaRampaYElDeslizamientoAcabaRodando() throws Exception {
    double[] r = new double[5];
    enEventos(() -> {
      c.setNuevo(0.45, 1, 1.732);
      r[0] = c.radio;
      while (c.opcion == 0) {
        c.mover();
        // e is v²/2 plus Radio²w²/5, and on the ramp it must equal eInicial + 9.8·0.5·xCM, so the
        // drop is half of xCM.
        double e = c.v * c.v / 2 + c.Radio * c.Radio * c.w * c.w / 5;
        // The check is repeated after mover because that call can move opcion on, and only the
        // largest deviation is kept.
        if (c.opcion == 0)
          r[1] = Math.max(r[1], Math.abs(e - 9.8 * c.xCM * 0.5 - c.eInicial));
      }
      while (c.opcion == 1)
        c.mover();
      r[2] = c.v;
      r[3] = c.w * c.Radio;
      r[4] = c.v0;
    });
    assertEquals(0.05, r[0], 1e-4);
    assertEquals(0, r[1], 1e-9); // rueda sin deslizar sobre el eje: sin pérdidas
    // v0 = √(9.8/2.6) ≈ 1.941, and after sliding v = 9·v0/7 ≈ 2.496.
    assertEquals(Math.sqrt(2 * 9.8 * 0.5 / 2.6), r[4], 1e-3);
    assertEquals(9 * r[4] / 7, r[2], 1e-3); // Radio/radio = 2
    assertEquals(r[2], r[3], 1e-9);
  }
}
