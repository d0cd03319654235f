/*
 * Tests the rolling-wheel curve applet: which wheels are chosen, inner or outer rolling, the
 * tracing point, the animation and its stop when the curve closes, pause and step, and the
 * mcd-based count of turns. Choices and checkboxes are changed on the event thread before Empieza
 * passes the settings to the canvas, whose fields the tests then read. Two tests reach into the
 * canvas directly: one sets angulo while paused, the other calls setNuevo and mcd.
 */
package cyleza;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class CylezaAppletTest {
  Visor visor;
  CylezaApplet applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("cyleza.CylezaApplet");
    applet = (CylezaApplet) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000), "primer paint");
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  /**
   * Choice.select does not fire item listeners, so the ItemEvent is dispatched by hand to run the
   * applet's handler as a real user choice would.
   */
  void elige(Choice ch, int i) throws Exception {
    enEventos(() -> {
      ch.select(i);
      ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, ch.getSelectedItem(),
          ItemEvent.SELECTED));
    });
  }

  @Test
  void ruedasSentidoYPuntoFijanLaCurva() throws Exception {
    elige(applet.chGrande, 3); // 150
    elige(applet.chPeque, 8); // 60: el punto pasa al borde de la nueva rueda
    // The point value is cut down to the new small wheel's size, and the field and the scrollbar
    // both follow.
    assertEquals("60", applet.textPunto.getText());
    assertEquals(60, applet.sbPunto.getValue());
    mueve(applet.sbPunto, 30);
    assertEquals("30", applet.textPunto.getText());
    enEventos(() -> applet.grupo.setSelectedCheckbox(applet.chkExterior));
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    MiCanvas c = applet.canvas;
    assertEquals(150, c.nGrande);
    assertEquals(60, c.nPeque);
    // The exterior checkbox gives signo +1.
    assertEquals(1, c.signo);
    assertEquals(30, c.nPunto);
    assertEquals(2, c.vueltas); // mcd(60, 150) = 30
  }

  @Test
  void empiezaDibujaYSeParaAlCerrarLaCurva() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.angulo > 0.2, 5000));
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
    pulsa(applet.btnPausa);
    Thread.sleep(200);
    // While paused, the angle is set just below a full turn. After Continua the curve must close
    // and stop: the angle stays put over 300 ms and overshoots 2π by under 0.02.
    applet.canvas.angulo = 2 * Math.PI - 0.1;
    pulsa(applet.btnPausa); // Continua
    assertTrue(espera(() -> applet.canvas.angulo > 2 * Math.PI, 5000));
    Thread.sleep(300);
    double a = applet.canvas.angulo;
    Thread.sleep(300);
    assertEquals(a, applet.canvas.angulo);
    assertTrue(a < 2 * Math.PI + 0.02, "se para en el primer paso tras cerrar");
  }

  @Test
  void pausaDetieneYPasoAvanzaUnGrado() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    // Each Paso step must advance the angle by one degree.
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.angulo, Math.PI / 180, 1e-9, 0.1);
  }

  @Test
  void vueltasParaCerrarYPuntoSobreLaRuedaFija() throws Exception {
    MiCanvas c = applet.canvas;
    assertEquals(4, c.mcd(52, 144));
    // mcd returns a positive result even for a zero and a negative argument.
    assertEquals(5, c.mcd(0, -5));
    enEventos(() -> c.setNuevo(144, 52, -1, 52));
    // mcd(144, 52) = 4 and 52/4 = 13, the same ratio as 60/30 = 2 in the first test.
    assertEquals(13, c.vueltas);
    // interior, punto en el borde: al empezar toca la rueda fija; el polígono se vacía
    enEventos(() -> c.setNuevo(144, 48, -1, 48));
    // Taking an image forces a paint, which builds pol. Its last vertex must be the rim of the
    // fixed wheel on the positive x axis.
    imagen(c);
    assertEquals(c.orgX + (int) (144 * c.escala), c.pol.xpoints[c.pol.npoints - 1]);
    assertEquals(c.orgY, c.pol.ypoints[c.pol.npoints - 1]);
  }
}
