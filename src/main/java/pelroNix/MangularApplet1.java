/*
 * Applet that lays out input fields for bullet mass, bullet speed, cylinder radius and cylinder
 * mass, with three buttons below a MiCanvas, and starts a Hilo thread bound to the applet. The
 * *_actionPerformed methods read the fields, reset the canvas with setNuevo and post integer
 * messages to the thread with putMsg. The flag bPausa and the Pausa button label together record
 * which message that button sends next.
 */
package pelroNix;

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

public class MangularApplet1 extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textMasaBala = new TextField();
  Label label2 = new Label();
  TextField textVelocidadBala = new TextField();
  Label label3 = new Label();
  TextField textMasaCilindro = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Label label4 = new Label();
  TextField textRadio = new TextField();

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
   * True while the animation is meant to run, with the Pausa button reading "Pausa"; false once
   * paused or stepped, with the button reading "Continua".
   */
  boolean bPausa = false;

  public void init() {
    try  {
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

  private void jbInit() throws Exception
  {
    // WIDTH and HEIGHT come from the applet parameters; if either is absent or not an integer,
    // parseInt throws, init only prints the trace, and none of the later set-up runs.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));

    setSize(new Dimension(ancho,alto));

    hilo = new Hilo(this);
    canvas = new MiCanvas();

    // Controles para entrar los datos y controlar la animación.
    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout3);
    Panel3.setLayout(borderLayout2);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel2.setLayout(borderLayout1);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);

    label1.setText("Masa de la bala (kg)");

    // Validación de los datos que se entran
    // Cajas de texto con la entrada de datos
    ValidaDouble valDouble = new ValidaDouble();

    textMasaBala.setText("0.2");
    textMasaBala.setColumns(5);
    label2.setText("Velocidad bala (m/s)");
    textVelocidadBala.setText("10");
    textVelocidadBala.setColumns(5);
    label3.setText("Masa (kg)");
    textMasaCilindro.setText("1.5");
    textMasaCilindro.setColumns(5);

    // A single ValidaDouble instance is shared by all four numeric fields.
    textMasaBala.addFocusListener(valDouble);
    textMasaCilindro.addFocusListener(valDouble);
    textRadio.addFocusListener(valDouble);
    textVelocidadBala.addFocusListener(valDouble);

    Accion accion = new Accion(this);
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
    label4.setText("Radio cilindro (cm)");
    textRadio.setText("3.0");
    textRadio.setColumns(4);
    setLayout(borderLayout4);

    // The canvas fills the centre; the grey control strip below splits into a west column for
    // bullet mass and speed and a centre column with the radius and mass row above the button row.
    add(Panel1,BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2,BorderLayout.WEST);
    Panel2.add(Panel4,BorderLayout.NORTH);
    Panel4.add(label1,null);
    Panel4.add(textMasaBala,null);
    Panel2.add(Panel5,BorderLayout.CENTER);
    Panel5.add(label2,null);
    Panel5.add(textVelocidadBala,null);
    Panel1.add(Panel3,BorderLayout.CENTER);
    Panel3.add(Panel6,BorderLayout.NORTH);
    Panel6.add(label4,null);
    Panel6.add(textRadio,null);
    Panel6.add(label3,null);
    Panel6.add(textMasaCilindro,null);
    Panel3.add(Panel7, BorderLayout.CENTER);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    // Pausa and Paso stay disabled until Empieza has loaded values into the canvas.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    // The thread starts last, once the canvas and all controls exist.
    hilo.start();
  }

  // Cuando se pulsa el botón Empieza, se recogen los datos validados y se
  // inicializa todo. También se activan los botones Pausa y Paso.
  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;

    // Estos datos se pasan al canvas.
    double velocBala = Double.valueOf(textVelocidadBala.getText()).doubleValue();
    double masaBala = Double.valueOf(textMasaBala.getText()).doubleValue();
    double masaCilindro = Double.valueOf(textMasaCilindro.getText()).doubleValue();
    double radioCilindro = Double.valueOf(textRadio.getText()).doubleValue();

    // The canvas is reset first, so the new values and zero angle and time are in place before
    // message 2 is posted to the thread.
    canvas.setNuevo(masaBala,velocBala,masaCilindro,radioCilindro);
    hilo.putMsg(2);
  }

  // Si se pulsa Pausa, se envia un mensaje de pausa al hilo.
  void btnPausa_actionPerformed(ActionEvent e) {
     // After Empieza bPausa is true, so the first press sends 0 and shows "Continua"; the next
     // press sends 2, the same message Empieza sends, and restores "Pausa".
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

  // Si se pulsa Paso, se envia un mensaje de paso al hilo.
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    // A step leaves the run paused, so the label and flag are set as after a pause; the following
    // Pausa press then sends 2.
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  public String getAppletInfo(){
    return "(C) Pedro Ruiz Soto. Instituto Ejemplo (España)";
  }
}
