/*
 * Forwards scroll bar adjustments to the applet, choosing the handler by which of its two scroll
 * bars is the event source.
 */
package braterix;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//"Listener" para las barras de desplazamiento del applet
class Barra implements AdjustmentListener {
  CatenariaApplet1 applet;

  public Barra(CatenariaApplet1 applet) {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Object barra = e.getSource();
    // Sources are compared by identity; events from any other source are ignored.
    if (barra == applet.sbNumero)
      applet.sbNumero_adjustmentValueChanged(e);
    else if (barra == applet.sbParametro)
      applet.sbParametro_adjustmentValueChanged(e);
  }
}
