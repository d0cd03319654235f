/*
 * Tests for RuedaApplet5, with c as the applet's canvas and a new viewer for each test. They check
 * that text fields reject bad input and that Empieza moves the wheel and its trace until it leaves
 * on the right. They also cover pause and step, the ruler ticks and red arrows in the painted
 * image, and the slide-then-roll result of setNuevo and mover against closed formulas.
 */
package rueda5;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet5Test {
  Visor visor;
  RuedaApplet5 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda5.RuedaApplet5");
    applet = (RuedaApplet5) visor.getApplet();
    c = applet.canvas;
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    // "abc" falls back to 0.03, a negative "-1.5" is accepted, and "1,5" with a comma is rejected
    // back to 1.0.
    escribe(applet.textRozamiento, "abc");
    assertEquals("0.03", applet.textRozamiento.getText());
    escribe(applet.textRotacion, "-1.5");
    assertEquals("-1.5", applet.textRotacion.getText());
    escribe(applet.textTraslacion, "1,5");
    assertEquals("1.0", applet.textTraslacion.getText());
  }

  @Test
  void empiezaMueveLaRuedaConSuGraficaYParaAlSalir() throws Exception {
    BufferedImage antes = imagen(c);
    pulsa(applet.btnEmpieza);
    // trans is tested for null first so the condition can be polled before the run sets it.
    assertTrue(espera(() -> c.trans != null && c.trans.npoints > 5 && c.x > 0.05, 5000));
    assertTrue(cambios(antes, imagen(c)) > 0);
    assertTrue(espera(() -> {
      if (c.t < 10)
        c.t = 10; // ya rueda, y sale por la derecha
      return quieto(() -> c.t);
    }, 5000), "se para al salir");
    // x must be past the visible width right of the origin, (wAncho - orgX)/escala.
    assertTrue(c.x > (c.wAncho - c.orgX) / c.escala);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.05, 5000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 5 * c.dt);
  }

  @Test
  void laReglaTieneUnaDivisionCadaDecimaDeMetro() throws Exception {
    BufferedImage img = imagen(c);
    // Ticks start at orgX and are escala/10 pixels apart; for j = 1 to 9, the pixel one row below
    // wAlto - 2·cAlto must be black.
    int y = c.wAlto - 2 * c.cAlto + 1; // bajo el borde de la banda, donde están las divisiones
    for (int j = 1; j < 10; j++)
      assertEquals(Color.black.getRGB(), img.getRGB(c.orgX + (int) (j / 10.0 * c.escala), y), "décima " + j);
  }

  @Test
  void sinVelocidadDeTraslacionLasFlechasTienenSuMedida() throws Exception {
    escribe(applet.textTraslacion, "0");
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.05, 5000));
    pulsa(applet.btnPausa);
    assertTrue(quieto(() -> c.t));
    BufferedImage img = imagen(c); // paint toma de nuevo las escalas
    // x1 is the wheel centre and r its radius in pixels, read after imagen so they use the scales
    // of this paused frame.
    int x1 = c.orgX + (int) (c.escala * c.x), r = (int) (c.radio * c.escala);
    // v es pequeña y hacia la derecha; v - wR, casi -2 m/s, mide unas 4 líneas hacia la izquierda
    assertEquals(0, pixeles(img, Color.red, 0, x1 - r, c.orgY, c.orgY + 1));
    assertEquals(4 * c.cAlto, pixeles(img, Color.red, 0, x1, c.orgY + r, c.orgY + r + 1), c.cAlto);
  }

  @Test
  void deslizaHastaQueVIgualaAwRYLuegoRueda() throws Exception {
    // v, w, rozamiento: el disco (I = mR²/2) acaba rodando a (2v + wR)/3, en |v - wR|/(3 μ g)
    double[][] casos = {{1, 2, 0.03}, {2, -1, 0.1}};
    for (double[] caso : casos) {
      double[] r = new double[4];
      enEventos(() -> {
        c.setNuevo(caso[0], caso[1], caso[2]);
        // Running 0.5 past tRueda makes sure the rolling phase has begun before the values are
        // read.
        while (c.t <= c.tRueda + 0.5)
          c.mover();
        r[0] = c.vCM;
        r[1] = c.wRot * c.radio;
        r[2] = c.tRueda;
        double x = c.x;
        c.mover();
        // One more mover gives the displacement per dt, which must equal vf once rolling.
        r[3] = (c.x - x) / c.dt; // ya rodando, avanza a velocidad constante
      });
      // caso[1] enters as wR. Case one: vf = 4/3 ≈ 1.333 and tRueda = 1/(3·0.03·9.8) ≈ 1.134. Case
      // two: vf = 1 and tRueda = 3/2.94 ≈ 1.020.
      double vf = (2 * caso[0] + caso[1]) / 3;
      assertEquals(Math.abs(caso[0] - caso[1]) / (3 * caso[2] * 9.8), r[2], 1e-9);
      assertEquals(vf, r[0], 0.01);
      assertEquals(vf, r[1], 0.01);
      assertEquals(vf, r[3], 0.01);
    }
    enEventos(() -> { // sin rozamiento nunca deja de deslizar
      c.setNuevo(1, 2, 0);
      for (int i = 0; i < 100; i++)
        c.mover();
    });
    // With zero friction, 100 steps leave both vCM and wRot at their starting values.
    assertEquals(1, c.vCM);
    assertEquals(2, c.wRot);
  }

  @Test
  void unLienzoDeCuatroLineasDeAltoNoCuelgaElDibujo() {
    pintaSinColgarse(new MiCanvas(applet), letra -> 4 * letra.getHeight()); // la escala sale 0
  }
}
