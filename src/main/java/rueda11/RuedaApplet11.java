/*
 * Builds the control panel and the animation canvas, and turns button presses into numbered
 * messages for a worker thread. Empieza reads the three fields and the hoop or disc choice, resets
 * the canvas through setNuevo and sends 2. Pausa alternates between sending 0 and 2, tracked by
 * bPausa, and Paso sends 1. The scrollbar rewrites the friction field as a value from 0 to 3.
 */
package rueda11;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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

public class RuedaApplet11 extends Applet 
{
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textTraslacion = new TextField();
  Label label2 = new Label();
  TextField textRotacion = new TextField();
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
  Checkbox chkAro = new Checkbox();
  Checkbox chkDisco = new Checkbox();
  CheckboxGroup grupo = new CheckboxGroup();
  Panel bevelPanel2 = new Panel();
  Scrollbar sbRozamiento = new Scrollbar();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();

	// elementos no visuales añadidos
	MiCanvas canvas;
	/**
	 * Created and started in jbInit. The buttons, and MiCanvas when a run ends, drive it only
	 * through putMsg.
	 */
	Hilo hilo;
	/**
	 * True while a run is going and the button reads Pausa. False after Pausa or Paso, so the next
	 * Pausa press resumes.
	 */
	boolean bPausa=false;

  /**Initialize the applet*/
  public void init() 
  {
    // Any exception from jbInit is printed and not rethrown, so the components added up to that
    // point stay as they are.
    try  
    {
      jbInit();
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy()
  {
    hilo.interrupt();
  }
  /**Component initialization*/
  private void jbInit() throws Exception  
  {
  	// Integer.parseInt throws NumberFormatException if WIDTH or HEIGHT is missing or not an
  	// integer.
  	int ancho=Integer.parseInt(this.getParameter("WIDTH")); // leemos el tamaño del applet
  	int alto=Integer.parseInt(this.getParameter("HEIGHT"));
   	this.setSize(new Dimension(ancho, alto));	
 	hilo=new Hilo(this); // creamos el thread, pero no lo ponemos en funcionamiento 

  	canvas=new MiCanvas(this); // creamos el canvas

	// ******** creamos los GUI aquí ************
   // Creamos y desplegamos los paneles y los componentes en las posiciones adecuadas
    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout5);
    Panel2.setLayout(borderLayout2);
    Panel3.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("V. traslación (m/s)");
    textTraslacion.setText("5.0");
    textTraslacion.setColumns(4);
    label2.setText("V. rotación (rad/s)");
    textRotacion.setText("1.0");
    textRotacion.setColumns(4);
    textRozamiento.setText("0.3");
    textRozamiento.setColumns(4);
    ValidaDouble valDouble=new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    textRotacion.addFocusListener(valDouble);
    textTraslacion.addFocusListener(valDouble);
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
    flowLayout3.setVgap(1);
    flowLayout4.setVgap(1);
    label3.setText("Coef. rozamiento");
    bevelPanel1.setLayout(borderLayout3);
    chkAro.setCheckboxGroup(grupo);
    chkDisco.setCheckboxGroup(grupo);
    // The hoop is preselected, so setNuevo gets bAro true unless Disco is picked.
    grupo.setSelectedCheckbox(chkAro);
    chkAro.setLabel("Aro");
    chkDisco.setLabel("Disco");
    bevelPanel2.setLayout(flowLayout5);
    // Position 9 matches the 0.3 in the friction field under the 3*value/90 mapping below.
    sbRozamiento.setValue(9);
    sbRozamiento.setOrientation(Scrollbar.HORIZONTAL);
    sbRozamiento.addAdjustmentListener(new AdjustmentListener()
	{
    	 public void adjustmentValueChanged(AdjustmentEvent e)
     	{
        	sbRozamiento_adjustmentValueChanged(e);
     	}
    } );
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    this.setLayout(borderLayout4);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4, BorderLayout.CENTER);
    Panel4.add(label1, null);
    Panel4.add(textTraslacion, null);
    Panel2.add(Panel5, BorderLayout.SOUTH);
    Panel5.add(label2, null);
    Panel5.add(textRotacion, null);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel6, BorderLayout.CENTER);
    Panel6.add(chkAro, null);
    Panel6.add(chkDisco, null);
    Panel3.add(Panel7, BorderLayout.SOUTH);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(label3, null);
    bevelPanel2.add(textRozamiento, null);
    bevelPanel1.add(sbRozamiento, BorderLayout.SOUTH);

// ******** final del GUI ************

	btnPausa.setEnabled(false);
	btnPaso.setEnabled(false);

	hilo.start(); // arrancamos el thread	
  }


	// acciones de los botones
	void btnEmpieza_actionPerformed(ActionEvent e)
	{
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		
		// parámetros iniciales
		double vTraslacion=Double.valueOf(textTraslacion.getText());
		double vRotacion=Double.valueOf(textRotacion.getText());
		double rozamiento=Double.valueOf(textRozamiento.getText());
		// setNuevo resets time and position and picks hoop or disc dynamics. It uses rotation only
		// when v0 is 0 and translation only when w0 is 0; translation wins when both are 0.
		// Otherwise the combined Runge-Kutta motion runs.
		canvas.setNuevo(vTraslacion, vRotacion, rozamiento, chkAro.getState());
		// Sent only after setNuevo, so the new state is in place first.
		hilo.putMsg(2);
	}

	/**
	 * While running it sends 0 and relabels the button Continua; otherwise it sends 2 and restores
	 * the Pausa label.
	 */
	void btnPausa_actionPerformed(ActionEvent e)
	{
		// detiene o reanuda la ejecución del hilo
		if(bPausa)
		{
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa=false;
		}
		else
		{
			btnPausa.setLabel("  Pausa  ");				
			hilo.putMsg(2);
			bPausa=true;
		}
	}

	/**
	 * Sends 1 for a single step and leaves the applet in paused mode, so the next Pausa press
	 * sends 2.
	 */
	void btnPaso_actionPerformed(ActionEvent e)
	{
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
	}
  
  /**Get Applet information*/
  public String getAppletInfo()
  {
    return "(C) Autor de Ejemplo. Centro de Ejemplo";
  }
  void sbRozamiento_adjustmentValueChanged(AdjustmentEvent e)
  {
  	// Position 9 gives 3*9/90 = 0.3. With AWT's default range of 0 to 100 and visible amount 10,
  	// the top value 90 gives 3.0. The result is rounded to two decimals.
  	double valor=(double)(3*sbRozamiento.getValue())/90;
  	textRozamiento.setText(String.valueOf((double)Math.round(valor*100)/100));
  }

}
