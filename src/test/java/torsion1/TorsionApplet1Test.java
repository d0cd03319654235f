/*
 * Tests for TorsionApplet1. Siguiente turns the bar by π/4 and lists a force on each press, and a
 * ninth press closes the series. Gráfica is shown once, and Nuevo clears the data and draws a new
 * constant. The painted graph must have red points where k·angle falls. ochoMedidas presses
 * Siguiente eight times, filling the list without closing it.
 */
package torsion1;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class TorsionApplet1Test {
  Visor visor;
  TorsionApplet1 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("torsion1.TorsionApplet1");
    applet = (TorsionApplet1) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  void ochoMedidas() throws Exception {
    for (int i = 0; i < 8; i++)
      pulsa(applet.btnSiguiente);
  }

  @Test
  void siguienteGiraYListaLaFuerzaOchoVeces() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnSiguiente);
    // The first press gives π/4, so the eighth reaches 2π.
    assertEquals(Math.PI / 4, applet.canvas.angulo, 1e-12);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0, "la barra gira");
    for (int i = 1; i < 8; i++)
      pulsa(applet.btnSiguiente);
    double k = applet.canvas.cteTorsion;
    String[] lineas = applet.taDatos.getText().split("\n");
    assertEquals(8, lineas.length);
    // With k = 0.3, the first line is 0.3·0.785/0.2 ≈ 1.178, within 0.006.
    for (int i = 0; i < 8; i++) // fuerza = k·ángulo / 0.2 m
      assertEquals(k * (i + 1) * Math.PI / 4 / 0.2, Double.parseDouble(lineas[i]), 0.006);
    assertFalse(applet.btnGrafica.isEnabled());
    pulsa(applet.btnSiguiente); // la novena cierra la serie sin añadir dato
    assertEquals(8, applet.taDatos.getText().split("\n").length);
    assertTrue(applet.btnGrafica.isEnabled());
    assertFalse(applet.btnSiguiente.isEnabled());
  }

  @Test
  void graficaSeMuestraUnaVezYBloqueaSiguiente() throws Exception {
    ochoMedidas();
    pulsa(applet.btnSiguiente);
    boolean[] puesta = new boolean[1];
    // Dispatching and reading bGrafica in the same event-thread task catches the flag before the
    // paint that clears it can run.
    enEventos(() -> {
      applet.btnGrafica.dispatchEvent(new ActionEvent(applet.btnGrafica,
          ActionEvent.ACTION_PERFORMED, applet.btnGrafica.getActionCommand()));
      puesta[0] = applet.canvas.bGrafica;
    });
    assertTrue(puesta[0]);
    assertTrue(espera(() -> !applet.canvas.bGrafica, 5000), "la gráfica se pinta");
    assertFalse(applet.btnSiguiente.isEnabled());
  }

  @Test
  void nuevoBorraYSorteaOtraConstante() throws Exception {
    ochoMedidas();
    double k = applet.canvas.cteTorsion;
    pulsa(applet.btnNuevo);
    assertEquals("", applet.taDatos.getText());
    assertEquals(0, applet.canvas.angulo);
    assertEquals(0, applet.canvas.nDatos);
    // The new constant must differ from the old one and lie in [0.1, 0.5).
    assertNotEquals(k, applet.canvas.cteTorsion);
    assertTrue(applet.canvas.cteTorsion >= 0.1 && applet.canvas.cteTorsion < 0.5);
    assertTrue(applet.btnSiguiente.isEnabled());
    assertFalse(applet.btnGrafica.isEnabled());
  }

  @Test
  void losPuntosDeLaGraficaSonMomentoIgualAKPorAngulo() throws Exception {
    ochoMedidas();
    MiCanvas c = applet.canvas;
    // origenEscalas then dibujarGrafica draw into an offscreen RGB image inside the event thread,
    // and the pixels are read after.
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enEventos(() -> {
      Graphics g = img.getGraphics();
      c.origenEscalas(g);
      c.dibujarGrafica(g);
    });
    // eX spreads 2π of angle over wAncho - 7·cAncho pixels; eY spreads maxFuerza·radio/100 over
    // wAlto - 3·cAlto.
    double eX = (c.wAncho - 7 * c.cAncho) / (2 * Math.PI);
    double eY = (c.wAlto - 3 * c.cAlto) / (c.maxFuerza * c.radio / 1e2);
    for (int i = 1; i <= 8; i++) {
      double ang = i * Math.PI / 4;
      // c.y holds k·angle for each of the eight readings.
      assertEquals(c.cteTorsion * ang, c.y[i - 1], 1e-12);
      // The point's x starts at 5·cAncho and its y rises from wAlto - 2·cAlto; a 5×5 window around
      // it absorbs truncation.
      int x = 5 * c.cAncho + (int) (ang * eX), y = c.wAlto - 2 * c.cAlto - (int) (c.cteTorsion * ang * eY);
      boolean rojo = false; // el punto, cruzado por la recta azul de pendiente k
      for (int dx = -2; dx <= 2; dx++)
        for (int dy = -2; dy <= 2; dy++)
          rojo |= img.getRGB(x + dx, y + dy) == Color.red.getRGB();
      assertTrue(rojo, "punto " + i);
    }
  }
}
