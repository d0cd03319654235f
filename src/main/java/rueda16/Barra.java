/*
 * Hands each adjustment to the applet handler of the bar whose reference equals the event source.
 */
package rueda16;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//"Listener" para las barras de desplazamiento del applet
class Barra implements AdjustmentListener {
  RuedaApplet16 applet;

  public Barra(RuedaApplet16 applet) {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Object barra = e.getSource();
    // Events from any other bar call no handler.
    if (barra == applet.sbImpacto)
      applet.sbImpacto_adjustmentValueChanged(e);
    else if (barra == applet.sbVelocidad)
      applet.sbVelocidad_adjustmentValueChanged(e);
  }
}
