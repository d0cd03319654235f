/*
 * Exercises the tipping-block applet. The empieza helper fills all four fields in one event-thread
 * task, then presses Nuevo and Empieza. Tests check how the motion is classified (at rest,
 * sliding, tipping, or both), the linear and angular accelerations in units of g, the animation
 * thread, pause and single step, and the length in pixels of the drawn friction arrow.
 */
package vuelca;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class VuelcaAppletTest {
  Visor visor;
  VuelcaApplet applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("vuelca.VuelcaApplet");
    applet = (VuelcaApplet) visor.getApplet();
    c = applet.canvas;
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // Nuevo con el bloque dado (cm) y Empieza con el ángulo (grados) y el rozamiento dados
  void empieza(String ancho, String alto, String angulo, String mu) throws Exception {
    // Setting the fields together before the button press ensures that Nuevo reads all four new
    // values.
    enEventos(() -> {
      applet.textAncho.setText(ancho);
      applet.textAlto.setText(alto);
      applet.textAngulo.setText(angulo);
      applet.textRozamiento.setText(mu);
    });
    pulsa(applet.btnNuevo);
    pulsa(applet.btnEmpieza);
  }

  @Test
  void nuevoPreparaElBloqueYAvisaSiEsMuyAncho() throws Exception {
    enEventos(() -> applet.textAncho.setText("30"));
    pulsa(applet.btnNuevo);
    // 30 cm is stored as 0.3 m, and the height keeps its default of 0.5 m.
    assertEquals(0.3, c.ancho, 1e-12);
    assertEquals(0.5, c.alto, 1e-12);
    // atan(0.3/0.5) = atan(0.6).
    assertEquals(Math.atan(0.6), c.anguloCaja, 1e-12);
    assertEquals(MiCanvas.ESTATICO, c.tipo);
    assertFalse(c.bAviso);
    assertTrue(applet.btnEmpieza.isEnabled());
    enEventos(() -> applet.textAncho.setText("40"));
    enEventos(() -> applet.textAlto.setText("20"));
    pulsa(applet.btnNuevo);
    // A 40 × 20 block has a diagonal angle of atan(2) ≈ 63°, which is above the 50° limit.
    assertTrue(c.bAviso, "más de 50 grados de diagonal: aviso en lugar de la gráfica");
  }

  @Test
  void empiezaClasificaYAnimaElVuelco() throws Exception {
    BufferedImage antes = imagen(c);
    empieza("20", "50", "30", "0.5");
    assertEquals(MiCanvas.VUELCA, c.tipo);
    // b = atan(0.2/0.5) ≈ 21.8°, and r is half the diagonal, about 0.269 m.
    double b = Math.atan(0.4), r = Math.sqrt(0.2 * 0.2 + 0.5 * 0.5) / 2;
    // I = m(a²+h²)/3 respecto de la arista: α = m·g·r·sen(θ-β)/I (en unidades de g)
    assertEquals(3 * r * Math.sin(Math.PI / 6 - b) / (4 * r * r), c.acelAngular, 1e-12);
    assertTrue(espera(() -> c.angulo > 0.01, 5000), "el bloque gira");
    assertTrue(cambios(antes, imagen(c)) > 0);
  }

  @Test
  void clasificaReposoDeslizaYDeslizaYVuelca() throws Exception {
    empieza("20", "50", "15", "0.5");
    assertEquals(MiCanvas.ESTATICO, c.tipo);
    empieza("20", "50", "30", "0.2");
    assertEquals(MiCanvas.DESLIZA, c.tipo);
    // In units of g, the acceleration is sin 30° − 0.2·cos 30° = 0.5 − 0.173 ≈ 0.327.
    assertEquals(Math.sin(Math.PI / 6) - 0.2 * Math.cos(Math.PI / 6), c.acel, 1e-12);
    empieza("20", "50", "45", "0.45");
    assertEquals(MiCanvas.DESLIZA_VUELCA, c.tipo);
    assertTrue(c.acel > 0 && c.acelAngular > 0);
  }

  @Test
  void elDeslizamientoTerminaAlFinalDeLaRampa() throws Exception {
    // A small 3 × 6 cm block on an 80° frictionless ramp only slides.
    empieza("3", "6", "80", "0");
    assertEquals(MiCanvas.DESLIZA, c.tipo);
    assertTrue(espera(() -> c.x > c.alto, 10000));
    // The sleeps let any step in progress finish, then show t staying fixed once the block passes
    // the end of the ramp.
    Thread.sleep(150);
    double t = c.t;
    Thread.sleep(250);
    assertEquals(t, c.t, "el hilo recibe 0 desde mover()");
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    empieza("20", "50", "30", "0.5");
    Thread.sleep(150);
    pulsa(applet.btnPausa);
    // One Paso must advance t by exactly dt, and resuming must move t more than 0.05 within 3 s.
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> c.t, c.dt, 1e-9, 0.05);
  }

  @Test
  void alVolcarElRozamientoDibujadoEsElDeLaDinamica() throws Exception {
    empieza("20", "50", "30", "0.5");
    BufferedImage img = imagen(c);
    double th = Math.PI / 6, b = Math.atan(0.4);
    // a lo largo de la rampa: m·g·sen θ - F = m·a_cm, a_cm = α·r·cos β al arrancar
    double f = Math.sin(th) - 0.75 * Math.sin(th - b) * Math.cos(b);
    int largo = 0; // la flecha azul sube por la rampa desde la arista
    // The scan walks up the ramp from the edge at orgX, orgY and checks a 3 × 3 block around each
    // point for blue. It keeps the farthest distance where blue was found.
    for (int d = 1; d < 5 * c.cAlto; d++) {
      int x = c.orgX - (int) Math.round(d * Math.cos(th)), y = c.orgY - (int) Math.round(d * Math.sin(th));
      for (int e = -1; e <= 1; e++)
        for (int k = -1; k <= 1; k++)
          if (img.getRGB(x + e, y + k) == Color.blue.getRGB())
            largo = d;
    }
    // The expected arrow is about 3·cAlto·0.401 pixels, with 2 pixels of tolerance for rounding.
    assertEquals((int) (3 * c.cAlto * f), largo, 2);
    // Since f < 1, the arrow must be shorter than 3·cAlto, the length that f = 1 would give.
    assertTrue(largo < 3 * c.cAlto, "menor que el peso");
  }
}
