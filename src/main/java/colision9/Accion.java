/*
 * Sends each applet button press to one of four handlers by the button's action command; any
 * command other than Empieza, Paso or Nuevo reaches the pause handler.
 */
package colision9;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// Define lo que ocurre cuando se pulsan los botones
//
class Accion implements ActionListener {
  ColisionApplet9 applet;
  public Accion(ColisionApplet9 applet){    this.applet=applet;  }
  public void actionPerformed(ActionEvent e) {
    String titulo=e.getActionCommand();
    // No action command is set on the buttons, so AWT reports the label, and any change to a
    // button's label changes which branch it takes.
    if(titulo.equals("Empieza"))
      applet.btnEmpieza_actionPerformed(e);
    else if(titulo.equals("Paso"))
      applet.btnPaso_actionPerformed(e);
    else if(titulo.equals("Nuevo"))
      applet.btnNuevo_actionPerformed(e);
    else 
      applet.btnPausa_actionPerformed(e);
  }
}
