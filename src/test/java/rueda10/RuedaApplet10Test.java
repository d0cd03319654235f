/*
 * Tests for RuedaApplet10, which draws the velocity of a point on a rolling wheel at a chosen
 * angle and distance from the centre. The applet opens at 800×400. Tests move the scrollbars and
 * type values, then press Calcula and check the canvas angulo and r. dibujo paints the canvas onto
 * a white image, and negroCerca looks for black arrow tips near the positions the test computes.
 * dibujaFlecha is also drawn onto a small image on its own.
 */
package rueda10;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet10Test {
  Visor visor;
  RuedaApplet10 applet;

  @BeforeEach
  void abrir() throws Exception {
    // las dos ruedas caben a lo ancho
    visor = abre("rueda10.RuedaApplet10", "WIDTH=800", "HEIGHT=400");
    applet = (RuedaApplet10) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // Lo que pinta el lienzo sobre fondo blanco
  static BufferedImage dibujo(MiCanvas c) throws Exception {
    // The image has the canvas's current size, and paint runs through enEventos rather than
    // straight from the test thread.
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enEventos(() -> {
      Graphics g = img.getGraphics();
      // The white fill comes first, so any pixel with RGB 0 can only come from what paint drew in
      // black.
      g.setColor(Color.white);
      g.fillRect(0, 0, img.getWidth(), img.getHeight());
      c.paint(g);
      g.dispose();
    });
    return img;
  }

  // ¿Hay algún píxel negro a menos de 2 píxeles de (x, y)?
  static boolean negroCerca(BufferedImage img, int x, int y) {
    // The 5×5 square centred on (x, y) is checked. The point must lie at least 2 pixels inside the
    // image, or getRGB throws.
    for (int i = -2; i <= 2; i++)
      for (int j = -2; j <= 2; j++)
        if ((img.getRGB(x + i, y + j) & 0xffffff) == 0)
          return true;
    return false;
  }

  @Test
  void lasBarrasPonenElAnguloYLaDistancia() throws Exception {
    // The same position 45 must give 180 on the angle field and 0.5 on the distance field, so the
    // two bars use different scales.
    mueve(applet.sbAngulo, 45);
    assertEquals("180", applet.textAngulo.getText());
    mueve(applet.sbRadio, 45);
    assertEquals("0.5", applet.textRadio.getText());
  }

  @Test
  void calcularDibujaLosVectoresDelPunto() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    escribe(applet.textAngulo, "40");
    mueve(applet.sbRadio, 45);
    pulsa(applet.btnCalcula);
    // Calcula turns the typed degrees into radians: 40° becomes about 0.6981 rad.
    assertEquals(40 * Math.PI / 180, applet.canvas.angulo, 1e-12);
    assertEquals(0.5, applet.canvas.r);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void laVelocidadTotalEsTraslacionMasRotacion() throws Exception {
    MiCanvas c = applet.canvas;
    // arriba (270°) el punto va al doble de la velocidad del centro, hacia delante
    escribe(applet.textAngulo, "270");
    pulsa(applet.btnCalcula);
    BufferedImage img = dibujo(c);
    // x1 is the wheel centre's column as the test computes it: 4·cAlto plus three radii.
    int radio = (int) (c.radio * c.escala), x1 = 4 * c.cAlto + 3 * radio;
    // At the top, speed 2 at 3·cAlto per unit puts the tip 6·cAlto to the right of the point. The
    // 2-pixel allowance keeps the check inside the arrowhead.
    assertTrue(negroCerca(img, x1 + 6 * c.cAlto - 2, c.orgY - radio));
    // a la derecha (0°): (1, 0) + (0, -1), a -45° con módulo raíz de 2
    escribe(applet.textAngulo, "0");
    pulsa(applet.btnCalcula);
    img = dibujo(c);
    // The velocity √2 at −45° is drawn 3·cAlto·√2 long, so each of its parts, and so l, comes to
    // about 3·cAlto.
    int l = (int) (3 * c.cAlto * Math.sqrt(2) * Math.cos(Math.PI / 4));
    // Screen y grows downward, so the −45° tip must lie below the centre line and not above it.
    assertTrue(negroCerca(img, x1 + radio + l, c.orgY + l));
    assertFalse(negroCerca(img, x1 + radio + l, c.orgY - l));
  }

  @Test
  void lasPuntasDeFlechaTienenDosLados() throws Exception {
    BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    applet.canvas.dibujaFlecha(g, 0, 10, 50, 60, Color.red);
    // cap, the width of "0" in the current font, bounds the columns searched just before the tip
    // at x = 70.
    int cap = g.getFontMetrics().stringWidth("0");
    g.dispose();
    // la flecha horizontal acaba en (70, 50): un lado por encima y otro por debajo
    boolean arriba = false, abajo = false;
    for (int x = 70 - cap; x < 70; x++)
      for (int y = 0; y < 100; y++)
        if (img.getRGB(x, y) == Color.red.getRGB()) {
          // One pixel on each side of y = 50 is left out, so the shaft itself counts for neither
          // side.
          arriba |= y < 50 - 1;
          abajo |= y > 50 + 1;
        }
    assertTrue(arriba && abajo);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textAngulo, "abc");
    assertEquals("0", applet.textAngulo.getText());
    escribe(applet.textAngulo, "30");
    assertEquals("30", applet.textAngulo.getText());
  }
}
