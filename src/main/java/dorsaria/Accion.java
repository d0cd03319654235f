/*
 * Dispatches button clicks to the applet's handlers by matching each event's action command, which
 * for these buttons is their label text.
 */
package dorsaria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
  CicloideApplet2 applet;

  public Accion(CicloideApplet2 adaptee) {
    applet = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    String titulo=e.getActionCommand();
    // The pause button's label is either "  Pausa  " or "Continua", so it matches no test and
    // always reaches the final branch.
    if(titulo.equals("Empieza"))
      applet.btnEmpieza_actionPerformed(e);
    else if(titulo.equals("Inicio"))
      applet.btnInicio_actionPerformed(e);
    else if(titulo.equals("Paso"))
      applet.btnPaso_actionPerformed(e);
    else
      applet.btnPausa_actionPerformed(e);
  }
}
