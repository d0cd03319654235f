/*
 * Builds the applet's interface around a MiCanvas: a data text area and the Gráfica button on the
 * west, the canvas in the centre, and along the bottom the length, radius, material and
 * weight-size controls with the Nuevo and Respuesta buttons. The three buttons share one Accion
 * listener, and the *_actionPerformed methods forward to the canvas's setNuevo, setGrafica and
 * setRespuesta. Button enabling keeps the order Nuevo, then Gráfica, then Respuesta. The canvas
 * calls back into setDatos to list each measured point, and reads figura for its layout.
 */
package torsion2;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class TorsionApplet2 extends Applet {
  Panel Panel1 = new Panel();
  TextArea taDatos = new TextArea();
  Panel Panel2 = new Panel();
  Button btnGrafica = new Button();
  Panel Panel5 = new Panel();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Button btnNuevo = new Button();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel3 = new Panel();
  Label label1 = new Label();
  TextField textLongitud = new TextField();
  Panel bevelPanel4 = new Panel();
  Label label2 = new Label();
  TextField textRadio = new TextField();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Label label3 = new Label();
  Choice chMaterial = new Choice();
  FlowLayout flowLayout1 = new FlowLayout();
  Button btnRespuesta = new Button();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel8 = new Panel();
  Label label4 = new Label();
  Panel bevelPanel9 = new Panel();
  Checkbox check100g = new Checkbox();
  Checkbox check250g = new Checkbox();
  Checkbox check500g = new Checkbox();
  CheckboxGroup grupo = new CheckboxGroup();
  FlowLayout flowLayout6 = new FlowLayout();
  FlowLayout flowLayout7 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();

  // Para mostrar el dispositivo
  MiCanvas canvas;
  /**
   * The order must match MiCanvas's str and coefTorsion, because the selected Choice index is
   * passed straight to setNuevo as the table index.
   */
  final String[] str={"Cobre","Aluminio","Acero","Latón","Bronce",
                      "Titanio"};
  /**
   * Loaded in jbInit and read by MiCanvas for its drawing and for the width that positions the
   * pulley.
   */
  Image figura;

  //Inicializar el applet

  public void init() {
    // Any exception from jbInit, such as a missing or non-numeric WIDTH/HEIGHT parameter, is only
    // printed, and setup stops at that point.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Inicialización del componente.
  private void jbInit() throws Exception {
    // The applet sizes itself from its WIDTH and HEIGHT parameters; Integer.parseInt throws if
    // either is absent or not an integer.
    int ancho=Integer.parseInt(getParameter("WIDTH")),
        alto =Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));

    canvas=new MiCanvas(this);
    // Ingreso los materiales
    for(int i=0;i<str.length;i++)
      chMaterial.addItem(str[i]);
    // Index 1 matches MiCanvas's default indice.
    chMaterial.select(1);

    Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout2);
    taDatos.setRows(10);
    taDatos.setColumns(5);
    Panel2.setBackground(Color.gray);
    Panel2.setLayout(flowLayout3);
    btnGrafica.setLabel("Gráfica");
    Panel5.setBackground(Color.lightGray);
    Panel5.setLayout(borderLayout6);
    flowLayout3.setHgap(20);
    flowLayout3.setVgap(10);
    bevelPanel2.setBackground(Color.gray);
    bevelPanel2.setLayout(flowLayout2);
    bevelPanel1.setLayout(borderLayout3);
    btnNuevo.setLabel("Nuevo");
    // A single listener instance serves all three buttons.
    Accion accion=new Accion(this);
    btnNuevo.addActionListener(accion);
    btnGrafica.addActionListener(accion);
    btnRespuesta.addActionListener(accion);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    bevelPanel3.setLayout(flowLayout5);
    // Ventana de datos
    label1.setText("Longitud (cm)");
    // One ValidaDouble instance is attached as a focus listener to both numeric fields.
    ValidaDouble valDouble=new ValidaDouble();
    textLongitud.addFocusListener(valDouble);
    textRadio.addFocusListener(valDouble);
    // Defaults: 100 cm and 3.2 mm, which setNuevo converts to 1 m and 0.0032 m.
    textLongitud.setText("100");
    textLongitud.setColumns(4);
    bevelPanel4.setLayout(flowLayout4);
    label2.setText("Radio (mm)");
    textRadio.setText("3.2");
    textRadio.setColumns(4);
    bevelPanel5.setLayout(borderLayout1);
    bevelPanel6.setLayout(flowLayout1);
    label3.setText("Material");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    btnRespuesta.setLabel("Respuesta");
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    setLayout(borderLayout5);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    flowLayout7.setAlignment(FlowLayout.LEFT);
    bevelPanel7.setLayout(borderLayout4);
    flowLayout7.setVgap(1);
    flowLayout6.setVgap(1);
    bevelPanel9.setLayout(flowLayout7);
    bevelPanel8.setLayout(flowLayout6);
    check500g.setLabel("500 g");
    check250g.setLabel("250 g");
    check100g.setLabel("100 g");
    check500g.setCheckboxGroup(grupo);
    check250g.setCheckboxGroup(grupo);
    check100g.setCheckboxGroup(grupo);
    // The three weight options are mutually exclusive through grupo; 250 g is selected initially.
    check250g.setState(true);
    label4.setText("Pesas");

    // Organizo los componentes en los paneles
    add(Panel1,BorderLayout.WEST);
    add(canvas,BorderLayout.CENTER);
    add(Panel5,BorderLayout.SOUTH);
    Panel5.add(bevelPanel1,BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel3,BorderLayout.CENTER);
    bevelPanel3.add(label1, null);
    bevelPanel3.add(textLongitud, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.SOUTH);
    bevelPanel4.add(label2, null);
    bevelPanel4.add(textRadio, null);
    Panel5.add(bevelPanel5, BorderLayout.EAST);
    bevelPanel5.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(btnNuevo, null);
    bevelPanel2.add(btnRespuesta, null);
    bevelPanel5.add(bevelPanel6, BorderLayout.NORTH);
    bevelPanel6.add(label3, null);
    bevelPanel6.add(chMaterial, null);
    Panel5.add(bevelPanel7, BorderLayout.WEST);
    bevelPanel7.add(bevelPanel8, BorderLayout.CENTER);
    bevelPanel8.add(label4, null);
    bevelPanel7.add(bevelPanel9, BorderLayout.SOUTH);
    bevelPanel9.add(check100g, null);
    bevelPanel9.add(check250g, null);
    bevelPanel9.add(check500g, null);

    Panel1.add(taDatos,BorderLayout.CENTER);
    Panel1.add(Panel2,BorderLayout.SOUTH);
    Panel2.add(btnGrafica, null);
    // Gráfica has nothing to plot until Nuevo starts a run, and Respuesta becomes available only
    // after the plot has been shown.
    btnGrafica.setEnabled(false);
    btnRespuesta.setEnabled(false);

    // Carga la imagen del dispositivo
    MediaTracker tracker=new MediaTracker(this);
    figura=getImage(getDocumentBase(),"torsion.gif");
    tracker.addImage(figura,0);
    try{
      tracker.waitForID(0);
    } catch (InterruptedException e){}

  }

  /**
   * Appends one "mass, angle" line per hung weight, rounding mass to 2 decimals and angle to 1.
   * For example, 0.75 kg and 7.16 degrees become "0.75, 7.2".
   */
  void setDatos(double masa,double angulo){
    String abscisa=String.valueOf((double) Math.round(masa*100)/100),
           ordenada=String.valueOf((double) Math.round(angulo*10)/10);

    taDatos.append(abscisa+", "+ordenada+"\n");
  }

  //Obtener información sobre el applet
  public String getAppletInfo() {
    return "(C) Autor de Ejemplo. Centro de Ejemplo (Ejemplolandia)";
  }

  void btnGrafica_actionPerformed(ActionEvent e) {
    canvas.setGrafica();
    // Respuesta is enabled only after the plot has been shown.
    btnRespuesta.setEnabled(true);
  }

  // Nuevo
  void btnNuevo_actionPerformed(ActionEvent e) {
    btnGrafica.setEnabled(true);
    // Clears the previous run's points before the new run starts.
    taDatos.setText("");
    // Lectura de datos iniciales
    double radio=Double.valueOf(textRadio.getText());
    double lonVarilla=Double.valueOf(textLongitud.getText());
    int indice=chMaterial.getSelectedIndex();
    int pesa=250; // 250 g
    // A weight size in grams is passed to setNuevo; 250 remains the size if neither of the other
    // boxes is selected.
    if (grupo.getSelectedCheckbox()==check100g)pesa=100;
    else if (grupo.getSelectedCheckbox()==check500g)pesa=500;
    canvas.setNuevo(pesa,indice,radio,lonVarilla);
    // A new run hides the answer again until the graph has been viewed.
    btnRespuesta.setEnabled(false);
  }

  void btnRespuesta_actionPerformed(ActionEvent e) {
    canvas.setRespuesta();
  }
}
