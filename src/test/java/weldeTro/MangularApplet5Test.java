package weldeTro;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class MangularApplet5Test {
  Visor visor;
  MangularApplet5 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("weldeTro.MangularApplet5");
    applet = (MangularApplet5) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.getHeight() > 0, 5000));
    escribe(applet.textFuerza, "1"); // con 1 N deslizan solo 0.44 s
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void inicioGiraLaIzquierdaYEmpiezaLasJuntaHastaRodarJuntas() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnInicio);
    assertTrue(espera(() -> applet.canvas.angulo1 > 0.2, 3000), "gira la rueda izquierda");
    assertEquals(0, applet.canvas.w2);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
    pulsa(applet.btnEmpieza);
    assertEquals(1, applet.canvas.opcion);
    assertTrue(espera(() -> applet.canvas.w2 > 0, 3000), "la derecha arranca al tocarse");
    BufferedImage deslizando = imagen(applet.canvas);
    assertTrue(espera(() -> applet.canvas.opcion == 2, 10000), "acaban rodando juntas");
    double a2 = applet.canvas.angulo2;
    assertTrue(espera(() -> applet.canvas.angulo2 > a2 + 0.2, 3000));
    assertTrue(cambios(deslizando, imagen(applet.canvas)) > 0);
  }

  @Test
  void pausaDetienePasoAvanzaYEmpiezaVuelveAAnimar() throws Exception {
    pulsa(applet.btnInicio);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.t > 0.05, 3000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.01, 1e-9, 0.1);
    // Empieza tras una pausa vuelve a juntarlas y las anima
    pulsa(applet.btnPausa);
    pulsa(applet.btnEmpieza);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    assertTrue(espera(() -> applet.canvas.t > 0.1, 3000));
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textRadioDcha, "abc");
    assertEquals("50", applet.textRadioDcha.getText());
    escribe(applet.textRadioDcha, "40");
    assertEquals("40", applet.textRadioDcha.getText());
  }

  // Sin el hilo: el deslizamiento acaba cuando se igualan las velocidades de los bordes,
  // r1 w1 = r2 w2, con la w1 final que dan las fórmulas del deslizamiento
  @Test
  void dejanDeDeslizarCuandoSeIgualanLasVelocidadesDelBorde() throws Exception {
    MiCanvas c = applet.canvas;
    c.setInicio(1.0, 0.8, 0.5, 2.0, 1.0);
    assertEquals(0.5 * 0.1 * 1.0 * 2.0 / ((0.1 + 0.5 * 0.25) * 1.0), c.tFin, 1e-9);
    // en tFin las fórmulas del deslizamiento dan wFin y bordes a la misma velocidad
    assertEquals(c.wFin, 2.0 - 1.0 * 1.0 * c.tFin / c.inercia1, 1e-9);
    assertEquals(1.0 * c.wFin, 0.5 * (1.0 * 0.5 * c.tFin / c.inercia2), 1e-9);
    c.setNuevo();
    double t = 0;
    for (int i = 0; i < 1000 && c.opcion == 1; i++) {
      t = c.t;
      c.mover();
    }
    assertEquals(2, c.opcion);
    assertTrue(t > c.tFin && t - c.dt <= c.tFin, "cambia en el paso que cruza tFin");
    assertEquals(c.wFin, c.w1);
    assertEquals(1.0 * c.w1, 0.5 * c.w2, 1e-12);
    // rodando juntas, los ángulos avanzan en la razón de los radios
    double a1 = c.angulo1, a2 = c.angulo2;
    for (int i = 0; i < 10; i++)
      c.mover();
    assertEquals(1.0 * (c.angulo1 - a1), 0.5 * (c.angulo2 - a2), 1e-9);
  }
}
