/*
 * Tests for TorsionApplet2. Nuevo loads material, weight, length and radius into the canvas.
 * Dragging the weight onto the wire end hangs it, turns the pulley and records a line, and each
 * weight lowers the end by the same pixels up to NPESAS. The graph and answer buttons are checked,
 * as is bad text input. abrir waits until cAlto is set, then 200 more, before any drag.
 */
package torsion2;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class TorsionApplet2Test {
  Visor visor;
  TorsionApplet2 applet;
  MiCanvas c;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("torsion2.TorsionApplet2");
    applet = (TorsionApplet2) visor.getApplet();
    c = applet.canvas;
    // setNuevo coloca la pesa con las medidas del primer paint
    assertTrue(espera(() -> c.cAlto > 0, 5000));
    Thread.sleep(200);
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  // Arrastra la pesa de modo que su gancho caiga sobre el extremo del alambre (o la última pesa)
  void cuelga() throws Exception {
    // Copies are taken because rectPesa moves while being dragged.
    Rectangle p = new Rectangle(c.rectPesa), e = new Rectangle(c.rectEnganche);
    // The target centres the weight over the hook: e.x minus half the weight's width plus half a
    // character width, and one character width below the hook's top.
    arrastra(c, p.x + 1, p.y + 1, e.x - p.width / 2 + c.cAncho / 2, e.y + c.cAncho);
  }

  @Test
  void nuevoPreparaMaterialPesaLongitudYRadio() throws Exception {
    enEventos(() -> {
      applet.chMaterial.select(2); // Acero, 80e9 N/m2
      applet.grupo.setSelectedCheckbox(applet.check500g);
    });
    escribe(applet.textLongitud, "80");
    escribe(applet.textRadio, "2");
    pulsa(applet.btnNuevo);
    assertEquals(0.5, c.unPeso);
    assertEquals(2, c.indice);
    // ángulo por kg: 2·9.8·L·R / (π·G·r^4)
    assertEquals(19.6 * 0.8 * 0.07 / (Math.PI * 80e9 * Math.pow(0.002, 4)), c.constante, 1e-12);
    assertTrue(applet.btnGrafica.isEnabled());
    assertFalse(applet.btnRespuesta.isEnabled());
  }

  @Test
  void colgarUnaPesaGiraLaPoleaYLaAnota() throws Exception {
    pulsa(applet.btnNuevo);
    Rectangle inicio = new Rectangle(c.rectPesa);
    arrastra(c, inicio.x + 1, inicio.y + 1, 10, 10); // fuera del gancho: no cuelga
    assertEquals(0, c.nPesas);
    pulsa(applet.btnNuevo);
    cuelga();
    assertEquals(1, c.nPesas);
    // After the default Nuevo, each weight is 0.25, so the angle is 0.25·constante.
    assertEquals(0.25 * c.constante, c.angulo, 1e-12);
    // Each line is the weight, then the angle in degrees to one decimal: radians·1800/π, rounded,
    // then divided by 10.
    assertEquals("0.25, " + Math.round(0.25 * c.constante * 1800 / Math.PI) / 10.0 + "\n",
        applet.taDatos.getText());
    assertEquals(inicio, c.rectPesa, "vuelve una pesa al montón");
  }

  @Test
  void elExtremoDelAlambreBajaLoMismoConCadaPesa() throws Exception {
    pulsa(applet.btnNuevo);
    int y0 = c.yExtremo;
    // paso is the pixel drop per weight, radioPolea·unPeso·constante·escala truncated; the end
    // must sit at exactly n·paso, so truncation may not pile up.
    int paso = (int) (c.radioPolea * c.unPeso * c.constante * c.escala);
    assertTrue(paso > 0);
    for (int n = 1; n <= c.NPESAS; n++) {
      cuelga();
      assertEquals(n, c.nPesas);
      assertEquals(y0 + n * paso, c.yExtremo, "pesa " + n);
      // c.y stores the total angle in degrees after n weights.
      assertEquals(n * 0.25 * c.constante * 180 / Math.PI, c.y[n - 1], 1e-9);
      if (n == 2)
        dibujo(c); // el sistema repinta: el extremo sigue donde lo dejaron las pesas
    }
    Rectangle p = new Rectangle(c.rectPesa);
    raton(c, java.awt.event.MouseEvent.MOUSE_PRESSED, p.x + 1, p.y + 1);
    // Once NPESAS weights hang, a press on the pile does not start a drag.
    assertFalse(c.bArrastrar, "no caben más de NPESAS");
  }

  @Test
  void graficaYRespuesta() throws Exception {
    pulsa(applet.btnNuevo);
    cuelga();
    cuelga();
    boolean[] puesta = new boolean[1];
    enEventos(() -> {
      applet.btnGrafica.dispatchEvent(new ActionEvent(applet.btnGrafica,
          ActionEvent.ACTION_PERFORMED, applet.btnGrafica.getActionCommand()));
      puesta[0] = c.bGrafica;
    });
    assertTrue(puesta[0]);
    // Painting the graph clears bGrafica.
    assertTrue(espera(() -> !c.bGrafica, 5000), "la gráfica se pinta");
    assertTrue(applet.btnRespuesta.isEnabled());
    pulsa(applet.btnRespuesta);
    assertTrue(c.bRespuesta);
    pulsa(applet.btnNuevo);
    assertFalse(c.bRespuesta);
    assertEquals("", applet.taDatos.getText());
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textRadio, "abc");
    // "abc" falls back to 3.2 and "1,5" to 100, and Nuevo still runs afterwards.
    assertEquals("3.2", applet.textRadio.getText());
    escribe(applet.textLongitud, "1,5");
    assertEquals("100", applet.textLongitud.getText());
    pulsa(applet.btnNuevo);
    assertTrue(c.bNuevo);
  }
}
