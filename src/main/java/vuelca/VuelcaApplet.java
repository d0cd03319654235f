/*
 * Runs a box simulation as an applet. It reads its size from the page, builds a control panel of
 * parameter fields and four buttons around a drawing canvas, and starts a worker thread at load
 * time. Button handlers parse the text fields, hand the values to the canvas, and drive the thread
 * through numeric messages sent with putMsg. The applet and the thread share the canvas, and
 * bPausa records whether the Pausa button should stop or resume the run.
 */
package vuelca;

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

public class VuelcaApplet extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  TextField textAngulo = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel8 = new Panel();
  Panel bevelPanel9 = new Panel();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel10 = new Panel();
  Label label2 = new Label();
  TextField textRozamiento = new TextField();
  Label label3 = new Label();
  TextField textAncho = new TextField();
  Label label4 = new Label();
  TextField textAlto = new TextField();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  Button btnNuevo = new Button();
  Label label1 = new Label();
  /**
   * Drawing surface, created in jbInit; the button handlers pass it the parsed parameters before
   * messaging the thread.
   */
  MiCanvas canvas;
  /**
   * Simulation thread, started at the end of jbInit and interrupted in destroy, which relies on
   * jbInit having reached its creation.
   */
  Hilo hilo;

  // Modo pausa/continua
  boolean bPausa = false;

  /**
   * Any exception from jbInit is only printed, so the steps of jbInit after the one that failed
   * never run.
   */
  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Al destruir el applet se interrumpe el hilo, que asi termina.
  public void destroy() {
    hilo.interrupt();
  }

  private void jbInit() throws Exception {

    // Se recogen los parametros de la pagina Web
    int ancho = Integer.parseInt( getParameter( "WIDTH" ) );
    // Integer.parseInt throws if the page lacks a WIDTH or HEIGHT parameter or it is not an
    // integer, which aborts the rest of setup through init's catch.
    int alto  = Integer.parseInt( getParameter( "HEIGHT" ) );
    this.setSize( new Dimension( ancho, alto ) );

    // Se crea el hilo que se encargara de simular
    hilo = new Hilo( this );
    // The thread and the canvas both receive this applet; the thread is created first but is not
    // started until every component is laid out.
    canvas = new MiCanvas( this );

    bevelPanel1.setLayout(borderLayout4);
    bevelPanel2.setLayout(flowLayout2);
    bevelPanel3.setLayout(flowLayout1);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel3.setBackground(Color.gray);
    textAngulo.setText("15.0");
    textAngulo.setColumns(4);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    bevelPanel5.setLayout(borderLayout3);
    bevelPanel6.setLayout(borderLayout2);
    bevelPanel8.setLayout(flowLayout6);
    bevelPanel9.setLayout(flowLayout5);
    bevelPanel7.setLayout(borderLayout1);
    bevelPanel4.setLayout(flowLayout4);
    bevelPanel10.setLayout(flowLayout3);
    label2.setText("Coef. rozamiento <1.5");
    textRozamiento.setText("0.2");
    textRozamiento.setColumns(4);
    label3.setText("Anchura (<50 cm)");
    textAncho.setText("20.0");
    textAncho.setColumns(4);
    label4.setText("Altura (<50 cm)");
    textAlto.setText("50.0");
    textAlto.setColumns(4);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    flowLayout6.setVgap(1);
    btnNuevo.setLabel("Nuevo");
    label1.setText("Angulo<50");

    // Se conectan los botones
    Accion accion = new Accion( this );
    // A single Accion instance is registered on all four buttons.
    btnEmpieza.addActionListener( accion );
    btnPausa.addActionListener( accion );
    btnPaso.addActionListener( accion );
    btnNuevo.addActionListener( accion );

    // The canvas fills the centre and the controls sit along the south edge: size fields on the
    // west, Nuevo and friction in the middle, angle and run buttons on the east.
    this.setLayout(borderLayout5);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel5,  BorderLayout.EAST);
    bevelPanel5.add(bevelPanel2,  BorderLayout.NORTH);
    bevelPanel2.add(label1, null);
    bevelPanel2.add(textAngulo, null);
    bevelPanel5.add(bevelPanel3,  BorderLayout.CENTER);
    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    bevelPanel1.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(bevelPanel8,  BorderLayout.CENTER);
    bevelPanel8.add(btnNuevo, null);
    bevelPanel6.add(bevelPanel4,  BorderLayout.SOUTH);
    bevelPanel9.add(label3, null);
    bevelPanel9.add(textAncho, null);
    bevelPanel1.add(bevelPanel7, BorderLayout.WEST);
    bevelPanel7.add(bevelPanel9, BorderLayout.CENTER);
    bevelPanel4.add(label2, null);
    bevelPanel4.add(textRozamiento, null);
    bevelPanel7.add(bevelPanel10,  BorderLayout.SOUTH);
    bevelPanel10.add(label4, null);
    bevelPanel10.add(textAlto, null);
    this.add(canvas, BorderLayout.CENTER);

    // Estado inicial de los componentes
    btnPausa.setEnabled( false );
    // Only Nuevo starts enabled, so a box must be defined before a run can start, and a run must
    // start before Pausa or Paso can be used.
    btnEmpieza.setEnabled( false );
    btnPaso.setEnabled( false );

    // Se empieza el hilo de la simulacion.
    hilo.start();

  }

  /**
   * Double.valueOf throws on non-numeric text, so nothing reaches the canvas unless all three
   * fields parse.
   */
  void btnNuevo_actionPerformed( ActionEvent e ) {

    // Se toman los parametros de rozamiento, anchura y altura.
    double rozamiento = Double.valueOf( textRozamiento.getText() ).doubleValue();
    double ancho  = Double.valueOf( textAncho.getText() ).doubleValue();
    double alto = Double.valueOf( textAlto.getText() ).doubleValue();

    // Dibuja la nueva caja con esos parametros (de cm a m)
    canvas.setNuevo( rozamiento, ancho/100, alto/100 );

    // The sizes are divided by 100 before reaching the canvas, for example an anchura of 20.0
    // becomes 0.2 and an altura of 50.0 becomes 0.5.
    btnEmpieza.setEnabled( true );

  }

  /**
   * Friction is read again here, so an edit to that field after Nuevo still applies to the run.
   */
  void btnEmpieza_actionPerformed( ActionEvent e ) {

    // Se toman los parametros de rozamiento y angulo.
    double rozamiento = Double.valueOf( textRozamiento.getText() ).doubleValue();
    double angulo = Double.valueOf( textAngulo.getText() ).doubleValue();

    btnPausa.setEnabled( true );
    btnPaso.setEnabled( true );
    btnPausa.setLabel( "  Pausa  " );
    // bPausa true means the simulation is running and the next Pausa click must stop it.
    bPausa = true;

    // The canvas receives the new angle before the thread is woken, so the thread's first step
    // uses it.
    canvas.setAngulo( rozamiento, angulo );

    // Se envia un mensaje al hilo, para despertarle.
    hilo.putMsg( 2 );

  }


  void btnPausa_actionPerformed( ActionEvent e ) {

    // The label and bPausa are always flipped together, keeping the button text in step with the
    // message the next click sends.
    if ( bPausa ) {
      // Se envia un mensaje al hilo, para pararle.
      hilo.putMsg( 0 );
      btnPausa.setLabel( "Continua" );
      bPausa = false;
    }
    else {
      // Se envia un mensaje al hilo, para que continue simulando.
      btnPausa.setLabel( "  Pausa  " );
      hilo.putMsg( 2 );
      bPausa = true;
    }

  }


  void btnPaso_actionPerformed( ActionEvent e ) {

    // Se envia un mensaje al hilo para que de un solo paso.
    hilo.putMsg( 1 );
    // After a single step the thread is treated as paused, so the next Pausa click sends message 2
    // and resumes continuous simulation.
    btnPausa.setLabel( "Continua" );
    bPausa = false;

  }


  /**
   * Fixed text returned to the applet host when it asks for applet information.
   */
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Centro Ejemplo";
  }

}
