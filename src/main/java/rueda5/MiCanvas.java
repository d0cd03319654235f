package rueda5;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the wheel, the ruler, the velocity curves and the energy circles. Every length is metres
 * times escala. radio is fixed at 1, so a speed in m/s and an angular speed in rad/s times radio
 * have the same size.
 */
public class MiCanvas extends Canvas{
  RuedaApplet5 parent;
  // ancho y alto de la ventana
  int wAncho, wAlto;
  // ancho y alto de los textos
  int cAlto, cAncho;
  // coordenadas del origen de coordenadas
  int orgX, orgY;
  // escala de longitudes, escala del vector
  double escala, escalaVector;
  // constantes:
  //   aceleración de la gravedad g
  //   radio de la rueda R
  final double G=9.8, radio=1.0;
  // aceleración de traslación del c.m y aceleración de rotación
  double aCM,aRotacion;
  // velocidades del c.m. y de rotación iniciales
  double vIni=1.0, wRotIni;
  // velocidades actuales y tiempo hasta que la rueda rueda sin deslizar
  double wRot, vCM, tRueda;
  // posición del c.m.
  double x=0.0,xInicial=0;
  double angulo=0.0, anguloInicial=0;
  double t=0, dt=0.005;

  Polygon trans, rot;
  
  Image imag;
  Graphics gBuffer;
  Dimension dim;
  
  public MiCanvas(RuedaApplet5 p) {
    parent = p;
    setBackground(Color.white);
  }

  /**
   * Must run before the other drawing methods. paint calls it every time, while update reuses the
   * scales from the last paint.
   */
  void origenEscalas(Graphics g) {
    // datos de la ventana del applet
    wAncho = getSize().width;
    wAlto = getSize().height;
    // cálculo del ancho de los textos
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // escala
    escala = ((wAlto/2)-(2*cAlto))/(2.0*radio);
    // The arrow for the initial speed is 4 text lines long. With vIni=0 the initial wR sets it.
    escalaVector = 4*cAlto/(vIni != 0 ? vIni : Math.abs(wRotIni*radio));

    // origen de coordenadas
    orgX = 4*cAlto + (int)(escala*radio);
    // orgX leaves four text lines plus one radius, so the wheel at x=0 is fully visible. orgY sets
    // the wheel on top of the ruler band.
    orgY = wAlto -2*cAlto - (int) (escala*radio);
  }

  /**
   * Friction opposes the slip of the contact point, and signo is +1 when that point slides forward
   * (v > wR). For a disk with I=mR²/2, a = -signo·μg and α = +signo·2μg/R, so v and wR meet after
   * |v-wR|/(3μg). The defaults v=1, w=2, μ=0.03 give signo=-1 and tRueda = 1/0.882 ≈ 1.13 s. With
   * μ=0 and v≠wR, tRueda is infinite and the wheel never stops sliding.
   */
  void setNuevo(double vTraslacion, double vRotacion, double rozamiento) {
    vIni = vTraslacion;
    vCM = vTraslacion;
    wRotIni = vRotacion;
    wRot = vRotacion;
    int signo = (vTraslacion > vRotacion*radio) ? 1 : -1 ;
    // aceleración de traslación del c.m
    aCM = -signo*rozamiento*G;
    // aceleración de rotación
    aRotacion = +signo*2*G*rozamiento/radio;
    // el tiempo que tarda la rueda en rodar
    tRueda = +signo*(vIni-wRotIni*radio)/(3*rozamiento*G);
    // ángulos iniciales y posiciones iniciales.
    anguloInicial = wRotIni*tRueda+aRotacion*tRueda*tRueda/2;
    // The angle and position at tRueda are where mover starts the rolling phase.
    xInicial = vIni*tRueda+aCM*tRueda*tRueda/2;
    t = 0;
    x = 0;
    angulo=0;
    t = 0;
    // New polygons drop the curves of the previous run.
    rot = new Polygon();
    trans = new Polygon();
    repaint();
  }

  void sistema(Graphics g) {
    g.setColor(Color.yellow);
    g.fillRect(0, wAlto-2*cAlto, wAncho, 2*cAlto);
    g.setColor(Color.black);
    g.drawRect(0, wAlto-2*cAlto, wAncho, 2*cAlto);
    g.drawString("m",wAncho-3*cAncho,wAlto-cAlto);
    // One major tick per metre, labelled -5 to 9 from orgX.
    for(int i=-5; i<10; i++) {
      int x = orgX+(int)(i*escala*radio);
      g.drawLine(x,wAlto-2*cAlto, x,wAlto-2*cAlto+cAncho);
      String texto = String.valueOf(i);
      g.drawString(texto, x-g.getFontMetrics().stringWidth(texto)/2,
        wAlto-cAlto+(cAlto/4));
      for(int j=1; j<10; j++) {
        x = orgX+(int)((i+(double)j/10)*escala*radio);
        g.drawLine(x,wAlto-2*cAlto, x,wAlto-2*cAlto+cAncho/2);
      }
    }
    // Dibuja rueda
    int radioRueda = (int)(radio*escala);
    int x1 = orgX + (int)(escala*x);
    g.setColor(Color.lightGray);
    g.fillOval(x1-radioRueda,orgY-radioRueda,2*radioRueda,2*radioRueda);
    g.setColor(Color.black);
    g.drawOval(x1-radioRueda,orgY-radioRueda,2*radioRueda,2*radioRueda);
    // Eight spokes 45° apart. The minus sign turns them clockwise on screen as angulo grows, which
    // matches rolling to the right.
    for(int i=0; i<8; i++) {
      int x2 = x1+(int)(radio*escala*Math.cos(-angulo+i*Math.PI/4));
      int y2 = orgY-(int)(radio*escala*Math.sin(-angulo+i*Math.PI/4));
      g.drawLine(x1,orgY, x2,y2);
    }
  }


