/*
 * Tests the rod-and-mass applet: a mass climbs a rod leaning on a wall, and phases in tipo follow
 * from friction. The tests cover the animation, the order of phases, the equilibrium cases, the
 * worker thread ending on close, pause and step, the coupling between the static and dynamic
 * friction bars, and rejection of bad text. Canvas tests call setNuevo(angle, static, dynamic,
 * mass) and mover directly.
 */
package rotacion12;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RotacionApplet12Test {
  Visor visor;
  RotacionApplet12 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rotacion12.RotacionApplet12");
    applet = (RotacionApplet12) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaMueveLaMasaPorLaVarilla() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.xMasa > 0.05, 5000));
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void lasFasesSeSucedenSegunElRozamiento() {
    MiCanvas c = applet.canvas;
    // la masa sube hasta xMaximo, la varilla desliza apoyada y luego se separa de la pared
    c.setNuevo(30, 0.5, 0.4, 50);
    assertEquals(0.939, c.xMaximo, 1e-3);
    int fase = 0;
    // tipo may never decrease. While it is 1, the mass stays exactly at xMaximo. The loop ends
    // when phase 2 is reached, or after 100000 steps.
    for (int i = 0; i < 100000 && c.tipo < 2; i++) {
      c.mover();
      assertTrue(c.tipo >= fase);
      fase = c.tipo;
      if (fase == 1)
        assertEquals(c.xMaximo, c.xMasa);
    }
    assertEquals(2, c.tipo);
    // Once separated, the rod's angle has grown past its 30° start.
    assertTrue(c.estado.x > Math.PI / 6);
    // con mucho rozamiento la masa llega arriba en equilibrio
    c.setNuevo(30, 1, 0.4, 50);
    // With static friction 1, the mass climbs to the top (xMasa = 1) and tipo stays 0.
    for (int i = 0; i < 300; i++)
      c.mover();
    assertEquals(0, c.tipo);
    assertEquals(1, c.xMasa);
    // sin masa: equilibrio si el ángulo no alcanza atan(2·muEst), desliza si lo alcanza
    c.setNuevo(40, 0.5, 0.4, 0);
    // atan(2·0.5) = 45°, so 40° gives equilibrium (tipo 3) and 50° slides (tipo 1).
    assertEquals(3, c.tipo);
    c.setNuevo(50, 0.5, 0.4, 0);
    assertEquals(1, c.tipo);
  }

  // con la varilla muy inclinada y poco rozamiento desliza ya con la masa abajo
  @Test
  void siDeslizaDesdeElPrincipioLaMasaQuedaEnElExtremo() {
    MiCanvas c = applet.canvas;
    c.setNuevo(45, 0.1, 0.1, 5);
    // At 45° with friction 0.1, xMaximo is 0, so sliding begins on the first mover with the mass
    // still at 0.
    assertEquals(0, c.xMaximo);
    c.mover();
    assertEquals(1, c.tipo);
    assertEquals(0, c.xMasa);
  }

  @Test
  void alCerrarTerminaElHilo() throws Exception {
    pulsa(applet.btnEmpieza);
    cierra(visor);
    visor = null;
    // Closing the viewer must end the animation thread within 2 s.
    assertTrue(espera(() -> !applet.hilo.isAlive(), 2000));
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.xMasa, 5e-3, 1e-9, 0.02);
  }

  @Test
  void barrasActualizanSusCamposYElDinamicoNoSuperaAlEstatico() throws Exception {
    mueve(applet.sbAngulo, 40);
    assertEquals("40", applet.textAngulo.getText());
    // Raising static to 0.3 pulls dynamic up to 0.3. Raising dynamic to 0.6 pushes static up with
    // it, so dynamic never exceeds static.
    mueve(applet.sbEstatico, 30);
    assertEquals("0.3", applet.textEstatico.getText());
    assertEquals("0.3", applet.textDinamico.getText());
    mueve(applet.sbDinamico, 60);
    assertEquals("0.6", applet.textDinamico.getText());
    assertEquals("0.6", applet.textEstatico.getText());
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textMasa, "abc");
    assertEquals("50", applet.textMasa.getText());
    escribe(applet.textMasa, "20");
    assertEquals("20", applet.textMasa.getText());
  }
}
