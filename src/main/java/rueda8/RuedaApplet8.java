/*
 * Builds the applet's controls around a MiCanvas drawing area and a Hilo thread, and turns button
 * presses into numbered messages for that thread. jbInit creates the thread and canvas, places the
 * position, friction and width/radius fields and the scrollbar below the canvas, and starts the
 * thread last. Empieza reads the three fields, passes them to MiCanvas.setNuevo and sends message
 * 2. Pausa switches between messages 0 and 2 according to bPausa, and Paso sends 1. The scrollbar
 * only rewrites the quotient field, which Empieza reads on its next press.
 */
package rueda8;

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

/**
 * El elemento que se quiere que se mueva se dibuja en un canvas.
 * Se crea una clase Hilo para generar eventos cada intervalo dt.
 * Cada vez que salta el tiempo se cambia la posición y se repinta
 * todo.
 */
public class RuedaApplet8 extends Applet {
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Label label1 = new Label();
  Button btnEmpieza = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel1 = new Panel();
  Label label2 = new Label();
  TextField textRozamiento = new TextField();
  TextField textPosicion = new TextField();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout4 = new FlowLayout();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label3 = new Label();
  TextField textRadios = new TextField();
  Scrollbar sbRadios = new Scrollbar();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the simulation is running, so the next Pausa press sends 0 to stop it. False while
   * stopped, so that press sends 2 to resume.
   */
  boolean bPausa=false;
	
  //Construir el Applet.
  public void init(){
    try{  
      jbInit();
      }catch (Exception e) {
      e.printStackTrace();
      }
    }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy() {
    // MiCanvas.mover also sends message 0 to this same thread when the wheel passes x=1 m.
    hilo.interrupt();
  }

  //Inicializar el componente.
  private void jbInit() throws Exception{
    // WIDTH and HEIGHT must be integer applet parameters; otherwise parseInt throws and init only
    // prints the trace.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    // The thread is created before the canvas and started only at the end of jbInit, after the
    // layout exists.
    hilo=new Hilo(this);
    canvas=new MiCanvas(this);
    Accion accion=new Accion(this);//Una sóla clase escuchadora.
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    Panel3.setBackground(Color.lightGray);
    Panel5.setBackground(Color.gray);
    Panel3.setLayout(borderLayout3);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("Posición (<100cm)");
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    bevelPanel2.setLayout(borderLayout2);
    bevelPanel3.setLayout(borderLayout1);
    bevelPanel4.setLayout(flowLayout3);
    label3.setText("Cociente ancho/radio");
		textRadios.setText("1.732");
		// The default AWT Scrollbar range is 0 to 100 with a visible amount of 10, so the
		// reachable values are 0 to 90. That maps to quotients 0 to 1.9 through
		// sbRadios_adjustmentValueChanged.
		sbRadios.setValue(82);
		sbRadios.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				sbRadios_adjustmentValueChanged(e);
				}
			});
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    sbRadios.setOrientation(Scrollbar.HORIZONTAL);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(10);
    bevelPanel1.setLayout(flowLayout4);
    label2.setText("Coef. rozamiento");
    textRozamiento.setText("0.45");
    textRozamiento.setColumns(4);
    // One focus listener instance is shared by all three numeric text fields.
    ValidaDouble valDouble=new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    textPosicion.addFocusListener(valDouble);
		textRadios.addFocusListener(valDouble);
    textPosicion.setText("100");
    textPosicion.setColumns(4);
    setLayout(borderLayout4);
    add(canvas, BorderLayout.CENTER);
    add(Panel3, BorderLayout.SOUTH);
    Panel3.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel2.add(Panel4, BorderLayout.CENTER);
    Panel4.add(label1, null);
    Panel4.add(textPosicion, null);
    bevelPanel2.add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(label2, null);
    bevelPanel1.add(textRozamiento, null);
    Panel3.add(bevelPanel3, BorderLayout.CENTER);
		bevelPanel3.add(bevelPanel4, BorderLayout.CENTER);
		bevelPanel4.add(label3, null);
		bevelPanel4.add(textRadios, null);
		bevelPanel3.add(sbRadios, BorderLayout.SOUTH);
    Panel3.add(Panel5, BorderLayout.EAST);
    Panel5.add(btnEmpieza, null);
    Panel5.add(btnPausa, null);
    Panel5.add(btnPaso, null);
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }//jbInit()

	void btnEmpieza_actionPerformed(ActionEvent e) {
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		// A non-numeric field makes Double.valueOf throw NumberFormatException before any
		// simulation state changes.
		double pos=Double.valueOf(textPosicion.getText()).doubleValue();
		double roza=Double.valueOf(textRozamiento.getText()).doubleValue();
		double cociente=Double.valueOf(textRadios.getText()).doubleValue();
		// A friction coefficient below 0.165 shows the canvas message asking for more friction and
		// leaves the simulation parameters untouched.
		if(roza<0.165){
			textRozamiento.requestFocus();
			textRozamiento.selectAll();
			canvas.mensaje();
			return;
		}else{
			// The position is typed in centimetres and divided by 100 to get metres. setNuevo
			// negates it so the wheel starts up the ramp at xCM=-pos.
			canvas.setNuevo(roza, pos/100, cociente);
			hilo.putMsg(2);
		}
	}

	void btnPausa_actionPerformed(ActionEvent e) {
    if(bPausa){
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }else{
      btnPausa.setLabel("  Pausa  ");
      // Message 2 is the same one Empieza sends to start a run.
      hilo.putMsg(2);
      bPausa=true;
    }
	}

	void btnPaso_actionPerformed(ActionEvent e) {
    // After a single step the state is set to stopped, so the next Pausa press, labelled Continua,
    // sends 2 to resume continuous running.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
	}

  //Obtener información del Applet 
  public String getAppletInfo(){
    return "(C) Pedro Ruiz. Instituto Ejemplo (Ejemplandia)";
  }

	void sbRadios_adjustmentValueChanged(AdjustmentEvent e) {
		// The value maps linearly to 1.9*value/90; for example, 82 gives 1.7311, shown as 1.731.
		// setNuevo computes radio=Radio*sqrt(1-c²/4), which stays real only for quotients up to 2.
		// At the top value 90 (c=1.9) the inner radius is about 0.031 m.
		double cociente=1.9*e.getValue()/90;
		// Rounding to thousandths keeps the text short, such as 1.731 instead of 1.7311111.
		textRadios.setText(String.valueOf((double)Math.round(cociente*1000)/1000));
	}

}//class RuedaApplet8
