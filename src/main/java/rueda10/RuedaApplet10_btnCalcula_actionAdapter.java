/*
 * Forwards Calcular button clicks to the applet's btnCalcula_actionPerformed, which reads the
 * fields and updates the canvas.
 */
package rueda10;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RuedaApplet10_btnCalcula_actionAdapter implements java.awt.event.ActionListener {
  RuedaApplet10 adaptee;

  RuedaApplet10_btnCalcula_actionAdapter(RuedaApplet10 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCalcula_actionPerformed(e);
  }
}
