package rueda4;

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

public class RuedaApplet4
    extends Applet {
  Panel Panel1 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textDeformacion = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel bevelPanel1 = new Panel();
  Scrollbar sbDeformacion = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  // canvas: clase derivada de Canvas
  MiCanvas canvas;
  Hilo hilo;
  boolean bPausa = false;

  // Initialize the applet
  public void init() {
    try {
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

  // Component initialization
  private void jbInit() throws Exception {
    // Toma el ancho y alto como un parámetro.
    int ancho = Integer.parseInt(this.getParameter("WIDTH"));
    int alto = Integer.parseInt(this.getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));

    hilo = new Hilo(this);

    canvas = new MiCanvas(this);

    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout4);
    Panel4.setLayout(flowLayout1);
    label1.setText("Grado de deformación (0-20)");
    textDeformacion.setText("8");
    textDeformacion.setColumns(2);
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout4.setVgap(1);
    bevelPanel1.setLayout(borderLayout3);
    // The default Scrollbar range gives values 0 to 90, which map to 0-20 degrees.
    sbDeformacion.setValue(36);
    sbDeformacion.setOrientation(Scrollbar.HORIZONTAL);
    sbDeformacion.addAdjustmentListener(new
                                        java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbDeformacion_adjustmentValueChanged(e);
      }
    });
    this.setLayout(borderLayout2);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel4, BorderLayout.WEST);
    Panel4.add(label1, null);
    Panel4.add(textDeformacion, null);
    Panel1.add(Panel7, BorderLayout.EAST);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(sbDeformacion, BorderLayout.CENTER);
    // Botones disabled
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  //Get Applet information
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (Ejemplandia)";
  }

  //=========  Funciones relativas a las interficies  ============
  void btnEmpieza_actionPerformed(ActionEvent e) {
    // toma el datos del grado de deformación en un double
    // Read first, so text that is not a number throws before the buttons and bPausa change.
    double deformacion = Double.valueOf(textDeformacion.getText()).doubleValue();
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // bPausa true means running, with the button offering Pausa.
    bPausa = true;
    // inicia x, t y angulo en el canvas
    canvas.setNuevo(deformacion);
    // y manda mover
    hilo.putMsg(2); // manda mensaje para empezar
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0); // manda mensaje de pausa
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2); // sigue manteniendo "marcha"
      bPausa = true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
    // After a single step the run is left paused, so the next Pausa press sends 2.
    hilo.putMsg(1);
    // cambia texto boton pausa
    btnPausa.setLabel("Continua");
    bPausa = false; // el boton va a quedar en "Continua"
  }

  void sbDeformacion_adjustmentValueChanged(AdjustmentEvent e) {
    // 36 gives 20 * 36 / 90 = 8.0, matching the initial text. Moving the slider only changes the
    // text; the new angle is read at the next Empieza.
    double grado = (double) (20 * sbDeformacion.getValue()) / 90;
    textDeformacion.setText(String.valueOf( (double) Math.round(10 * grado) / 10));
  }
}
