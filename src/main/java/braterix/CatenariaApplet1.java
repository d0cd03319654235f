/*
 * Builds an applet with a drawing canvas in the centre and a bottom strip holding two read-only
 * text fields, each fed by a scrollbar, and a draw button. One Barra listener is registered on
 * both scrollbars, and the two adjustment methods below copy each scrollbar's value into its text
 * field. Pressing the button passes the ball count and the parameter to the canvas through
 * setNuevo. The applet's size comes from its WIDTH and HEIGHT parameters.
 */
package braterix;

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
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;

public class CatenariaApplet1 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label1 = new Label();
  Label label2 = new Label();
  TextField textParametro = new TextField();
  TextField textNumero = new TextField();
  Scrollbar sbNumero = new Scrollbar();
  Button btnDibuja = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  MiCanvas canvas = new MiCanvas();
  Panel bevelPanel5 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  Panel bevelPanel6 = new Panel();
  Scrollbar sbParametro = new Scrollbar();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();

  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // Las dimensiones del applet las tomamos de los parámetros
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    // If WIDTH or HEIGHT is absent or not an integer, parseInt throws, init prints the trace, and
    // none of the layout below is built.
    int alto  = Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout3);
    bevelPanel4.setBackground(Color.gray);
    bevelPanel4.setLayout(flowLayout3);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel2.setLayout(flowLayout1);
    label1.setText("Número de bolitas");
    label2.setText("Parámetro");
    textParametro.setText("1.0");
    textParametro.setColumns(3);
    // Both text fields are read-only, so only the adjustment methods below change their text, and
    // the button's parse always reads a number this class wrote.
    textParametro.setEditable(false);
    // El objeto "escuchador"
    Barra barra = new Barra(this);
    sbNumero.addAdjustmentListener(barra);
    sbParametro.addAdjustmentListener(barra);
    textNumero.setText("7");
    textNumero.setColumns(2);
    sbNumero.setOrientation(Scrollbar.HORIZONTAL);
    sbNumero.setMaximum(30);
    sbNumero.setMinimum(3);
    sbNumero.setValue(7);
    btnDibuja.setLabel("Dibuja");
    // Para la pulsación del botón
    btnDibuja.addActionListener(new ActionListener()  {
      public void actionPerformed(ActionEvent e)  {
        btnDibuja_actionPerformed(e);
      }
    });
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(15);
    // The scrollbar keeps its default range; through the formula in
    // sbParametro_adjustmentValueChanged, value 30 gives 0.5+30*1.5/90 = 1.0, which matches the
    // initial text "1.0".
    sbParametro.setValue(30);
    sbParametro.setOrientation(Scrollbar.HORIZONTAL);
    bevelPanel6.setLayout(borderLayout2);
    bevelPanel5.setLayout(borderLayout1);
    this.setLayout(borderLayout4);
    // En el borde sur, el panel de botones
    this.add(bevelPanel1, "South");
    // En el centro, el canvas
    this.add(canvas, "Center");
    // El botón en el bevelPanel4, en el borde este del bevelPanel1
    bevelPanel1.add(bevelPanel4, "East");
    bevelPanel4.add(btnDibuja, null);
    // El cuadro de texto con el número y su scroll en el borde oeste del bevelPanel1
    bevelPanel1.add(bevelPanel5, "West");
    bevelPanel5.add(bevelPanel2, "Center");
    bevelPanel2.add(label1, null);
    bevelPanel2.add(textNumero, null);
    bevelPanel5.add(sbNumero, "South");
    // El cuadro de texto con el parámetro y su scroll en el centro del bevelPanel1
    bevelPanel1.add(bevelPanel6, "Center");
    bevelPanel6.add(bevelPanel3, "Center");
    bevelPanel3.add(label2, null);
    bevelPanel3.add(textParametro, null);
    bevelPanel6.add(sbParametro, "South");
    textNumero.setEditable(false);
  }

  // Al mover la barra de desplazamiento
  void sbNumero_adjustmentValueChanged(AdjustmentEvent e) {
    int numero = sbNumero.getValue();
    textNumero.setText(String.valueOf(numero));
  }

  //Al pulsar el botón dibuja
  void btnDibuja_actionPerformed(ActionEvent e) {
    // The parameter is read from the text field, so it is the value already rounded to two
    // decimals, while the ball count is read from the scrollbar itself.
    double parametro = Double.valueOf(textParametro.getText());
    int numero = sbNumero.getValue();
    canvas.setNuevo(numero, parametro);
  }
  public String getAppletInfo() {
    return "(C) Pedro Ejemplo. Universidad del País Vasco (España)";
  }

  void sbParametro_adjustmentValueChanged(AdjustmentEvent e) {
    // Maps the scrollbar linearly to 0.5 + v/60: 0 gives 0.5, 30 gives 1.0 and 90 gives 2.0.
    double valor = 0.5+sbParametro.getValue()*1.5/90;
    // Rounds to two decimals: 31 gives 1.01666..., which times 100 rounds to 102 and is shown as
    // 1.02.
    textParametro.setText(String.valueOf((double) (Math.round(valor*100))/100));
  }
}
