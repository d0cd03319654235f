/*
 * Routes each button click to the applet's handler by action command: "Nuevo", "Empieza" and
 * "Paso" have their own methods, and any other command goes to the pause handler.
 */
package rotacion3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
  RotacionApplet3 applet;

  public Accion( RotacionApplet3 applet ) {
    this.applet = applet;
  }

  public void actionPerformed( ActionEvent e ) {
    String titulo  = e.getActionCommand();
    if ( titulo.equals("Nuevo") ) {
      applet.btnNuevo_actionPerformed(e);
    } else if ( titulo.equals("Empieza") ) {
      applet.btnEmpieza_actionPerformed(e);
    } else if ( titulo.equals("Paso") ) {
      applet.btnPaso_actionPerformed(e);
    } else {
      // Pause button, whose label, and so its default command, switches between "  Pausa  " and
      // "Continua".
      applet.btnPausa_actionPerformed(e);
    }
  }
}
