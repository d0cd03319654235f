/*
 * Sends each button press to the applet handler chosen by the button's action command.
 */
package colision8;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
  ColisionApplet8 applet;
  
  public Accion(ColisionApplet8 applet) {
    this.applet = applet;
  }
  public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
	// Pausa's label switches between "  Pausa  " and "Continua", and the default action command
	// follows the label, so the final else handles both.
	if (titulo.equals("Nuevo"))applet.btnNuevo_actionPerformed(e);
	else if(titulo.equals("Empieza"))applet.btnEmpieza_actionPerformed(e);
	else if(titulo.equals("Paso"))applet.btnPaso_actionPerformed(e);
	else applet.btnPausa_actionPerformed(e);
  }
}
