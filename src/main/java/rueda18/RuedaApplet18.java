/*
 * Applet hosting the animation canvas and its controls: a text field and scrollbar for the angular
 * speed, and Empieza, Pausa and Paso buttons. jbInit lays out the components, creates the canvas
 * and the Hilo thread, and starts the thread. The button handlers reset the canvas with the typed
 * speed and send numbered messages to the thread. bPausa and the Pausa label track whether the run
 * is going.
 */
package rueda18;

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

public class RuedaApplet18 extends Applet {
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while running, so the next Pausa press pauses; false while the button shows Continua.
   */
  boolean bPausa = false;

  Panel bevelPanel1 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel7 = new Panel();
  Label label3 = new Label();
  TextField textAngular = new TextField();
  Panel bevelPanel8 = new Panel();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Scrollbar sbAngular = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  //Construct the applet
  public RuedaApplet18() {
  }
  //Initialize the applet
  public void init() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy() {
    hilo.interrupt();
  }
  //Component initialization
  public void jbInit() throws Exception {
    // Missing or non-numeric WIDTH/HEIGHT parameters throw NumberFormatException. init prints it,
    // and none of the later components are built.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize (new Dimension(ancho, alto));    
    
    canvas = new MiCanvas(this);
    hilo   = new Hilo(this);
    
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout( borderLayout6 );
    setLayout( borderLayout5 );    
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    bevelPanel5.setLayout(borderLayout1);
    flowLayout5.setVgap(1);
    bevelPanel7.setLayout(flowLayout5);
    bevelPanel8.setLayout(flowLayout1);
    ValidaDouble valDouble = new ValidaDouble();
    textAngular.addFocusListener(valDouble);
    bevelPanel8.setBackground(Color.gray);
    textAngular.setText("2.0");
    textAngular.setColumns(3);
    // A default AWT Scrollbar has maximum 100 and visible amount 10, so values run 0 to 90.
    sbAngular.setValue(18);
    sbAngular.setOrientation(Scrollbar.HORIZONTAL);
    sbAngular.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbAngular_adjustmentValueChanged(e);
      }
    });
    flowLayout1.setVgap(10);
    label3.setText("Velocidad angular");
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    this.add(bevelPanel1,  BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(bevelPanel7, BorderLayout.CENTER);
    bevelPanel7.add(label3, null);
    bevelPanel7.add(textAngular, null);
    bevelPanel5.add(sbAngular, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel8, BorderLayout.EAST);
    bevelPanel8.add(btnEmpieza, null);
    bevelPanel8.add(btnPausa, null);
    bevelPanel8.add(btnPaso, null);
    // Pausa and Paso stay disabled until Empieza has set a speed.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // The thread runs from init on, before any button is pressed.
    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    // Text that is not a number throws NumberFormatException here, so the canvas is not reset and
    // no message is sent.
    double w = Double.valueOf(textAngular.getText()).doubleValue();

    // Reset first so the thread animates from t=0 once message 2 arrives.
    canvas.setNuevo(w);
    hilo.putMsg(2);  
  }
  
  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;      
    }  
  }

  /**
   * Paso leaves the applet paused, so the next Pausa press takes the branch that sends 2 to
   * continue.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }
  //Get Applet information
  public String getAppletInfo() {
    return "(C) Pedro Ruiz G\u00f3mez. Universidad de Ejemplo";
  }
  void sbAngular_adjustmentValueChanged(AdjustmentEvent e) {
    // Maps 0..90 onto 1..5, e.g. 45 → 3.0. The initial value 18 would give 1.8, but the field
    // shows 2.0 until the scrollbar moves.
    double valor = 1 + (4. * sbAngular.getValue()/90);
	textAngular.setText( String.valueOf((double)Math.round(valor*100)/100) );
  }
}
