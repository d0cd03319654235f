/*
 * Applet that reads an initial angle in degrees and, when the button is pressed, subtracts two
 * results of Integral_Eliptica.primera and paints the difference, rounded to four decimals,
 * centred at the top. The click handler stores its result in res, and paint reads res after
 * repaint; until the first click res is 0.
 */
package melvovik;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ElipticaApplet2 extends Applet {
  Panel bevelPanel2 = new Panel();
  Label label1 = new Label();
  TextField textAngulo = new TextField();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Button btnCalcular = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();

  /**
   * Result shared between the click handler and paint.
   */
  double res = 0;

  public void init() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Both applet parameters must be integer strings; a missing or bad one throws here, init only
    // prints the trace, and none of the controls below are added.
    int ancho = Integer.parseInt(this.getParameter("WIDTH"));
    int alto = Integer.parseInt(this.getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));

    bevelPanel2.setBackground(Color.lightGray);
    bevelPanel2.setLayout(borderLayout1);
    this.setBackground(Color.lightGray);
    label1.setText("Angulo inicial (grados)");
    textAngulo.setText("90.0");
    textAngulo.setColumns(4);
    bevelPanel4.setLayout(flowLayout2);
    bevelPanel5.setBackground(Color.gray);
    bevelPanel5.setLayout(flowLayout1);
    btnCalcular.setFont(new Font("Dialog", Font.BOLD, 14));
    btnCalcular.setLabel("Calcular");
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    btnCalcular.addActionListener(new CalcularListener());
    this.setLayout(borderLayout2);
    this.add(bevelPanel2,  BorderLayout.SOUTH);
    bevelPanel2.add(bevelPanel4, BorderLayout.WEST);
    bevelPanel4.add(label1, null);
    bevelPanel4.add(textAngulo, null);
    bevelPanel2.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(btnCalcular, null);

    this.setBackground(Color.white);
  }

  /**
   * Forwards each button press to btnCalcular_actionPerformed.
   */
  class CalcularListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      btnCalcular_actionPerformed(e);
    }
  }

  //Calcular
  void btnCalcular_actionPerformed(ActionEvent e) {
    double k, angulo, res1, res2;
    double angFi;

    // Non-numeric text makes Double.valueOf throw before res is assigned, so the old value stays
    // on screen.
    angulo = Double.valueOf(textAngulo.getText()).doubleValue();
    // Half the angle in radians: 90 degrees gives cos(pi/4) ≈ 0.7071.
    k = Math.cos(angulo * Math.PI / 360);
    // For 90 degrees sqrt(2)*k is 1, so angFi is pi/2 and res comes out 0; angles strictly between
    // 90 and 270 push the argument past 1 in magnitude and asin returns NaN.
    angFi = Math.asin(1/(Math.sqrt(2) * k ));

    res1 = Integral_Eliptica.primera(Math.PI / 2.0, k);
    res2 = Integral_Eliptica.primera(angFi, k);
    res = res1 - res2;

    repaint();

  }

  /**Dibuja el resultado*/
  public void paint(Graphics g) {
    int wAncho = this.getSize().width;
    g.setColor(Color.red);
    Font oldFont = g.getFont() ;
    Font fuente = new Font("Times", Font.PLAIN, 24);
    g.setFont(fuente);

    // E.g. 1.23456 becomes 12345.6, rounds to 12346, then 1.2346.
    String texto = String.valueOf((double) Math.round(res * 10000)/10000);  //sacar 4 decimales

    // x centres the text on the applet width; a y of one font height puts the baseline just below
    // the top edge.
    g.drawString(texto,
                 wAncho / 2 - g.getFontMetrics().stringWidth(texto) / 2,
                 g.getFontMetrics().getHeight());

    // Restores the font the Graphics had on entry.
    g.setFont(oldFont);
  }
}
