package torsion1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//"Listener" para los botones del applet
//Distingue el botón pulsado por su título
class Accion implements ActionListener {
  TorsionApplet1 applet;

  public Accion(TorsionApplet1 applet) {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    if (titulo.equals("Nuevo"))
      applet.btnNuevo_actionPerformed(e);
    else if (titulo.equals("Siguiente >>"))
      applet.btnSiguiente_actionPerformed(e);
    else if (titulo.equals("Gr\u00e1fica"))
      applet.btnGrafica_actionPerformed(e);
  }
}
