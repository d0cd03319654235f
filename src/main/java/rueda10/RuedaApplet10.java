/*
 * Builds the controls for the wheel view: the canvas fills the centre, and a bottom panel holds an
 * angle field with its scrollbar, a read-only distance field with its scrollbar, and a Calcular
 * button. Both scrollbars share one Barra listener, and the angle field gets a ValidaDouble focus
 * listener. The button, through its adapter, reads both fields and hands them to
 * MiCanvas.setNuevo, which repaints.
 */
package rueda10;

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

/**
 * Rueda (ángulo)
 */
public class RuedaApplet10 extends Applet {
	MiCanvas canvas;
  Panel Panel1 = new Panel();
	Panel Panel3 = new Panel();
  Panel Panel6 = new Panel();
	Panel Panel7 = new Panel();
  Label label9 = new Label();
  TextField textAngulo = new TextField();
  Button btnCalcula = new Button();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel1 = new Panel();
  Scrollbar sbAngulo = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Label label1 = new Label();
  TextField textRadio = new TextField();
  Scrollbar sbRadio = new Scrollbar();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();



  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
  	// WIDTH and HEIGHT come from the applet parameters. If either is missing or not an integer,
  	// parseInt throws, init prints the trace and the layout is left unbuilt.
  	int ancho = Integer.parseInt(this.getParameter("WIDTH")), alto = Integer.parseInt(this.getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
  	canvas = new MiCanvas();
    Panel1.setBackground(Color.lightGray);
  	Panel3.setBackground(Color.gray);
    Panel1.setLayout(borderLayout3);
  	Panel3.setLayout(flowLayout1);
  	flowLayout4.setVgap(1);
  	Panel7.setLayout(flowLayout4);
  	Panel6.setLayout(borderLayout5);
    this.setLayout(borderLayout4);
    label9.setText("Angulo");
  	Barra barra = new Barra(this);
  	sbRadio.addAdjustmentListener(barra);
  	sbAngulo.addAdjustmentListener(barra);
  	ValidaDouble valDouble = new ValidaDouble();
  	textAngulo.addFocusListener(valDouble);
  	textRadio.setEditable(false);
  	textAngulo.setColumns(4);
    bevelPanel1.setLayout(borderLayout1);
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    bevelPanel2.setLayout(borderLayout2);
    bevelPanel3.setLayout(flowLayout2);
    label1.setText("Distancia<1");
    textRadio.setText("1.0");
    textRadio.setColumns(3);
    // A default AWT Scrollbar runs from 0 to 100 with a visible amount of 10, so 90 is its highest
    // value. Starting there matches the 1.0 shown in textRadio.
    sbRadio.setValue(90);
    sbRadio.setOrientation(Scrollbar.HORIZONTAL);
    flowLayout2.setVgap(1);
    textAngulo.setText("0");
    textAngulo.addFocusListener(valDouble);
    btnCalcula.setLabel("Calcular");
    btnCalcula.addActionListener(new RuedaApplet10_btnCalcula_actionAdapter(this));
    this.add(Panel1, BorderLayout.SOUTH);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(btnCalcula, null);
    Panel1.add(Panel6, BorderLayout.WEST);
    this.add(canvas, java.awt.BorderLayout.CENTER);
    Panel6.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(Panel7, java.awt.BorderLayout.CENTER);
    Panel7.add(label9, null);
    Panel7.add(textAngulo, null);
    bevelPanel1.add(sbAngulo, BorderLayout.SOUTH);
    Panel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label1, null);
    bevelPanel3.add(textRadio, null);
    bevelPanel2.add(sbRadio, BorderLayout.SOUTH);
  }

	/**
	 * Double.valueOf throws NumberFormatException on non-numeric text, such as an empty angle
	 * field. The angle goes to the canvas in degrees.
	 */
	void btnCalcula_actionPerformed(ActionEvent e) {
		double angulo = Double.valueOf(textAngulo.getText()).doubleValue(),
				radio = Double.valueOf(textRadio.getText()).doubleValue();
		canvas.setNuevo(angulo, radio);
	}

  /**Get Applet information*/
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Institución Ejemplo";
  }

	void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
		// Integer arithmetic maps the scrollbar range 0 to 90 onto 0 to 360 degrees in steps of 4;
		// for example, value 45 gives 180.
		int valor = 360 * sbAngulo.getValue() / 90;
		textAngulo.setText(String.valueOf(valor));
	}

	void sbRadio_adjustmentValueChanged(AdjustmentEvent e) {
		// Maps 0 to 90 onto 0 to 1 and rounds to two decimals; for example, value 30 gives
		// 0.333..., shown as 0.33.
		double valor = (double)sbRadio.getValue() / 90;
		textRadio.setText(String.valueOf((double)Math.round(valor * 100)/ 100));
	}
}
