/*
 * Builds a physics applet with a canvas in the center that draws two wheels and a south strip of
 * five numeric fields and four buttons. init lays everything out and then starts the Hilo thread.
 * The handlers, reached through Accion, pass field values to the canvas and send integer codes to
 * the thread with putMsg. The buttons unlock in order: Inicio loads the parameters, Empieza
 * restarts the run, and then Pausa and Paso become usable.
 */
package weldeTro;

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

public class MangularApplet5 extends Applet {
  Panel Panel1         =new Panel();
  Panel Panel2         =new Panel();
  Panel Panel3         =new Panel();
  Panel Panel4         =new Panel();
  Panel Panel5         =new Panel();
  Panel Panel6         =new Panel();
  Panel Panel7         =new Panel();
  Label label1         =new Label();
  TextField textRadioIzq =new TextField();
  Label label2         =new Label();
  TextField textVelIzq =new TextField();
  Button btnEmpieza    =new Button();
  Button btnPausa      =new Button();
  Button btnPaso       =new Button();
  Label label3         =new Label();
  TextField textFuerza =new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel1     = new Panel();
  Panel bevelPanel2     = new Panel();
  Panel bevelPanel3     = new Panel();
  Label label4         =new Label();
  TextField textMasaDcha =new TextField();
  Label label5         =new Label();
  TextField textRadioDcha =new TextField();
  FlowLayout flowLayout5 = new FlowLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();

  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while a run is going, so the next pause-button click pauses it; set false after a pause
   * or a step, so the next click resumes.
   */
  boolean bPausa=false;
  Button btnInicio=new Button();

  public void init() {
    // A missing or non-numeric WIDTH or HEIGHT, or any other failure while building, is only
    // printed, and init then returns.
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

  private void jbInit() throws Exception {
    // WIDTH and HEIGHT are read from the applet parameters; Integer.parseInt throws
    // NumberFormatException on null or non-numeric text.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));
    hilo=new Hilo(this);
    canvas=new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);

    Panel1.setLayout(borderLayout5);
    Panel3.setLayout(borderLayout2);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel2.setLayout(borderLayout1);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);

    label1.setText("Radio izquierda (cm)");

    // A single listener instance is shared by the five numeric fields.
    ValidaDouble valDouble=new ValidaDouble();
    textRadioIzq.addFocusListener(valDouble);
    textMasaDcha.addFocusListener(valDouble);
    textFuerza.addFocusListener(valDouble);
    textVelIzq.addFocusListener(valDouble);
    textRadioDcha.addFocusListener(valDouble);

    textRadioIzq.setText("100");
    textRadioIzq.setColumns(4);

    label2.setText("V. angular <5 rad/s");

    textVelIzq.setText("2.0");
    textVelIzq.setColumns(4);

    textRadioDcha.setText("50");
    textRadioDcha.setColumns(4);

    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    flowLayout6.setAlignment(FlowLayout.RIGHT);
    flowLayout6.setVgap(1);
    btnInicio.setLabel("Inicio");

    // Accion dispatches on the button labels, so the labels set below must stay exactly Inicio,
    // Empieza and Paso; the pause label falls through to the pause handler.
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnInicio.addActionListener(accion);

    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");

    flowLayout1.setHgap(10);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setHgap(10);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setHgap(10);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setVgap(1);

    bevelPanel1.setLayout(borderLayout3);
    bevelPanel2.setLayout(flowLayout6);
    bevelPanel3.setLayout(flowLayout5);

    label4.setText("Masa derecho (kg)");

    textMasaDcha.setText("0.8");
    textMasaDcha.setColumns(4);

    label5.setText("Radio derecho (cm)");
    label3.setText("Fuerza rozamiento (N)");
    textFuerza.setText("0.1");
    textFuerza.setColumns(4);
    setLayout(borderLayout4);
    // The canvas fills the center; Panel1 along the south holds the left-wheel fields on the west,
    // mass and right radius in the middle, and friction plus the buttons on the east.
    add(Panel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4, BorderLayout.NORTH);
    Panel4.add(label1, null);
    Panel4.add(textRadioIzq, null);
    Panel2.add(Panel5, BorderLayout.CENTER);
    Panel5.add(label2, null);
    Panel5.add(textVelIzq, null);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel6, BorderLayout.NORTH);
    Panel6.add(label3, null);
    Panel6.add(textFuerza, null);
    Panel3.add(Panel7, BorderLayout.CENTER);
    Panel7.add(btnInicio, null);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.SOUTH);
    bevelPanel2.add(label4, null);
    bevelPanel2.add(textMasaDcha, null);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label5, null);
    bevelPanel3.add(textRadioDcha, null);
    // Only Inicio starts enabled, since Empieza needs the parameters it loads and Pausa and Paso
    // need a started run.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    btnEmpieza.setEnabled(false);
    hilo.start();
  }

  void btnInicio_actionPerformed(ActionEvent e) {
    // Empieza is enabled before the fields are parsed; Double.valueOf throws NumberFormatException
    // on empty or non-numeric text, leaving the canvas unchanged.
    btnEmpieza.setEnabled(true);
    double w1= Double.valueOf(textVelIzq.getText()).doubleValue();
    double r2=Double.valueOf(textRadioDcha.getText()).doubleValue();
    double r1=Double.valueOf(textRadioIzq.getText()).doubleValue();
    double m2=Double.valueOf(textMasaDcha.getText()).doubleValue();
    double fuerza= Double.valueOf(textFuerza.getText()).doubleValue();
    // Radii are entered in centimetres and divided by 100 to get metres. With the defaults, r1 =
    // 1.0 m, m2 = 0.8 kg, r2 = 0.5 m, w1 = 2.0 rad/s and force 0.1 N give inertias 0.5 and 0.1
    // kg·m², and setInicio prints tFin ≈ 4.44 s and wFin ≈ 1.11 rad/s.
    canvas.setInicio(r1/100,m2,r2/100,w1,fuerza);
    hilo.putMsg(2);
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    canvas.setNuevo();
    hilo.putMsg(2); // tras una pausa el hilo está parado
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    // Alternates between sending 0 with the label Continua and sending 2 with the label restored,
    // flipping bPausa each time.
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else  {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
    // Sends 1 and leaves the pause button reading Continua with bPausa false, so the next click on
    // it resumes with code 2.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

      public String getAppletInfo() {
              return "(C) Nombre Apellido. Institución Ejemplo (España)";
      }
}
