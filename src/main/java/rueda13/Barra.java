/*
 * Sends each scroll bar adjustment to the applet's handler for that bar, found by comparing the
 * event source by reference with the applet's bars.
 */
package rueda13;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//"Listener" para las barras de desplazamiento del applet
class Barra implements AdjustmentListener {
  RuedaApplet13 applet;

  public Barra(RuedaApplet13 applet) {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Object barra = e.getSource();
    // A source matching none of the three bars is ignored.
    if (barra == applet.sbAngulo_V)
      applet.sbAngulo_V_adjustmentValueChanged(e);
    else if (barra == applet.sbAngulo)
      applet.sbAngulo_adjustmentValueChanged(e);
    else if (barra == applet.sbPosicion)
      applet.sbPosicion_adjustmentValueChanged(e);
  }
}
