/*
 * Routes each button click to the applet by its action command, which here is the button label.
 * Any command other than Empieza, Paso or Inicio goes to the pause handler.
 */
package rueda3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
	RuedaApplet3 applet;
	
	public Accion(RuedaApplet3 applet) {
		this.applet = applet;}
		
	public void actionPerformed(ActionEvent e){
		String titulo = e.getActionCommand();
			if (titulo.equals("Empieza"))			applet.btnEmpieza_actionPerformed(e);
		else if (titulo.equals("Paso"))				applet.btnPaso_actionPerformed(e);
		else if (titulo.equals("Inicio"))			applet.btnInicio_actionPerformed(e);
		else 										applet.btnPausa_actionPerformed(e);
		}
	}
