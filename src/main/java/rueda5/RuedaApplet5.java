/*
 * Builds the applet's interface: a drawing canvas in the center and, below it, fields for the
 * initial translational speed, rotational speed and friction coefficient, plus Start, Pause and
 * Step buttons. The button handlers read the fields, reset the canvas with setNuevo and drive the
 * animation thread by posting codes to it: 2 to run, 0 to stop and 1 for a single step. The canvas
 * reaches the same thread through the hilo field and posts 0 itself from mover when the wheel
 * leaves the drawn range.
 */
package rueda5;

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

public class RuedaApplet5 extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textTraslacion = new TextField();
  Label label2 = new Label();
  TextField textRotacion = new TextField();
  TextField textRozamiento = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the animation runs, so the next Pause press sends 0 to stop it, and false once
   * paused, so the next press sends 2 to resume.
   */
  boolean bPausa = false;
  Label label3 = new Label();

  //Inicializar el applet
  public void init() {
    // Any exception while building the interface is printed here, such as parseInt failing on a
    // missing or non-numeric WIDTH or HEIGHT parameter.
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

  //Inicialización de componentes
  private void jbInit() throws Exception {
    int ancho = Integer.parseInt(this.getParameter("WIDTH"));
    int alto = Integer.parseInt(this.getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    // The canvas later reaches this thread through parent.hilo, and the thread is started only at
    // the end, after every component exists.
    hilo = new Hilo(this);
    canvas=new MiCanvas(this);

    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout3);
    Panel2.setLayout(borderLayout2);
    Panel3.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("V. traslación (0-2 m/s)");
    textTraslacion.setText("1.0");
    textTraslacion.setColumns(4);
    label2.setText("V. rotación (-2 a 2 rad/s)");
    textRotacion.setText("2.0");
    textRotacion.setColumns(4);
    textRozamiento.setText("0.03");
    textRozamiento.setColumns(4);
    ValidaDouble valDouble = new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    textRotacion.addFocusListener(valDouble);
    textTraslacion.addFocusListener(valDouble);
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setVgap(1);
    label3.setText("Coeficiente de rozamiento");
    this.setLayout(borderLayout4);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4, BorderLayout.CENTER);
    Panel4.add(label1, null);
    Panel4.add(textTraslacion, null);
    Panel2.add(Panel5, BorderLayout.SOUTH);
    Panel5.add(label2, null);
    Panel5.add(textRotacion, null);
    Panel1.add(Panel3, BorderLayout.CENTER);
    Panel3.add(Panel6, BorderLayout.CENTER);
    Panel6.add(label3, null);
    Panel6.add(textRozamiento, null);
    Panel3.add(Panel7, BorderLayout.SOUTH);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);

    // Pause and Step stay disabled until Empieza has given the canvas its starting state through
    // setNuevo.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // Double.valueOf throws NumberFormatException on text that is not a number, and nothing here
    // catches it. With the defaults 1.0, 2.0 and 0.03, the contact point moves at 1.0 - 2.0 = -1.0
    // m/s, so the canvas picks sign -1 and rolling without slipping begins at t = 1.0/(3·0.03·9.8)
    // ≈ 1.13 s.
    double vTraslacion=Double.valueOf(textTraslacion.getText()).
      doubleValue();
    double vRotacion=Double.valueOf(textRotacion.getText()).doubleValue();
    double rozamiento=Double.valueOf(textRozamiento.getText()).doubleValue();
    // The canvas is reset before the thread is told to run, so the first animated frame already
    // uses the new values.
    canvas.setNuevo(vTraslacion,vRotacion,rozamiento);
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if(bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }

  /**
   * A single step leaves the animation paused, so the Pause button then offers to continue.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  //Obtener información del applet
  public String getAppletInfo() {
    return "(C) Pedro Ejemplo. Instituto Ejemplo";
  }

}
