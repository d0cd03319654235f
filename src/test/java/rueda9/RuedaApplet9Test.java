package rueda9;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet9Test {
  Visor visor;
  RuedaApplet9 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda9.RuedaApplet9");
    applet = (RuedaApplet9) visor.getApplet();
    c = applet.canvas;
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textVelocidad, "xyz");
    assertEquals("1.0", applet.textVelocidad.getText());
  }

  @Test
  void empiezaTiraDelMantelConElCuerpoYLaVelocidadElegidos() throws Exception {
    BufferedImage antes = imagen(c);
    enEventos(() -> applet.chCuerpo.select(2));
    escribe(applet.textVelocidad, "2");
    pulsa(applet.btnEmpieza);
    assertEquals(2, c.iCuerpo);
    assertEquals(2.0, c.velocidad);
    assertTrue(espera(() -> c.xCentro > 0.05, 5000), "el cuerpo avanza");
    assertTrue(cambios(antes, imagen(c)) > 0);
    assertTrue(espera(() -> {
      if (c.t < 10)
        c.t = 10; // el mantel sale por la derecha: el hilo se para
      return quieto(() -> c.t);
    }, 5000), "se para");
    assertFalse(c.bMantel);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.05, 5000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 5 * c.dt);
  }

  @Test
  void elCuerpoVaAvAPartidoPor1MasAYSeQuedaAlSalirDelMantel() throws Exception {
    // cilindro, aro y esfera, I = A M R²: sobre el mantel el centro va a v A/(1+A) y gira a v/(1+A)R
    double[] a = {0.5, 1, 0.4};
    for (int i = 0; i < 3; i++) {
      c.setNuevo(1.5, i);
      c.t = 1;
      imagen(c);
      assertTrue(c.bMantel);
      assertEquals(1.5 * a[i] / (1 + a[i]), c.xCentro, 1e-12);
      assertEquals(-1.5 / (1 + a[i]), c.angulo, 1e-12);
    }
    c.t = 6; // el extremo del mantel ya pasó al centro: se queda donde estaba
    imagen(c);
    assertFalse(c.bMantel);
    double x = c.xCentro;
    c.t = 7;
    imagen(c);
    assertEquals(x, c.xCentro);
  }
}
