/*
 * Simulates the twisting of a wire by hanging weights. It draws a pulley with a 0–90 scale and
 * lets the user drag weights onto the end of the wire, recording the mass and twist angle after
 * each weight is added. TorsionApplet2 starts a run with setNuevo, switches to a mass-versus-angle
 * plot with setGrafica and overlays the material's modulus with setRespuesta; each of these ends
 * with repaint. paint stores the layout in shared fields through origenEscalas, and update
 * double-buffers using those stored values, so setNuevo and the mouse handlers rely on a previous
 * paint. Each successful drop updates nPesas, angulo, yExtremo and the x/y arrays, and reports the
 * point through parent.setDatos.
 */
package torsion2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas
                      implements MouseListener,MouseMotionListener{
  TorsionApplet2 parent;
  int wAncho,    // Anchura de la ventana
      wAlto,     // Altura de la ventana
      cAlto,     // Altura del carácter
      cAncho,    // Anchura del carácter
      orgX, orgY,// Centro de la polea
      orgXpesa,
      orgYpesa;
  /**
   * Pixels per metre, set so that the pulley radius plus 4*cAlto fits between orgX and the right
   * edge.
   */
  double escala;

  /**
   * Indexed in parallel with str and by the material index chosen in the applet; respuesta prints
   * the selected entry in N/m2.
   */
  final double[] coefTorsion={48e9,25e9,80e9,36e9,41e9,44e9};
  final String[] str={"Cobre","Aluminio","Acero","Latón","Bronce",
                      "Titanio"};
  int indice=1; // Material seleccionado
  final double radioPolea=0.07;

  /**
   * constante is in radians per kg: angulo=mass*constante. With the applet defaults (100 cm, 3.2
   * mm, index 1) it is about 0.1666 rad/kg, which is 9.55 degrees/kg.
   */
  double constante, // constante=19.6*longitud*radioPolea/
                    //           (PI*coefTorsion*Pow(radio,4))
         angulo,    // angulo girado por el disco
         unPeso=0.250;  // Un peso de 250 g

  boolean bArrastrar=false; // Puede arrastrae la pieza
  final int NPESAS=10; // Número máximo de pesas
  /**
   * rColgadas[i] is the rectangle of the i-th hung weight; the rectangles are allocated once in
   * the constructor and only re-bounded afterwards.
   */
  Rectangle[] rColgadas=new Rectangle[NPESAS]; // Array de pesas
  Rectangle rectPesa=new Rectangle(); // Una pesa inicial
  Rectangle rectEnganche=new Rectangle(); // Gancho
  int nPesas=0; // Número de pesas
  int yExtremo,xExtremo;

  /**
   * Measured points for the plot: x[i] is the total mass in kg and y[i] the angle in degrees after
   * i+1 weights.
   */
  double[] x=new double[NPESAS],
           y=new double[NPESAS];

  /**
   * bGrafica is one-shot: update clears it once the plot has been drawn, so the next repaint shows
   * the device again.
   */
  boolean bRespuesta=false,
          bNuevo=false,     // Un nuevo problema
          bGrafica=false;   // Desplegar el gráfico

  /**
   * Off-screen buffer used by update; it is rebuilt whenever the canvas size changes.
   */
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(TorsionApplet2 padre){
    parent=padre;
    setBackground(Color.white);
    addMouseListener(this);
    addMouseMotionListener(this);
    for(int i=0;i<NPESAS;i++)
      rColgadas[i]=new Rectangle();
  }

  /**
   * Called from paint only. Every geometric field that the drawing and mouse code use is computed
   * here from the window size, the font and the width of the figure.
   */
  void origenEscalas(Graphics g){
    // Tamaño de la ventana
    wAncho=getSize().width;
    wAlto=getSize().height;
    // Tamaño del texto
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    // Posición del origen y escalas
    orgX=parent.figura.getWidth(this)+
        (wAncho-parent.figura.getWidth(this))/2;

    escala=(wAncho-orgX-4*cAlto)/radioPolea;

    // Places the top of the outer scale ring (radius 0.085 m) one text line below the top edge.
    orgY= (int) (escala*0.085)+cAlto;
    orgXpesa=wAncho/4;
    orgYpesa=3*wAlto/4;
    // Extremo del alambre, bajado por las pesas ya colgadas
    xExtremo=orgX+(int)(escala*radioPolea);
    // Each hung weight lowers the wire end by the pulley arc length that its twist produces,
    // radioPolea*unPeso*constante metres, converted to pixels. This recomputes in one step what
    // mouseReleased adds weight by weight.
    yExtremo=orgY+2*cAlto+nPesas*(int)(radioPolea*unPeso*constante*escala);
  }

  /**
   * pesa is in grams, radio in mm and lonVarilla in cm; they are converted to SI units below. The
   * method uses orgXpesa, orgY, cAlto and xExtremo from the last paint.
   */
  void setNuevo(int pesa,int indice,double radio,double lonVarilla){
    unPeso=(double) pesa/1000; // En kg
    this.indice=indice; // Material
    angulo=0;
    constante=19.6*(lonVarilla/100)*radioPolea/
              (Math.PI*coefTorsion[indice]*Math.pow(radio/1000,4));
    nPesas=0; // Ninguna pesa colgada
    // The draggable weight is 2*cAlto wide and cAncho tall and starts at the lower-left rest
    // position.
    rectPesa.setBounds(orgXpesa,orgYpesa,2*cAlto,cAncho);
    yExtremo=orgY+2*cAlto;
    // The hook target is a cAncho square at the bare wire end; mouseReleased later moves it below
    // the last hung weight.
    rectEnganche.setBounds(xExtremo,yExtremo,cAncho,cAncho);
    bNuevo=true;
    bGrafica=false;
    bRespuesta=false;
    repaint();
  }

  void setGrafica(){
    bGrafica=true;
    bRespuesta=false;
    repaint();
  }

  void setRespuesta(){
    bRespuesta=true;
    repaint();
  }

  void dibujaImagen(Graphics g){
    g.drawImage(parent.figura,0,0,this);
  }

  /**
   * Before the first setNuevo only the figure and the pulley are drawn; no weights appear.
   */
  void dispositivo(Graphics g){
    dibujaImagen(g);
    arcoGraduado(g);    // Alambre torsionado
    if(bNuevo){
      // Pesa que se arrastra hacia abajo
      if(nPesas<NPESAS){
        pesa(g,rectPesa);
        g.setColor(Color.black);
        g.drawString(Math.round(1000*unPeso)+" g",orgXpesa+3*cAlto,orgYpesa+cAlto);
      }
      // Pesas que ya han sido colgadas
      for(int i=0;i<nPesas;i++){
        pesa(g,rColgadas[i]);
      }
    }
  }

  void pesa(Graphics g,Rectangle rect){
    g.setColor(Color.black);
    g.fillRect(rect.x,rect.y,rect.width,rect.height);
    g.setColor(Color.blue);
    // The blue arc on top is the weight's hook, which mouseReleased tests for overlap; the red
    // ring below is the eye that the next weight hooks onto.
    g.drawArc(rect.x+rect.width/2-cAncho/2,rect.y-cAncho,cAncho,cAncho,270,270);
    g.setColor(Color.red);
    g.drawOval(rect.x+rect.width/2-cAncho/2,rect.y+rect.height,cAncho,cAncho);
  }

  void arcoGraduado(Graphics g){
    g.setColor(Color.lightGray);
    int rPolea=(int) (escala*radioPolea);
    g.fillOval(orgX-rPolea,orgY-rPolea,2*rPolea,2*rPolea);
    g.setColor(Color.black);
    g.drawOval(orgX-rPolea,orgY-rPolea,2*rPolea,2*rPolea);

    g.drawString("Radio de la polea: "+Math.round(100*radioPolea)+" cm",cAncho,
      parent.figura.getHeight(this)+cAlto+cAncho);

    // Alambre
    g.drawLine(xExtremo,orgY,xExtremo,yExtremo);
    g.setColor(Color.blue);
    g.fillOval(orgX-cAncho/2,orgY-cAncho/2,cAncho,cAncho);
    g.setColor(Color.red);
    g.drawOval(xExtremo-cAncho/2,yExtremo-cAncho/2,cAncho,cAncho);

    // Dibuja un arco de 90 grados, con separación de 2 grados
    int x1=orgX-(int)(escala*0.08),
        y1=orgY-(int)(escala*0.08);

    g.drawArc(x1,y1,2*(orgX-x1),2*(orgY-y1),0,90);

    // Here i is measured clockwise from vertical. Every 10 degrees a long tick runs to 0.085; for
    // the 2, 4, 6 and 8 degree marks in between, shorter ticks run to 0.0825. The break at 90
    // stops short ticks from being drawn past the end of the scale.
    for(int i=0;i<=90;i+=10){
      double ang=i*Math.PI/180;
      x1=orgX+(int)(escala*0.08*Math.sin(ang));
      y1=orgY-(int)(escala*0.08*Math.cos(ang));
      int x2=orgX+(int)(escala*0.085*Math.sin(ang)),
          y2=orgY-(int)(escala*0.085*Math.cos(ang));

      g.drawLine(x1,y1,x2,y2);
      if(i==90)break;
      for(int j=2;j<10;j+=2){
        ang=(i+j)*Math.PI/180;
        x1=orgX+(int)(escala*0.08 *Math.sin(ang));
        y1=orgY-(int)(escala*0.08 *Math.cos(ang));
        x2=orgX+(int)(escala*0.0825*Math.sin(ang));
        y2=orgY-(int)(escala*0.0825*Math.cos(ang));
        g.drawLine(x1,y1,x2,y2);
      }
    }

    g.setColor(Color.black);
    // Here i is measured from the horizontal, so the label 90-i reads 0 at the top and 90 at the
    // right, matching the arrow's clockwise turn.
    for(int i=0;i<=90;i+=10){
      double ang=i*Math.PI/180;
      int x2=orgX+(int)(escala*0.085*Math.cos(ang)),
          y2=orgY-(int)(escala*0.085*Math.sin(ang));
      g.drawString(String.valueOf(90-i),x2,y2);
    }
    // An angle of 0 gives fi=PI/2, so the arrow points straight up and rotates clockwise as angulo
    // grows.
    dibujaFlecha(g,Math.PI/2-angulo,orgX,orgY,rPolea+cAncho,Color.blue);
  }

  // fi ángulo respecto de la horizontal
  void dibujaFlecha(Graphics g,double fi,int x1,int y1,int longitud,Color color){
    int cap=g.getFontMetrics().stringWidth("0");
    // Screen y grows downward, so the sine term is subtracted.
    int x2=x1+ (int) (longitud*Math.cos(fi)),
        y2=y1- (int) (longitud*Math.sin(fi));
    g.setColor(color);
    if(longitud==0)return;
    g.drawLine(x1,y1,x2,y2);
    // The two barbs point back from the tip at fi-30 and fi+30 degrees. The second barb is written
    // with sin(PI/3-fi), which equals cos(fi+PI/6).
    int x3=x2-(int)(cap*Math.cos(fi-Math.PI/6)),
        y3=y2+(int)(cap*Math.sin(fi-Math.PI/6));
        g.drawLine(x2,y2,x3,y3);
    x3=x2-(int)(cap*Math.sin(-fi+Math.PI/3));
    y3=y2+(int)(cap*Math.cos(-fi+Math.PI/3));
    g.drawLine(x2,y2,x3,y3);
  }

  public void paint(Graphics g){
    origenEscalas(g);
    dispositivo(g);
  }

  /**
   * Overrides the default clear-then-paint to avoid flicker. It does not call origenEscalas, so it
   * draws with the layout stored by the most recent paint.
   */
  public void update(Graphics g){
    Dimension d=getSize();
    if(gBuffer==null || d.width!=dim.width || d.height!=dim.height){
      dim=d;
      imag=createImage(d.width,d.height);
      gBuffer=imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0,0,d.width,d.height);

    if(bGrafica){
      grafica(gBuffer);
      bGrafica=false;
    }
    else dispositivo(gBuffer);
    // respuesta first blanks the whole area, so when it is set it replaces the plot or the device.
    if(bRespuesta)respuesta(gBuffer);
    g.drawImage(imag,0,0,null);
  }

  public void mousePressed(MouseEvent ev){
    // Dragging starts only from inside the free weight, and only while there is room for another
    // weight.
    if(nPesas<NPESAS && rectPesa.contains(ev.getX(),ev.getY()))bArrastrar=true;
  }

  public void mouseReleased(MouseEvent ev){
    if(bArrastrar){
      bArrastrar=false;
      // Rebuilds the hook arc drawn by pesa and tests it against the current hook target.
      Rectangle gancho=new Rectangle(rectPesa.x+rectPesa.width/2-cAncho/2,rectPesa.y-cAncho,cAncho,cAncho);
      if(rectEnganche.intersects(gancho)){
        nPesas++;
        rectPesa.setBounds(orgXpesa,orgYpesa,2*cAlto,cAncho);
        // The angle is recomputed from the total mass, not accumulated. For example, 3 weights of
        // 250 g with the defaults give 0.75*0.1666, about 0.125 rad or 7.16 degrees.
        angulo=nPesas*unPeso*constante;
        yExtremo+=(int) (radioPolea*unPeso*constante*escala);
        parent.setDatos(nPesas*unPeso,angulo*180/Math.PI);
        // The index nPesas-1 stays below NPESAS because mousePressed refuses a drag once nPesas
        // reaches NPESAS.
        x[nPesas-1]=nPesas*unPeso;
        y[nPesas-1]=angulo*180/Math.PI;
        // All hung weights are repositioned below the new wire end, spaced 2*cAncho+cAncho/2
        // apart: the weight, its ring and a gap.
        for(int i=0;i<nPesas;i++)
          rColgadas[i].setBounds(xExtremo-cAlto,
                                 yExtremo+cAncho+i*(2*cAncho+cAncho/2),
                                 rectPesa.width,rectPesa.height);
        // Moves the target to the ring of the last weight so that the next weight chains below it.
        rectEnganche.setLocation(xExtremo-cAncho/2,yExtremo+nPesas*(2*cAncho+cAncho/2));
      }
      // Repaints even after a miss; the dropped weight then stays wherever it was released.
      repaint();
    }
  }

  public void mouseDragged(MouseEvent ev){
    if(bArrastrar){
      // The cursor sets the weight's top-left corner, not its centre.
      rectPesa.setLocation(ev.getX(),ev.getY());
      repaint();
    }
  }
  public void mouseClicked(MouseEvent ev){}
  public void mouseEntered(MouseEvent ev){}
  public void mouseExited (MouseEvent ev){}
  public void mouseMoved(MouseEvent ev){}

  void grafica(Graphics g){
    int orgXX=5*cAncho,
        orgYY=wAlto-2*cAlto;
    // The x axis spans the mass of NPESAS weights. The y axis spans 0–25 degrees over the window
    // height less three text lines.
    double escalaX=(wAncho-orgXX-3*cAncho)/(NPESAS*unPeso),
           escalaY=(double) (wAlto-3*cAlto)/25;

    g.setColor(Color.black);
    // Abscisas
    g.drawLine(orgXX-cAncho,orgYY,wAncho,orgYY);
    g.drawString("masa (kg)",wAncho-8*cAncho,orgYY-cAncho);
    for(int i=0;i<=NPESAS;i++){
      int x1=orgXX+(int)(i*unPeso*escalaX);
      g.drawLine(x1,orgYY+cAncho/2,x1,orgYY-cAncho/2);
      // Rounds each tick label to 2 decimals, giving 0.0, 0.25, 0.5 ... 2.5 for 250 g weights.
      String etiqueta=String.valueOf((double) Math.round(i*unPeso*100)/100);
      g.drawString(etiqueta,x1-g.getFontMetrics().stringWidth(etiqueta)/2,orgYY+cAlto);
    }
    // Ordenadas
    g.drawLine(orgXX,0,orgXX,wAlto-cAlto);
    g.drawString("ángulo(grados)",orgXX+cAncho,cAlto);
    for(int i=0;i<=25;i+=5){
      int y1=orgYY-(int)(i*escalaY);
      g.drawLine(orgXX+cAncho/2,y1,orgXX-cAncho/2,y1);
      String etiqueta=String.valueOf(i);
      g.drawString(etiqueta,orgXX-g.getFontMetrics().stringWidth(etiqueta)-cAncho/2,
                             y1+cAlto/2);
    }
    // representa puntos
    g.setColor(Color.red);
    for(int i=0;i<nPesas;i++){
      int x1=orgXX+(int)(x[i]*escalaX),
          y1=orgYY-(int)(y[i]*escalaY);
      g.fillOval(x1-2,y1-2,4,4);
    }
    // Representa recta de ajuste
    int x1=orgXX,y1=orgYY;
    // The fitted line passes through the origin with the theoretical slope constante in
    // degrees/kg, and ends at the full NPESAS-weight mass.
    double grados=constante*180/Math.PI;
    int x2=orgXX+(int)(NPESAS*unPeso*escalaX),
        y2=orgYY-(int)(NPESAS*unPeso*grados*escalaY);
    g.setColor(Color.blue);
    g.drawLine(x1,y1,x2,y2);
    g.setColor(Color.black);

    // Calcula pendiente
    String texto=String.valueOf((double) Math.round(grados*100)/100);
    g.drawString("pendiente(grados/kg): "+texto,
                                wAncho/2,cAlto);
  }

  /**
   * Clears the whole canvas and centres two bold lines, the material name and its modulus; the
   * previous font is restored afterwards.
   */
  void respuesta(Graphics g){
    g.setColor(getBackground());
    g.fillRect(0,0,wAncho,wAlto);
    g.setColor(Color.black);

    // Preparo fuente
    Font oldFont=getFont();
    Font fuente=new Font("Times",Font.BOLD,16);
    g.setFont (fuente);
    int alto=g.getFontMetrics().getHeight(),
        ancho;
    String texto="Módulo de rigidez del "+str[indice];
    ancho=g.getFontMetrics().stringWidth(texto);
    g.drawString(texto,wAncho/2-ancho/2,wAlto/2+alto/4-alto);

    // The value is concatenated as a double, so 25e9 appears as "2.5E10 N/m2".
    texto=coefTorsion[indice]+" N/m2";
    ancho=g.getFontMetrics().stringWidth(texto);
    g.drawString(texto,wAncho/2-ancho/2,wAlto/2+alto/4+alto);
    g.setFont(oldFont);
  }
}
