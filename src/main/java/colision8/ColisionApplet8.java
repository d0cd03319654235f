/*
 * Builds the applet's controls (mass and restitution fields, a restitution scrollbar, four
 * buttons) around the drawing canvas, then starts the Hilo. Accion routes each button press to a
 * handler here. The handlers pass numeric messages to the Hilo with putMsg and copy the field
 * values into the canvas through setDatos. Only Nuevo is enabled at first; it enables Empieza,
 * which then enables Pausa and Paso.
 */
package colision8;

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

public class ColisionApplet8 extends Applet {
	Panel Panel1 = new Panel();
 	Panel Panel2 = new Panel();
  	Panel Panel3 = new Panel();
  	Panel Panel4 = new Panel();
  	Panel Panel5 = new Panel();
  	Panel Panel6 = new Panel();
  	Label label1 = new Label();
  	TextField textVarilla = new TextField();
  	Label label2 = new Label();
  	TextField textDisco = new TextField();
  	Label label3 = new Label();
  	TextField textRestitucion = new TextField();
  	Button btnEmpieza = new Button();
  	Button btnPausa = new Button();
  	Button btnPaso = new Button();
  	FlowLayout flowLayout1 = new FlowLayout();
  	FlowLayout flowLayout2 = new FlowLayout();
  	FlowLayout flowLayout3 = new FlowLayout();
  	BorderLayout borderLayout2 = new BorderLayout();
  	BorderLayout borderLayout3 = new BorderLayout();
  	Button btnNuevo = new Button();
  	Panel bevelPanel1 = new Panel();
  	Scrollbar sbRestitucion = new Scrollbar();
  	BorderLayout borderLayout1 = new BorderLayout();
  	Panel bevelPanel2 = new Panel();
  	Panel bevelPanel3 = new Panel();
  	FlowLayout flowLayout4 = new FlowLayout();
  	FlowLayout flowLayout5 = new FlowLayout();
  	BorderLayout borderLayout4 = new BorderLayout();
  	BorderLayout borderLayout5 = new BorderLayout();
	// variables globales:
	Hilo hilo;
	MiCanvas canvas;
	/**
	 * True while the pause button reads "  Pausa  ", so a press sends message 0; false while it
	 * reads "Continua", so a press sends message 2.
	 */
	boolean bPausa = true;
    public void init() {
	try  {
      		jbInit();
    	} catch (Exception e) {
      		e.printStackTrace();
    	}
  }

    // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
    public void destroy() {
        hilo.interrupt();
    }
	// objetos visuales
    private void jbInit() throws Exception {
		// getParameter returns null when WIDTH or HEIGHT is absent; parseInt then throws, and init
		// only prints the trace, leaving the applet without components.
		int ancho = Integer.parseInt(getParameter("WIDTH"));
		int alto = Integer.parseInt(getParameter("HEIGHT"));
    	setSize(new Dimension(ancho,alto));
		canvas = new MiCanvas(this);
		hilo = new Hilo(this);
		// Panel abajo
		Panel1.setBackground(Color.lightGray);
		// Panel derecha
		Panel3.setBackground(Color.gray);
		// Distribuidores:
		Panel2.setLayout(borderLayout2);
		Panel3.setLayout(borderLayout4);
		Panel6.setLayout(flowLayout3);
		Panel5.setLayout(flowLayout2);
		Panel4.setLayout(flowLayout1);
		Panel1.setLayout(borderLayout5);
		// masa varilla
		label1.setText("Masa varilla (kg)");
		textVarilla.setText("1.5");
		textVarilla.setColumns(4);
		// masa disco
		label2.setText("Masa partícula (kg)");
		textDisco.setText("0.25");
		textDisco.setColumns(4);
		// coef restitución
		label3.setText("Coef. restitución");
		textRestitucion.setText("1.0");
		textRestitucion.setColumns(4);
		// escuchadores:
		Accion btnAccion = new Accion(this);
		btnNuevo.addActionListener(btnAccion);
		btnEmpieza.addActionListener(btnAccion);
		btnPausa.addActionListener(btnAccion);
		btnPaso.addActionListener(btnAccion);
		btnEmpieza.setLabel("Empieza");
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(1);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		flowLayout2.setVgap(1);
		flowLayout3.setAlignment(FlowLayout.RIGHT);
		flowLayout3.setVgap(1);
		btnNuevo.setLabel("Nuevo");
		bevelPanel1.setLayout(borderLayout1);
		sbRestitucion.setOrientation(Scrollbar.HORIZONTAL);
		// Scrollbar's default range is 0 to 100 with visible amount 10, so its highest value is
		// 90; dividing by 90 in sbRestitucion_adjustmentValueChanged maps that to 1.0, matching
		// the field's initial text.
		sbRestitucion.setValue(90);
		sbRestitucion.addAdjustmentListener(new AjusteRestitucion());
		bevelPanel2.setLayout(flowLayout5);
		flowLayout4.setVgap(1);flowLayout5.setVgap(1);
		bevelPanel3.setLayout(flowLayout4);
		// Panel principal
		this.setLayout(borderLayout3);
		this.add(Panel1, "South");
		this.add(canvas, "Center");
		Panel1.add(Panel2, "West");
		Panel2.add(Panel4, "North");
		Panel4.add(label1, null);
		Panel4.add(textVarilla, null);
		Panel2.add(Panel5, "Center");
		Panel5.add(label2, null);
		Panel5.add(textDisco, null);

		Panel1.add(Panel3, "East");
		Panel3.add(bevelPanel2, "North");

		bevelPanel2.add(btnNuevo, null);

		Panel3.add(bevelPanel3, "Center");
		bevelPanel3.add(btnEmpieza, null);
		bevelPanel3.add(btnPausa, null);
		bevelPanel3.add(btnPaso, null);
		Panel1.add(bevelPanel1, "Center");
		bevelPanel1.add(Panel6, "Center");
		Panel6.add(label3, null);

		Panel6.add(textRestitucion, null);
		bevelPanel1.add(sbRestitucion, "South");
		// No run can start before Nuevo has made setNuevo compute the velocities.
		btnEmpieza.setEnabled(false);btnPausa.setEnabled(false);btnPaso.setEnabled(false);
		hilo.start();
	}

