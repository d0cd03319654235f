/*
 * Lays out a drawing canvas above a control strip, sizing the applet from its WIDTH and HEIGHT
 * parameters, and links the buttons, text fields and scrollbar to the canvas and a background
 * thread. Nuevo resets the canvas and enables Empieza. Empieza parses both masses and the
 * restitution coefficient, passes them to the canvas and sends message 2 to the thread. Paso sends
 * 1, and Pausa alternates between sending 0 and 2. The buttons start disabled, so Nuevo has to
 * come first.
 */
package colision9;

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

//
// Colisión entre una partícula y una barra
//
public class ColisionApplet9 extends Applet {    

  // Paneles
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  // Etiquetas
  Label label1 = new Label();
  // Cajas de texto
  TextField textVarilla = new TextField();
  Label label2 = new Label();
  TextField textDisco = new TextField();
  // Botones
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Button btnNuevo=new Button();
  // Otros paneles
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  // Etiqueta: Coeficiente de restitución
  Label label4 = new Label();
  // Cajas de texto
  TextField textRestitucion = new TextField();
  // Barra de desplazamiento
  Scrollbar sbRestitucion = new Scrollbar();
  // Gestores de Distribución
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  // Hilo
  Hilo hilo;
  // Area de dibujo
  MiCanvas canvas;
  /**
   * True while the pause button reads Pausa, so its next press sends 0; false while it reads
   * Continua, so its next press sends 2.
   */
  boolean bPausa=true;
  
  /**
   * Any exception from jbInit, such as a NumberFormatException when WIDTH or HEIGHT is missing or
   * not an integer, is only printed, and the applet is left partly built.
   */
  public void init() {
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
  private void jbInit() throws Exception  {
    // Tamaño del Applet
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto));
     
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


    // Masa de la varilla
    label1.setText("Masa varilla (kg)");
    textVarilla.setText("1.5");
    textVarilla.setColumns(4);
    
    // Masa de la partícula
    label2.setText("Masa partícula (kg)");
    // One ValidaDouble instance serves as the focus listener for all three numeric fields.
    ValidaDouble valDouble=new ValidaDouble();
    textDisco.addFocusListener(valDouble);
    textRestitucion.addFocusListener(valDouble);
    textVarilla.addFocusListener(valDouble);
    textDisco.setText("0.25");
    textDisco.setColumns(4); 

    // Botones
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnNuevo.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    // This padded label matches no test in Accion, and it reaches the pause handler only because
    // it falls through to the last branch.
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    // Botón nuevo
    btnNuevo.setLabel("Nuevo");

    // Coeficiente de restitución
    bevelPanel1.setLayout(borderLayout4);
    bevelPanel2.setLayout(flowLayout5);
    label4.setText("Coef. restitución (0-1)");
    textRestitucion.setText("0.7");
    textRestitucion.setColumns(3);  

    // Barra de desplazamiento horizontal
    sbRestitucion.setValue(63); // 63/90 = 0.7
    sbRestitucion.setOrientation(Scrollbar.HORIZONTAL);   
    sbRestitucion.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbRestitucion_adjustmentValueChanged(e);
      }
    });
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);

    // The canvas takes the centre, and Panel1 holds every control along the south edge: the masses
    // on the west, the restitution controls in the centre and the buttons on the east.
    this.setLayout(borderLayout3);
    
    add(Panel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4, BorderLayout.NORTH);
    // Varilla    
    Panel4.add(label1, null);
    Panel4.add(textVarilla, null);
    Panel2.add(Panel5, BorderLayout.CENTER);
    // Particula
    Panel5.add(label2, null);
    Panel5.add(textDisco, null);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel6, BorderLayout.CENTER);
    Panel6.add(btnNuevo,null);
    Panel3.add(Panel7, BorderLayout.SOUTH);
    // Botones
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa,null);
    Panel7.add(btnPaso, null);

    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(label4, null);
    bevelPanel2.add(textRestitucion,null);
    bevelPanel1.add(sbRestitucion, BorderLayout.SOUTH);
    // Nuevo enables Empieza, and Empieza enables Pausa and Paso; nothing here disables them again.
    btnPausa.setEnabled(false);
    btnEmpieza.setEnabled(false);
    btnPaso.setEnabled(false);
    
    hilo.start();
  }
  /**
   * setInicio also re-attaches the canvas mouse listeners, so the particle's height can be dragged
   * again before the next run.
   */
  void btnNuevo_actionPerformed(ActionEvent e) {
    // Detiene el movimiento
    hilo.putMsg(0);
    // Activa el botón Empieza
    btnEmpieza.setEnabled(true);
    // Fija las condiciones iniciales del canvas
    canvas.setInicio();
  }
  
  /**
   * Double.valueOf throws NumberFormatException on non-numeric text, and that stops the run before
   * the canvas or the thread is touched. The particle mass goes first, matching the parameter
   * order of setNuevo. With 0.25, 1.5, 0.7 and height 0.3, the angular velocity comes out near
   * 0.757 rad/s.
   */
  void btnEmpieza_actionPerformed(ActionEvent e) {
    // Activa los botones Pausa y Paso
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // Pasa valores fijados al canvas
    double masaDisco=Double.valueOf(textDisco.getText()).
      doubleValue();
    double masaVarilla=Double.valueOf(textVarilla.getText()).
      doubleValue();
    double restitucion=Double.valueOf(textRestitucion.getText()).
      doubleValue();
    canvas.setNuevo(masaDisco, masaVarilla, restitucion);
    // Mueve
    hilo.putMsg(2);
  }
  /**
   * The button is left in its Continua state, so the next Pausa press sends 2 and resumes instead
   * of sending 0.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
  void btnPausa_actionPerformed(ActionEvent e) {
    // Pausa
    if (bPausa){
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }
    // Continua
    else{
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }
  // Genera información: autor
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Centro Ejemplo";
  }
  /**
   * The default AWT scrollbar runs from 0 to 100 with a visible amount of 10, so its value reaches
   * only 90, and dividing by 90 maps it onto 0 to 1. For example, 64 gives 0.711, which is shown
   * as 0.7. Typing in the field does not move the scrollbar.
   */
  void sbRestitucion_adjustmentValueChanged(AdjustmentEvent e) {
  	// Calcula coeficiente de restitución	
  	double valor=(double)sbRestitucion.getValue()/90;
  	// Redondea a 1 decimal	
  	textRestitucion.setText(String.valueOf((double)Math.round(valor*10)/10));
  }
}
