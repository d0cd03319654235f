/*
 * Builds the AWT applet: a MiCanvas in the centre draws the disk, and a bottom panel holds the
 * mass and radius fields and the Nuevo, Empieza, Pausa and Paso buttons. The button handlers drive
 * the Hilo thread through putMsg codes: 2 when a run starts or resumes, 0 on pause, 1 for a single
 * step. MiCanvas also sends 0 and re-enables Nuevo when the disk's height drops below zero. Calls
 * must follow this order: Nuevo loads the parameters and enables Empieza, and only a started run
 * enables Pausa and Paso.
 */
package rotacion3;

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

public class RotacionApplet3 extends Applet {

  Panel Panel1 = new Panel();
  Panel Panel3 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Button btnNuevo = new Button();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Label label1 = new Label();
  TextField textMasa = new TextField();
  Label label2 = new Label();
  TextField textRadio = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();

  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the run is started or resumed and the button reads "  Pausa  ". False after a pause
   * or a step. The pause handler uses it to choose between its two branches.
   */
  boolean bPausa = false;

  public void init() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy() {
    hilo.interrupt();
  }

  private void jbInit() throws Exception {
    // If WIDTH or HEIGHT is missing or not an integer, parseInt throws NumberFormatException. init
    // then prints the stack trace and the layout is never built.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));

    setSize( new Dimension(ancho, alto));

    // The thread is created here but started only at the end of jbInit, after the canvas and every
    // button exist.
    hilo = new Hilo(this);
    canvas = new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout4);
    Panel3.setLayout(flowLayout2);
    Panel3.setBackground(Color.gray);
    // Dispatch depends on the button labels. Renaming "Nuevo", "Empieza" or "Paso" would send that
    // button to the pause handler.
    Accion accion = new Accion(this); // acción para todos los botones
    btnEmpieza.setLabel("Empieza");
    btnEmpieza.addActionListener( accion);
    btnPausa.setLabel("  Pausa  ");
    btnPausa.addActionListener( accion);
    btnPaso.setLabel("Paso");
    btnPaso.addActionListener( accion);
    btnNuevo.addActionListener( accion);

    flowLayout2.setVgap(1);
    bevelPanel1.setLayout(borderLayout2);
    bevelPanel2.setLayout(borderLayout1);
    bevelPanel3.setLayout(flowLayout1);
    btnNuevo.setLabel("Nuevo");
    bevelPanel5.setLayout(flowLayout4);
    bevelPanel4.setLayout(flowLayout3);
    label1.setText("Masa (g)");
    textMasa.setText("350");
    textMasa.setColumns(3);
    label2.setText("Radio ( 2-8) cm");
    textRadio.setText("5.0");
    textRadio.setColumns(3);
    flowLayout1.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    this.setLayout(borderLayout3);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(bevelPanel1, BorderLayout.WEST);
    bevelPanel1.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(label1, null);
    bevelPanel4.add(textMasa, null);
    bevelPanel1.add(bevelPanel5, BorderLayout.SOUTH);
    bevelPanel5.add(label2, null);
    bevelPanel5.add(textRadio, null);
    Panel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(Panel3, BorderLayout.CENTER);
    Panel3.add(btnEmpieza, null);
    Panel3.add(btnPausa, null);
    Panel3.add(btnPaso, null);
    bevelPanel2.add(bevelPanel3, BorderLayout.NORTH);
    bevelPanel3.add(btnNuevo, null);
    // At start only Nuevo is usable. Empieza stays disabled until Nuevo has loaded the parameters.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    btnEmpieza.setEnabled(false);

    hilo.start();
  }

  void btnNuevo_actionPerformed(ActionEvent e) {
    // Enabled only once both fields parse as numbers and setNuevo has set the acceleration. The
    // 2–8 range on the label is not checked here.
    double masaDisco = (new Double (textMasa.getText())).doubleValue();
    // With the default "5.0", setNuevo receives 5.0 and stores 0.05 m as the disk radius.
    double radioDisco = (new Double (textRadio.getText())).doubleValue();
    canvas.setNuevo( masaDisco, radioDisco);
    btnEmpieza.setEnabled(true);
  }

  void btnEmpieza_actionPerformed( ActionEvent e) {
    // Nuevo stays disabled during a run until MiCanvas.mover re-enables it when the height goes
    // negative.
    btnNuevo.setEnabled(false);
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    // Time, height and angle are reset before the thread is sent 2, so the run starts from the
    // top.
    canvas.setInicial();
    bPausa  = true;
    btnPausa.setLabel("  Pausa  ");
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed( ActionEvent e) {
    if ( bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  void btnPaso_actionPerformed( ActionEvent e) {
    // After a step the button shows "Continua" and bPausa is false, so the next press of the pause
    // button resumes with 2.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo";
  }

}
