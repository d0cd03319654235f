package zenravel;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ZenravelAppletTest {
  Visor visor;
  ZenravelApplet applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("zenravel.ZenravelApplet");
    applet = (ZenravelApplet) visor.getApplet();
    c = applet.canvas;
    assertTrue(espera(() -> c.getHeight() > 0, 5000));
    imagen(c); // setNuevo usa las escalas del último paint
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // Arrastra la pesa inicial de color i hasta que su gancho quede sobre el enganche dado
  void cuelga(int i, Rectangle enganche) throws Exception {
    Rectangle r = c.rectPesa[i];
    arrastra(c, r.x + 2, r.y + 2, enganche.x - r.width / 2 + c.cAncho / 2, enganche.y + c.cAncho);
  }

  // La zona del dinamómetro: sobre la regla, a la izquierda de las pesas iniciales
  BufferedImage dinamometro(BufferedImage img) {
    return img.getSubimage(0, 2 * c.cAlto, c.wAncho - 10 * c.cAlto, c.orgY - 4 * c.cAlto);
  }

  @Test
  void barrasActualizanSusCampos() throws Exception {
    mueve(applet.sbPos, 40);
    assertEquals("40", applet.textPos.getText());
    mueve(applet.sbAngulo, 30);
    assertEquals("30", applet.textAngulo.getText());
  }

  @Test
  void nuevoColocaLaCuerdaYQuitaLasPesas() throws Exception {
    pulsa(applet.btnNuevo);
    cuelga(2, c.rectEnganche[0]);
    assertEquals(1, c.totalPesas);
    BufferedImage antes = imagen(c);
    mueve(applet.sbPos, 20);
    mueve(applet.sbAngulo, 30);
    pulsa(applet.btnNuevo);
    assertEquals(20, c.pos);
    assertEquals(30, c.angulo);
    assertEquals(0, c.totalPesas);
    assertEquals(0, c.momento);
    assertTrue(cambios(antes, imagen(c)) > 0);
    // más allá de la mitad de la regla la cuerda se inclina al otro lado
    mueve(applet.sbPos, 40);
    pulsa(applet.btnNuevo);
    assertEquals(-30, c.angulo);
  }

  @Test
  void arrastrarPesasALosEnganchesLasCuelgaYElDinamometroLoMarca() throws Exception {
    pulsa(applet.btnNuevo);
    Rectangle inicial = new Rectangle(c.rectPesa[2]);
    BufferedImage antes = imagen(c);
    cuelga(2, c.rectEnganche[0]); // 50 g a 50 del eje
    assertEquals(1, c.totalPesas);
    assertEquals(50 * 50, c.momento);
    assertEquals(inicial, c.rectPesa[2], "la pesa inicial no se mueve");
    assertTrue(cambios(dinamometro(antes), dinamometro(imagen(c))) > 0, "marca la fuerza");
    // la siguiente cuelga de la anilla de la anterior, a la misma distancia
    assertSame(c.pesa[0].engancheInf, c.rectEnganche[0]);
    cuelga(1, c.rectEnganche[0]);
    assertEquals(2, c.totalPesas);
    assertEquals(50 * 50 + 25 * 50, c.momento);
    cuelga(0, c.rectEnganche[8]); // 10 g a 10 del eje
    assertEquals(50 * 50 + 25 * 50 + 10 * 10, c.momento);
  }

  @Test
  void soltadaFueraNoCuelgaYDeCadaColorHayDos() throws Exception {
    pulsa(applet.btnNuevo);
    Rectangle r = c.rectPesa[0];
    arrastra(c, r.x + 2, r.y + 2, 10, 10);
    assertEquals(0, c.totalPesas);
    assertEquals(0, c.momento);
    cuelga(0, c.rectEnganche[4]);
    cuelga(0, c.rectEnganche[5]);
    assertEquals(2, c.nColorPesas[0]);
    assertEquals(10 * 30 + 10 * 25, c.momento);
    cuelga(0, c.rectEnganche[6]); // agotadas: no se coge
    assertEquals(2, c.totalPesas);
    assertEquals(10 * 30 + 10 * 25, c.momento);
  }
}
