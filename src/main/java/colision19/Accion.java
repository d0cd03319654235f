/*
 * Routes each button click to the matching applet handler by its action command, which for an AWT
 * Button defaults to its label.
 */
package colision19;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener{
 ColisionApplet19 applet;

 public Accion(ColisionApplet19 applet){
   this.applet=applet;
 }
 public void actionPerformed(ActionEvent e){
   String titulo = e.getActionCommand();
   // The padded Pausa label and the Continua label both fall through to the final else.
   if(titulo.equals("Empieza"))
      applet.btnEmpieza_actionPerformed(e);
   else if(titulo.equals("Paso"))
      applet.btnPaso_actionPerformed(e);
   else if(titulo.equals("Nuevo"))
      applet.btnNuevo_actionPerformed(e);
   else
      applet.btnPausa_actionPerformed(e);
 }
}
