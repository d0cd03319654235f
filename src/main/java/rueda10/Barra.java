/*
 * Passes each scroll bar adjustment to the applet handler for the bar that sent it, matching the
 * source by reference against the applet's sbRadio and sbAngulo fields.
 */
package rueda10;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//"Listener" para las barras de desplazamiento del applet
class Barra implements AdjustmentListener {
  RuedaApplet10 applet;

  public Barra(RuedaApplet10 applet) {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Object barra = e.getSource();
    // Events from any other source match neither test and are ignored.
    if (barra == applet.sbRadio)
      applet.sbRadio_adjustmentValueChanged(e);
    else if (barra == applet.sbAngulo)
      applet.sbAngulo_adjustmentValueChanged(e);
  }
}
