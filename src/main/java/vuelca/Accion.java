/*
 * Routes each button's action command to the matching handler on the applet; "Nuevo", "Empieza"
 * and "Paso" each have their own handler.
 */
package vuelca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Manejamos los eventos de los botones
class Accion implements ActionListener
{
	VuelcaApplet	applet;

	public Accion(VuelcaApplet applet)
	{
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent e)
	{
		String	titulo = e.getActionCommand();
		if (titulo.equals("Nuevo"))
		{
			applet.btnNuevo_actionPerformed(e);
		}
		else if (titulo.equals("Empieza"))
		{
			applet.btnEmpieza_actionPerformed(e);
		}
		else if (titulo.equals("Paso"))
		{
			applet.btnPaso_actionPerformed(e);
		}
		else
		{
			// Any command other than those three, not only "Pausa", ends up in the pause handler.
			applet.btnPausa_actionPerformed(e);
		}
	}
}
