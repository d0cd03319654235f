package rueda1;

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

/**
 * Applet with three input fields, three buttons and the drawing canvas. The buttons send 0 to hilo
 * to pause, 2 to run and 1 to step.
 */
public class RuedaApplet1 extends Applet {
// componentes del Applet
    Panel Panel1=new Panel();
    Panel Panel2=new Panel();
    Panel Panel3=new Panel();
    Panel Panel4=new Panel();
    Panel Panel5=new Panel();
    Panel Panel6=new Panel();
    Panel Panel7=new Panel();
    Label label1=new Label();
    TextField textBloque=new TextField();
    Label label2=new Label();
    TextField textCilindro=new TextField();
    Label label3=new Label();
    TextField textRadio=new TextField();
    Button btnEmpieza=new Button();
    Button btnPausa=new Button();
    Button btnPaso=new Button();
    FlowLayout flowLayout1=new FlowLayout();
    FlowLayout flowLayout2=new FlowLayout();
    FlowLayout flowLayout3=new FlowLayout();
    FlowLayout flowLayout4=new FlowLayout();
    BorderLayout borderLayout1=new BorderLayout();
    BorderLayout borderLayout2=new BorderLayout();
    BorderLayout borderLayout3=new BorderLayout();
    BorderLayout borderLayout4=new BorderLayout();
    MiCanvas canvas;
    Hilo hilo;
    boolean bPausa=false;

//Inicialización del applet
    public void init() {
        // Any exception in jbInit, such as a missing or non-numeric WIDTH or HEIGHT parameter,
        // ends jbInit where it is thrown and is only printed.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
    public void destroy() {
        hilo.interrupt();
    }

//Inicializar los componentes
    private void jbInit() throws Exception
    {
        //Obtener el ancho y alto de la ventana que se pasa al applet en el programa html
        int ancho=Integer.parseInt(getParameter("WIDTH"));
        int alto=Integer.parseInt(getParameter("HEIGHT"));
        //El tamaño de la ventana está definido por el tamaño del applet
        setSize(new Dimension(ancho,alto));
        //Crea el hilo o thread de la animación
        hilo=new Hilo(this);
        // Both objects receive this applet and are created before any component uses them.
        canvas=new MiCanvas(this);
        Panel1.setBackground(Color.lightGray);
        Panel7.setBackground(Color.gray);
        Panel1.setLayout(borderLayout3);
        Panel2.setLayout(borderLayout2);
        Panel3.setLayout(borderLayout1);
        Panel7.setLayout(flowLayout4);
        Panel6.setLayout(flowLayout3);
        Panel5.setLayout(flowLayout2);
        Panel4.setLayout(flowLayout1);
        label1.setText("Masa del bloque (kg)");
        //Controla que los descriptores sean números
        ValidaDouble valDouble=new ValidaDouble();
        textBloque.addFocusListener(valDouble);
        textCilindro.addFocusListener(valDouble);
        textRadio.addFocusListener(valDouble);
        // The defaults give the worked example in MiCanvas: aCilindro=2.8 m/s² and zero friction.
        textBloque.setText("1");
        textBloque.setColumns(4);
        label2.setText("Masa del cilindro (kg)");
        textCilindro.setText("2");
        textCilindro.setColumns(4);
        label3.setText("Relación radios (0-1)");
        textRadio.setText("0.5");
        textRadio.setColumns(4);
        Accion accion=new Accion(this);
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
        setLayout(borderLayout4);
        add(Panel1, BorderLayout.SOUTH);
        add(canvas, BorderLayout.CENTER);
        Panel1.add(Panel2, BorderLayout.WEST);
        Panel2.add(Panel4, BorderLayout.CENTER);
        Panel4.add(label1, null);
        Panel4.add(textBloque, null);
        Panel2.add(Panel5, BorderLayout.SOUTH);
        Panel5.add(label2, null);
        Panel5.add(textCilindro, null);
        Panel1.add(Panel3, BorderLayout.CENTER);
        Panel3.add(Panel6, BorderLayout.CENTER);
        Panel6.add(label3, null);
        Panel6.add(textRadio, null);
        Panel3.add(Panel7, BorderLayout.SOUTH);
        Panel7.add(btnEmpieza, null);
        Panel7.add(btnPausa, null);
        Panel7.add(btnPaso, null);
        // Pausa and Paso stay disabled until Empieza has set initial conditions.
        btnPausa.setEnabled(false);
        btnPaso.setEnabled(false);
        //Inicia el hilo de la animación
        hilo.start();
    }

    //Acción al pulsar el botón de empieza
    void btnEmpieza_actionPerformed(ActionEvent e) {
        btnPausa.setEnabled(true);
        btnPaso.setEnabled(true);
        btnPausa.setLabel("  Pausa  ");
        // bPausa is true while running, when the button offers to pause.
        bPausa=true;
        // Non-numeric text throws NumberFormatException here, so setNuevo and putMsg are not
        // reached.
        double masaBloque=Double.valueOf(textBloque.getText()).doubleValue();
        double masaCilindro=Double.valueOf(textCilindro.getText()).doubleValue();
        double radio=Double.valueOf(textRadio.getText()).doubleValue();
        // setNuevo runs before putMsg(2), so the run starts from the reset state.
        canvas.setNuevo(masaBloque,masaCilindro,radio);//actualiza el applet con las nuevas condiciones iniciales
        //Envía un mensaje al hilo para que comienze la animación
        hilo.putMsg(2);
    }

    //Acción al pulsar el botón de Pausa
    void btnPausa_actionPerformed(ActionEvent e) {
        if(bPausa) {
            //Para la animación enviándole un mensaje al hilo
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
        //Avanza un paso
        hilo.putMsg(1);
        // After a step the applet is left paused, so the next Pausa press sends 2.
        btnPausa.setLabel("Continua");
        bPausa=false;
    }

    //Informacion sobre el applet
    public String getAppletInfo() {
        return "(C) Pedro Ejemplar. Instituto Ejemplo (Ejemplolandia)";
    }
}
