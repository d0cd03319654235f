package rueda16;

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

public class RuedaApplet16 extends Applet{
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Label label1 = new Label();
  TextField textVelocidad = new TextField();//valor inicial de la velocidad
  TextField textRozamiento = new TextField(); //coeficiente de rozamiento
  Button btnEmpieza = new Button();//botón para reiniciar
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Label label3 = new Label();
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Label label4 = new Label();
  TextField textImpacto = new TextField();//posición del impactor (b=seno del ángulo)
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  boolean bPausa=false;//para saber la dirección de pausa/continua
  Scrollbar sbVelocidad = new Scrollbar();
  Scrollbar sbImpacto = new Scrollbar();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();

  /**Inicialización del applet, método estándar
   * @see Applet
   */
  public void init() {
      // A missing or non-integer WIDTH or HEIGHT makes parseInt throw here. The rest of setup,
      // including hilo.start, is then skipped.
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
  /**Inicia componentes, no modificar
   * @see Applet
   * @throws Exception
   */
  private void jbInit() throws Exception {
    //Toma la anchura y la altura de los parámetros del applet
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    // hilo de trabajo
    hilo=new Hilo(this);
    // Area de dibujo
    canvas=new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel1.setLayout(borderLayout5);
    Panel2.setLayout(borderLayout3);
    Panel3.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout4);
    Panel6.setLayout(flowLayout3);
    Panel4.setLayout(flowLayout1);
    label1.setText("Velocidad");
    textVelocidad.setText("3.0");
    textVelocidad.setColumns(3); 
    bevelPanel1.setLayout(borderLayout2);
    bevelPanel2.setLayout(flowLayout5);
    label4.setText("P. Impacto");
    textImpacto.setText("0.8");
    textImpacto.setColumns(3);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);
    // Controles de barras de desplazamiento
    Barra barra=new Barra(this);
    sbImpacto.addAdjustmentListener(barra);
    sbVelocidad.addAdjustmentListener(barra);
    // velocidad entre 1 y 5
    sbVelocidad.setValue(45);
    sbVelocidad.setOrientation(Scrollbar.HORIZONTAL);
    // el parámetro de impacto b=sen (fi) entre 0 y 1
    sbImpacto.setValue(72);
    sbImpacto.setOrientation(Scrollbar.HORIZONTAL);
    // control del coef. de rozamiento
    textRozamiento.setText("0.03");
    textRozamiento.setColumns(4);
    // validación de double
    ValidaDouble valDouble=new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    textVelocidad.addFocusListener(valDouble);
    
    // Only the scrollbar sets b, keeping it within 0–1 for asin in setNuevo.
    textImpacto.setEditable(false);
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);    
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setVgap(1);
    label3.setText("Coef. rozamiento");
    this.setLayout(borderLayout4);
    this.add(Panel1, BorderLayout.SOUTH); //Pon Panel1 en este Applet en la posición SOUTH
    //Borderlayout es como si el applet fuera de forma rectangular y se dividiera en 5 partes:
    //La central que está formada por el canvas
    //y los extremos (SOUTH, EAST etc...donde se distribuyen los controles
    //El canvas es el lienzo o pizarra donde se dibuja la simulación
    
    this.add(canvas, BorderLayout.CENTER);
    //Ponemos ahora todos los elementos gráficos en su sitio
    Panel1.add(Panel2, BorderLayout.WEST);
    Panel2.add(Panel4,  BorderLayout.CENTER); //texto con la velocidad inicial
    Panel4.add(label1, null);
    Panel4.add(textVelocidad, null);
    Panel2.add(sbVelocidad,  BorderLayout.SOUTH); //Barra de desplazamiento de la velocidad
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel6, BorderLayout.CENTER); //texto con el coef. de rozamiento
    Panel6.add(label3, null);
    Panel6.add(textRozamiento, null);
    Panel3.add(Panel7, BorderLayout.SOUTH); //Botones
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(label4, null);//texto con el valor del punto de impacto
    bevelPanel2.add(textImpacto, null);
    bevelPanel1.add(sbImpacto,  BorderLayout.SOUTH); //barra de desplazamiento del punto de impacto
    // Pausa and Paso stay off until Empieza has given the canvas a run through setNuevo.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);    
    hilo.start();
  }  
  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);    
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // true means running, so the next Pausa click pauses.
    bPausa=true;
    double v,b,rozamiento;
    // Text that does not parse throws here, before setNuevo and putMsg.
    v=Double.valueOf(textVelocidad.getText()).doubleValue();
    b=Double.valueOf(textImpacto.getText()).doubleValue();
    rozamiento=Double.valueOf(textRozamiento.getText()).doubleValue();    
    canvas.setNuevo(v,b,rozamiento);
    // Message codes used with hilo: 0 pauses, 1 steps once, 2 runs.
    hilo.putMsg(2); // en marcha
  }
  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa){
        hilo.putMsg(0); // pausa
        btnPausa.setLabel("Continua");
        bPausa=false;
    }
    else{
        btnPausa.setLabel("  Pausa  ");
        hilo.putMsg(2); // continúa
        bPausa=true;
    }
  }
  void btnPaso_actionPerformed(ActionEvent e) {
    // After one step the run is paused, so the next Pausa click continues.
    hilo.putMsg(1); // un paso
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
  public String getAppletInfo() {
      return "(C) Autor Ejemplo. Universidad Ejemplo";
  }
  void sbImpacto_adjustmentValueChanged(AdjustmentEvent e) {
    // 0–90 gives b from 0 to 1, shown with two decimals.
    double valor=(double)sbImpacto.getValue()/90; // entre 0 y 1
      textImpacto.setText(String.valueOf((double)Math.round(valor*100)/100));
    //Para pasar el valor de la barra desplazante del punto de impacto al recuadro del panel
  }
  void sbVelocidad_adjustmentValueChanged(AdjustmentEvent e) {
    // 0 gives 1 and 90 gives 5, shown with one decimal.
    double valor=1+(double)sbVelocidad.getValue()*4/90; // valores entre 1 y 5
      textVelocidad.setText(String.valueOf((double)Math.round(valor*10)/10));
    //Para pasar el valor de la barra desplazante de velocidad al recuadro del panel de botones     
  }
}
