/*
 * Tests for RuedaApplet4. Each test opens a new viewer and keeps its canvas in c. The tests check
 * the deformation bar, the braking run until it stops, pause and single step, and the stopping
 * time and distance that setNuevo and mover give for two angles and for zero. They also check that
 * painting a very short canvas returns.
 */
package rueda4;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet4Test {
  Visor visor;
  RuedaApplet4 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda4.RuedaApplet4");
    applet = (RuedaApplet4) visor.getApplet();
    c = applet.canvas;
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // espera a que el tiempo deje de avanzar
  boolean parado(double desde) throws InterruptedException {
    // Pushes c.t up to desde if it lags, then waits until quieto sees no further change; returns
    // false if that does not happen within 5000.
    return espera(() -> {
      if (c.t < desde)
        c.t = desde;
      return quieto(() -> c.t);
    }, 5000);
  }

  @Test
  void barraDeformacionActualizaSuCampo() throws Exception {
    // 45 shows 10.0 and, below, 90 gives 20 degrees, so the text equals bar / 4.5 in degrees.
    mueve(applet.sbDeformacion, 45);
    assertEquals("10.0", applet.textDeformacion.getText());
    mueve(applet.sbDeformacion, 0);
    assertEquals("0.0", applet.textDeformacion.getText());
  }

  @Test
  void empiezaFrenaLaRuedaYParaAlDetenerse() throws Exception {
    mueve(applet.sbDeformacion, 90); // 20 grados
    BufferedImage antes = imagen(c);
    pulsa(applet.btnEmpieza);
    assertEquals(20 * Math.PI / 180, c.deformacion, 1e-12);
    assertTrue(espera(() -> c.x > 0.005 && c.vCM < 1, 5000), "avanza frenando");
    assertTrue(cambios(antes, imagen(c)) > 0);
    // vCM starts at 1, as the zero-deformation case shows, so it reaches 0 at t = 1/aCM; the wait
    // starts 0.01 before that.
    double tParada = 1 / c.aCM;
    assertTrue(parado(tParada - 0.01), "se para al detenerse");
    // The last step may carry vCM just past zero, by less than 2·aCM·dt.
    assertTrue(c.vCM <= 0 && c.vCM > -2 * c.aCM * c.dt, "vCM " + c.vCM);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.005, 5000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 5 * c.dt);
  }

  @Test
  void laDeformacionFrenaConAceleracionCincoSeptimosDeGPorElAngulo() throws Exception {
    // grados, tiempo y recorrido hasta pararse: a = 5 g ang / 7, t = v / a, x = v² / 2a
    for (double grados : new double[] {8, 20}) {
      // For 8 degrees, a = 49·0.1396/7 ≈ 0.977, so the stop is at t ≈ 1.02 and x ≈ 0.512.
      double a = 5 * 9.8 * grados * Math.PI / 180 / 7;
      double[] r = new double[2];
      enEventos(() -> {
        c.setNuevo(grados);
        // The do-while runs mover at least once, and the c.t < 10 bound ends the loop if vCM never
        // goes negative.
        do
          c.mover();
        while (c.vCM >= 0 && c.t < 10);
        r[0] = c.t;
        r[1] = c.x;
      });
      assertEquals(1 / a, r[0], 2 * c.dt);
      assertEquals(1 / (2 * a), r[1], 1e-3);
    }
    enEventos(() -> { // sin deformación no frena
      c.setNuevo(0);
      for (int i = 0; i < 1000; i++)
        c.mover();
    });
    assertEquals(1, c.vCM);
    // Without braking, x trails c.t by exactly one dt.
    assertEquals(c.t - c.dt, c.x, 1e-9);
  }

  @Test
  void unLienzoDeCuatroLineasDeAltoNoCuelgaElDibujo() {
    pintaSinColgarse(new MiCanvas(applet), letra -> 4 * letra.getHeight()); // la escala sale 0
  }
}
