/*
 * Builds the applet's screen, with the drawing canvas in the centre and a control strip along the
 * bottom, then lets the buttons drive a background Hilo. Moving a scrollbar only rewrites its text
 * field. Empieza reads all five text fields, turns the two angles from degrees to radians, hands
 * the values to canvas.setNuevo and sends message 2 to the Hilo. After that, Pausa switches
 * between messages 0 and 2, and Paso sends 1. bPausa and the Pausa button's label are shared
 * state: these handlers change them, and so does MiCanvas.mover when the contact point passes the
 * disc's right edge.
 */
package rueda13;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

/**<p>Descripci&oacute;n: Movimiento de una rueda en un plano inclinado
* que gira a velocidad angular &omega; constante.</p>
* <p>F&iacute;sica: Mec&aacute;nica.</p>
*/

public class RuedaApplet13 extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  TextField textPosicion = new TextField();
  Panel Panel5 = new Panel();
  Label label2 = new Label();
  TextField textAngulo = new TextField();
  Panel Panel6 = new Panel();
  Label label3 = new Label();
  TextField textVelocidadAngular = new TextField();
  Panel Panel7 = new Panel();
  Panel Panel8 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel1 = new Panel();
  FlowLayout flowLayout6 = new FlowLayout();
  CheckboxGroup chkGrupo = new CheckboxGroup();
  Label label5 = new Label();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel5 = new Panel();
  Label label6 = new Label();
  TextField textAngulo_V = new TextField();
  Panel bevelPanel3 = new Panel();
  Label label7 = new Label();
  TextField textVelocidad = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout7 = new FlowLayout();
  Scrollbar sbAngulo_V = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  Scrollbar sbAngulo = new Scrollbar();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  MiCanvas canvas; //MiCanvas: implementado con doble buffer
  Hilo hilo;
  /**
   * True while running, when the button reads Pausa. False while paused, when it reads Continua.
   * btnPausa_actionPerformed uses it to choose which message to send next.
   */
  boolean bPausa = true;
  Scrollbar sbPosicion = new Scrollbar();
  BorderLayout borderLayout5 = new BorderLayout();

//Construir la applet

  public RuedaApplet13() {
  }

