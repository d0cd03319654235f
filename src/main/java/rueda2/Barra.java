/*
 * Forwards scroll-bar changes to the applet's handler for the bar that sent them, matching the
 * source by identity against sbAltura and sbRozamiento; other sources are ignored.
 */
package rueda2;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//"Listener" para las barras de desplazamiento del applet
class Barra implements AdjustmentListener {
	RuedaApplet2 applet;

	public Barra(RuedaApplet2 applet) {
		this.applet = applet;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		Object barra = e.getSource();
		if (barra == applet.sbAltura)
			applet.sbAltura_adjustmentValueChanged(e);
		else if (barra == applet.sbRozamiento)
			applet.sbRozamiento_adjustmentValueChanged(e);
	}
}
