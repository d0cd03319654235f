/*
 * Builds an applet whose canvas draws the bent beam for a force typed in a text field or set with
 * a horizontal scrollbar. Moving the scrollbar only rewrites the text. The Calcular button reads
 * that text and, when it is at least 1, passes it to the canvas's setNuevo, which recomputes and
 * repaints the curve.
 */
package viga1;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class VigaApplet1 extends Applet {

	Panel Panel3 = new Panel();
	Panel Panel4 = new Panel();
	Panel Panel5 = new Panel();
	Label label1 = new Label();
	Button btnCalcular = new Button();
	TextField textFuerza = new TextField();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	Scrollbar sbFuerza = new Scrollbar();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	MiCanvas canvas;

	// Inicialize interface.
	public void init() {
		try {  jbInit();  }
		catch (Exception e) {  e.printStackTrace(); }
	}

	// Build user interface.
	private void jbInit() throws Exception {
		// A missing or non-numeric WIDTH or HEIGHT parameter throws here; init catches and prints
		// it, and the rest of the interface is not built.
		int ancho = Integer.parseInt(this.getParameter("WIDTH"));
		int alto = Integer.parseInt(this.getParameter("HEIGHT"));
		this.setSize(new Dimension(ancho, alto));
		canvas = new MiCanvas();



		Panel3.setBackground(Color.lightGray);
		Panel5.setFont(new Font("Dialog", Font.BOLD, 12));
		Panel3.setLayout(borderLayout1);
		Panel5.setLayout(flowLayout2);
		Panel4.setLayout(flowLayout1);
		label1.setText("Fuerza>=1");
		btnCalcular.setLabel("Calcular");
		btnCalcular.addActionListener(new VigaApplet1_btnCalcular_actionAdapter(this));
		// With the default range the scrollbar's value runs from 0 to 90, so 45 maps to 1.5 and
		// matches the initial text.
		sbFuerza.setValue(45);
		sbFuerza.setOrientation(Scrollbar.HORIZONTAL);
		sbFuerza.addAdjustmentListener(new SbFuerzaListener());
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(1);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		flowLayout2.setVgap(1);
		textFuerza.setText("1.5");
		textFuerza.setColumns(5);
		ValidaDouble valDouble = new ValidaDouble();
		textFuerza.addFocusListener(valDouble);
		this.setLayout(borderLayout3);

		this.add(canvas, BorderLayout.CENTER);
		this.add(Panel3, BorderLayout.SOUTH);
		Panel3.add(Panel5, BorderLayout.EAST);
		Panel5.add(btnCalcular, null);
		Panel3.add(sbFuerza, BorderLayout.CENTER);
		Panel3.add(Panel4, BorderLayout.WEST);
		Panel4.add(label1, null);
		Panel4.add(textFuerza, null);

	}

	class SbFuerzaListener implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent e) {
			sbFuerza_adjustmentValueChanged(e);
		}
	}

	void btnCalcular_actionPerformed(ActionEvent e) {
		double fuerza = Double.valueOf(textFuerza.getText()).doubleValue();
		// Forces below 1 are not computed; the field is refocused with its text selected so the
		// user can retype it.
		if(fuerza<1) {
			textFuerza.requestFocus();
			textFuerza.selectAll();
			return;
		}
		canvas.setNuevo(fuerza);

	}

	public String getAppletInfo() {
		return "(C) Juan Ejemplo. Universidad de Ejemplo (Ejemplolandia)";
	}

	void sbFuerza_adjustmentValueChanged(AdjustmentEvent e) {
		// Maps the scrollbar value to a force from 1 to 2: 90 gives 2.0, and 30 gives 1.33 after
		// rounding to two decimals.
		double valor = 1 + (double)sbFuerza.getValue()/90;
		textFuerza.setText(String.valueOf((double)Math.round(valor*100)/100));
	}

}
