/*
 * Builds the applet's interface around a MiCanvas and a Hilo thread, then drives the animation by
 * sending the thread the integer messages 0, 1 and 2. Empieza and resuming send 2, Pausa sends 0,
 * and Paso sends 1. The flag bPausa is true while the animation is meant to run, and it decides
 * what the pause button does next. The canvas also changes that flag and the button label when the
 * wheel leaves the plot. The slider only rewrites the force text, and the value is read from that
 * text when Empieza is pressed.
 */
package rueda17;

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
import java.awt.event.AdjustmentListener;

public class RuedaApplet17 extends Applet {
    MiCanvas canvas;
    Hilo hilo;
    boolean bPausa = false;
    Panel bevelPanel1 = new Panel();
    Button btnEmpieza = new Button();
    Button btnPausa = new Button();
    Button btnPaso = new Button();
    Panel bevelPanel5 = new Panel();
    Panel bevelPanel7 = new Panel();
    Label label3 = new Label();
    TextField textFuerza = new TextField();
    Panel bevelPanel8 = new Panel();
    FlowLayout flowLayout5 = new FlowLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    Scrollbar sbFuerza = new Scrollbar();
    BorderLayout borderLayout1 = new BorderLayout();

    //Inicializa el applet
    public void init() {
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
    public void destroy() {
        hilo.interrupt();
    }
    //Inicialización del componente
    public void jbInit() throws Exception{
        // The applet size comes from the WIDTH and HEIGHT parameters. If a parameter is missing or
        // not numeric, the exception is caught and printed by init.
        int ancho = Integer.parseInt(getParameter("WIDTH"));
        int alto = Integer.parseInt(getParameter("HEIGHT"));
        setSize(new Dimension(ancho,alto));
        canvas = new MiCanvas(this);
        hilo = new Hilo(this);
        bevelPanel1.setBackground(Color.lightGray);
        bevelPanel1.setLayout(borderLayout6);
        this.setLayout(borderLayout5);
        Accion evA = new Accion(this);
        btnEmpieza.addActionListener(evA);
        btnPaso.addActionListener(evA);
        btnPausa.addActionListener(evA);
        btnEmpieza.setLabel("Empieza");
        btnPausa.setLabel("  Pausa  ");
        btnPaso.setLabel("Paso");
        bevelPanel5.setLayout(borderLayout1);
        flowLayout5.setVgap(1);
        bevelPanel7.setLayout(flowLayout5);
        bevelPanel8.setLayout(flowLayout1);
        // Validación
        ValidaDouble valDouble = new ValidaDouble();
        textFuerza.addFocusListener(valDouble);
        bevelPanel8.setBackground(Color.gray);
        textFuerza.setText("0.1");
        textFuerza.setColumns(3);
        // The default Scrollbar range is 0 to 100 with a visible amount of 10, so values run from
        // 0 to 90. A value of 28 maps to 0.01+0.29*28/90 ≈ 0.10, which matches the initial text.
        sbFuerza.setValue(28);
        sbFuerza.setOrientation(Scrollbar.HORIZONTAL);
        sbFuerza.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                sbFuerza_adjustmentValueChanged(e);
            }
        });
        flowLayout1.setVgap(10);
        label3.setText("Fuerza");
        flowLayout5.setAlignment(FlowLayout.RIGHT);
        add(bevelPanel1,  BorderLayout.SOUTH);
        add(canvas,  BorderLayout.CENTER);
        bevelPanel1.add(bevelPanel5,  BorderLayout.CENTER);
        bevelPanel5.add(bevelPanel7,  BorderLayout.CENTER);
        bevelPanel7.add(label3,  null);
        bevelPanel7.add(textFuerza,  null);
        bevelPanel5.add(sbFuerza,  BorderLayout.SOUTH);
        bevelPanel1.add(bevelPanel8,  BorderLayout.EAST);
        bevelPanel8.add(btnEmpieza,  null);
        bevelPanel8.add(btnPausa,  null);
        bevelPanel8.add(btnPaso,  null);
        // Pausa and Paso stay disabled until Empieza has reset the canvas, so no message can reach
        // the thread before a simulation exists.
        btnPausa.setEnabled(false);
        btnPaso.setEnabled(false);
        hilo.start();
    }
    void btnEmpieza_actionPerformed(ActionEvent e) {
        btnPausa.setEnabled(true);
        btnPaso.setEnabled(true);
        btnPausa.setLabel("  Pausa  ");
        // el hilo está en marcha
        bPausa = true;
        // The force is read from the text only here, so edits take effect on the next Empieza.
        // Non-numeric text makes Double.valueOf throw.
        double f = Double.valueOf(textFuerza.getText()).doubleValue();
        canvas.setNuevo(f);
        hilo.putMsg(2);
    }
    void btnPausa_actionPerformed(ActionEvent e) {
        if(bPausa) {
            hilo.putMsg(0);
            btnPausa.setLabel("Continua");
            bPausa = false;
        }
        else {
            btnPausa.setLabel("  Pausa  ");
            hilo.putMsg(2);
            bPausa = true;
        }
    }
    /**
     * After a single step the button offers Continua, so the next press of Pausa sends 2 and
     * resumes.
     */
    void btnPaso_actionPerformed(ActionEvent e) {
        hilo.putMsg(1);
        btnPausa.setLabel("Continua");
        bPausa = false;
    }
    //Permite obtener información sobre el Applet
    public String getAppletInfo() {
        return "(C) Autor Ficticio. Centro Ejemplo";
    }
    void sbFuerza_adjustmentValueChanged(AdjustmentEvent e) {
       // For example, a value of 90 gives 0.01+0.29 = 0.30, and 0 gives 0.01. The result is
       // rounded to two decimals before it is shown.
       double valor = 0.01+0.29*sbFuerza.getValue()/90;
       textFuerza.setText(String.valueOf
           ((double)Math.round(valor*100)/100));
    }
}