  /**
   * Each call adds the current point to both curves, so every repaint adds a point, not only each
   * step. The curves are plotted against wheel position, not time. Nothing is plotted before the
   * first setNuevo, while trans is null.
   */
  void grafica(Graphics g) {
    // The axis sits about a quarter of the way down, so +2 m/s lands near the top edge. With
    // wAlto=400 and cAlto=15: orgYGrafica=93 and 2·escalaYGrafica=92.5.
    int orgYGrafica = (wAlto/4)-cAlto/2;
    // Ejes de la gráfica
    g.setColor(Color.black);
    g.drawLine(orgX,orgYGrafica,wAncho,orgYGrafica);
    g.drawLine(orgX,(wAlto/2)-cAlto/2,orgX,0);
    g.drawString("v,wR",orgX-(5*cAncho),cAlto);
    // Divisiones en el eje Y
    double escalaYGrafica = ((wAlto/2)-cAlto)/4.0;
    // De que longitud dibujo el eje X hacia la izquierda
    int xMin = (int)((orgX)/escala);
    int xMax = (int)((wAncho-orgX)/escala);
    for(int i=-xMin;i<=xMax && escala>0;i++) {
      int y = orgYGrafica-(int)(i*escalaYGrafica);
      g.drawLine(orgX+cAncho/2,y,orgX-cAncho/2,y);
      String str= String.valueOf(i);
      g.drawString(str,orgX-g.getFontMetrics().stringWidth(str)-cAncho/2,
        y+cAlto/2);
    }
    // Dibuja gráficas
    if(trans != null) {
      // Gráfica de la velocidad del c.m.
      int x1 = orgX + (int)(escala*x);
      int y1 = orgYGrafica-(int)(escalaYGrafica*vCM);
      trans.addPoint(x1,y1);
      // Gráfica de la velocidad de rotación
      y1 = orgYGrafica-(int)(escalaYGrafica*wRot*radio);
      rot.addPoint(x1,y1);
      g.setColor(Color.red);
      g.drawPolyline(trans.xpoints, trans.ypoints, trans.npoints);
      g.setColor(Color.blue);
      g.drawPolyline(rot.xpoints, rot.ypoints, rot.npoints);

      // Gráficas de la energía
      dibujaEnergia(g);
    }
  }

  void dispositivo(Graphics g) {
    sistema(g);
    vectores(g);
    variables(g);
    grafica(g);
  }

  /**
   * Before tRueda the motion uses constant accelerations from the initial values. After tRueda it
   * is uniform from the state at tRueda, using the speeds left by the last sliding step. The state
   * is computed for t, then t advances.
   */
  void mover() {
    if(t>tRueda) {
      angulo = anguloInicial+vCM*(t-tRueda)/radio;
      x = xInicial+wRot*(t-tRueda);
    }
    else {
      wRot =  wRotIni+aRotacion*t;
      vCM = vIni+aCM*t;
      angulo = wRotIni*t+aRotacion*t*t/2;
      x = vIni*t+aCM*t*t/2;
    }
    // When the wheel leaves the visible range, this sends 0, the same message the Pausa button
    // uses.
    if(x > ((wAncho-orgX)/escala) || x < (-orgX/escala)) {
      parent.hilo.putMsg(0);
    }
    t=t+dt;
    repaint();
  }

