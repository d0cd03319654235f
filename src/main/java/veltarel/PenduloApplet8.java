package veltarel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Applet that wires the controls to MiCanvas and starts Hilo once every component exists.
 */
public class PenduloApplet8 extends Applet {
  Panel Panel1 = new Panel();
  TextArea taDatos = new TextArea();
  Panel Panel2 = new Panel();
  Button btnGrafica = new Button();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Label label2 = new Label();
  Button btnCrono = new Button();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  Panel bevelPanel1 = new Panel();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  boolean bCrono=false;
  Label label3 = new Label();
  TextField textCociente = new TextField();
  Scrollbar sbPosicion = new Scrollbar();
  TextField textPosicion = new TextField();
  BorderLayout borderLayout4 = new BorderLayout();
  Button btnNuevo = new Button();

	//Construct the applet//
  public PenduloApplet8() {
  }
	//Initialize the applet//
  public void init() {
    // Any exception in jbInit is only printed, and the rest of the setup is skipped.
    try {
		  jbInit();
	}
    catch (Exception e) {
        e.printStackTrace();
    }
  }
	//al destruir el applet se interrumpe el hilo, que asi termina//
  public void destroy() {
    hilo.interrupt();
  }
	//Component initialization//
 private void jbInit() throws Exception {
	//hacemos lo del parametro//
	int ancho=Integer.parseInt(getParameter("WIDTH"));
	int alto=Integer.parseInt(getParameter("HEIGHT"));
	setSize(new Dimension(ancho,alto));
	//creamos el lienzo y el hilo//
	canvas=new MiCanvas();
	hilo=new Hilo(this);
	//le damos el color al Panel//
	Panel1.setBackground(Color.lightGray);
	Panel1.setLayout(borderLayout2);
	//el numero de lineas//
	taDatos.setRows(10);
	taDatos.setColumns(5);
	//el panel2//
	Panel2.setBackground(Color.gray);
	Panel2.setLayout(flowLayout3);
	//el boton de grafica//
	btnGrafica.setLabel("Gráfica");
	//le ponemos el oyente//
	Accion handler=new Accion(this);
	btnGrafica.addActionListener(handler);
	btnCrono.addActionListener(handler);
	btnNuevo.addActionListener(handler);
	//ahora con el panel3//
	Panel3.setBackground(Color.lightGray);
	Panel3.setLayout(borderLayout1);
	//ahora el panel5//
	Panel5.setLayout(flowLayout2);
	Panel4.setLayout(borderLayout4);
	//el texto//
	label2.setText("Cronómetro");
	//y el boton de cronometro//
	btnCrono.setLabel("En marcha");
	flowLayout2.setVgap(1);
	flowLayout3.setHgap(10);
	flowLayout3.setVgap(10);
	bevelPanel1.setLayout(flowLayout4);
	flowLayout4.setVgap(1);
	label3.setText("Cociente M/M0");
	textCociente.setText("2.0");
	textCociente.setColumns(3);	
	// Maximum 110 with the default visible amount of 10 lets values reach 100, one per rod unit.
	// The start value 30 matches "0.3" and pos in MiCanvas.
	sbPosicion.setValue(30);
	sbPosicion.setOrientation(Scrollbar.HORIZONTAL);
	sbPosicion.setMaximum(110);
	sbPosicion.addAdjustmentListener(new PosicionListener());
	textPosicion.setText("0.3");
	textPosicion.setColumns(3);
	textPosicion.setEditable(false);
	btnNuevo.setLabel("Nuevo");
	//////////////////////////////////////////////
	//nuestro Layout//
	this.setLayout(borderLayout3);
	this.add(Panel1,BorderLayout.WEST);
	this.add(canvas,BorderLayout.CENTER);
	//el panel dos añadido//
	Panel1.add(taDatos,BorderLayout.CENTER);
	Panel1.add(Panel2,BorderLayout.SOUTH);
	Panel2.add(btnNuevo,null);
	Panel2.add(btnGrafica,null);
	//el panel 3//
	this.add(Panel3, BorderLayout.SOUTH);
	Panel3.add(Panel4,BorderLayout.CENTER);
	Panel4.add(sbPosicion,BorderLayout.CENTER);
	Panel4.add(textPosicion,BorderLayout.EAST);
	Panel3.add(Panel5,BorderLayout.EAST);
	Panel5.add(label2, null);
	Panel5.add(btnCrono, null);
	Panel3.add(bevelPanel1,BorderLayout.WEST);
	bevelPanel1.add(label3,null);
	bevelPanel1.add(textCociente,null);
	//para que no pueda pulsar//
	btnCrono.setEnabled(false);
	btnGrafica.setEnabled(false);
	hilo.start();
  }
	//clase interior//
  class PosicionListener implements AdjustmentListener{
	  public void adjustmentValueChanged(AdjustmentEvent e) {
	    sbPosicion_adjustmentValueChanged(e);
	  }
  }
	// Get Applet information//
  public String getAppletInfo() {
    return "(C) Nombre Apellido. Universidad de Ejemplo";
  }

  void btnNuevo_actionPerformed(ActionEvent e) {
    //cargamos el cociente de textCociente//
    double cociente=Double.valueOf(textCociente.getText()).doubleValue();
    //ponemos a false el boton de grafica//
    btnGrafica.setEnabled(false);
    //habilitamos el boton de cronometro//
    btnCrono.setEnabled(true);
    //el texto se ponee en marcha//
    btnCrono.setLabel("En marcha");
    //el cronometro no funciona //
    bCrono=false;
    //cocge el valor de la barra de desplazamiento//
    int pos=sbPosicion.getValue();
    canvas.setNuevo(cociente,pos);
    //borramos todo//
    taDatos.setText("");
    hilo.putMsg(2);
  }
  //boton de cronometro//
  void btnCrono_actionPerformed(ActionEvent e) {
    //si no anda el cronometro//
    if(!bCrono){
      btnCrono.setLabel("  Parar  ");//el boton pasa a parar//
      bCrono=true;//lo ponemos en marcha//
      //mandamos al lienzo//
      canvas.setCronoMarcha();
    }
    else{//si se para//
      // Enabled here because at least one measurement now exists.
      btnGrafica.setEnabled(true);
      btnCrono.setLabel("En marcha");
      //lo mandamos a la clase//
      canvas.setCronoPara();
      bCrono=false;
      //guardado en el area de texto//
      String tiempo=String.valueOf((double)Math.round(canvas.getTiempo()*100)/100);
      String posicion=String.valueOf(canvas.getPosicion());
      // Appends a line such as "30, 4.91": the position, then the time rounded to hundredths.
      taDatos.append(posicion+", "+tiempo+"\n");
    }
  }

  void btnGrafica_actionPerformed(ActionEvent e) {
    hilo.putMsg(0);
    // No more measurements until Nuevo or the slider re-enables the button.
    btnCrono.setEnabled(false);
    canvas.setGrafica();
  }
  //el metodo que manejara la barra de desplazamiento//
  void sbPosicion_adjustmentValueChanged(AdjustmentEvent e) {
    //cogemos el valor de la barra//
    int pos=sbPosicion.getValue();
    //boton de crono activado//
    btnCrono.setEnabled(true);
    btnCrono.setLabel("En marcha");
    //el cronometro a no//
    bCrono=false;
    // Shows the slider value as a fraction of the rod, so 45 reads "0.45".
    textPosicion.setText(String.valueOf((double)pos/100));
    //hacemos en la clase//
    canvas.setPosicion(pos);
    //el pendulo vuelve a oscilar si la grafica lo paro//
    hilo.putMsg(2);
  }
}
