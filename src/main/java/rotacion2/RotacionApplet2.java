package rotacion2;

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

public class RotacionApplet2 extends Applet
{
	//Paneles del Applet (containers)
	Panel Panel1 = new Panel();
	Panel Panel2 = new Panel();
	Panel Panel3 = new Panel();
	Panel Panel4 = new Panel();
	Panel Panel5 = new Panel();
	Panel Panel6 = new Panel();
	Panel Panel7 = new Panel();
	Panel Panel8 = new Panel();
	Panel Panel9 = new Panel();
	Panel Panel10 = new Panel();
//Widgets del applet (componentes)
//etiquetas (labels)
Label label1 = new Label();
//edición de texto (textfields)
TextField textMasaBala = new TextField();
Label label2 = new Label();
TextField textVelocidadBala = new TextField();
Label label3 = new Label();
TextField textMasaDisco = new TextField();
//barra desplazamiento (scrollbar) y su etiqueta y edición (textfield)
Scrollbar sbarAngulo = new Scrollbar();
TextField textAngulo = new TextField();
Button btnEmpieza = new Button();
Button btnPausa = new Button();
Button btnPaso = new Button();
Button btnNuevo = new Button();
	//Layout paneles contenedores
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	FlowLayout flowLayout5 = new FlowLayout();
	FlowLayout flowLayout6 = new FlowLayout();

	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();

	//Area de dibujo
	MiCanvas canvas;
	//Hilo
	Hilo hilo;
	/**
	 * True while running, so the next Pausa press stops the animation.
	 */
	boolean bPausa=false;
//Método init del applet
public void init()
{
	try
	{
		jbInit();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

// Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
public void destroy()
{
	hilo.interrupt();
}
//Método jbInit
private void jbInit() throws Exception
{
	//Obtiene tamaño applet
	int ancho=Integer.parseInt(getParameter("WIDTH"));
	// A missing WIDTH or HEIGHT parameter makes parseInt throw; init() only prints the trace,
	// leaving the applet unbuilt.
	int alto=Integer.parseInt(getParameter("HEIGHT"));
	setSize(new Dimension(ancho,alto));
	Panel1.setBackground(Color.lightGray);
	Panel10.setBackground(Color.gray);
	//Crea el hilo
	hilo=new Hilo(this);
	//Añade canvas
	canvas=new MiCanvas();
	Panel1.setLayout(borderLayout4);
	Panel4.setLayout(borderLayout3);
	Panel3.setLayout(borderLayout2);
	Panel2.setLayout(borderLayout1);
	Panel10.setLayout(flowLayout6);
	Panel9.setLayout(flowLayout5);
	Panel8.setLayout(borderLayout6);
	Panel7.setLayout(flowLayout3);
	Panel6.setLayout(flowLayout2);
	Panel5.setLayout(flowLayout1);
	label1.setText("Masa bala (g)");
	ValidaDouble valDouble=new ValidaDouble();
	textMasaBala.setText("50");
	textMasaBala.setColumns(3);
	label2.setText("Velocidad (m/s)");
	textVelocidadBala.setText("30");
	textVelocidadBala.setColumns(3);
	label3.setText("Masa disco (g)");
	textMasaDisco.setText("800");
	textMasaDisco.setColumns(3);

	textMasaBala.addFocusListener(valDouble);
	textMasaDisco.addFocusListener(valDouble);
	textVelocidadBala.addFocusListener(valDouble);
	sbarAngulo.setOrientation(Scrollbar.HORIZONTAL);
	// With the default visible amount of 10, the reachable values are 0..90, matching the 0–90°
	// arc.
	sbarAngulo.setMaximum(100);
	sbarAngulo.setBlockIncrement(5);
	sbarAngulo.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				sbarAngulo_adjustmentValueChanged(e);
			}
		}
		);
	// Not editable; only the scrollbar writes it, so btnEmpieza can parse it as an int.
	textAngulo.setText("0");
	textAngulo.setColumns(3);
	//Listener de los botones
	Accion accion=new Accion(this);
	btnEmpieza.addActionListener(accion);
	btnPausa.addActionListener(accion);
	btnPaso.addActionListener(accion);
	btnNuevo.addActionListener(accion);
	btnNuevo.setLabel("Inicio");
	btnEmpieza.setLabel("Empieza");
	btnPausa.setLabel("  Pausa  ");
	btnPaso.setLabel("Paso");

