/*
 * Builds an applet with a central MiCanvas and a bottom panel holding a speed field, a body
 * chooser and Empieza, Pausa and Paso buttons, all wired to one Accion listener. Each button
 * handler sends a number to the Hilo thread through putMsg: Empieza and resuming send 2, pausing
 * sends 0 and Paso sends 1. bPausa holds the state these handlers share, saying whether the next
 * Pausa press pauses (true) or resumes (false). The Hilo and the canvas are created before the
 * layout is built, and the thread is started only at the end of jbInit.
 */
package rueda9;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

//------------------------
// El applet
//------------------------

public class RuedaApplet9 extends Applet {
// Panel inferior
  Panel Panel1 = new Panel();
// Panel izquierdo
  Panel Panel4 = new Panel();
// Panel derecho
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textVelocidad = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
// Panel central
  Panel bevelPanel1 = new Panel();
  Label label2 = new Label();
  Choice chCuerpo = new Choice();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  MiCanvas canvas;
// hilo
  Hilo hilo;
  boolean bPausa = false;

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

  private void jbInit() throws Exception {
// applet y dimensiones
    int ancho = Integer.parseInt(getParameter("WIDTH")); // ancho del applet
    int alto = Integer.parseInt(getParameter("HEIGHT")); // alto del applet
    // If the WIDTH or HEIGHT parameter is missing or not a number, parseInt throws and init only
    // prints the trace, so the rest of the interface is never built.
    setSize(new Dimension(ancho, alto));
// hilo de la animación
    hilo = new Hilo(this);
// lienzo
    canvas = new MiCanvas(this);
// Panel inferior
    chCuerpo.addItem("cilindro");
    chCuerpo.addItem("aro");
    // The item order must match the index order of the coef and colores arrays in MiCanvas,
    // because the selected index is passed straight to setNuevo.
    chCuerpo.add("esfera");
    chCuerpo.select(0);
    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout4);
    Panel4.setLayout(flowLayout1);
    label1.setText("Velocidad");
    textVelocidad.setText("1.0");
    textVelocidad.setColumns(4);
    ValidaDouble valDouble = new ValidaDouble();
    textVelocidad.addFocusListener(valDouble);
// eventos de cada pulsador
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
// labels y layout
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout4.setVgap(1);
    bevelPanel1.setLayout(flowLayout2);
    label2.setText("Cuerpo");
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(1);
// los paneles dentro del applet
    this.setLayout(borderLayout2);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel4, BorderLayout.WEST);
    Panel4.add(label1, null);
    Panel4.add(textVelocidad, null);
    Panel1.add(Panel7, BorderLayout.EAST);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(label2, null);
    bevelPanel1.add(chCuerpo, null);
    // These stay disabled until the first Empieza press, so no pause or step message reaches the
    // thread before a run has been set up.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

// empieza el hilo (espera a un mensaje)
    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // A new run starts out running, so the next Pausa press must pause it.
    bPausa = true;
    double velocidad = Double.valueOf(textVelocidad.getText());
    int iCuerpo = chCuerpo.getSelectedIndex();
    // Position, angle and time are reset here, before message 2 lets the thread advance the new
    // run.
    canvas.setNuevo(velocidad, iCuerpo);
// continua el Hilo
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  /**
   * A step leaves the run paused, so the next Pausa press sends 2 and resumes it.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (España)";
  }
}
