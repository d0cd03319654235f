/*
 * Builds the applet's interface: three fields for disc mass, block mass and friction coefficient,
 * three buttons, and a MiCanvas in the centre, all driven by a Hilo thread. Each button sends Hilo
 * an integer message through putMsg: 2 after Empieza or Continua, 0 on Pausa, 1 on Paso. Empieza
 * first pushes the field values into the canvas with setNuevo. The canvas keeps a reference to
 * this applet and reads and writes hilo, btnPausa and bPausa, so the pause state is shared between
 * both classes.
 */
package rotacion9;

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

public class RotacionApplet9 extends Applet {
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
	TextField textBloque = new TextField();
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
     * True while running, set by Empieza or Continua; false after Pausa, Paso, or when the canvas
     * stops the block at 1 m. The Pausa button reads it to choose between messages 0 and 2.
     */
    boolean bPausa = false;
  Label label3 = new Label();

  //Inicializar el Applet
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
  //El método que diseña el Interface
  private void jbInit() throws Exception {
	// The page must supply integer WIDTH and HEIGHT parameters; otherwise parseInt throws, init
	// only prints the trace, and no interface is built.
	int ancho = Integer.parseInt(getParameter("WIDTH"));
	int alto = Integer.parseInt(getParameter("HEIGHT"));  
	setSize(new Dimension(ancho,alto));
	// The thread is created before the canvas but started only at the end of jbInit, once the
	// whole layout exists.
	hilo = new Hilo(this);
	canvas = new MiCanvas(this);
	Panel1.setBackground(Color.lightGray);
	Panel7.setBackground(Color.gray);
	Panel1.setLayout(borderLayout3);
	Panel2.setLayout(borderLayout2);
	Panel3.setLayout(borderLayout1);
	Panel7.setLayout(flowLayout4);
	Panel6.setLayout(flowLayout3);
	Panel5.setLayout(flowLayout2);
	Panel4.setLayout(flowLayout1);
	label1.setText("Masa disco");
	textDisco.setText("1.0");
	textDisco.setColumns(4);
	label2.setText("Masa bloque");
	textBloque.setText("0.25");
	textBloque.setColumns(4);
    textRozamiento.setText("0.3");
    textRozamiento.setColumns(4);
    //Método FocusListener
    ValidaDouble valDouble = new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    textBloque.addFocusListener(valDouble);
    textDisco.addFocusListener(valDouble);
    //Método ActionListener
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
	label3.setText("Coef. rozamiento");
	setLayout(borderLayout4);
	add(Panel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
	Panel1.add(Panel2, BorderLayout.WEST);
	Panel2.add(Panel4, BorderLayout.CENTER);
	Panel4.add(label1, null);
	Panel4.add(textDisco, null);
	Panel2.add(Panel5, BorderLayout.SOUTH);
	Panel5.add(label2, null);
	Panel5.add(textBloque, null);
	Panel1.add(Panel3, BorderLayout.CENTER);
	Panel3.add(Panel6, BorderLayout.CENTER);
	Panel6.add(label3, null);
	Panel6.add(textRozamiento, null);
	Panel3.add(Panel7, BorderLayout.SOUTH);
	Panel7.add(btnEmpieza, null);
	Panel7.add(btnPausa, null);
	Panel7.add(btnPaso, null);
	// Pausa and Paso stay disabled until the first Empieza has given the canvas its masses and
	// friction through setNuevo.
	btnPausa.setEnabled(false); 
	btnPaso.setEnabled(false);	 
    hilo.start();
  }
  void btnEmpieza_actionPerformed(ActionEvent e) {
	btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
	btnPausa.setLabel("  Pausa  ");
	bPausa = true;
	// The fields are parsed as typed; non-numeric text throws here, before setNuevo is reached.
	double mDisco = Double.valueOf(textDisco.getText()).doubleValue(); 
	double mBloque = Double.valueOf(textBloque.getText()).doubleValue();
	double mu = Double.valueOf(textRozamiento.getText()).doubleValue();
    // With the defaults 1.0, 0.25 and 0.3, setNuevo computes acel = (1.5 - 1.2)*9.8/(1.5 + 3) ≈
    // 0.65 m/s², and it resets t, x and the angle to zero.
    canvas.setNuevo(mDisco, mBloque, mu);  //Para que cambien los parámetros
    hilo.putMsg(2);
  }
  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
       hilo.putMsg(0);
	   btnPausa.setLabel("Continua");
	   bPausa = false;
    }
	else {
	  btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
	  bPausa = true;
	}
  }
  /**
   * After a step the applet is left paused, so the next Pausa click sends message 2 and resumes.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
	hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }
  //Información sobre el Applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo";
  }
}