	// Estas funciones se encargan de atender los eventos generados por el usuario.
	class AjusteRestitucion implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent e) {
    		sbRestitucion_adjustmentValueChanged(e);
    	}
	}
	
	// Se pide preparar una configuración inicial
	void btnNuevo_actionPerformed(ActionEvent e) {
		// setDatos runs setNuevo, which locks the mouse and marks the canvas as moving, so
		// setInicio must follow to restore the draggable rest state; non-numeric field text makes
		// setDatos throw and skips setInicio.
		hilo.putMsg(0);
		btnEmpieza.setEnabled(true);
		setDatos();
		canvas.setInicio();
	}
	
	//  comenzamos con el modo continuo
	void btnEmpieza_actionPerformed(ActionEvent e) {
		// Resets the toggle to its Pausa state and re-reads the fields, so setNuevo restarts time
		// at zero with the dragged x before message 2 is sent.
		btnPausa.setEnabled(true);btnPaso.setEnabled(true);btnPausa.setLabel("  Pausa  ");
		bPausa = true;
		setDatos();
		hilo.putMsg(2);
	}
	
	// aquí se leen los parámetros del choque
	void setDatos() {
		// Double.valueOf throws NumberFormatException on non-numeric text, leaving before
		// setNuevo, so the canvas keeps its previous values.
		double masaDisco = Double.valueOf(textDisco.getText()).doubleValue();
		double masaVarilla = Double.valueOf(textVarilla.getText()).doubleValue();
		double restitucion = Double.valueOf(textRestitucion.getText()).doubleValue();
		canvas.setNuevo(masaDisco,masaVarilla,restitucion);
	}

	// insta a mover el sistema un intervalo de tiempo
	void btnPaso_actionPerformed(ActionEvent e) {
		// Leaves the toggle in its Continua state, so the next Pausa press sends message 2.
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa = false;
	}
	
	// Esta función permite objetar el movimiento continuo
	void btnPausa_actionPerformed(ActionEvent e) {
		if(bPausa){
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa = false;
		}
		else{
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);
			bPausa = true;
		}
	}

    public String getAppletInfo() {
		return "(C) Autor Ejemplo. Universidad Ejemplo";
    }

	// El usuario ajusta el coeficiente de restitución

	void sbRestitucion_adjustmentValueChanged(AdjustmentEvent e) {
		double valor = sbRestitucion.getValue();
		// Value over 90, rounded to two decimals: 45 gives 0.5, 30 gives 0.33. Only the text
		// changes; the canvas gets the coefficient at the next setDatos.
		valor /= 90;
		// redondeo
		textRestitucion.setText(String.valueOf((double)Math.round(valor*100)/100));
	}
}
