/*
 * Builds the controls for a rod's tilt angle, static and dynamic friction coefficients and a
 * sliding mass around a MiCanvas drawing area, and starts a Hilo that the buttons steer with
 * messages 0 (stop), 1 (one step) and 2 (run). Pressing Empieza reads all inputs, resets the
 * canvas through setNuevo and then starts the run. Pausa toggles between stop and run using
 * bPausa, and Paso advances one step and leaves the next Pausa press to resume. Sliders mirror
 * their values into text fields, and the two friction sliders keep the static coefficient at or
 * above the dynamic one.
 */
package rotacion12;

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

public class RotacionApplet12 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Scrollbar sbAngulo = new Scrollbar();
  Label label1 = new Label();
  TextField textAngulo = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Label label2 = new Label();
  TextField textEstatico = new TextField();
  Scrollbar sbEstatico = new Scrollbar();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel8 = new Panel();
  Label label3 = new Label();
  TextField textMasa = new TextField();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  MiCanvas canvas;
  /**
   * True while a press of Pausa should stop the run; false when its next press should send 2 and
   * resume.
   */
  boolean bPausa = true;
  /**
   * Created in jbInit and started at its very end; destroy interrupts it.
   */
  Hilo hilo;
  Panel bevelPanel9 = new Panel();
  Scrollbar sbDinamico = new Scrollbar();
  Panel bevelPanel10 = new Panel();
  Panel bevelPanel11 = new Panel();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  Label label4 = new Label();
  TextField textDinamico = new TextField();
  BorderLayout borderLayout6 = new BorderLayout();
  BorderLayout borderLayout7 = new BorderLayout();

  public RotacionApplet12() {
  }
  public void init() {
    // Any exception while building the interface, such as a missing or non-numeric WIDTH or HEIGHT
    // parameter, is only printed, and the rest of the setup is skipped.
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit()  throws java.lang.Exception {
  	 int ancho=Integer.parseInt(getParameter("WIDTH"));
  	 int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto));
  	 // The canvas and the thread are created before any layout or listener call, because the
  	 // canvas is added to the layout below and the button handlers send messages to the thread.
  	 canvas=new MiCanvas(this);
  	 hilo = new Hilo(this);
    bevelPanel1.setLayout(borderLayout7);
    bevelPanel2.setLayout(borderLayout5);
    bevelPanel3.setLayout(borderLayout1);
    bevelPanel4.setLayout(flowLayout1);
    sbAngulo.setValue(30);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel2.setBackground(Color.lightGray);
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    sbAngulo.setMinimum(5);
    sbAngulo.setMaximum(55);
    label1.setText("Angulo");
    textAngulo.setText("30");
    textAngulo.setEditable(false);
    textAngulo.setColumns(3);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    // A single ValidaDouble instance listens on all three numeric text fields.
    ValidaDouble valDouble=new ValidaDouble();
    this.textEstatico.addFocusListener(valDouble);
    this.textDinamico.addFocusListener(valDouble);
    this.textMasa.addFocusListener(valDouble);
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    Barra barra=new Barra(this);
    this.sbAngulo.addAdjustmentListener(barra);
    this.sbEstatico.addAdjustmentListener(barra);
    this.sbDinamico.addAdjustmentListener(barra);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    bevelPanel5.setLayout(borderLayout2);
    bevelPanel6.setLayout(flowLayout3);
    label2.setText("C. estático");
    textEstatico.setText("0.5");
    textEstatico.setColumns(3);
    bevelPanel8.setLayout(flowLayout4);
    bevelPanel7.setLayout(flowLayout2);
    label3.setText("Masa (kg)");
    textMasa.setText("50");
    textMasa.setColumns(3);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout4.setVgap(1);
    bevelPanel9.setLayout(borderLayout6);
    this.sbDinamico.addAdjustmentListener(barra);
    sbDinamico.setValue(40);
    sbDinamico.setOrientation(Scrollbar.HORIZONTAL);
    sbDinamico.setMaximum(110);
    bevelPanel10.setLayout(borderLayout3);
    bevelPanel11.setLayout(flowLayout5);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    label4.setText("C. dinámico");
    this.textDinamico.addFocusListener(valDouble);
    textDinamico.setText("0.4");
    textDinamico.setColumns(3);
    this.sbEstatico.setValue(50);
    this.sbEstatico.setOrientation(Scrollbar.HORIZONTAL);
    // An AWT scrollbar's value reaches at most its maximum minus its visible amount, which
    // defaults to 10, so a maximum of 110 lets the coefficients reach 100, shown as 1.0.
    this.sbEstatico.setMaximum(110);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    bevelPanel7.setBackground(Color.gray);
    this.setLayout(borderLayout4);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel3, BorderLayout.WEST);
    bevelPanel3.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(label1, null);
    bevelPanel4.add(textAngulo, null);
    bevelPanel3.add(sbAngulo, BorderLayout.SOUTH);
    // The canvas takes the CENTER region, so it gets whatever space the bottom control panel
    // leaves.
    this.add(canvas,  BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
    bevelPanel2.add(bevelPanel7, BorderLayout.CENTER);
    bevelPanel7.add(btnEmpieza, null);
    bevelPanel7.add(btnPausa, null);
    bevelPanel7.add(btnPaso, null);
    bevelPanel2.add(bevelPanel8, BorderLayout.NORTH);
    bevelPanel8.add(label3, null);
    bevelPanel8.add(textMasa, null);
    bevelPanel1.add(bevelPanel9, BorderLayout.CENTER);
    bevelPanel9.add(bevelPanel5, BorderLayout.WEST);
    bevelPanel5.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(label2, null);
    bevelPanel6.add(textEstatico, null);
    bevelPanel5.add(this.sbEstatico, BorderLayout.SOUTH);
    bevelPanel9.add(bevelPanel10, BorderLayout.CENTER);
    bevelPanel10.add(bevelPanel11, BorderLayout.NORTH);
    bevelPanel11.add(label4, null);
    bevelPanel11.add(textDinamico, null);
    bevelPanel10.add(this.sbDinamico, BorderLayout.SOUTH);
    // Pausa and Paso stay disabled until Empieza has configured the canvas through setNuevo.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
  // The thread starts only after every component is in place.
  hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    this.btnPausa.setEnabled(true);
    this.btnPaso.setEnabled(true);
    this.btnPausa.setLabel("  Pausa  ");
    // Marks the run as active, so the next Pausa press stops it.
    this.bPausa=true;
    // angulo de la varilla
    int angulo=sbAngulo.getValue();
    // coeficiente de rozamiento mu estático
    double muEst=Double.valueOf(textEstatico.getText()).doubleValue();

    // coeficiente de rozamiento dinámico mu dinámico
    double muDin=Double.valueOf(textDinamico.getText()).doubleValue();

    // masa
    double masa=Double.valueOf(textMasa.getText()).doubleValue();
  // The canvas is reset before message 2 is sent, so the thread animates the new configuration. If
  // any field does not hold a number, Double.valueOf throws above and neither call happens.
  this.canvas.setNuevo(angulo,muEst,muDin,masa);
  this.hilo.putMsg(2); // arranca la animación
  }

  /**
   * Sends a single step and then treats the animation as paused, so the next Pausa press sends 2
   * and resumes.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    this.hilo.putMsg(1); // avanza un paso
    this.btnPausa.setLabel("Continua");
    this.bPausa=false;
  }

  /**
   * Toggles on bPausa: when true it sends 0 and offers Continua; when false it sends 2 and
   * restores the Pausa label.
   */
  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      this.hilo.putMsg(0); // detiene la animación
      this.btnPausa.setLabel("Continua");
      this.bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      this.hilo.putMsg(2);
      this.bPausa=true;
    }
  }
  //Get Applet information
  public String getAppletInfo() {
    return "(C) Autor Ficticio. Instituto Ejemplar (Ejemplolandia)";
  }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy() {
    // The null check covers the case where jbInit failed before the thread was created.
    if (hilo != null)
      hilo.interrupt();
  }

  /**
   * Shows the angle in whole degrees in the read-only textAngulo; setNuevo converts it to radians.
   */
  void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
    int angulo=this.sbAngulo.getValue();
    this.textAngulo.setText(String.valueOf(angulo));
  }

  /**
   * Slider units are hundredths, so a value of 40 shows as 0.4.
   */
  void sbDinamico_adjustmentValueChanged(AdjustmentEvent e) {
    int valor=this.sbDinamico.getValue();
    this.textDinamico.setText(String.valueOf((double)valor/100));
    // Si estático menor que dinamico
    int estatico=this.sbEstatico.getValue();
    // Entonces el estático se iguala al dinámico
    if(estatico<valor){
      // Raising the dynamic coefficient past the static one drags the static slider up with it:
      // dynamic 60 against static 50 sets both to 60.
      this.sbEstatico.setValue(valor);
      this.textEstatico.setText(String.valueOf((double)valor/100));
    }
  }

  void sbEstatico_adjustmentValueChanged(AdjustmentEvent e) {
    int valor=this.sbEstatico.getValue();
    this.textEstatico.setText(String.valueOf((double)valor/100));
    int dinamico=this.sbDinamico.getValue();
    // Si estático menor que dinamico
    // Entonces el dinámico se iguala al estático
    if(dinamico>valor){
      // Lowering the static coefficient below the dynamic one pulls the dynamic slider down:
      // static 30 against dynamic 40 sets both to 30.
      this.sbDinamico.setValue(valor);
      this.textDinamico.setText(String.valueOf((double)valor/100));
    }
  }

}//fin del Applet
