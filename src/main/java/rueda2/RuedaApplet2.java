/*
 * Builds the applet's AWT interface: the MiCanvas drawing fills the centre, and a bottom panel
 * holds two scrollbars, each mirrored into a read-only text field, plus three buttons. The button
 * handlers send integer codes 0, 1 or 2 to the single Hilo thread through putMsg. Empieza first
 * resets the canvas with setNuevo, using the friction coefficient and the heel height in
 * millimetres. bPausa is true exactly when the last code sent was 2, and the Pausa button label is
 * switched to match.
 */
package rueda2;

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

public class RuedaApplet2 extends Applet {
	Panel Panel1=new Panel();
	Panel Panel3=new Panel();
	Panel Panel4=new Panel();
	Label label1=new Label();
	TextField textAltura=new TextField();
	Button btnEmpieza=new Button();
	Button btnPausa=new Button();
	Button btnPaso=new Button();
	FlowLayout flowLayout1=new FlowLayout();
	FlowLayout flowLayout2=new FlowLayout();
	Panel bevelPanel1=new Panel();
	Label label2=new Label();
	TextField textRozamiento=new TextField();
	FlowLayout flowLayout3=new FlowLayout();
	Panel bevelPanel2=new Panel();
	Scrollbar sbRozamiento=new Scrollbar();
	Panel bevelPanel3=new Panel();
	Scrollbar sbAltura=new Scrollbar();
	BorderLayout borderLayout1=new BorderLayout();
	BorderLayout borderLayout2=new BorderLayout();
	BorderLayout borderLayout3=new BorderLayout();
	BorderLayout borderLayout4=new BorderLayout();
	MiCanvas canvas;
	Hilo hilo;
	boolean bPausa=false;

	//Init o método de inicialización
	public void init() {
		try {
			// Any exception from jbInit, such as a NumberFormatException for a missing size
			// parameter, is only printed, so the interface may be left half built.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
	public void destroy() {
		hilo.interrupt();
	}

	//Inicializador de componentes
	private void jbInit() throws Exception {
		// Tamaño en paginas html
		int ancho=Integer.parseInt(getParameter("WIDTH"));
		// Integer.parseInt throws if the WIDTH or HEIGHT applet parameter is absent or not an
		// integer.
		int alto=Integer.parseInt(getParameter("HEIGHT"));
		setSize(new Dimension(ancho, alto));
		hilo=new Hilo(this);//un sólo hilo en toda esta aplicación
		canvas=new MiCanvas(this);//se pasa el applet
		Panel1.setBackground(Color.lightGray);
		Panel4.setBackground(Color.gray);
		Panel1.setLayout(borderLayout3);
		Panel4.setLayout(flowLayout2);
		Panel3.setLayout(flowLayout1);
		label1.setText("Altura (1-9)");
		textAltura.setText("7");
		textAltura.setColumns(2);
		// Both fields are read-only, so their text only ever comes from the scrollbar handlers or
		// these defaults, and it always parses as a double.
		textAltura.setEditable(false);
		textRozamiento.setEditable(false);
		Accion accion=new Accion(this);
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		Barra barra=new Barra(this);
		sbAltura.addAdjustmentListener(barra);
		sbRozamiento.addAdjustmentListener(barra);
		btnEmpieza.setLabel("Empieza");
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		flowLayout1.setVgap(1);
		flowLayout2.setVgap(15);
		bevelPanel1.setLayout(flowLayout3);
		label2.setText("Coef. rozamiento (0-1)");
		textRozamiento.setText("0.3");
		textRozamiento.setColumns(4);
		flowLayout3.setVgap(1);
		bevelPanel2.setLayout(borderLayout2);
		// A default AWT Scrollbar has a visible amount of 10, so a maximum of 110 makes 0–100 the
		// reachable values, that is 0.00–1.00 once divided by 100.
		sbRozamiento.setValue(30);
		sbRozamiento.setOrientation(Scrollbar.HORIZONTAL);
		sbRozamiento.setMaximum(110);
		bevelPanel3.setLayout(borderLayout1);
		sbAltura.setOrientation(Scrollbar.HORIZONTAL);
		// With minimum 10, the default maximum of 100 and visible amount 10, the reachable values
		// are 10–90, that is 1.0–9.0 mm, as the label says.
		sbAltura.setValue(70);
		sbAltura.setMinimum(10);
		this.setLayout(borderLayout4);
		//añade todos los componentes a las ventana, en su mayoria a panel1
		this.add(Panel1, BorderLayout.SOUTH);
		this.add(canvas, BorderLayout.CENTER);
		Panel1.add(Panel4, BorderLayout.EAST);
		Panel4.add(btnEmpieza, null);
		Panel4.add(btnPausa, null);
		Panel4.add(btnPaso, null);
		Panel1.add(bevelPanel2, BorderLayout.WEST);
		bevelPanel2.add(bevelPanel1, BorderLayout.CENTER);
		bevelPanel1.add(label2, null);
		bevelPanel1.add(textRozamiento, null);
		bevelPanel2.add(sbRozamiento, BorderLayout.SOUTH);
		Panel1.add(bevelPanel3, BorderLayout.CENTER);
		bevelPanel3.add(Panel3, BorderLayout.CENTER);
		Panel3.add(label1, null);
		Panel3.add(textAltura, null);
		bevelPanel3.add(sbAltura, BorderLayout.SOUTH);
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		// The thread starts only after the canvas and all controls exist.
		hilo.start();
	}

	void btnEmpieza_actionPerformed(ActionEvent e) {// empieza con la altura del tacón y el
																	// coeficiente de rozamiento elegidos
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		// The height stays in millimetres here; for example, slider value 70 gives "7.0", which
		// setNuevo turns into 0.007 m.
		double altura=Double.valueOf(textAltura.getText()).doubleValue();
		double rozamiento=Double.valueOf(textRozamiento.getText()).doubleValue();
		canvas.setNuevo(rozamiento, altura);
		// Code 2 is sent only after setNuevo has reset the time, positions and movement type.
		hilo.putMsg(2);
	}

	void btnPausa_actionPerformed(ActionEvent e) {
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

	void btnPaso_actionPerformed(ActionEvent e) {
		// Marking the state as paused makes the next Pausa click send 2 and show "Pausa" again.
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
	}

	//Información sobre el Applet
	public String getAppletInfo() {
		return "(C) Autor Ficticio. Centro Ejemplo";
	}

	void sbRozamiento_adjustmentValueChanged(AdjustmentEvent e) {
		// For example, slider value 30 shows 0.3.
		textRozamiento.setText(String.valueOf((double)sbRozamiento.getValue()/100));
	}

	void sbAltura_adjustmentValueChanged(AdjustmentEvent e) {
		textAltura.setText(String.valueOf((double)sbAltura.getValue()/10));
	}
}
