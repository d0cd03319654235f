/*
 * Tests for RuedaApplet16, where a ball is struck and goes through a collision, then sliding
 * (DESLIZA) and rolling (FINAL), until it has travelled 10 m. The applet runs its own thread,
 * which putMsg(0) stops before the viewer closes. Tests wait on tipo, require both trail polygons
 * to have more than 10 points, and move t forward while paused to reach the end quickly. They also
 * call setNuevo and mover directly to check that rolling starts where sliding ends at t1.
 */
package rueda16;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RuedaApplet16Test {
  Visor visor;
  RuedaApplet16 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rueda16.RuedaApplet16");
    applet = (RuedaApplet16) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    applet.hilo.putMsg(0); // el hilo no sigue tras cerrar
    cierra(visor);
  }

  @Test
  void barrasActualizanSusCampos() throws Exception {
    mueve(applet.sbImpacto, 45);
    assertEquals("0.5", applet.textImpacto.getText());
    mueve(applet.sbVelocidad, 90);
    // Bar position 90 must give "5.0".
    assertEquals("5.0", applet.textVelocidad.getText());
  }

  @Test
  void empiezaPasaPorElChoqueElDeslizamientoYLaRodaduraYPara() throws Exception {
    mueve(applet.sbVelocidad, 90);
    escribe(applet.textRozamiento, "0.5");
    pulsa(applet.btnEmpieza);
    MiCanvas c = applet.canvas;
    assertTrue(espera(() -> c.tipo == c.DESLIZA, 5000), "choque");
    BufferedImage antes = dibujo(applet.canvas);
    assertTrue(espera(() -> c.tipo == c.FINAL, 5000), "rueda sin deslizar");
    assertTrue(cambios(antes, dibujo(applet.canvas)) > 0);
    assertTrue(c.pol1.npoints > 10 && c.pol2.npoints > 10, "estelas");
    // se adelanta el tiempo en pausa para no esperar a los 10 m
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    c.t = 10;
    pulsa(applet.btnPausa); // Continua
    // After t is moved to 10 and the run resumed, s must pass 10 within 3 s.
    assertTrue(espera(() -> c.s > 10, 3000));
    double t = c.t;
    Thread.sleep(300);
    assertEquals(t, c.t, "el hilo se detiene");
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.01, 1e-9, 0.05);
  }

  // En pausa, una ventana tapada y destapada (paint) vuelve a mostrar las bolas y sus estelas
  @Test
  void enPausaPaintVuelveADibujar() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    assertTrue(pixeles(imagen(applet.canvas), Color.red) > 0);
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textRozamiento, "abc");
    assertEquals("0.03", applet.textRozamiento.getText());
    escribe(applet.textVelocidad, "2,5");
    // A comma decimal is rejected: the field shows "3.0", not 2.5.
    assertEquals("3.0", applet.textVelocidad.getText());
  }

  // Al acabar el deslizamiento (t1) la rodadura sigue sin salto desde donde quedó
  @Test
  void laRodaduraEmpiezaDondeAcabaElDeslizamiento() {
    MiCanvas c = applet.canvas;
    c.setNuevo(3, 0.8, 0.03);
    // t1 = 2·3·0.6/(7·0.03·9.8) = 3.6/2.058 ≈ 1.749 s.
    assertEquals(2 * 3 * 0.6 / (7 * 0.03 * 9.8), c.t1, 1e-9);
    // The same step just before t1 is computed under both tipo values. xA, yA and s must match to
    // 1e-9, so the two phases join without a jump.
    double[] desliza = paso(c, c.DESLIZA), rueda = paso(c, c.FINAL);
    assertArrayEquals(desliza, rueda, 1e-9);
  }

  double[] paso(MiCanvas c, int tipo) {
    // t is reset on every call, so both calls start from the same instant and differ only in tipo.
    c.tipo = tipo;
    c.t = c.t1 - c.dt;
    c.mover();
    return new double[] {c.xA, c.yA, c.s};
  }
}
