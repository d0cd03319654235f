/*
 * Builds the applet's AWT layout: the drawing canvas sits in the centre, and a bottom strip holds
 * the body choice, an initial-arc scrollbar with its read-only field, and four buttons. Button
 * presses arrive through Accion and become numeric messages 0, 1 or 2 sent to the animation thread
 * via putMsg. Inicio and Empieza also reset the canvas from the chosen body index and the arc
 * text, which only the scrollbar writes. The bPausa flag and the pause button's label change
 * together, so that button alternates between two messages.
 */
package dorsaria;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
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

public class CicloideApplet2 extends Applet {

  Panel bevelPanel1 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel2 = new Panel();
  Label label1 = new Label();
  TextField textPosicion = new TextField();
  Panel bevelPanel3 = new Panel();
  Choice chCuerpo = new Choice();
  Label label2 = new Label();
  Panel bevelPanel4 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Button btnInicio = new Button();
  Panel bevelPanel5 = new Panel();
  Scrollbar sbPosicion = new Scrollbar();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();

  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the pause button reads "  Pausa  ", false while it reads "Continua".
   */
  boolean bPausa=true;

  /**Construir el applet*/
  public CicloideApplet2() {
  }

  /**Inicializar el componente*/
  public void init() {
    try  {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
  public void destroy() {
    hilo.interrupt();
  }

  /**Inicializar el applet*/
  private void jbInit() throws Exception {
    // WIDTH and HEIGHT must be present integer parameters; otherwise parseInt throws and init only
    // prints the trace, leaving the applet partly built.
    int w= Integer.parseInt(this.getParameter("WIDTH"));
    int h= Integer.parseInt(this.getParameter("HEIGHT"));
    setSize(new Dimension(w, h));

    // Canvas and thread are created before the listeners and layout that use them; the thread is
    // started only at the end of setup.
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);
    Accion accion=new Accion(this);
    
    btnInicio.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnEmpieza.addActionListener(accion);

    bevelPanel1.setBackground(Color.lightGray);
    chCuerpo.addItem("esfera");
    chCuerpo.addItem("cilindro");
    chCuerpo.addItem("aro");
    bevelPanel1.setLayout(borderLayout2);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    bevelPanel2.setLayout(flowLayout3);
    label1.setText("Arco inicial");
    textPosicion.setText("2.0");
    textPosicion.setEditable(false);
    textPosicion.setColumns(2);
    bevelPanel3.setLayout(flowLayout2);
    label2.setText("Cuerpo");
    bevelPanel4.setBackground(Color.gray);
    flowLayout1.setVgap(15);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(1);
    btnInicio.setLabel("Inicio");
    bevelPanel5.setLayout(borderLayout1);
    // The default AWT range lets the value run from 0 to 90, which the handler maps to 0 to 3.5 m.
    sbPosicion.setValue(51);
    sbPosicion.setOrientation(Scrollbar.HORIZONTAL);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    sbPosicion.addAdjustmentListener(new SbPosicionListener());
    bevelPanel4.setLayout(flowLayout1);
    this.setLayout(borderLayout3);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label2, null);
    bevelPanel3.add(chCuerpo, null);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(btnInicio, null);
    bevelPanel4.add(btnEmpieza, null);
    bevelPanel4.add(btnPausa, null);
    bevelPanel4.add(btnPaso, null);
    bevelPanel1.add(bevelPanel5, BorderLayout.WEST);
    bevelPanel5.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(label1, null);
    bevelPanel2.add(textPosicion, null);
    bevelPanel5.add(sbPosicion, BorderLayout.SOUTH);

    // At start only Inicio is usable; Inicio enables Empieza, which in turn enables Pausa and
    // Paso.
    btnPausa.setEnabled(false);
    btnEmpieza.setEnabled(false);
    btnPaso.setEnabled(false);

    hilo.start();
  }

  /**
   * Forwards scrollbar adjustments to the outer class's handler.
   */
  class SbPosicionListener implements AdjustmentListener {
    public void adjustmentValueChanged(AdjustmentEvent e) {
      sbPosicion_adjustmentValueChanged(e);
    }
  }

  /**
   * Sends 0, leaves only Empieza enabled, then resets the canvas with the selected body and arc.
   */
  void btnInicio_actionPerformed(ActionEvent e) {
    hilo.putMsg(0);
    btnEmpieza.setEnabled(true);
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    int indice=chCuerpo.getSelectedIndex();
    // The field is read-only and filled only from formatted doubles, so this parse sees "2.0" or a
    // rounded value.
    double pos=Double.valueOf(textPosicion.getText()).doubleValue();
    canvas.setNuevo(indice,pos);
  }


  /**
   * Resets the canvas just like Inicio, then sends 2; the running state is restored so the next
   * Pausa press sends 0.
   */
  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    int indice=chCuerpo.getSelectedIndex();
    double pos=Double.valueOf(textPosicion.getText()).doubleValue();
    canvas.setNuevo(indice,pos);
    hilo.putMsg(2);
  }

  /**
   * After a step the pause button shows "Continua", so the next press on it sends 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  /**
   * Running state sends 0 and switches to "Continua"; paused state sends 2 and switches back to "
   * Pausa  ".
   */
  void btnPausa_actionPerformed(ActionEvent e) {
    if(bPausa==true) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }

  /**
   * Has the same effect as pausing from the running state.
   */
  void btnRespuesta_actionPerformed(ActionEvent e) {
    hilo.putMsg(0);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  void sbPosicion_adjustmentValueChanged(AdjustmentEvent e) {
    // Linear map from scrollbar value to metres, e.g. 51*3.5/90 = 1.9833.
    double pos=sbPosicion.getValue()*3.5/90;
    // Rounds to two decimals: round(198.33) = 198, shown as 1.98.
    textPosicion.setText(String.valueOf((double)Math.round(pos*100)/100));
  }

  /**Información del Applet*/
  public String getAppletInfo() {
    return "(C) Pedro G\u00f3mez Ruiz. Universidad Ejemplo (Espa\u00f1a)";
  }

}
