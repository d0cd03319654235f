/*
 * Applet that puts the drawing canvas above a control strip with text fields for k1 (left spring)
 * and k2 (right spring) and a Nuevo button. Pressing the button parses both fields and passes them
 * to the canvas's setNuevo, which loads the weight and turns on the full drawing.
 */
package ixsatra;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class ZenravelApplet1 extends Applet {

    Panel bevelPanel1 = new Panel();
    Panel bevelPanel2 = new Panel();
    Panel bevelPanel3 = new Panel();
    Label label2 = new Label();
    TextField textDcha = new TextField();
    FlowLayout flowLayout2 = new FlowLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    Panel bevelPanel6 = new Panel();
    BorderLayout borderLayout4 = new BorderLayout();
    Label label3 = new Label();
    TextField textIzq = new TextField();
    Button btnNuevo = new Button();
    MiCanvas canvas;
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();

    //Initialize the applet
    public void init() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        // The WIDTH and HEIGHT parameters must be integers. If either is missing or not a number,
        // parseInt throws, and init only prints the trace, so no components are added.
        int ancho = Integer.parseInt(getParameter("WIDTH"));
        int alto = Integer.parseInt(getParameter("HEIGHT"));
        this.setSize(new Dimension(ancho, alto));
        canvas = new MiCanvas(this);
        bevelPanel1.setLayout(borderLayout1);
        bevelPanel2.setLayout(flowLayout3);
        bevelPanel3.setLayout(flowLayout2);

        bevelPanel1.setBackground(Color.lightGray);

        // One ValidaDouble instance listens to focus events on both fields.
        ValidaDouble valDouble = new ValidaDouble();
        textDcha.addFocusListener(valDouble);
        textIzq.addFocusListener(valDouble);

        label2.setText("Cte elástica k2");
        // These starting texts are what the first Nuevo sends. Until then the canvas's own k1 and
        // k2 have no visible effect, because masa is 0.
        textDcha.setText("25.0");
        textDcha.setColumns(4);
        bevelPanel6.setBackground(Color.lightGray);
        bevelPanel6.setLayout(flowLayout1);
        label3.setText("Cte. elástica k1");
        textIzq.setText("50.0");
        textIzq.setColumns(4);
        btnNuevo.setLabel("Nuevo");
        // The adapter calls btnNuevo_actionPerformed below.
        btnNuevo.addActionListener(new ZenravelApplet1_btnNuevo_actionAdapter(this));
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        flowLayout2.setVgap(1);
        flowLayout3.setAlignment(FlowLayout.RIGHT);
        flowLayout3.setVgap(1);
        this.setLayout(borderLayout4);
        this.add(bevelPanel1,  BorderLayout.SOUTH);
        this.add(canvas,  BorderLayout.CENTER);
        bevelPanel1.add(bevelPanel6, BorderLayout.EAST);
        bevelPanel6.add(btnNuevo, null);
        bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
        bevelPanel2.add(label3, null);
        bevelPanel2.add(textIzq, null);
        bevelPanel1.add(bevelPanel3,  BorderLayout.CENTER);
        bevelPanel3.add(label2, null);
        bevelPanel3.add(textDcha, null);
    }

    void btnNuevo_actionPerformed(ActionEvent e) {
        // Double.valueOf throws NumberFormatException on text that is not a number, so the canvas
        // keeps its current state.
        double k1 = Double.valueOf(textIzq.getText()).doubleValue();
        double k2 = Double.valueOf(textDcha.getText()).doubleValue();
        canvas.setNuevo(k1,k2);
    }

    public String getAppletInfo() {
        return "(C) Autor Ejemplo. Universidad Ejemplo";
    }
}
