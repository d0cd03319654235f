package rotacion2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//"Listener" para los botones del applet
//Distingue el botón pulsado por su título
class Accion implements ActionListener
{
	RotacionApplet2 applet;
	public Accion(RotacionApplet2 applet)
	{
		this.applet=applet;
	}
	public void actionPerformed(ActionEvent e)
	{
		String titulo=e.getActionCommand();
		// Buttons are told apart by their label, so renaming a button breaks this; any unmatched
		// label, such as "  Pausa  " or "Continua", falls through to pause.
		if (titulo.equals("Inicio")==true)
			applet.btnNuevo_actionPerformed(e);
		else if (titulo.equals("Empieza")==true)
			applet.btnEmpieza_actionPerformed(e);
		else if (titulo.equals("Paso")==true)
			applet.btnPaso_actionPerformed(e);
		else
			applet.btnPausa_actionPerformed(e);
	}
}
