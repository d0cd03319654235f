/*
 * Builds an AWT applet with a drawing canvas in the centre and a control strip below it, holding
 * four numeric fields, a choice of laboratory or centre-of-mass reference frame, and Start, Pause
 * and Step buttons. init runs jbInit, which sizes the applet from its WIDTH and HEIGHT parameters,
 * creates the worker thread and canvas, lays out the panels and starts the thread. The button
 * handlers talk to the thread only through putMsg codes, and the Start handler first passes the
 * parsed inputs to the canvas through setNuevo. The bPausa flag and the Pause button label are
 * shared state that all three handlers keep in step.
 */
package colision2;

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
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class ColisionApplet2 extends Applet  {
  /**
   * Panel1 is the whole control strip. Panel2 on its left stacks input rows 4, 5 and 6. Panel3 on
   * its right stacks row 7, the frame checkboxes in bevelPanel1, and the buttons in Panel8.
   */
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Label label1 = new Label();
  TextField textVelocidadInicial = new TextField();
  Panel Panel5 = new Panel();
  Label label2 = new Label();
  TextField textImpacto = new TextField();
  Panel Panel6 = new Panel();
  Label label3 = new Label();
  TextField textMasas = new TextField();
  Panel Panel7 = new Panel();
  Label label4 = new Label();
  TextField textRestitucion = new TextField();
  Panel Panel8 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel1 = new Panel();
  Checkbox chkLab = new Checkbox();
  Checkbox chkCM = new Checkbox();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  CheckboxGroup chkGrupo = new CheckboxGroup();

  MiCanvas canvas;
  Hilo hilo;
  /**
   * When true, the next press of Pause sends 0 and stops the animation. When false, the next press
   * sends 2 and resumes it.
   */
  boolean bPausa=true;

  public void init()  {
    try  {
      // Any exception from jbInit is printed and swallowed, for example a NumberFormatException
      // from a missing or non-numeric WIDTH parameter, so the applet can be left only partly
      // built.
      jbInit();
    }  catch(Exception e)  {
      e.printStackTrace();
    }
  }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy() {
    hilo.interrupt();
  }
  /**Inicialización de componentes*/
  private void jbInit() throws Exception  {
    // Applet parameters arrive as strings, so they are parsed here. A value such as "500" gives
    // 500.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize( new Dimension(ancho,alto));
    // The thread and the canvas both get a reference to this applet.
    hilo=new Hilo(this);
    canvas=new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel8.setBackground(Color.gray);
    Panel1.setLayout(borderLayout3);
    Panel3.setLayout(borderLayout2);
    Panel2.setLayout(borderLayout1);
    Panel4.setLayout(flowLayout1);
    
    label1.setText("Velocidad partícula 1 (m/s)");
    // A single focus listener instance is shared by all four numeric fields.
    ValidaDouble valDouble=new ValidaDouble();
    textVelocidadInicial.setText("3.5");
    textVelocidadInicial.setColumns(5);
    textVelocidadInicial.addFocusListener(valDouble);
    Panel5.setLayout(flowLayout2);
    label2.setText("Parámetro de impacto (0-2)");
    textImpacto.setText("0.8");
    textImpacto.setColumns(5);
    textImpacto.addFocusListener(valDouble);
    Panel6.setLayout(flowLayout3);
    label3.setText("Cociente entre masas (M2/M1)");
    textMasas.setText("1.0");
    textMasas.setColumns(5);
    textMasas.addFocusListener(valDouble);
    Panel7.setLayout(flowLayout4);
    label4.setText("Coef. restitución (0-1)");
    textRestitucion.setText("1.0");
    textRestitucion.setColumns(5);
    textRestitucion.addFocusListener(valDouble);
    Panel8.setLayout(flowLayout5);
    
    // A single action listener instance serves all three buttons.
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    // FlowLayout.RIGHT makes the three left input rows line up on the right. Panels 7
    // and 8 keep the default centring.
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setVgap(1);
    flowLayout5.setVgap(1);
    bevelPanel1.setLayout(flowLayout6);
    chkLab.setLabel("S.R. Lab");
    chkCM.setLabel("S.R. C. M.");
    // Putting both checkboxes in one CheckboxGroup makes them mutually exclusive, like radio
    // buttons. The laboratory frame is selected at start.
    chkLab.setCheckboxGroup(chkGrupo);
    chkCM.setCheckboxGroup(chkGrupo);
    chkGrupo.setSelectedCheckbox(chkLab);
    flowLayout6.setVgap(1);
    this.setLayout(borderLayout4);
    // BorderLayout gives the canvas all the space the south control strip does not take.
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.CENTER);
    Panel2.add(Panel4, BorderLayout.NORTH);
    Panel4.add(label1, null);
    Panel4.add(textVelocidadInicial, null);
    Panel2.add(Panel5, BorderLayout.CENTER);
    Panel5.add(label2, null);
    Panel5.add(textImpacto, null);
    Panel2.add(Panel6, BorderLayout.SOUTH);
    Panel6.add(label3, null);
    Panel6.add(textMasas, null);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel7, BorderLayout.NORTH);
    Panel7.add(label4, null);
    Panel7.add(textRestitucion, null);
    Panel3.add(Panel8, BorderLayout.SOUTH);
    Panel8.add(btnEmpieza, null);
    Panel8.add(btnPausa, null);
    Panel8.add(btnPaso, null);
    Panel3.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(chkLab, null);
    bevelPanel1.add(chkCM, null);
    // Pause and Step stay disabled until the first Start, when there is a simulation to control.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    // The thread starts only after every component is created and added.
    hilo.start();
  }
  

  void btnEmpieza_actionPerformed(ActionEvent e)
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    // Resetting the label and flag keeps a Start issued while paused consistent with the
    // continuous-run message sent below.
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // Each field is parsed as typed. Unparsable text makes Double.valueOf throw
    // NumberFormatException, and this method does not check the ranges shown in the labels.
    double velocInicial=(Double.valueOf(textVelocidadInicial.getText())).doubleValue();  //m/s
    double coefRestitucion=(Double.valueOf(textRestitucion.getText())).doubleValue();
    double relMasas=(Double.valueOf(textMasas.getText())).doubleValue();
    double parmImpacto=(Double.valueOf(textImpacto.getText())).doubleValue();
    // Only the centre-of-mass checkbox gives true. With the default laboratory selection the value
    // stays false.
    boolean bCentroMasa=false;
    if (chkLab==chkGrupo.getSelectedCheckbox()) bCentroMasa=false;
    else bCentroMasa=true;
    canvas.setNuevo(velocInicial, coefRestitucion,relMasas, parmImpacto, bCentroMasa);
    // 2: animación continua
    hilo.putMsg(2);
  }


  void btnPausa_actionPerformed(ActionEvent e)
  {
    // Trace: after Start, bPausa is true, so a press sends 0 and shows "Continua". A second press
    // sends 2 and restores "Pause".
    if (bPausa) {
      // 0: pausa
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else  {
        btnPausa.setLabel("  Pausa  ");
        hilo.putMsg(2);
        bPausa=true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
    // 1: avanzar un paso
    hilo.putMsg(1);
    // A single step leaves the animation stopped, so the button is set to its resume state. The
    // next Pause press then sends 2.
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

    /**
     * Returns the credit text that applet viewers show for this applet.
     */
    public String getAppletInfo() {
        return "(C) Juan Ejemplo. Universidad de Ejemplo (España)";
    }
}
