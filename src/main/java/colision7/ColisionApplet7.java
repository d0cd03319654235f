/*
 * Animates a head-on collision of two spheres inside an applet. jbInit reads the WIDTH and HEIGHT
 * applet parameters, creates the animation thread (Hilo) and the drawing canvas (MiCanvas), lays
 * out fields for both velocities, the mass ratio m2/m1 and the restitution coefficient, and then
 * starts the thread. Button clicks reach the *_actionPerformed methods through one shared Accion
 * listener. These methods pass the parsed inputs to the canvas and send numeric messages to the
 * thread: 2 from Empieza or Continua, 0 from Pausa and 1 from Paso. bPausa records whether the
 * Pausa button currently pauses or resumes.
 */
package colision7;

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

/**==============================================================================================
 * Animación de la colisión frontal de dos esferas. El usuario puede
 * modificar el coeficiente de restitución así como las velocidades
 * y el cociente de masas.
 *----------------------------------------------------------------------------------------------*/
public class ColisionApplet7 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel10 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Label label1 = new Label();
  TextField textVelocidad1 = new TextField();
  Label label2 = new Label();
  TextField textVelocidad2 = new TextField();
  Label label3 = new Label();
  TextField textMasas = new TextField();
  Label label4 = new Label();
  TextField textRestitucion = new TextField();
  Panel bevelPanel11 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  /**
   * Created in jbInit, so it stays null until init has run.
   */
  MiCanvas canvas;
  /**
   * Created and started in jbInit, then interrupted in destroy.
   */
  Hilo hilo;
  /**
   * True while the animation runs, so the next Pausa click sends 0; it starts false because
   * nothing runs before Empieza.
   */
  boolean bPausa = false;
  Scrollbar sbRestitucion = new Scrollbar();
  BorderLayout borderLayout2 = new BorderLayout();

  //Construct the applet
  public ColisionApplet7() {
  }
  //Initialize the applet
  public void init() {
    // Any exception from building the interface, such as a non-numeric size parameter, is only
    // printed, and the applet is left as far as it got.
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

  //Component initialization
  private void jbInit() throws Exception {
      // Integer.parseInt throws NumberFormatException when a parameter is missing or not an
      // integer, and init catches it.
      int ancho=Integer.parseInt(getParameter("WIDTH"));
      int alto=Integer.parseInt(getParameter("HEIGHT"));
      setSize(new Dimension(ancho, alto));
    // Both objects take this applet, and the thread is only started at the end of jbInit, after
    // the canvas exists.
    hilo =new Hilo(this);
    canvas =new MiCanvas(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel10.setBackground(Color.gray);
    bevelPanel1.setLayout(borderLayout6);
    bevelPanel5.setLayout(flowLayout6);
    bevelPanel10.setLayout(flowLayout5);
    bevelPanel6.setLayout(borderLayout2);
    bevelPanel7.setLayout(flowLayout3);
    bevelPanel2.setLayout(borderLayout1);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel4.setLayout(flowLayout1);
    btnEmpieza.setLabel("Empieza");
      // A single Accion instance serves all three buttons.
      Accion accion=new Accion(this);
      btnEmpieza.addActionListener(accion);
      btnPaso.addActionListener(accion);
      btnPausa.addActionListener(accion);
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    label1.setText("Veloc. esfera 1");
    textVelocidad1.setText("0.75");
    textVelocidad1.setColumns(3);
    label2.setText("Veloc. esfera 2");
    textVelocidad2.setText("-0.5");
    textVelocidad2.setColumns(3);
    label3.setText("Cociente masas m2/m1");
    textMasas.setText("1.0");
    textMasas.setColumns(3);
    label4.setText("Coef. restitución");
    textRestitucion.setText("0.7");
    textRestitucion.setColumns(3);
      // The same ValidaDouble instance listens to focus events on all four numeric fields.
      ValidaDouble valDouble =new ValidaDouble();
      textRestitucion.addFocusListener(valDouble );
      textMasas.addFocusListener(valDouble );
      textVelocidad1.addFocusListener(valDouble );
      textVelocidad2.addFocusListener(valDouble );
      bevelPanel11.setLayout(borderLayout4);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout5.setVgap(1);
    flowLayout6.setAlignment(FlowLayout.RIGHT);
    flowLayout6.setVgap(1);
    // The value 63 maps to 63/90 = 0.7, which matches the default text of textRestitucion.
    sbRestitucion.setValue(63);
    sbRestitucion.setOrientation(Scrollbar.HORIZONTAL);
    sbRestitucion.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbRestitucion_adjustmentValueChanged(e);
      }
    });
    this.setLayout(borderLayout5);
    this.add(canvas, BorderLayout.CENTER);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel2.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label1, null);
    bevelPanel3.add(textVelocidad1, null);
    bevelPanel2.add(bevelPanel4, BorderLayout.SOUTH);
    bevelPanel4.add(label2, null);
    bevelPanel4.add(textVelocidad2, null);
    bevelPanel1.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(bevelPanel7, BorderLayout.EAST);
    bevelPanel7.add(label4, null);
    bevelPanel7.add(textRestitucion, null);
    bevelPanel6.add(sbRestitucion, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel11, BorderLayout.EAST);
    bevelPanel11.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(label3, null);
    bevelPanel5.add(textMasas, null);
    bevelPanel11.add(bevelPanel10, BorderLayout.SOUTH);
    bevelPanel10.add(btnEmpieza, null);
    bevelPanel10.add(btnPausa, null);
    bevelPanel10.add(btnPaso, null);
      // Pausa and Paso stay disabled until Empieza has given the canvas its initial values.
      btnPausa.setEnabled(false);
      btnPaso.setEnabled(false);
    hilo.start(); //Arranca el hilo de la animación
  }

  void btnEmpieza_actionPerformed(ActionEvent e){
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    double u1,u2,masa,restitucion;
    // Double.valueOf throws NumberFormatException on non-numeric text, and the animation is then
    // not restarted.
    u1=(Double.valueOf(textVelocidad1.getText() )).doubleValue();
    u2=(Double.valueOf(textVelocidad2.getText() )).doubleValue();
    masa=(Double.valueOf(textMasas.getText() )).doubleValue();
    restitucion=(Double.valueOf(textRestitucion.getText() )).doubleValue();
      //Si la esfera 2 no se acerca a la 1, se señala su velocidad:
       if(u2>=u1){
           textVelocidad2.requestFocus();
           textVelocidad2.selectAll();
       }
    // The canvas receives the new state before message 2 tells the thread to run.
    canvas.setNuevo(u1,u2,masa,restitucion);
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e){
    // The flag and the label flip together, so the button toggles between Pausa (send 0) and
    // Continua (send 2).
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }

  /**
   * After one step the animation is stopped, so the button shows Continua and its next click sends
   * 2.
   */
  void btnPaso_actionPerformed(ActionEvent e){
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  public String getAppletInfo() {
    return "(C) Nombre Apellido. Instituto Ejemplo";
  }


  void sbRestitucion_adjustmentValueChanged(AdjustmentEvent e) {
    // A default AWT Scrollbar has maximum 100 and visible amount 10, so getValue ranges from 0 to
    // 90, and dividing by 90 maps it onto 0.0 to 1.0.
    double valor=(double)sbRestitucion.getValue()/90;
    // Math.round returns a long, and dividing it by 100.0 keeps two decimals; for example 50/90 =
    // 0.5555… becomes 56/100 = 0.56.
    textRestitucion.setText(String.valueOf(Math.round(valor*100)/(double)100));
  }


}
