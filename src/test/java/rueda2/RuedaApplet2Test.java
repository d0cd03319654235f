package rueda2;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet2Test {
  Visor visor;
  RuedaApplet2 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda2.RuedaApplet2");
    applet = (RuedaApplet2) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void barrasActualizanSusCampos() throws Exception {
    mueve(applet.sbAltura, 60);
    assertEquals("6.0", applet.textAltura.getText());
    mueve(applet.sbRozamiento, 44);
    assertEquals("0.44", applet.textRozamiento.getText());
  }

  @Test
  void empiezaChocaDeslizaYRueda() throws Exception {
    mueve(applet.sbAltura, 60);
    mueve(applet.sbRozamiento, 44); // poco más que rozaMax: desliza unos pocos pasos
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnEmpieza);
    assertEquals(0.006, applet.canvas.altura, 1e-12);
    assertTrue(espera(() -> applet.canvas.tipo == MiCanvas.SOBREGIRO, 10000), "el tacón choca");
    assertTrue(espera(() -> applet.canvas.tipo == MiCanvas.RODAR, 5000), "acaba rodando");
    double x = applet.canvas.x;
    assertTrue(espera(() -> applet.canvas.x > x, 2000), "sigue moviéndose");
    assertEquals(applet.canvas.vCM, applet.canvas.wRot * applet.canvas.radio, 1e-12);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.tipo != MiCanvas.TACO && applet.canvas.x > 0, 10000));
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, applet.canvas.dt, 1e-12, 5 * applet.canvas.dt);
  }

  // Choque y deslizamiento a mano, en el hilo de eventos para que paint no llame a setRueda
  double[] hastaRodar(double rozamiento, double alturaMm, int tipoChoque) throws Exception {
    double[] r = new double[2];
    enEventos(() -> {
      MiCanvas c = applet.canvas;
      c.setNuevo(rozamiento, alturaMm);
      c.setRueda();
      assertEquals(tipoChoque, c.tipo);
      for (int i = 0; i < 20000 && c.tipo != MiCanvas.RODAR; i++)
        c.mover();
      r[0] = c.vCM - c.wRot * c.radio; // punto de contacto al empezar a rodar
      r[1] = c.vCM;
    });
    return r;
  }

  @Test
  void alEmpezarARodarElPuntoDeContactoSeDetiene() throws Exception {
    // tacón alto con poco y mucho rozamiento, a la altura del centro, y tacón bajo
    double[][] casos = {{0.3, 7, MiCanvas.SOBREGIRO}, {0.9, 7, MiCanvas.SOBREGIRO},
        {0.3, 5, MiCanvas.SOBREGIRO}, {0.5, 3, MiCanvas.CONTRAGIRO}};
    for (double[] caso : casos) {
      double[] r = hastaRodar(caso[0], caso[1], (int) caso[2]);
      assertEquals(0, r[0], 0.01, "v punto de contacto, caso " + caso[0] + " " + caso[1]);
      assertEquals(applet.canvas.vCMconstante, r[1], 0.01);
      if (caso[1] == 5) // tacón a la altura del centro: sin giro inicial, acaba a 5/7 m/s
        assertEquals(5.0 / 7, r[1], 0.01);
    }
  }

  @Test
  void unLienzoDeCuatroLineasDeAltoNoCuelgaElDibujo() {
    pintaSinColgarse(new MiCanvas(applet), letra -> 4 * letra.getHeight()); // la escala sale 0
  }
}
