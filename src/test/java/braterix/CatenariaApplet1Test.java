/*
 * Drives the catenary applet through a viewer and checks that its two scroll bars update their
 * text fields, that the draw button copies the bar values into the canvas and redraws it, and that
 * the cyan title shows. Each test opens a fresh viewer and closes it afterwards.
 */
package braterix;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class CatenariaApplet1Test {
  Visor visor;
  CatenariaApplet1 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("braterix.CatenariaApplet1");
    applet = (CatenariaApplet1) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // Fila más baja con píxeles del color dado, o -1
  static int filaMasBaja(BufferedImage img, Color color) {
    // Scans from the bottom row upward and returns at the first exact colour match, so the result
    // is the largest y holding that colour.
    for (int y = img.getHeight() - 1; y >= 0; y--)
      for (int x = 0; x < img.getWidth(); x++)
        if (img.getRGB(x, y) == color.getRGB())
          return y;
    return -1;
  }

  @Test
  void barrasActualizanSusCampos() throws Exception {
    mueve(applet.sbNumero, 12);
    assertEquals("12", applet.textNumero.getText());
    mueve(applet.sbParametro, 31);
    // Bar value 31 reads as 1.02 and 60 as 1.5, so the field shows a scaled value, not the raw bar
    // position.
    assertEquals("1.02", applet.textParametro.getText());
    mueve(applet.sbParametro, 60);
    assertEquals("1.5", applet.textParametro.getText());
  }

  @Test
  void dibujaUsaElNumeroYElParametroDeLasBarras() throws Exception {
    // The snapshot is taken before the bars move, so the comparison covers both the new values and
    // the redraw.
    BufferedImage antes = imagen(applet.canvas);
    mueve(applet.sbNumero, 12);
    mueve(applet.sbParametro, 60);
    pulsa(applet.btnDibuja);
    assertEquals(12, applet.canvas.nBolas);
    assertEquals(1.5, applet.canvas.parametro);
    BufferedImage despues = imagen(applet.canvas);
    assertTrue(cambios(antes, despues) > 0);
    // un parámetro mayor cuelga la cadena más abajo
    assertTrue(filaMasBaja(despues, Color.red) > filaMasBaja(antes, Color.red));
  }

  @Test
  void elTituloSeVeSobreLosEjes() throws Exception {
    // el título se escribe en cian; antes lo tapaba el fondo de dibujaEjes
    assertTrue(filaMasBaja(imagen(applet.canvas), Color.cyan) > 0);
  }
}
