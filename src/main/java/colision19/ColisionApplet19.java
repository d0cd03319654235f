/*
 * Builds an AWT applet for a bullet-hits-disc collision, with a drawing canvas in the centre and a
 * bottom panel holding the two mass fields and four buttons. The init step lays everything out,
 * starts the worker thread and leaves every button but Nuevo disabled. Nuevo resets the canvas and
 * enables Empieza. Empieza reads both masses into the canvas and then sends code 2 to the thread,
 * while Pausa and Paso steer the thread with further putMsg codes.
 */
package colision19;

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

public class ColisionApplet19 extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textDisco = new TextField();
  Label label2 = new Label();
  TextField textBala = new TextField();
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
  Button btnNuevo = new Button();
  /**
   * Created and started in jbInit, so destroy must run only after a successful init.
   */
  Hilo hilo;
  MiCanvas canvas;
  BorderLayout borderLayout5 = new BorderLayout();
  /**
   * True while the Pausa button shows "  Pausa  ", false while it shows "Continua"; each Pausa
   * click reads it to choose which code to send and then flips it.
   */
  boolean bPausa=true;

  public void init(){
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy() {
    hilo.interrupt();
  }

  // Inicializar componentes
  private void jbInit() throws Exception
  {
    // The applet size comes from the WIDTH and HEIGHT parameters; if either is missing or not an
    // integer, parseInt throws, and init only prints the stack trace.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto));
    // The canvas must exist before the thread, because both take this applet and the canvas reads
    // parent.hilo while drawing.
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);
    Panel1.setBackground(Color.lightGray);
    Panel2.setLayout(borderLayout2);
    Panel3.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    Panel1.setLayout(borderLayout5);
    Panel7.setBackground(Color.gray);
    label1.setText("Masa disco (kg)");
    textDisco.setText("1.5");
    textDisco.setColumns(4);
    label2.setText("Masa bala (kg)");
    ValidaDouble valDouble=new ValidaDouble();
    textBala.addFocusListener(valDouble);
    textDisco.addFocusListener(valDouble);
    textBala.setText("0.5");
    textBala.setColumns(4);
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnNuevo.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    btnNuevo.setLabel("Nuevo");
    this.setLayout(borderLayout3);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4, BorderLayout.NORTH);
    Panel4.add(label1, null);
    Panel4.add(textDisco, null);
    Panel2.add(Panel5, BorderLayout.CENTER);
    Panel5.add(label2, null);
    Panel5.add(textBala, null);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel6, BorderLayout.CENTER);
    Panel6.add(btnNuevo, null);
    Panel3.add(Panel7, BorderLayout.SOUTH);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    // Only Nuevo starts enabled, so a scene must be reset before it can run.
    btnPausa.setEnabled(false);
    btnEmpieza.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  void btnNuevo_actionPerformed(ActionEvent e){
    hilo.putMsg(0); // Para
    // Empieza is enabled only here, so every run follows a canvas reset.
    btnEmpieza.setEnabled(true);
    canvas.setInicio();
  }

  // Empieza
  void btnEmpieza_actionPerformed(ActionEvent e){
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // Double.valueOf throws NumberFormatException on text that is not a number, and this handler
    // does not catch it.
    double mBala=Double.valueOf(textBala.getText()).doubleValue();
    double mDisco=Double.valueOf(textDisco.getText()).doubleValue();
    canvas.setNuevo(mBala,mDisco);
    // The canvas state is fully set by setNuevo before the thread receives code 2.
    hilo.putMsg(2);
  }

  void btnPaso_actionPerformed(ActionEvent e){
    hilo.putMsg(1);
    // After a single step the button offers Continua, so the next Pausa click sends code 2.
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  void btnPausa_actionPerformed(ActionEvent e){
    if(bPausa){ //sale de empieza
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

  public String getAppletInfo(){
    return "(C) Autor Ejemplo. Universidad Ejemplo (Espa\u00f1a)";
  }
}
