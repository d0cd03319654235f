package veltarel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//"Listener" para los botones del applet
//Distingue el botón pulsado por su título
class Accion implements ActionListener {
	PenduloApplet8 applet;

	public Accion(PenduloApplet8 applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent e) {
		String titulo = e.getActionCommand();
		if (titulo.equals("Gráfica"))
			applet.btnGrafica_actionPerformed(e);
		else if (titulo.equals("Nuevo"))
			applet.btnNuevo_actionPerformed(e);
		else
			// el cronómetro: "En marcha" o "  Parar  "
			applet.btnCrono_actionPerformed(e);
	}
}
