package colision7;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class ColisionApplet7Test {
  Visor visor;
  ColisionApplet7 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("colision7.ColisionApplet7");
    applet = (ColisionApplet7) visor.getApplet();
    c = applet.canvas;
    assertTrue(espera(() -> c.escala > 0, 5000));
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaChocaDeslizaYRueda() throws Exception {
    c.dt = 0.05; // reloj diez veces más rápido: la prueba dura poco
    BufferedImage antes = imagen(c);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.opcion == 1 && c.t > 0, 5000), "choca");
    assertTrue(cambios(antes, imagen(c)) > 0);
    assertTrue(espera(() -> c.t > c.tRueda1 + 0.1 && c.t > c.tRueda2 + 0.1, 5000), "rueda");
    pulsa(applet.btnPausa);
    assertTrue(espera(() -> quieto(() -> c.t), 2000));
    assertEquals(0.0, c.vP1);
    assertEquals(0.0, c.vP2);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> c.t > 0.02, 3000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-12, 0.02);
  }

  @Test
  void laBarraYLosCamposDanLosDatos() throws Exception {
    mueve(applet.sbRestitucion, 45);
    assertEquals("0.5", applet.textRestitucion.getText());
    escribe(applet.textMasas, "dos");
    assertEquals("1.0", applet.textMasas.getText());
    // la esfera 2 no se acerca: el applet le pide el foco y sigue
    escribe(applet.textVelocidad2, "1.0");
    pulsa(applet.btnEmpieza);
    assertEquals(0.5, c.e);
    assertEquals(1.0, c.u2);
    assertEquals(3 * c.radio, c.xEsferaIni2);
    assertTrue(espera(() -> c.xEsfera2 > 3 * c.radio, 3000));
    assertEquals("1.0", applet.textVelocidad2.getText());
  }

  @Test
  void elChoqueYElRozamientoSiguenSusLeyes() throws Exception {
    // m2/m1 = 1 y e = 1: las velocidades se intercambian
    c.setNuevo(1.0, 0.0, 1.0, 1.0);
    c.velDespuesChoque();
    assertEquals(0.0, c.v1, 1e-12);
    assertEquals(1.0, c.v2, 1e-12);
    c.setNuevo(1.0, -0.5, 2.0, 0.6);
    while (c.opcion == 0)
      c.mover();
    assertEquals(1.0 + 2.0 * -0.5, c.v1 + 2.0 * c.v2, 1e-12);
    assertEquals(0.6 * 1.5, c.v2 - c.v1, 1e-12);
    // deslizan con el giro de antes; al rodar se conserva el momento angular respecto del
    // punto de contacto: v = (5 v + 2 w r) / 7
    assertNotEquals(0.0, c.vP1);
    while (c.t < Math.max(c.tRueda1, c.tRueda2) + 0.01)
      c.mover();
    assertEquals((5 * c.v1 + 2 * 1.0) / 7, c.vCM1, 0.005);
    assertEquals((5 * c.v2 + 2 * -0.5) / 7, c.vCM2, 0.005);
    assertEquals(c.vCM1, c.wRot1 * c.radio, 0.01);
  }

  // masas iguales, velocidades opuestas y e = 0: las dos quedan paradas, pero siguen girando
  @Test
  void siLasDosQuedanParadasLasFlechasCabenEnElLienzo() {
    c.setNuevo(0.75, -0.75, 1.0, 0.0);
    while (c.opcion == 0)
      c.mover();
    assertEquals(0.0, c.v1);
    assertEquals(0.0, c.v2);
    assertTrue(Math.abs(c.escalaVector * c.vP1) < c.getWidth());
  }
}
