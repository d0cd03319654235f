/*
 * Forwards each Nuevo button action event to btnNuevo_actionPerformed on the applet given at
 * construction.
 */
package ixsatra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZenravelApplet1_btnNuevo_actionAdapter implements ActionListener {
    ZenravelApplet1 adaptee;

    ZenravelApplet1_btnNuevo_actionAdapter(ZenravelApplet1 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnNuevo_actionPerformed(e);
    }
}