//Inicializar el applet

  public void init() {
    try {
      // Any exception from jbInit is only printed. Construction stops at the line that threw, for
      // example a missing or non-integer WIDTH parameter.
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

  private void jbInit() throws Exception {
  	// getParameter returns null when the parameter is absent, and parseInt then throws.
  	int ancho = Integer.parseInt(getParameter("WIDTH"));
  	int alto = Integer.parseInt(getParameter("HEIGHT"));
  	setSize(new Dimension(ancho,alto));

    hilo = new Hilo(this);
    canvas = new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel8.setBackground(Color.gray);
    Panel1.setLayout(borderLayout6);
    Panel3.setLayout(borderLayout3);
    Panel2.setLayout(borderLayout5);

    // A single ValidaDouble instance listens for focus changes on all five text fields.
    ValidaDouble valDouble = new ValidaDouble();
    textPosicion.setText("-0.4");
    textPosicion.setColumns(3);
    textPosicion.addFocusListener(valDouble);
    Panel5.setLayout(flowLayout2);
    label2.setText("Inclinación plataforma");
    textAngulo.setText("0.2");
    textAngulo.setColumns(3);
    textAngulo.addFocusListener(valDouble);
    Panel6.setLayout(flowLayout3);
    label3.setText("V. angular");
    textVelocidadAngular.setText("2.0");
    textVelocidadAngular.setColumns(3);
    // With the Scrollbar defaults (maximum 100, visible amount 10), the value runs from 0 to 90.
    // sbPosicion_adjustmentValueChanged maps 27 to -1 + 54/90 = -0.4, which matches textPosicion's
    // initial text.
    sbPosicion.setValue(27);
    sbPosicion.setOrientation(Scrollbar.HORIZONTAL);
    textVelocidadAngular.addFocusListener(valDouble);
    textVelocidad.addFocusListener(valDouble);
    textAngulo_V.addFocusListener(valDouble);
    textAngulo.addFocusListener(valDouble);
    textPosicion.addFocusListener(valDouble);
    Panel7.setLayout(borderLayout2);
    Panel8.setLayout(flowLayout5);
    Barra barra = new Barra(this);
    sbAngulo_V.addAdjustmentListener(barra);
    sbAngulo.addAdjustmentListener(barra);
    sbPosicion.addAdjustmentListener(barra);
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout5.setVgap(1);
    bevelPanel1.setLayout(flowLayout6);
    label5.setText("Posición");
    bevelPanel2.setLayout(borderLayout1);
    bevelPanel5.setLayout(flowLayout1);
    label6.setText("Angulo velocidad");
    textAngulo_V.setText("90");
    textAngulo_V.setColumns(3);
    bevelPanel3.setLayout(flowLayout7);
    label7.setText("Velocidad inicial");
    textVelocidad.setText("0.2");
    textVelocidad.setColumns(3);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout7.setAlignment(FlowLayout.RIGHT);
    flowLayout7.setVgap(1);
    // Each unit is 4 degrees, so 22 (88) is as near as the thumb gets to the 90 in textAngulo_V.
    sbAngulo_V.setValue(22);
    sbAngulo_V.setOrientation(Scrollbar.HORIZONTAL);
    // 18/90 = 0.2 matches textAngulo. With minimum 1, maximum 99 and visible amount 10, the value
    // runs from 1 to 89, that is 0.01 to 0.99.
    sbAngulo.setValue(18);
    sbAngulo.setMaximum(99);
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    sbAngulo.setMinimum(1);
    flowLayout6.setAlignment(FlowLayout.RIGHT);
    flowLayout6.setVgap(1);
    this.setLayout(borderLayout4);
    add(Panel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel5, BorderLayout.NORTH);
    Panel5.add(label5, null);
    Panel5.add(textPosicion, null);
    bevelPanel1.add(label2, null);
    bevelPanel1.add(textAngulo, null);
    Panel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(label6, null);
    bevelPanel5.add(textAngulo_V, null);
    bevelPanel2.add(bevelPanel3, BorderLayout.NORTH);
    bevelPanel3.add(label7, null);
    bevelPanel3.add(textVelocidad, null);
    bevelPanel2.add(sbAngulo_V, BorderLayout.SOUTH);
    Panel2.add(Panel6, BorderLayout.SOUTH);
    Panel6.add(label3, null);
    Panel6.add(textVelocidadAngular, null);
    Panel2.add(sbPosicion, BorderLayout.CENTER);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel7, BorderLayout.NORTH);
    Panel7.add(sbAngulo, BorderLayout.CENTER);
    Panel3.add(Panel8, BorderLayout.SOUTH);
    Panel8.add(btnEmpieza, null);
    Panel8.add(btnPausa, null);
    Panel8.add(btnPaso, null);
    Panel3.add(bevelPanel1, BorderLayout.CENTER);
    // These stay disabled until the first Empieza, because until setNuevo runs the canvas has W =
    // 0 and no run to pause or step.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // The thread starts only after every component and listener is in place.
    hilo.start();
  }

  //Button Empieza

  void btnEmpieza_actionPerformed(ActionEvent ev) {
    // Every Empieza puts the controls back in the running state, even if the previous run was
    // paused.
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    //Valores iniciales
    double angVeloc = Double.valueOf(textAngulo_V.getText());
    double velocidad = Double.valueOf(textVelocidad.getText());
    double wRot = Double.valueOf(textVelocidadAngular.getText());
    double angPlano = Double.valueOf(textAngulo.getText());
    double pos = Double.valueOf(textPosicion.getText());
    // Only the two angles are converted from degrees to radians. Speed, plane rotation rate and
    // position go through unchanged.
    canvas.setNuevo(velocidad, angVeloc*Math.PI/180, wRot, angPlano*Math.PI/180, pos);
    // Message 2 is the same one Pausa sends to resume.
    hilo.putMsg(2);
  }

  //Button Pausa

  void btnPausa_actionPerformed(ActionEvent e) {
    // When running, send 0 and offer Continua. When paused, send 2 and offer Pausa again.
    if (bPausa) {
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

  //Button Paso

  void btnPaso_actionPerformed(ActionEvent e) {
    // After a single step the button offers Continua, so the next Pausa click sends 2 and the run
    // resumes.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  //Información de la applet

  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (España)";
  }



  void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
    // The value is divided by 90 and rounded to two decimals, for example 18 gives 0.2 and 89
    // gives 0.99.
    double valor = (double) sbAngulo.getValue()/90;
    textAngulo.setText(String.valueOf(
         (double)Math.round(valor*100)/100));
  }

  void sbPosicion_adjustmentValueChanged(AdjustmentEvent e) {
    // Maps 0..90 onto -1..1, the disc's radius in MiCanvas. For example, 0 gives -1, 45 gives 0
    // and 90 gives 1.
    double valor = -1 + (double) (2*sbPosicion.getValue())/90;
    textPosicion.setText(String.valueOf(
                  (double)Math.round(valor*100)/100));
  }

  void sbAngulo_V_adjustmentValueChanged(AdjustmentEvent e) {
    // The value runs from 0 to 90, giving 0 to 360 degrees. It is rounded to a whole number of
    // degrees, so the field shows values such as 88 rather than 88.0.
    double valor = (double) (360*sbAngulo_V.getValue())/90;
    textAngulo_V.setText(String.valueOf(Math.round(valor)));
  }

}
