/*
 * Applet that places the wheel canvas above a control bar showing the fixed translation speed, a
 * choice of rotation speed and four buttons. Clicks reach four handlers through one shared Accion.
 * The handlers update the Pausa and Paso buttons and bPausa, send numbered messages to hilo, and
 * call setNuevo or setInicio on the canvas. init builds everything and starts hilo last; destroy
 * interrupts it.
 */
package rueda3;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class RuedaApplet3 extends Applet{
	Panel Panel1 = new Panel();
	Panel Panel4 = new Panel();
	Panel Panel5 = new Panel();
	Panel Panel7 = new Panel();
	Label label1 = new Label();
	TextField textTraslacion = new TextField();
	Label label2 = new Label();
	Button btnEmpieza = new Button();
	Button btnPausa = new Button();
	Button btnPaso = new Button();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout4 = new FlowLayout();
	MiCanvas canvas;
	Hilo hilo;
	/**
	 * True while the pause button reads Pausa, so its next press pauses; false while it reads
	 * Continua.
	 */
	boolean bPausa=false;
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	Button btnInicio = new Button();
	Choice chRotacion = new Choice();

	public RuedaApplet3() {}
	public void init() {
		// A failure here, such as a missing or non-numeric WIDTH or HEIGHT parameter, is only
		// printed, and the applet is left without its controls.
		try {
			jbInit();
			}
		catch (Exception e) {
			e.printStackTrace();
			}
		}

	// Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
	public void destroy() {
		hilo.interrupt();
	}
	private void jbInit() throws Exception{	
		int ancho=Integer.parseInt(this.getParameter("WIDTH"));
		int alto =Integer.parseInt(this.getParameter("HEIGHT"));
		setSize(new Dimension(ancho,alto));
		hilo=new Hilo(this);
		canvas=new MiCanvas(this);
		Panel1.setBackground(Color.lightGray);
		Panel7.setBackground(Color.gray);
		Panel1.setLayout(borderLayout1);
		Panel7.setLayout(flowLayout4);
		Panel5.setLayout(flowLayout2);
		Panel4.setLayout(flowLayout1);
		label1.setText("V. traslación (m/s)");
		textTraslacion.setText("1.0");
		textTraslacion.setColumns(2);
		// The field is read-only because MiCanvas holds the translation speed fixed at 1.
		textTraslacion.setEditable(false);
		chRotacion.addItem("0.5");
		chRotacion.addItem("1.0");
		chRotacion.addItem("1.5");
		chRotacion.addItem("2.0");
		// Index 1 makes 1.0 rad/s the default.
		chRotacion.select(1);
		label2.setText("V. rotación (rad/s)");
		btnEmpieza.setLabel("Empieza");
		// Asigna acciones
		Accion accion=new Accion(this); 
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		btnInicio.addActionListener(accion);
		// Both the padded Pausa label and Continua reach the pause handler in Accion, since
		// neither matches the other three commands.
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(1);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		flowLayout2.setVgap(1);
		flowLayout4.setVgap(1);
		btnInicio.setLabel("Inicio");
		this.setLayout(borderLayout2);
		this.add(Panel1, BorderLayout.SOUTH);
		this.add(canvas, BorderLayout.CENTER);
		Panel1.add(Panel4, BorderLayout.WEST);
		Panel4.add(label1, null);
		Panel4.add(textTraslacion, null);
		Panel1.add(Panel5, BorderLayout.CENTER);
		Panel5.add(label2, null);
		Panel5.add(chRotacion, null);
		Panel1.add(Panel7, BorderLayout.EAST);
		Panel7.add(btnInicio, null);
		Panel7.add(btnEmpieza, null);
		Panel7.add(btnPausa, null);
		Panel7.add(btnPaso, null);
		// Pausa and Paso stay disabled until the first Empieza.
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		// hilo is started only after the canvas and every button exist.
		hilo.start();
		}
		
	void btnEmpieza_actionPerformed(ActionEvent e){
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		int indice = chRotacion.getSelectedIndex();
		// Maps choice index 0 to 3 onto 0.5 to 2.0 rad/s; for example, index 3 gives 0.5*4 = 2.0.
		canvas.setNuevo(0.5*(indice+1));
		hilo.putMsg(2);
	}

	void btnPausa_actionPerformed(ActionEvent e){
		if (bPausa){
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa=false;}
		else {
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);
			bPausa=true;
			}
	}
	
	void btnPaso_actionPerformed(ActionEvent e) {
		// Sends message 1 and shows Continua, so the next press of the pause button sends message
		// 2.
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
	}

	void btnInicio_actionPerformed(ActionEvent e) {
		// Message 0 goes first and then the canvas rewinds; Pausa and Paso stay enabled.
		hilo.putMsg(0);
		canvas.setInicio();
	}

	public String getAppletInfo() {
		return "(C) Nombre Apellido. Universidad Ejemplo";
	}
	}
