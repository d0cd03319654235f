package rotacion9;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//"Listener" para los botones del applet
//Distingue el botón pulsado por su título
class Accion implements ActionListener {
	RotacionApplet9 applet;

	public Accion(RotacionApplet9 applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent e) {
		String titulo = e.getActionCommand();
		if (titulo.equals("Empieza"))
			applet.btnEmpieza_actionPerformed(e);
		else if (titulo.equals("Paso"))
			applet.btnPaso_actionPerformed(e);
		else
			applet.btnPausa_actionPerformed(e);
	}
}
