/*
 * Builds the applet's control panel and connects it to a drawing canvas and a background thread:
 * init lays out fields for mass, initial speed, and block height and width, then starts the
 * thread. The Empieza button reads those fields, resets the canvas with them and sends the thread
 * message 2. Pausa alternates between sending 0 and 2, and Paso sends 1. The flag bPausa records
 * which message the next Pausa click will send, and the Pausa button label is kept in step with
 * that flag.
 */
package weldaNix;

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

public class MAngularApplet2 extends Applet
{
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textMasa = new TextField();
  Label label2 = new Label();
  TextField textVelocidad = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Label label4 = new Label();
  TextField textAncho = new TextField();
  Label label3 = new Label();
  TextField textAlto = new TextField();

  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();

  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the next Pausa click should send 0 and show Continua; false when it should send 2
   * and show Pausa.
   */
  boolean bPausa = false;

  //Inicializa el applet
  public void init() {
    // Any exception from jbInit, such as a missing or non-numeric WIDTH or HEIGHT parameter, is
    // printed and the rest of the setup is skipped.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Al destruir el applet se interrumpe el hilo, que así termina
  public void destroy()
  {
    hilo.interrupt();
  }
  //Inicializa los componentes del applet
  private void jbInit() throws Exception
  {
    // Integer.parseInt throws NumberFormatException when the parameter is absent or is not an
    // integer.
    int ancho=Integer.parseInt( getParameter("WIDTH"));
    int alto=Integer.parseInt( getParameter("HEIGHT"));
    setSize( new Dimension(ancho,alto));

    // The thread and the canvas both receive this applet, and the canvas later reaches the thread
    // through the hilo field.
    hilo=new Hilo(this);
    canvas=new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout3);
    Panel3.setLayout(borderLayout2);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel2.setLayout(borderLayout1);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("Masa del bloque (kg)");
    ValidaDouble valDouble=new ValidaDouble();

    textMasa.setText("0.2");
    textMasa.setColumns(5);
    label2.setText("Velocidad inicial (m/s)");
    textVelocidad.setText("2.2");
    textVelocidad.setColumns(5);
    // The same ValidaDouble instance is attached as a focus listener to all four numeric fields.
    textMasa.addFocusListener(valDouble);
    textAncho.addFocusListener(valDouble);
    textAlto.addFocusListener(valDouble);
    textVelocidad.addFocusListener(valDouble);
    // A single Accion instance receives the events of all three buttons.
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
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
    label4.setText("Ancho (cm)");
    textAncho.setText("50");
    textAncho.setColumns(4);
    label3.setText("Alto (cm)");
    textAlto.setText("50");
    textAlto.setColumns(4);
    setLayout(borderLayout4);
    // The canvas fills the centre. Panel1 along the bottom holds mass and speed on its left, and
    // the dimensions and buttons on its right.
    add(Panel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4, BorderLayout.NORTH);
    Panel4.add(label1, null);
    Panel4.add(textMasa, null);
    Panel2.add(Panel5, BorderLayout.CENTER);
    Panel5.add(label2, null);
    Panel5.add(textVelocidad, null);
    Panel1.add(Panel3, BorderLayout.CENTER);
    Panel3.add(Panel6, BorderLayout.NORTH);
    Panel6.add(label3, null);
    Panel6.add(textAlto, null);
    Panel6.add(label4, null);
    Panel6.add(textAncho, null);
    Panel3.add(Panel7, BorderLayout.CENTER);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    // Pausa and Paso stay disabled until Empieza has set up a motion on the canvas.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }
  //Empieza el movimiento
  void btnEmpieza_actionPerformed(ActionEvent e)
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // Starting leaves the applet in the running state, so the next Pausa click sends 0.
    bPausa = true;
    // Double.valueOf throws NumberFormatException for text that is not a number. Width and height
    // are passed in centimetres and converted to metres by setNuevo.
    double velocidad = Double.valueOf(textVelocidad.getText()).doubleValue();
    double masa = Double.valueOf(textMasa.getText()).doubleValue();
    double alto=Double.valueOf(textAlto.getText()).doubleValue();
    double ancho=Double.valueOf(textAncho.getText()).doubleValue();
    // The canvas is reset with the new values before the thread receives its message.
    canvas.setNuevo(masa,velocidad,ancho,alto);
    hilo.putMsg( 2);
  }
  //Pausa o continua el movimiento del bloque
  void btnPausa_actionPerformed(ActionEvent e)
  {
    // Each click flips bPausa, so clicks alternate between sending 0 with label Continua and
    // sending 2 with label Pausa.
    if(bPausa)
    {
      hilo.putMsg( 0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else
    {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg( 2);
      bPausa = true;
    }
  }
  //Avanza el bloque un paso
  void btnPaso_actionPerformed(ActionEvent e)
  {
    // After a single step the applet is treated as paused, so the next Pausa click sends 2.
    hilo.putMsg( 1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }
  //Obtiene la información de este applet
  public String getAppletInfo()
  {
    return "(C) Autor Ejemplo. Institución Ejemplar (Ejemplandia)";
  }

}
