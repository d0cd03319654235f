/*
 * Passes each action event, unchanged, to btnCalcular_actionPerformed on the applet given to its
 * constructor, which this adapter stores in adaptee.
 */
package viga2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button presses to VigaApplet2.btnCalcular_actionPerformed.
 */
class VigaApplet2_btnCalcular_actionAdapter implements ActionListener {
  VigaApplet2 adaptee;

  VigaApplet2_btnCalcular_actionAdapter(VigaApplet2 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCalcular_actionPerformed(e);
  }
}
