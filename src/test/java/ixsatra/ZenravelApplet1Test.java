/*
 * Tests the lever applet, where a mass hangs from a bar held by two springs whose feet are dragged
 * along the ground. The tests check the spring lengths after Nuevo by reading black pixels at the
 * springs' fixed points. They also drag each foot and check the clamping at the lever ends and the
 * centre, and check that bad text is rejected. Positions pass between metres and pixels through
 * orgX, orgY, escalaX and escalaY, which the first paint sets.
 */
package ixsatra;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ZenravelApplet1Test {
  Visor visor;
  ZenravelApplet1 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("ixsatra.ZenravelApplet1");
    applet = (ZenravelApplet1) visor.getApplet();
    c = applet.canvas;
    assertTrue(espera(() -> c.escalaX > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // el punto fijo de cada muelle, a la longitud dada (m) sobre el pie
  boolean puntoNegro(BufferedImage img, double d, double longitud) {
    // Metres to pixels: x grows right of orgX and y goes up from orgY, since screen y grows
    // downward.
    return img.getRGB(c.orgX + (int) (d * c.escalaX),
        c.orgY - (int) (longitud * c.escalaY)) == Color.black.getRGB();
  }

  @Test
  void nuevoCuelgaLaMasaYLosMuellesSeAlarganSegunLaPalanca() throws Exception {
    BufferedImage antes = imagen(c);
    // Before Nuevo, both fixed points sit 0.5 m above the feet.
    assertTrue(puntoNegro(antes, -0.75, 0.5));
    pulsa(applet.btnNuevo);
    assertEquals(1.0, c.masa);
    assertEquals(50.0, c.k1);
    assertEquals(25.0, c.k2);
    BufferedImage despues = imagen(c);
    assertTrue(cambios(antes, despues) > 0);
    // k1 lleva m·g·d2/(d2-d1), k2 el resto: 60.7 y 67.8 cm
    assertTrue(puntoNegro(despues, -0.75, 0.607));
    // With m = 1, d1 = −0.75 and d2 = 0.9: k1 carries 9.8·0.9/1.65 ≈ 5.35 N, stretching 5.35/50 ≈
    // 0.107 m to 0.607 m. k2 carries ≈ 4.45 N, or 4.45/25 ≈ 0.178 m, giving 0.678 m.
    assertTrue(puntoNegro(despues, 0.9, 0.678));
  }

  @Test
  void arrastrarElPieIzquierdoLoMueveYSeLimitaALaPalanca() throws Exception {
    pulsa(applet.btnNuevo);
    int x = c.orgX + (int) (c.escalaX * c.d1);
    arrastra(c, x, c.orgY, x + 60, c.orgY);
    // The tolerance of 1.5·cAncho covers the offset between the grab point and the block centre.
    assertEquals(-0.75 + 60 / c.escalaX, c.d1, 1.5 * c.cAncho / c.escalaX);
    BufferedImage antes = imagen(c);
    x = c.orgX + (int) (c.escalaX * c.d1);
    // Dragging to x = 0 clamps d1 at −1.0, the left end of the lever.
    arrastra(c, x, c.orgY, 0, c.orgY);
    assertEquals(-1.0, c.d1);
    assertTrue(cambios(antes, imagen(c)) > 0);
  }

  @Test
  void elPieDerechoAparcadoEnElCentroVuelveAMoverse() throws Exception {
    pulsa(applet.btnNuevo);
    int x = c.orgX + (int) (c.escalaX * c.d2);
    // Dragging the right foot left of the centre parks it at 0.0.
    arrastra(c, x, c.orgY, c.orgX - 50, c.orgY);
    assertEquals(0.0, c.d2);
    // Nuevo recoloca el bloque; el arrastre se aplica al soltar
    pulsa(applet.btnNuevo);
    BufferedImage antes = imagen(c);
    arrastra(c, c.orgX, c.orgY, c.orgX + 100, c.orgY);
    assertEquals(100 / c.escalaX, c.d2, 1.5 * c.cAncho / c.escalaX);
    // The block's pixel position follows the drag exactly.
    assertEquals(c.orgX + 100, c.xBloqueDcha);
    assertTrue(cambios(antes, imagen(c)) > 0);
    x = c.orgX + (int) (c.escalaX * c.d2);
    // Dragging to the window edge clamps d2 at 1.0.
    arrastra(c, x, c.orgY, c.getWidth(), c.orgY);
    assertEquals(1.0, c.d2);
  }

  // el pie se mide por el centro de su bloque: pulsar y soltar sin mover no lo corre
  @Test
  void arrastrarSinMoverDejaLosPiesDondeEstan() throws Exception {
    pulsa(applet.btnNuevo);
    int x = c.orgX + (int) (c.escalaX * c.d1);
    arrastra(c, x, c.orgY, x, c.orgY);
    assertEquals(-0.75, c.d1, 1 / c.escalaX);
    x = c.orgX + (int) (c.escalaX * c.d2);
    arrastra(c, x, c.orgY, x, c.orgY);
    assertEquals(0.9, c.d2, 1 / c.escalaX);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    // "k1" is no number, so the field goes back to 50.0, while "40" reaches k2 on Nuevo.
    escribe(applet.textIzq, "k1");
    assertEquals("50.0", applet.textIzq.getText());
    escribe(applet.textDcha, "40");
    pulsa(applet.btnNuevo);
    assertEquals(40.0, c.k2);
  }
}
