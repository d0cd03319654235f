/*
 * Checks the strings that Estado draws, caught by a Graphics that records each drawString call.
 * Nothing is drawn before setEstado, both values are rounded to three decimals, and values close
 * enough to zero leave the label empty.
 */
package regresion4;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Test;

class EstadoTest {
  // Los textos que pinta el canvas
  static List<String> textos(Estado estado) {
    List<String> textos = new ArrayList<>();
    BufferedImage img = new BufferedImage(300, 20, BufferedImage.TYPE_INT_RGB);
    // DebugGraphics is subclassed only to intercept drawString, recording each string before
    // drawing it as usual.
    Graphics g = new DebugGraphics(img.getGraphics()) {
      public void drawString(String s, int x, int y) {
        textos.add(s);
        super.drawString(s, x, y);
      }
    };
    estado.paint(g);
    return textos;
  }

  @Test
  void setEstadoMuestraAceleracionYPendienteConTresDecimales() {
    Estado estado = new Estado();
    estado.setSize(300, 20);
    assertEquals(List.of(), textos(estado));
    estado.setEstado(9.80665, 0.1019716);
    // 9.80665 shows as 9.807 and 0.1019716 as 0.102: rounding to three decimals, not fixed width.
    assertEquals(List.of("a(m/s2): 9.807", "b(s2/m): 0.102"), textos(estado));
    estado.setEstado(-2.5, 0);
    // Trailing zeros are dropped: −2.5 stays and 0 shows as 0.0.
    assertEquals(List.of("a(m/s2): -2.5", "b(s2/m): 0.0"), textos(estado));
    // los dos a cero borran el rótulo
    estado.setEstado(0.0001, 0);
    assertEquals(List.of(), textos(estado));
  }
}
