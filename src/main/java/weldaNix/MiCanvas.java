/*
 * Simulates and draws a block that slides right at constant speed, reaches a pivot at the canvas
 * origin after 5 m, and then rotates about its front lower edge. At the switch, angular momentum
 * about the pivot sets the starting angular velocity. The rotation is then integrated with
 * fourth-order Runge–Kutta under the torque of gravity until the block tips flat or falls back.
 * setNuevo loads new parameters, each mover call advances one time step, and paint and update draw
 * from the shared fields. update draws into an off-screen image and also adds the energy before
 * and after the impact.
 */
package weldaNix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {

  MAngularApplet2 parent;
  int wAncho,wAlto;
  int cAlto,cAncho;
  int orgX,orgY;
  /**
   * Pixels per metre for the block's size, so a 0.5 m side spans seven text lines.
   */
  double escala;
  
  double angulo=0;
  double vAngular;
  double velocidad;
  double masa;
  double alto;
  double ancho;
  double mInercia;
  
  double xBloque=0;
  /**
   * Pixels per metre along the slide, chosen so that xBloque = 5 lands exactly on the pivot at
   * orgX.
   */
  double escalaX;

  /**
   * Time step in seconds added by every mover call.
   */
  double dt=0.005;
  double t=0;
  /**
   * True during the slide; false once the block has reached the pivot and rotates.
   */
  boolean bMovimientoHorizontal=true;
  
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(MAngularApplet2 applet) {
    parent=applet;
    setBackground(Color.white);
  }
  void origenEscalas(Graphics g){
    wAncho=getSize().width;
    wAlto=getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    // With a 16-pixel font, escala is 224, so a 50 cm block is drawn 112 pixels tall. update never
    // calls this method and relies on the values from the last paint.
    escala=7*cAlto/0.50;
    // The pivot sits three quarters of the way across and two text lines above the bottom edge.
    orgX=3*wAncho/4;
    orgY=wAlto-2*cAlto;
    escalaX=(double)orgX/5;
  }
  void dispositivo(Graphics g){
    int x1,y1;
    g.setColor(Color.gray);
    g.fillRect(0,orgY,wAncho,wAlto-orgY);
    g.setColor(Color.black);
    g.drawLine(0,orgY,wAncho,orgY);
    g.fillOval(orgX-cAncho/2,orgY-cAncho/2,cAncho,cAncho);
    if(bMovimientoHorizontal)
    {
      // x1 is the block's front edge. The rectangle is drawn to its left, resting on the floor
      // line.
      x1 = (int) (xBloque * escalaX);
      g.setColor(Color.lightGray);
      g.fillRect(x1 - (int) (ancho * escala),orgY-(int)(alto*escala),(int)(ancho*escala),(int)(alto*escala));
      g.setColor(Color.black);
      g.drawRect(x1 - (int) (ancho * escala),orgY-(int)(alto*escala),(int)(ancho*escala),(int)(alto*escala));
      //Dibuja flecha de velocidad inicial
      x1= (int) (xBloque * escalaX- ancho * escala / 2);
      y1=orgY-(int)(alto*escala/2);
      // The velocity arrow starts at the block's centre and points right, two text lines long.
      dibujaFlecha(g,2*cAlto,0,Color.blue,x1,y1);
      g.drawString("v",x1+2*cAlto,y1);
    }
    else
    {
      //Dibuja el bloque
      Polygon bloque = new Polygon();
      // The corners run from the pivot to the back lower, back upper and front upper corners, each
      // rotated by angulo. Screen y grows downward, hence the subtractions.
      x1=orgX;
      y1=orgY;
      bloque.addPoint(x1,y1);
      x1 = orgX - (int) (ancho * Math.cos(angulo) * escala);
      y1 = orgY - (int) (ancho * Math.sin(angulo) * escala);
      bloque.addPoint(x1,y1);
      x1 = x1 + (int) (alto * Math.sin(angulo) * escala);
      y1 = y1 - (int) (alto * Math.cos(angulo) * escala);
      bloque.addPoint(x1,y1);
      x1 = orgX + (int) (alto * Math.sin(angulo) * escala);
      y1 = orgY - (int) (alto * Math.cos(angulo) * escala);
      bloque.addPoint(x1, y1);
      g.setColor(Color.lightGray);
      g.fillPolygon(bloque);
      g.setColor(Color.black);
      g.drawPolygon(bloque);
      //Dibuja flecha de fuerza peso
      double diagonal = Math.sqrt(ancho * ancho + alto * alto);
      double anguloDiagonal = Math.atan(alto / ancho);
      // The centre of mass lies half a diagonal from the pivot, at angle anguloDiagonal + angulo
      // measured from the leftward floor direction.
      x1 = orgX - (int) (diagonal * Math.cos(anguloDiagonal + angulo) * escala / 2);
      y1 = orgY - (int) (diagonal * Math.sin(anguloDiagonal + angulo) * escala / 2);
      // An angle of -π/2 makes dibujaFlecha point the arrow straight down.
      dibujaFlecha(g, 2 * cAlto, -Math.PI / 2, Color.red, x1, y1);
      g.drawString("mg", x1 - 3 * cAncho, y1 + 2 * cAlto);
      //Dibuja brazo de la fuerza peso
      g.drawLine(orgX, orgY, x1, y1);
      //Los datos
      g.setColor(Color.black);
      // Angular velocity is shown to two decimals, and the angle in degrees to one decimal, so 0.5
      // rad displays as 28.6.
      String texto = "v. angular: ".concat( String.valueOf((double) (Math.round(vAngular * 100)) / 100));
      g.drawString(texto, cAncho, 2 * cAlto);
      texto = "ángulo: ".concat(String.valueOf((double) Math.round((angulo * 10 * 180 / Math.PI)) / 10));
      g.drawString(texto, cAncho, cAlto);
    }
  }
  void setNuevo(double masa,double velocidad,double _ancho,double _alto)
  {
    this.velocidad=velocidad;
    this.masa=masa;
    this.ancho=_ancho/100;
    this.alto=_alto/100;
    bMovimientoHorizontal=true;
    // Moment of inertia of a rectangular block about one edge: m(a²+h²)/3.
    mInercia=masa*(alto*alto+ancho*ancho)/3;
    // Momentum m·v of the centre of mass, at height alto/2 above the pivot, equals I·ω after the
    // impact. The defaults (0.2 kg, 2.2 m/s, 0.5 m by 0.5 m) give I ≈ 0.0333 and ω = 0.11/0.0333 =
    // 3.3 rad/s.
    vAngular= masa*velocidad*alto/2/mInercia;
    angulo=0;
    t=0;
    xBloque=0;
    repaint();
  }
  void mover()
  {
    t+=dt;
    if(bMovimientoHorizontal)
    {
      // Position comes directly from v·t rather than being accumulated. At 2.2 m/s the block
      // passes 5 m after about 455 steps, and at 0 m/s it never does.
      xBloque = velocidad*t;
      if (xBloque > 5) bMovimientoHorizontal = false;
    }
    else
    {
      resolver_ed();
      // Leaving the range 0 to π/2 means the block has fallen back or tipped over. The angle is
      // clamped for drawing, and the thread gets message 0, the same one Pausa sends.
      if (angulo > Math.PI / 2 || angulo < 0)
      {
        if (angulo < 0) angulo = 0;
        if (angulo > Math.PI / 2) angulo = Math.PI / 2;
        parent.hilo.putMsg(0);
      }
    }
    repaint();
  }
  //Método Runge-Kutta 4
  void resolver_ed()
  {
    double k1,k2,k3,k4,l1,l2,l3,l4;
    // The k terms advance the angle using angular velocity, and the l terms advance angular
    // velocity using f. Stages are weighted 1, 2, 2, 1.
    k1=dt*vAngular;
    l1=dt*f(angulo);
    k2=dt*(vAngular+l1/2);
    l2=dt*f(angulo+k1/2);
    k3=dt*(vAngular+l2/2);
    l3=dt*f(angulo+k2/2);
    k4=dt*(vAngular+l3);
    l4=dt*f(angulo+k3);
    angulo+=(k1+2*k2+2*k3+k4)/6;
    vAngular+=(l1+2*l2+2*l3+l4)/6;
  }
  //Función que define la ecuación diferencial
  double f(double ang)
  {
    double diagonal=Math.sqrt(ancho*ancho+alto*alto);
    double anguloDiagonal=Math.atan(alto/ancho);
    // The result is the weight's torque about the pivot divided by the moment of inertia. The
    // lever arm is half the diagonal times cos(ang + anguloDiagonal), so the value is negative,
    // pulling the block back, until the centre of mass passes over the pivot.
    return -9.8*masa*Math.cos(ang+anguloDiagonal)*diagonal/(2*mInercia);
  }
  void dibujaEnergia(Graphics g)
  {
    // Kinetic energy before the impact is drawn as a blue disc three text lines in radius. After
    // the impact, a cyan disc's radius is scaled by eFinal/eInicial.
    int orgXEnergia=wAncho/2;
    int orgYEnergia=3*cAlto+cAncho;
    int rEnergia=3* cAlto;
    g.setColor(Color.blue);
    g.fillRect(orgXEnergia + rEnergia + cAncho, cAncho, cAlto, cAncho);
    g.setColor(Color.cyan);
    g.fillRect(orgXEnergia + rEnergia + cAncho, cAlto+cAncho, cAlto, cAncho);
    g.setColor(Color.black);
    g.drawString("Energía antes del choque", orgXEnergia + rEnergia + 4*cAncho, 1*cAlto/2+cAncho);
    g.drawString("Energía después del choque", orgXEnergia + rEnergia + 4*cAncho, 3*cAlto/2+cAncho);
    double eInicial=masa*(velocidad*velocidad)/2;
    // This is recomputed from the inputs rather than read from vAngular, so it stays the value
    // just after impact while the block rotates.
    double wp = masa * velocidad * alto / 2/mInercia;
    // The defaults give eInicial = 0.484 J and eFinal ≈ 0.1815 J, a ratio of 0.375, so the cyan
    // radius is 0.375 of the blue one.
    double eFinal=mInercia*wp*wp/2;
    g.setColor(Color.blue);
    g.fillOval(orgXEnergia+cAncho-rEnergia,orgYEnergia-rEnergia,2*rEnergia,2*rEnergia);
    if(!bMovimientoHorizontal)
    {
      rEnergia = (int) (eFinal*3*cAlto/eInicial);
      g.setColor(Color.cyan);
      g.fillOval(orgXEnergia+cAncho-rEnergia,orgYEnergia-rEnergia,2*rEnergia,2*rEnergia);
    }
  }
  //Dibuja una flecha de longituda lon, con ángulo de fi
  //de color c, y que comienza en el punto (x1,y1)
  void dibujaFlecha(Graphics g,int lon,double fi, Color c,int x1,int y1)
  {
    // The two barbs are half a text line long and lie 30° either side of the shaft, pointing back
    // from the tip.
    int cap = g.getFontMetrics().getHeight() / 2;
    int x2 = x1 + (int) (lon * Math.cos(fi));
    int y2 = y1 - (int) (lon * Math.sin(fi));
    g.setColor(c);
    //Dibuja recta
    g.drawLine(x1, y1, x2, y2);
    //Dibuja punta
    int x3 = x2 - (int) (cap*Math.cos(fi - Math.PI / 6));
    int y3 = y2 + (int) (cap*Math.sin(fi - Math.PI / 6));
    g.drawLine(x2, y2, x3, y3);
    x3 = x2 - (int) (cap*Math.sin(-fi + Math.PI / 3));
    y3 = y2 + (int) (cap*Math.cos(-fi + Math.PI / 3));
    g.drawLine(x2, y2, x3, y3);
  }
  public void paint(Graphics g) {
    origenEscalas(g);
    dispositivo(g);
  }
  public void update(Graphics g)
  {
    // The buffer is created on the first call and again on any resize. The null test comes first,
    // so dim is not read before it has been set.
    Dimension d = getSize();
    // Verifica si el buffer no existe o hubo cambio de tamaño
    if (gBuffer == null
        || d.width != dim.width
        || d.height != dim.height)
    {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    //Dibuja la imagen en el buffer
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dispositivo(gBuffer);
    // The energy display is drawn only on this buffered path, not by paint.
    dibujaEnergia(gBuffer);
    //Dibuja la imagen en el gráfico del disposito
    g.drawImage(imag, 0, 0, null);
  }
}
