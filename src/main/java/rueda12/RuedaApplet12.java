/*
 * Applet hosting the canvas and a control strip with fields for initial velocity, radius times
 * angular velocity and friction coefficient, and Empieza, Pausa and Paso buttons. init builds the
 * interface through jbInit and starts the Hilo thread. Button presses reach the *_actionPerformed
 * methods through an Accion listener. These load the canvas with setNuevo and send hilo code 2 on
 * start or resume, 0 on pause and 1 on a single step. bPausa records which of these the Pausa
 * button will send next.
 */
package rueda12;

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

public class RuedaApplet12 extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textVx = new TextField();
  Label label2 = new Label();
  TextField textWy = new TextField();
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
  BorderLayout borderLayout4 = new BorderLayout();
  Label label3 = new Label();
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Label label4 = new Label();
  TextField textVy = new TextField();
  Label label5 = new Label();
  TextField textWx = new TextField();
  FlowLayout flowLayout5 = new FlowLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  /**
   * Both are created in jbInit; hilo receives the codes from the buttons and from the canvas.
   */
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while running, when the button reads "Pausa"; false after a pause or a step, when it
   * reads "Continua".
   */
  boolean bPausa=false;
  /**
   * Exceptions from jbInit, such as a missing or non-numeric WIDTH or HEIGHT parameter, are only
   * printed, and the remaining setup steps are skipped.
   */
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
  /**
   * Sizes the applet from its WIDTH and HEIGHT parameters.
   */
  private void jbInit() throws Exception {
	int ancho= Integer.parseInt(getParameter("WIDTH"));
	int alto= Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    
    // hilo is created before anything can call putMsg on it, but started only after the layout is
    // complete.
    hilo=new Hilo(this);
    canvas=new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout5);
    Panel2.setLayout(borderLayout2);
    Panel3.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("Vx (0-2)");
    textVx.setText("1.0");
    textVx.setColumns(3);
    label2.setText("R\u00b7Wy");
    textWy.setText("2.0");
    textWy.setColumns(3);
    bevelPanel1.setLayout(borderLayout3);
    bevelPanel3.setLayout(flowLayout6);
    bevelPanel2.setLayout(flowLayout5);
    label4.setText("Vy (0-2)");
    textVy.setText("1.0");
    textVy.setColumns(3);
    label5.setText("R\u00b7Wx");
    textWx.setText("2.0");
    textWx.setColumns(3);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    flowLayout6.setAlignment(FlowLayout.RIGHT);
    flowLayout6.setVgap(1);
    textRozamiento.setText("0.03");
    textRozamiento.setColumns(4);
    
    // One ValidaDouble instance watches focus on all five fields.
    ValidaDouble valDouble=new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    textWy.addFocusListener(valDouble);
    textVx.addFocusListener(valDouble);
    textVy.addFocusListener(valDouble);
    textWx.addFocusListener(valDouble);

    // One Accion, given the applet, handles all three buttons.
    Accion accion=new Accion(this);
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
    label3.setText("Coef. rozamiento");
    // The canvas fills the centre. In the south strip, Vx sits above R·Wy on the west, Vy above
    // R·Wx in the middle, and the friction field above the buttons on the east.
    this.setLayout(borderLayout4);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4, BorderLayout.CENTER);
    Panel4.add(label1, null);
    Panel4.add(textVx, null);
    Panel2.add(Panel5, BorderLayout.SOUTH);
    Panel5.add(label2, null);
    Panel5.add(textWy, null);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel6, BorderLayout.CENTER);
    Panel6.add(label3, null);
    Panel6.add(textRozamiento, null);
    Panel3.add(Panel7, BorderLayout.SOUTH);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.NORTH);
    bevelPanel2.add(label4, null);
    bevelPanel2.add(textVy, null);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label5, null);
    bevelPanel3.add(textWx, null);
    // Pausa and Paso stay disabled until Empieza has loaded a run.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    
    hilo.start();
  }

  /**
   * A negative Vx or Vy selects that field and starts nothing. R·Wx, R·Wy and the friction
   * coefficient are used as typed. Double.valueOf throws NumberFormatException on text that is not
   * a number.
   */
  void btnEmpieza_actionPerformed(ActionEvent e) {
	double Vx=Double.valueOf(textVx.getText()).doubleValue();
	if(Vx<0){
		textVx.requestFocus();
		textVx.selectAll();
		return;
	}
	double wy=Double.valueOf(textWy.getText()).doubleValue();
	double Vy=Double.valueOf(textVy.getText()).doubleValue();
	if(Vy<0){
		textVy.requestFocus();
		textVy.selectAll();
		return;
	}
	double wx=Double.valueOf(textWx.getText()).doubleValue();
	double rozamiento=Double.valueOf(textRozamiento.getText()).doubleValue();
	// Each start returns to the running state, even after a pause.
	btnPausa.setEnabled(true);
	btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
	bPausa=true;
	// setNuevo runs before code 2 is sent, so the run begins with the new values and an empty
	// trail.
	canvas.setNuevo(Vx,Vy,wx,wy,rozamiento);	
	hilo.putMsg(2);
  }

  /**
   * Toggles between sending 0 and 2 and swaps the label to match.
   */
  void btnPausa_actionPerformed(ActionEvent e) {
	if(bPausa){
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

  /**
   * Sends code 1 and leaves the applet paused, so the next Pausa press resumes with code 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
	hilo.putMsg(1);
    btnPausa.setLabel("Continua");
	bPausa=false;

  }

  public String getAppletInfo()
    {
      return "(C) Autor Ejemplo. Centro Ejemplo (Pais Ejemplo)";
    }

  }
