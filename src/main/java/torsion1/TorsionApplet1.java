/*
 * Hosts the torsion simulation as an applet: a readings list on the left, the drawing canvas in
 * the centre and step and reset buttons at the bottom. Each press of the step button advances the
 * angle by pi/4, lets the canvas compute the force and appends it to the list; after eight
 * readings the next press turns stepping off and enables the plot button. The reset button
 * restarts the sequence with a new canvas constant. All three buttons share one listener object
 * constructed with this applet.
 */
package torsion1;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;

public class TorsionApplet1 extends Applet {
  Panel Panel1 = new Panel();
  TextArea taDatos = new TextArea();
  Panel Panel2 = new Panel();
  Button btnGrafica = new Button();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Label label1 = new Label();
  Button btnSiguiente = new Button();
  Button btnNuevo = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  MiCanvas canvas;
  /**
   * Steps taken in the current run: 0 after reset, 1 to 8 while reading, 9 once stepping is
   * disabled.
   */
  int indice=0;
  FlowLayout flowLayout3 = new FlowLayout();

  //Construir el Applet
  public TorsionApplet1() {
  }

  //Inicializar el Applet
  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Inicialización de componentes
  private void jbInit() throws Exception {
    // Size comes from the applet parameters; if one is absent or not an integer, parseInt throws
    // and init only prints the trace, so none of the components below are added.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas();
    Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout2);
    taDatos.setRows(10);
    taDatos.setColumns(5);
    Panel2.setBackground(Color.gray);
    Panel2.setLayout(flowLayout3);
    btnGrafica.setLabel("Gr\u00e1fica");
    Accion accion=new Accion(this);
    btnNuevo.addActionListener(accion);
    btnSiguiente.addActionListener(accion);
    btnGrafica.addActionListener(accion);
    Panel3.setBackground(Color.lightGray);
    Panel3.setLayout(borderLayout1);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("Angulo");
    btnSiguiente.setLabel("Siguiente >>");
    btnNuevo.setLabel("Nuevo");
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    flowLayout3.setHgap(10);
    flowLayout3.setVgap(10);
    this.setLayout(borderLayout3);
    this.add(Panel1, BorderLayout.WEST);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(taDatos, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.SOUTH);
    Panel2.add(btnGrafica, null);
    this.add(Panel3, BorderLayout.SOUTH);
    Panel3.add(Panel4,  BorderLayout.WEST);
    Panel4.add(label1, null);
    Panel4.add(btnSiguiente, null);
    Panel3.add(Panel5, BorderLayout.CENTER);
    Panel5.add(btnNuevo, null);
    // The plot stays unavailable until eight readings exist, and the list is output only.
    btnGrafica.setEnabled(false);
    taDatos.setEditable(false);
  }
  //Obtener información del Applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Centro Ejemplo";
  }

  void btnNuevo_actionPerformed(ActionEvent e) {
    indice=0;
    btnSiguiente.setEnabled(true);
    btnGrafica.setEnabled(false);
    taDatos.setText("");
    canvas.setNuevo();
  }

  void btnSiguiente_actionPerformed(ActionEvent e) {
    indice++;
    // The ninth press records nothing: with eight readings stored, it switches from stepping to
    // plotting.
    if(indice>8){
      btnSiguiente.setEnabled(false);
      btnGrafica.setEnabled(true);
      return;
    }
    //pi/4 = 45 grados
    canvas.setAngulo(indice * Math.PI/4);
    // Force rounded to two decimals, e.g. 1.1781 becomes 1.18.
    String texto=String.valueOf((double)Math.round(canvas.getFuerza()*1e2)/1e2);
    taDatos.append(texto+"\n");
  }

  void btnGrafica_actionPerformed(ActionEvent e) {
    // Stepping stays off after plotting; only the reset button enables it again.
    btnSiguiente.setEnabled(false);
    canvas.setGrafica();
  }
}
