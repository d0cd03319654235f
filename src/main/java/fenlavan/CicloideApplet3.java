/*
 * Builds the applet's screen: a MiCanvas fills the centre, with a control bar below holding an
 * initial-angle scrollbar, a read-only text field echoing its value, and the Empieza, Pausa and
 * Paso buttons. The button handlers reset the canvas through setNuevo and pass integer messages to
 * the Hilo thread through putMsg. bPausa records whether the Pausa button currently offers to
 * pause or to continue, and it flips on each message sent.
 */
package fenlavan;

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

public class CicloideApplet3 extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel3 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel5 = new Panel();
  TextField textAngulo = new TextField();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Label label3 = new Label();
  Panel bevelPanel1 = new Panel();
  BorderLayout borderLayout2 = new BorderLayout();
  Scrollbar sbAngulo = new Scrollbar();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  boolean bPausa = false;

  /**Inicializa el applet*/
  public void init() {
    try {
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
  /**Inicialización de componentes*/
  private void jbInit() throws Exception {
    // A missing WIDTH or HEIGHT parameter makes parseInt throw NumberFormatException, which init
    // catches and prints, so none of the later setup runs.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
	int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));
	hilo = new Hilo(this);
	canvas = new MiCanvas();
    Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout2);
    Panel3.setLayout(flowLayout2);
    Panel3.setBackground(Color.gray);
    Accion accion=new Accion(this);
    btnEmpieza.setLabel("Empieza");
    btnEmpieza.addActionListener(accion);
    btnPausa.setLabel("  Pausa  ");
    btnPausa.addActionListener(accion);
    btnPaso.setLabel("Paso");
    btnPaso.addActionListener(accion);
    flowLayout2.setVgap(1);
    bevelPanel2.setLayout(borderLayout1);
    bevelPanel5.setLayout(flowLayout4);
    textAngulo.setEditable(false);
    textAngulo.setText("90");
    textAngulo.setColumns(4);
    sbAngulo.setValue(90);
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    sbAngulo.setMaximum(180);
    sbAngulo.addAdjustmentListener(new CicloideApplet3_sbAngulo_adjustmentAdapter(this));
    sbAngulo.setMinimum(30);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    label3.setText("Angulo inicial");
    bevelPanel1.setLayout(borderLayout4);
    setLayout(borderLayout3);
    add(Panel1, BorderLayout.SOUTH);
	add(canvas, BorderLayout.CENTER);
    Panel1.add(bevelPanel5, BorderLayout.WEST);
    bevelPanel5.add(label3, null);
    bevelPanel5.add(textAngulo, null);
    Panel1.add(bevelPanel2, BorderLayout.EAST);
    bevelPanel2.add(Panel3, BorderLayout.CENTER);
    Panel3.add(btnEmpieza, null);
    Panel3.add(btnPausa, null);
    Panel3.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(sbAngulo, BorderLayout.CENTER);
    // These stay disabled until Empieza has given the canvas an angle.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // The thread is started last, once canvas and components exist.
    hilo.start();
  }
  /**al modificarse la barra de desplazamiento horizontal*/
  void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
    int valor=sbAngulo.getValue();
    // Because textAngulo is not editable, this is the only way its text changes, so the parseInt
    // in btnEmpieza_actionPerformed always reads a number the scrollbar produced (90 at start).
    textAngulo.setText(String.valueOf(valor));
  }

  /**
   * Forwards each scrollbar adjustment to the applet's sbAngulo_adjustmentValueChanged.
   */
  class CicloideApplet3_sbAngulo_adjustmentAdapter implements AdjustmentListener {
    CicloideApplet3 adaptee;

    CicloideApplet3_sbAngulo_adjustmentAdapter(CicloideApplet3 adaptee) {
      this.adaptee = adaptee;
    }
    public void adjustmentValueChanged(AdjustmentEvent e) {
      adaptee.sbAngulo_adjustmentValueChanged(e);
    }
  }

  /**BOTÓN EMPIEZA*/
  void btnEmpieza_actionPerformed(ActionEvent e) {
	btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    // True means the animation is running and the button offers to pause it.
    bPausa=true;
    btnPausa.setLabel("  Pausa  ");
    int angulo=Integer.parseInt(textAngulo.getText());
    // setNuevo resets the elapsed time and recomputes the curve, so every press restarts from rest
    // at the chosen angle.
    canvas.setNuevo(angulo);
    //mensaje 2: animación continua
	hilo.putMsg(2);
  }
  /**BOTÓN PAUSA*/
  void btnPausa_actionPerformed(ActionEvent e) {
    // If running, pause and relabel the button Continua; otherwise resume with message 2 and
    // relabel it Pausa.
    if(bPausa){
      //mensaje 0: pausa
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }
    else{
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }
  /**BOTÓN PASO A PASO*/
  void btnPaso_actionPerformed(ActionEvent e) {
    //mensaje 1: paso a paso
    hilo.putMsg(1);
    // A single step leaves the animation stopped, so the next Pausa press sends message 2 and
    // resumes it.
    btnPausa.setLabel("Continua");
    bPausa=false;
  }    /**Información del applet*/
  public String getAppletInfo(){

    return "(C) Juan Pérez. Universidad Ejemplo (España)";
  }
}