  /**
   * The outer disk, of radius wAlto/8, is the initial kinetic energy per unit mass. The inner
   * disk's radius scales linearly, not by area, with the current total. Each arc is the
   * translational share in degrees. For example, v=1 and ω=2 give 0.5 + 1, so angulo_i=120.
   */
  void dibujaEnergia(Graphics g) {
    int orgXEnergia = (wAlto/8)+cAncho;
    int orgYEnergia = (wAlto/8)+cAncho;
    int radioInicial = (wAlto/8);
    g.setColor(Color.black);
    // ω²/4 assumes I=mR²/2 with R=1. If both initial speeds are 0, the ratios are NaN and the int
    // casts give 0.
    double etraslacion_i=vIni*vIni/2, erotacion_i=wRotIni*wRotIni/4;
    double etraslacion_f=vCM*vCM/2, erotacion_f=wRot*wRot/4;
    int radioFinal = (int)(radioInicial*(etraslacion_f+erotacion_f)/
      (etraslacion_i+erotacion_i));
    int angulo_i = (int)(360*etraslacion_i/(etraslacion_i+erotacion_i));
    int angulo_f = (int)(360*etraslacion_f/(etraslacion_f+erotacion_f));
    // Gráficas inicial y final
    g.setColor(Color.blue);
    g.fillOval(orgXEnergia-radioInicial, orgYEnergia-radioInicial,
      2*radioInicial, 2*radioInicial);
    g.fillRect(0, orgYEnergia+radioInicial+2*cAlto, cAlto, cAncho/2);
    g.setColor(Color.red);
    g.fillRect(0, orgYEnergia+radioInicial+3*cAlto, cAlto, cAncho/2);
    g.fillArc(orgXEnergia-radioInicial, orgYEnergia-radioInicial,
      2*radioInicial, 2*radioInicial, 0, angulo_i);
    g.setColor(Color.cyan);
    g.fillOval(orgXEnergia-radioFinal, orgYEnergia-radioFinal,
      2*radioFinal, 2*radioFinal);
    g.setColor(Color.pink);
    g.fillArc(orgXEnergia-radioFinal, orgYEnergia-radioFinal,
      2*radioFinal, 2*radioFinal, 0, angulo_f);
    g.setColor(Color.black);
    g.drawString("energías", cAncho, orgYEnergia+radioInicial+cAlto);
    g.drawString("rotación", cAlto+cAncho, orgYEnergia+radioInicial+(5*cAlto)/2);
    g.drawString("traslación", cAlto+cAncho, orgYEnergia+radioInicial+(7*cAlto)/2);
  }

  void variables(Graphics g) {
    g.setColor(Color.black);
    // The width of the longest label sets one left edge for all four lines.
    String texto="v. punto de contacto (m/s) 0.00";
    int ancho = g.getFontMetrics().stringWidth(texto);
    texto = "tiempo (s):                ".concat(String.valueOf(
      (double)Math.round(t*1000)/1000));
    g.drawString(texto,wAncho-ancho-cAncho,cAlto);
    texto = "velocidad angular (rad/s) ".concat(String.valueOf(
      (double)Math.round(wRot*100)/100));
    g.drawString(texto,wAncho-ancho-cAncho,2*cAlto);
    texto = "velocidad del c.m. (m/s) ".concat(String.valueOf(
      (double)Math.round(vCM*100)/100));
    g.drawString(texto,wAncho-ancho-cAncho,3*cAlto);
    // Speed of the contact point relative to the ground.
    double vA = vCM-wRot*radio;
    texto = "v. punto de contacto (m/s) ".concat(String.valueOf(
      (double)Math.round(vA*100)/100));
    g.drawString(texto,wAncho-ancho-cAncho,4*cAlto);

  }

  void vectores(Graphics g) {
    // vector velocidad del c.m
    int x1 = orgX + (int)(escala*x);
    int modulo = (int)(escalaVector*vCM);
    double ang=0;
    // A negative speed becomes an arrow at angle π, so dibujaFlecha always gets a non-negative
    // length.
    if(modulo<0) {
      modulo=-modulo;
      ang=Math.PI;
    }
    dibujaFlecha(g, ang, x1, orgY, modulo, Color.red);
    // vector velocidad del punto de contacto con el suelo
    double vSuelo = vCM-wRot*radio;
    int radioRueda = (int)(radio*escala);
    modulo=(int)(escalaVector*vSuelo);
    ang = 0;
    if(modulo<0) {
      modulo=-modulo;
      ang=Math.PI;
    }
    // The contact-point arrow starts at the bottom of the wheel.
    dibujaFlecha(g, ang, x1, orgY+radioRueda, modulo, Color.red);
  }

  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
    // The head strokes are as long as the width of "0".
    int cap = g.getFontMetrics().stringWidth("0");
    int x2 = x1 + (int)(longitud*Math.cos(fi));
    int y2 = y1 - (int)(longitud*Math.sin(fi));
    g.setColor(color);
    g.fillOval(x1-2,y1-2,4,4);
    // The dot is drawn even for zero length, but then no shaft or head is drawn.
    if(longitud==0) return;
    g.drawLine(x1,y1,x2,y2);
    // dibuja primer trazo de la punta, a 30 grados del vector
    int x3 = x2 - (int)(cap*Math.cos(fi-Math.PI/6));
    int y3 = y2 + (int)(cap*Math.sin(fi-Math.PI/6));
    g.drawLine(x2,y2,x3,y3);
    // dibuja segundo trazo de la punta, a 30 grados al otro lado
    x3 = x2 - (int)(cap*Math.sin(-fi+Math.PI/3));
    y3 = y2 + (int)(cap*Math.cos(-fi+Math.PI/3));
    g.drawLine(x2,y2,x3,y3);
  }

  public void paint(Graphics g) {
    origenEscalas(g);
    dispositivo(g);
  }

  /**
   * Replaces the default clear-then-paint with drawing into an off-screen image, which is rebuilt
   * only when the size changes. gBuffer is tested first, so dim is never read while null.
   */
  public void update(Graphics g) {
    Dimension d = getSize();
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dispositivo(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
