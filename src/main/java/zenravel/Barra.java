/*
 * Routes scroll-bar changes from the applet to the handler for the matching bar, which it finds by
 * comparing the event source by identity with sbPos and sbAngulo.
 */
package zenravel;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//"Listener" para las barras de desplazamiento del applet
class Barra implements AdjustmentListener {
  ZenravelApplet applet;

  public Barra(ZenravelApplet applet) {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Object barra = e.getSource();
    // Events from any other source do nothing.
    if (barra == applet.sbPos)
      applet.sbPos_adjustmentValueChanged(e);
    else if (barra == applet.sbAngulo)
      applet.sbAngulo_adjustmentValueChanged(e);
  }
}