	flowLayout1.setAlignment(FlowLayout.RIGHT);
	flowLayout1.setVgap(1);

	flowLayout2.setAlignment(FlowLayout.RIGHT);
	flowLayout2.setVgap(1);

	flowLayout3.setAlignment(FlowLayout.RIGHT);
	flowLayout3.setVgap(1);

	flowLayout5.setVgap(1);

	flowLayout6.setVgap(1);


	label5.setText("Angulo");
	setLayout(borderLayout5);
	add(Panel1, "South");
	add(canvas,"Center");
	Panel1.add(Panel2,"West");
	Panel2.add(Panel5,"Center");
	Panel5.add(label1, null);
	Panel5.add(textMasaBala, null);
	Panel2.add(Panel6,"South");
	Panel6.add(label2, null);
	Panel6.add(textVelocidadBala, null);
	Panel1.add(Panel3,"Center");
	Panel3.add(Panel7,BorderLayout.NORTH);
	Panel9.add(label3, null);
	Panel9.add(textMasaDisco, null);
	Panel3.add(Panel8,"Center");
	Panel1.add(Panel4,"East");
	Panel4.add(Panel9,"Center");
	Panel7.add(label5, null);
	Panel8.add(sbarAngulo,"Center");
	Panel7.add(textAngulo,null);
	Panel4.add(Panel10, "South");
	Panel10.add(btnNuevo, null);
	Panel10.add(btnEmpieza, null);
	Panel10.add(btnPausa, null);
	Panel10.add(btnPaso, null);

	//Desabilita botones
	btnPausa.setEnabled(false);
	btnPaso.setEnabled(false);
	textAngulo.setEditable(false);
	// Started last, once the canvas and buttons exist.
	hilo.start();

}
	//Métodos listeners de los botones
	//Botón nuevo: reinicia el applet
	void btnNuevo_actionPerformed(ActionEvent e)
	{
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		canvas.setInicial();
		// Sends the same code as a pause.
		hilo.putMsg(0);
	}
	//Botón empieza el applet
	//Y calcula todo lo necesario según datos
	void btnEmpieza_actionPerformed(ActionEvent e)
	{
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		// Running: the next Pausa press sends 0.
		bPausa=true;
		//Recoge los datos del formulario
		//la velocidad en m/s
		double velocBala=Double.valueOf(textVelocidadBala.getText()).doubleValue();

		//La masa de la bala en g
		double masaBala=Double.valueOf(textMasaBala.getText()).doubleValue();
		//La masa del disco en g
		double masaDisco=Double.valueOf(textMasaDisco.getText()).doubleValue();
		//Angulo desde el que parte la bala (grados)
		int angulo=Integer.parseInt(textAngulo.getText());
		//Pon los datos en el canvas (masas en kg)
		canvas.setNuevo(masaBala/1000,velocBala,masaDisco/1000,angulo);
		//Configura el hilo para que se mueva la bala...
		hilo.putMsg(2);
	}
	//botón pausa
	void btnPausa_actionPerformed(ActionEvent e)
	{
		if (bPausa==true)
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
	//botón paso
	void btnPaso_actionPerformed(ActionEvent e)
	{
			//Mueve la bola un paso
			hilo.putMsg(1);
			// After a single step the button offers to continue, and its next press sends 2.
			btnPausa.setLabel("Continua");
			bPausa=false;
	}
	//Cambia el angulo
	void sbarAngulo_adjustmentValueChanged(AdjustmentEvent e)
	{
		int angulo=sbarAngulo.getValue();
		textAngulo.setText(String.valueOf(angulo));
		// Only redraws the gun; the value takes effect in the physics at the next Empieza.
		canvas.setAngulo(angulo);
	}

	Label label5 = new Label();
	BorderLayout borderLayout6 = new BorderLayout();

	//Get Applet information
	public String getAppletInfo()
	{
		return "(C) Juan Pérez. Instituto Ejemplo";
	}
}
