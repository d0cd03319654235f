/*
 * Sends each button click to the applet handler that matches its action command, which defaults to
 * the button label; the pause button's padded Pausa or Continua label matches no test and reaches
 * the last branch.
 */
package weldeTro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {

   MangularApplet5 applet;

   public Accion(MangularApplet5 applet) {
      this.applet=applet;
   }
   public void actionPerformed(ActionEvent e)  {
      String titulo=e.getActionCommand();
      if (titulo.equals("Empieza")) {
         applet.btnEmpieza_actionPerformed(e);
      } else if (titulo.equals("Inicio")) {
         applet.btnInicio_actionPerformed(e);
      } else if (titulo.equals("Paso")) {
         applet.btnPaso_actionPerformed(e);
      } else {
         applet.btnPausa_actionPerformed(e);
      }
   }
}
