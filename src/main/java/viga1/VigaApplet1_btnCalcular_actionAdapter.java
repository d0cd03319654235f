/*
 * Forwards each Calcular button click to the applet's handler, which reads the force and redraws
 * the beam.
 */
package viga1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VigaApplet1_btnCalcular_actionAdapter implements ActionListener {
  VigaApplet1 adaptee;

  VigaApplet1_btnCalcular_actionAdapter(VigaApplet1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCalcular_actionPerformed(e);
  }
}
