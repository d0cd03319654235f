/*
 * Tests for the rotacion9 applet, where a falling block turns a disc. Each test opens the applet,
 * keeps RotacionApplet9 and its MiCanvas, and closes the Visor afterwards. The setup requires
 * escala to become positive before any test runs. Tests press the buttons and check the canvas
 * fields x, angulo, t and acel against the block-and-disc formulas. One test draws the energy
 * circle into an off-screen image and counts its coloured pixels.
 */
package rotacion9;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RotacionApplet9Test {
  Visor visor;
  RotacionApplet9 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rotacion9.RotacionApplet9");
    applet = (RotacionApplet9) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000), "primer paint");
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaBajaElBloqueYSeParaAlMetro() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnEmpieza);
    MiCanvas c = applet.canvas;
    assertTrue(espera(() -> c.x > 0.002, 5000), "baja");
    // The disc turns with the block, so the angle must equal the descent divided by the disc
    // radius, to 1e-12.
    assertEquals(c.x / c.rDisco, c.angulo, 1e-12);
    assertTrue(cambios(antes, imagen(c)) > 0);
    pulsa(applet.btnPausa);
    Thread.sleep(200);
    // sqrt(2/acel) is the time to fall 1 m from rest, from x = acel·t²/2. Putting t 0.03 s short
    // of it reaches the end quickly, and x must then land on exactly 1.0.
    c.t = Math.sqrt(2 / c.acel) - 0.03; // le faltan unos pasos
    pulsa(applet.btnPausa); // Continua
    assertTrue(espera(() -> c.x == 1.0, 3000), "llega a 1 m");
    Thread.sleep(200);
    // Two reads of t taken 300 ms apart must match, so nothing advances once the block has reached
    // 1 m.
    double t = c.t;
    Thread.sleep(300);
    assertEquals(t, c.t);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.005, 1e-9, 0.03);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textRozamiento, "0,3");
    assertEquals("0.3", applet.textRozamiento.getText());
    escribe(applet.textBloque, "0.5");
    assertEquals("0.5", applet.textBloque.getText());
  }

  // (mB + mD/2) a = mB g - (2/3) mu mD g; si el rozamiento puede más, no baja
  @Test
  void aceleracionConRozamientoYSinDescenso() throws Exception {
    MiCanvas c = applet.canvas;
    enEventos(() -> c.setNuevo(1.0, 0.25, 0.3));
    // With mD = 1, mB = 0.25 and mu = 0.3, the force is (0.25 − 0.2)·9.8 = 0.49 over a mass of
    // 0.75, so acel ≈ 0.6533.
    assertEquals((0.25 - 2 * 0.3 * 1.0 / 3) * 9.8 / (0.25 + 0.5), c.acel, 1e-12);
    enEventos(() -> c.setNuevo(1.0, 0.25, 0.5));
    // With mu = 0.5, (2/3)·0.5·1 ≈ 0.333 exceeds mB = 0.25, so acel must be exactly 0.
    assertEquals(0, c.acel);
  }

  // Al final: el círculo encoge lo que se llevó el rozamiento; Ek disco = 2 Ek bloque (mD = 4 mB)
  @Test
  void elRozamientoSeLlevaSuParteDeLaEnergia() throws Exception {
    MiCanvas c = applet.canvas;
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enEventos(() -> {
      c.setNuevo(1.0, 0.25, 0.1);
      // The state is set to the instant the block reaches 1 m, so energias draws the final split
      // of the energy.
      c.t = Math.sqrt(2 / c.acel);
      c.x = 1;
      Graphics g = img.getGraphics();
      c.origenEscalas(g);
      c.energias(g);
    });
    int gris = 0, rojo = 0, rosa = 0;
    // The scan covers the square around the energy circle, so every circle pixel is counted.
    for (int x = c.orgXEnergia - c.radioEnergia; x <= c.orgXEnergia + c.radioEnergia; x++)
      for (int y = c.orgYEnergia - c.radioEnergia; y <= c.orgYEnergia + c.radioEnergia; y++) {
        int p = img.getRGB(x, y);
        if (p == Color.gray.getRGB()) gris++;
        if (p == Color.red.getRGB()) rojo++;
        if (p == Color.pink.getRGB()) rosa++;
      }
    // With mu = 0.1, friction takes 0.0667 of 0.25, so 0.7333 of the energy remains. Area goes
    // with the square of the radius, so about 0.538 of the circle's pixels are coloured.
    double queda = 1 - (2 * 0.1 * 1.0 / 3) / 0.25; // de la energía inicial mB g 1
    assertEquals(queda * queda, (rojo + rosa) / (double) (gris + rojo + rosa), 0.03);
    assertEquals(2, rosa / (double) rojo, 0.1);
  }
}
