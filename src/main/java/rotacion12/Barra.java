/*
 * Routes each scroll-bar adjustment to the applet's handler for the bar that fired, matching the
 * event source against the applet's three bar fields by reference.
 */
package rotacion12;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//"Listener" para las barras de desplazamiento del applet
class Barra implements AdjustmentListener {
  RotacionApplet12 applet;

  public Barra(RotacionApplet12 applet) {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Object barra = e.getSource();
    // An event from any other source matches no branch and is ignored.
    if (barra == applet.sbAngulo)
      applet.sbAngulo_adjustmentValueChanged(e);
    else if (barra == applet.sbEstatico)
      applet.sbEstatico_adjustmentValueChanged(e);
    else if (barra == applet.sbDinamico)
      applet.sbDinamico_adjustmentValueChanged(e);
  }
}
