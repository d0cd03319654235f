/*
 * Builds the applet's screen: a MiCanvas fills the centre, and a grey strip at the bottom holds
 * two horizontal scrollbars for the rope angle and rope position, a read-only text field echoing
 * each, and a "Nuevo" button. Both scrollbars share one Barra listener that is given this applet.
 * Pressing "Nuevo" reads both scrollbar values and passes them to canvas.setNuevo, which starts a
 * new problem. The canvas and every control are created and wired in jbInit, which init calls.
 */
package zenravel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

public class ZenravelApplet extends Applet {
    Panel Panel5 = new Panel();
    Panel bevelPanel2 = new Panel();
    Button btnNuevo = new Button();
    FlowLayout flowLayout2 = new FlowLayout();
    Panel bevelPanel9 = new Panel();
    Panel bevelPanel1 = new Panel();
    Panel bevelPanel3 = new Panel();
    Label label2 = new Label();
    TextField textAngulo = new TextField();
    Scrollbar sbAngulo = new Scrollbar();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel bevelPanel4 = new Panel();
    Label label1 = new Label();
    TextField textPos = new TextField();
    Scrollbar sbPos = new Scrollbar();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    MiCanvas canvas;

    //Construct the applet
    public ZenravelApplet() {
    }
    //Initialize the applet
    public void init() {
        // Any exception from jbInit is only printed, so setup stops at the failing step and the
        // components after it are never added.
        try  {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit() throws Exception  {
        // Integer.parseInt throws NumberFormatException if WIDTH or HEIGHT is missing or not a
        // number; init catches it.
        int ancho=Integer.parseInt(getParameter("WIDTH")),
        	alto  =Integer.parseInt(getParameter("HEIGHT"));
        this.setSize(new Dimension(ancho, alto));
        canvas = new MiCanvas();
        Panel5.setBackground(Color.lightGray);
        Panel5.setLayout(borderLayout4);
        bevelPanel2.setBackground(Color.gray);
        bevelPanel2.setLayout(flowLayout2);
        btnNuevo.setLabel("Nuevo");
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnNuevo_actionPerformed(e);
            }
        });
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        this.setLayout(borderLayout5);
        bevelPanel1.setLayout(borderLayout1);
        
        bevelPanel3.setLayout(flowLayout1);
        label2.setText("Angulo cuerda");
        textAngulo.setEditable(false);
        textAngulo.setText("0");
        textAngulo.setColumns(3);
        // One Barra instance handles adjustment events from both scrollbars, and it is given this
        // applet so it can reach the applet's members.
        Barra barra=new Barra(this);
        sbPos.addAdjustmentListener(barra);
        sbAngulo.addAdjustmentListener(barra);
        sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
        // With the AWT defaults (minimum 0, visible amount 10), the reachable value is maximum
        // minus visible amount, so the angle runs from 0 to 60.
        sbAngulo.setMaximum(70);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setVgap(1);
		bevelPanel4.setLayout(borderLayout2);
        label1.setText("Posición cuerda");
        textPos.setText("27");
        textPos.setColumns(3);
        textPos.setEditable(false);
        // 27 matches the initial text in textPos. With minimum 10, maximum 60 and visible amount
        // 10, the position runs from 10 to 50, the ruler length in MiCanvas.
        sbPos.setValue(27);
        sbPos.setOrientation(Scrollbar.HORIZONTAL);
        sbPos.setMaximum(60);
        sbPos.setMinimum(10);
        bevelPanel9.setLayout(borderLayout3);
        this.add(canvas, BorderLayout.CENTER);
        this.add(Panel5, BorderLayout.SOUTH);
        Panel5.add(bevelPanel2, BorderLayout.EAST);
        bevelPanel2.add(btnNuevo, null);
        Panel5.add(bevelPanel9, BorderLayout.WEST);
        bevelPanel9.add(bevelPanel4, BorderLayout.CENTER);
        bevelPanel4.add(label1, BorderLayout.WEST);
        bevelPanel4.add(textPos, BorderLayout.EAST);
        bevelPanel9.add(sbPos, BorderLayout.SOUTH);
        Panel5.add(bevelPanel1, BorderLayout.CENTER);
        bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
        bevelPanel3.add(label2, null);
        bevelPanel3.add(textAngulo, null);
        bevelPanel1.add(sbAngulo, BorderLayout.SOUTH);
    }

    /**
     * Positions above 25 make setNuevo negate the angle. For example, pos 30 with angle 20 stores
     * -20.
     */
    void btnNuevo_actionPerformed(ActionEvent e) {
        int angulo=sbAngulo.getValue();
        int pos=sbPos.getValue();
        canvas.setNuevo ( angulo, pos);
    }

    //Get Applet information
    public String getAppletInfo() {
        return "(C) Autor Ejemplo. Centro Ejemplo";
    }

    /**
     * The echo field is not editable, so this scrollbar is the only way to change the value.
     */
    void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
    	int valor=sbAngulo.getValue();
    	textAngulo.setText( String.valueOf(valor) );    		
    }

    void sbPos_adjustmentValueChanged(AdjustmentEvent e) {
    	int valor=sbPos.getValue();
    	textPos.setText( String.valueOf(valor) );    		
    }

}//fin ZenravelApplet
