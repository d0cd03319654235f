package rueda1;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet1Test {
  Visor visor;
  RuedaApplet1 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda1.RuedaApplet1");
    applet = (RuedaApplet1) visor.getApplet();
    // la escala de las fuerzas sale de la fuente que fija el primer paint
    assertTrue(espera(() -> applet.canvas.cAlto > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaRuedaElCilindroYBajaElBloqueConLasFlechas() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    assertEquals(0, pixeles(antes, Color.blue), "sin flechas antes de empezar");
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.t > 0.2, 5000));
    pulsa(applet.btnPausa);
    BufferedImage despues = imagen(applet.canvas);
    assertTrue(cambios(antes, despues) > 0);
    assertTrue(pixeles(despues, Color.blue) > 60, "tensión");
    assertTrue(pixeles(despues, Color.red) > 40, "peso");
    // ejemplo de MiCanvas: a = 2.8 m/s², el bloque baja 1.5 veces lo que avanza el cilindro
    assertEquals(2.8, applet.canvas.aCilindro, 1e-9);
    double t = applet.canvas.t;
    assertEquals(0.5 * 2.8 * t * t, applet.canvas.x, 1e-9);
    assertEquals(1.5 * applet.canvas.x, applet.canvas.y, 1e-9);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.01, 1e-9, 0.05);
  }

  @Test
  void seDetieneAlFinalDelPlano() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    applet.canvas.t = 1.3;
    pulsa(applet.btnPausa);
    MiCanvas c = applet.canvas;
    assertTrue(espera(() -> quieto(() -> c.t), 5000));
    int radio = (int) (c.escala * c.radioMax);
    assertTrue(c.orgXCilindro + (int) (c.escala * c.x) > c.orgXPlano - 2 * radio);
  }

  @Test
  void laEnergiaSeConservaYElRozamientoCambiaDeSentido() throws Exception {
    escribe(applet.textBloque, "3");
    escribe(applet.textCilindro, "5");
    escribe(applet.textRadio, "0.3");
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    // bloque que baja y cilindro que rueda (I = m R²/2): m1·g·y = m1·vb²/2 + 1.5·m2·v²/2
    double a = applet.canvas.aCilindro, t = 0.7, v = a * t, x = a * t * t / 2;
    assertEquals(3 * 9.8 * 1.3 * x, 3 * 1.69 * v * v / 2 + 1.5 * 5 * v * v / 2, 1e-9);
    // radios 0 y 1: el rozamiento apunta hacia atrás y hacia delante del punto de contacto
    escribe(applet.textBloque, "1");
    escribe(applet.textCilindro, "10");
    for (String radio : new String[] {"0", "1"}) {
      escribe(applet.textRadio, radio);
      pulsa(applet.btnEmpieza);
      pulsa(applet.btnPausa);
      Thread.sleep(100);
      MiCanvas c = applet.canvas;
      BufferedImage img = imagen(c);
      int x1 = c.orgXCilindro + (int) (c.escala * c.x), y1 = c.orgYCilindro + (int) (c.escala * c.radioMax);
      boolean atras = img.getRGB(x1 - 8, y1) == Color.red.getRGB();
      boolean delante = img.getRGB(x1 + 8, y1) == Color.red.getRGB();
      assertEquals(radio.equals("0"), atras, "radio " + radio);
      assertEquals(radio.equals("1"), delante, "radio " + radio);
    }
  }

  // En una ventana muy baja la escala no llega a un pixel por metro: las graduaciones deben acabar
  @Test
  void unLienzoMuyBajoSePintaSinQuedarseColgado() {
    pintaSinColgarse(new MiCanvas(applet), letra -> 20);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textBloque, "abc");
    assertEquals("1", applet.textBloque.getText());
    escribe(applet.textBloque, "2");
    assertEquals("2", applet.textBloque.getText());
  }
}
