/*
 * Builds the applet's interface: a MiCanvas in the centre and a grey strip below holding a label,
 * a read-only force field, a scrollbar and a Calcular button. The scrollbar writes a force value
 * into the text field. The button handler parses that text and hands it to canvas.setNuevo, which
 * recomputes and redraws the curve. jbInit creates the canvas and registers the listeners, so it
 * must finish before any event arrives.
 */
package viga2;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class VigaApplet2 extends Applet {
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Label label1 = new Label();
  Button btnCalcular = new Button();
  TextField textFuerza = new TextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Scrollbar sbFuerza = new Scrollbar();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  MiCanvas canvas;

/**Inicializar el Applet*/
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
/**Inicialización de componentes*/
private void jbInit() throws Exception {
   // WIDTH and HEIGHT must be present integer parameters. Otherwise parseInt throws, init only
   // prints the trace, and the rest of the layout is skipped, leaving canvas null.
   int ancho = Integer.parseInt(this.getParameter("WIDTH"));
   int alto  = Integer.parseInt(this.getParameter("HEIGHT"));
   setSize(new Dimension(ancho,alto));
   canvas = new MiCanvas();
    Panel3.setBackground(Color.lightGray);
    Panel5.setFont(new Font("Dialog", Font.BOLD, 12));
    Panel3.setLayout(borderLayout1);
    Panel5.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    label1.setText("Fuerza");
    btnCalcular.setLabel("Calcular");
    btnCalcular.addActionListener(new VigaApplet2_btnCalcular_actionAdapter(this));
    sbFuerza.setValue(45);
    sbFuerza.setOrientation(Scrollbar.HORIZONTAL);
    sbFuerza.setMinimum(1);
    sbFuerza.addAdjustmentListener(new SbFuerzaAdjustmentListener());
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    // 1.5 matches the scrollbar's starting value of 45 under the mapping in
    // sbFuerza_adjustmentValueChanged: 45*3/90 = 1.5.
    textFuerza.setText("1.5");
    textFuerza.setColumns(3);
    // Read-only, so the field changes only through the scrollbar.
    textFuerza.setEditable(false);
    this.setLayout(borderLayout3);
    this.add(canvas, BorderLayout.CENTER);
    this.add(Panel3,  BorderLayout.SOUTH);
    Panel3.add(Panel5,  BorderLayout.EAST);
    Panel5.add(btnCalcular, null);
    Panel3.add(sbFuerza, BorderLayout.CENTER);
    Panel3.add(Panel4,  BorderLayout.WEST);
    Panel4.add(label1, null);
    Panel4.add(textFuerza, null);
  }
  class SbFuerzaAdjustmentListener implements AdjustmentListener {
    public void adjustmentValueChanged(AdjustmentEvent e) {
      VigaApplet2.this.sbFuerza_adjustmentValueChanged(e);
    }
  }

//Información de la clase
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (País Ejemplo)";
  }

  void btnCalcular_actionPerformed(ActionEvent e) {
    // The canvas receives the rounded text shown, not the raw scrollbar value.
    double fuerza = Double.valueOf(textFuerza.getText()).doubleValue();
    canvas.setNuevo(fuerza);
  }

  void sbFuerza_adjustmentValueChanged(AdjustmentEvent e) {
    // Computes value/30, e.g. 45 gives 1.5 and the minimum of 1 gives 0.0333, displayed as 0.03.
    double valor = (double)(sbFuerza.getValue() * 3)/90;
    textFuerza.setText(String.valueOf((double)Math.round(valor*100)/100));

  }
}
