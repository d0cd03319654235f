package torsion2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//"Listener" para los botones del applet
//Distingue el botón pulsado por su título
class Accion implements ActionListener {
  TorsionApplet2 applet;

  public Accion(TorsionApplet2 applet) {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    if (titulo.equals("Nuevo"))
      applet.btnNuevo_actionPerformed(e);
    else if (titulo.equals("Gráfica"))
      applet.btnGrafica_actionPerformed(e);
    else if (titulo.equals("Respuesta"))
      applet.btnRespuesta_actionPerformed(e);
  }
}
