/*
 * Simulates a torsion experiment on an AWT canvas: a bar held by a spiral spring is pulled at a
 * fixed radius by a dynamometer, and the force and torque readings are recorded and later plotted
 * against angle. The hosting code calls setNuevo to pick a new hidden torsion constant and clear
 * the readings, setAngulo once per step to store a reading, and setGrafica to request the plot.
 * Every paint first recomputes the origin and scales from the current size and font, then draws
 * either the plot or the apparatus.
 */
package torsion1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class MiCanvas extends Canvas {

  int wAncho, wAlto;
  int cAlto, cAncho;
  int orgX, orgY;
  /**
   * Pixels per drawing unit, set so the window height spans lonVarilla units, the full bar length.
   */
  double escala;

  final double lonVarilla=50;

  /**
   * Lever arm where the dynamometer is attached, in the same units as lonVarilla; it is divided by
   * 100 wherever a force or torque is computed.
   */
  double radio=20;
  double angulo=0;             //de 0 a 8*pi/4
  double fuerza=0;           //de 0 a 17
  final double maxFuerza=17.;

  double cteTorsion; //constante de torsión lineal
  /**
   * Readings for the plot: x holds the angle in radians and y the torque for each step, indexed by
   * nDatos and sized for the eight steps of one run.
   */
  double []y=new double[8],x=new double[8];
  int nDatos;  //número de valores introducidos
  boolean bGrafica=false;

  public MiCanvas() {
    // Random constant in [0.1, 0.5) Nm/rad, drawn again by setNuevo.
    cteTorsion=Math.random()*4/10+0.1;
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g){
    wAncho=getSize().width;
    wAlto=getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    escala=wAlto/lonVarilla;
    orgX=wAncho/2;
    orgY=wAlto/2;
  }

  void setNuevo(){
    //torsión empleada, de 0.1 a 0.5 Nm/rad
    cteTorsion=Math.random()*4/10+0.1;
    bGrafica=false;
    angulo=0;
    fuerza=0;
    nDatos=0;
    repaint();
  }

  void setAngulo(double angulo){
    this.angulo=angulo;
    // The plotted angle comes from the reading count, not from the argument; the two agree when
    // the k-th call passes k*pi/4, as the applet does.
    x[nDatos]=(nDatos+1)*Math.PI/4;
    // Force is torque divided by the lever arm radio/100 = 0.2; e.g. cteTorsion 0.3 at pi/4 gives
    // 0.3*0.785/0.2 ≈ 1.18, and even 0.5 at 2*pi gives about 15.7, below maxFuerza.
    fuerza=cteTorsion*angulo/(radio/1e2);
    // Stores torque fuerza*0.2, which equals cteTorsion*angulo, so the points lie on a line of
    // slope cteTorsion.
    y[nDatos]=fuerza*radio/1e2;
    nDatos++;
    repaint();
  }

  void setGrafica(){
    bGrafica=true;
    repaint();
  }

  double getFuerza(){
    return fuerza;
  }
  void dibujarGrafica(Graphics g){
    double escalaY,escalaX;
    int i,orgXX,orgYY,x1,y1;
    // The vertical axis spans the largest possible torque, 17*0.2 = 3.4 Nm, leaving three text
    // lines free for labels.
    escalaY=(wAlto-3*cAlto)/(maxFuerza*radio/1e2);
    escalaX=(wAncho-7*cAncho)/(2*Math.PI);
    orgXX=5*cAncho;
    orgYY=wAlto-2*cAlto;

    //ejes
    g.setColor(Color.black);
    g.drawLine(orgXX,orgYY,wAncho,orgYY);
    g.drawLine(orgXX,0,orgXX,wAlto);

    for(i=0;i<nDatos;i++){  //escala horizontal
      x1=orgXX+(int)(x[i]*escalaX);
      g.drawLine(x1,orgYY,x1,orgYY+cAlto/2);
      String texto=String.valueOf((double)Math.round(x[i]*100)/100);
      g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,orgYY+cAlto+cAlto/2);
    }

    // Labeled major ticks every 0.5 Nm (0, 0.5 … 3.0), each followed by four shorter minor ticks.
    for(double j=0.0;j<=maxFuerza*radio/1e2;j+=0.5){
      i=orgYY-(int)(j*escalaY);
      g.drawLine(orgXX,i,orgXX-cAncho,i);
    String texto=String.valueOf(j);
    g.drawString(texto,orgXX-g.getFontMetrics().stringWidth(texto)-cAncho,i+cAlto/4);
      for(double k=0.1;k<0.5;k+=0.1){
        i=orgYY-(int)((j+k)*escalaY);
        g.drawLine(orgXX,i,orgXX-cAncho/2,i);
      }
    }
    //etiquetas:
    g.drawString("M(Nm)",orgXX+2*cAncho,cAlto);
    g.drawString("rad",wAncho-3*cAncho,orgYY);
    //resultados:
    g.setColor(Color.red);
    for(i=0;i<x.length;i++){
      x1=orgXX+(int)(x[i]*escalaX);
      y1=orgYY-(int)(y[i]*escalaY);
      g.fillOval(x1-2,y1-2,4,4);
    }
    // Reference line from the origin to (2*pi, 2*pi*cteTorsion), the exact torque law the red
    // points should follow.
    x1=orgXX+(int)(2*Math.PI*escalaX);
    y1=orgYY-(int)(2*Math.PI*cteTorsion*escalaY);
    g.setColor(Color.blue);
    g.drawLine(orgXX,orgYY,x1,y1);
    g.setColor(Color.black);
    String texto=String.valueOf((double)Math.round(cteTorsion*1e3)/1e3);
    g.drawString("pendiente: "+texto,orgXX+18*cAncho,cAlto);
  }

  void dibujar(Graphics g) {
    //Ilustración:

    double coseno,seno;
    Polygon barra;
    int x1,y1,x2,y2;
    int orgXdin,orgYdin;
    coseno=Math.cos(angulo);
    seno=Math.sin(angulo);
    //barra sujeta:
    barra=new Polygon();
    // Corners of the bar: half-length 25 units along the angle and half-thickness 0.25 across it,
    // mirrored through the origin; screen y is subtracted because it grows downward.
    x1=orgX+(int)((lonVarilla/2*coseno-0.5*lonVarilla/100*seno)*escala);
    y1=orgY-(int)((lonVarilla/2*seno+0.5*lonVarilla/100*coseno)*escala);
    barra.addPoint(x1,y1);
    x1=orgX+(int)((lonVarilla/2*coseno+0.5*lonVarilla/100*seno)*escala);
    y1=orgY-(int)((lonVarilla/2*seno-0.5*lonVarilla/100*coseno)*escala);
    barra.addPoint(x1,y1);
    x1=orgX-(int)((lonVarilla/2*coseno-0.5*lonVarilla/100*seno)*escala);
    y1=orgY+(int)((lonVarilla/2*seno+0.5*lonVarilla/100*coseno)*escala);
    barra.addPoint(x1,y1);
    x1=orgX-(int)((lonVarilla/2*coseno+0.5*lonVarilla/100*seno)*escala);
    y1=orgY+(int)((lonVarilla/2*seno-0.5*lonVarilla/100*coseno)*escala);
    barra.addPoint(x1,y1);
    g.setColor(Color.gray);
    g.fillPolygon(barra);

    //punto O del torsiómetro:
    g.setColor(Color.red);
    g.fillOval(orgX-4,orgY-4,8,8);

    //espiral del sujetador:
    x1=orgX;y1=orgY;
    g.setColor(Color.blue);
    g.fillOval(orgX-cAncho,orgY-cAncho,2*cAncho,2*cAncho);
    //cte de incremento radial
    double rEspiral=5/(8*Math.PI+angulo);
    for(double i=0.;i<angulo+8*Math.PI;i+=Math.PI/40){
      x2=orgX+(int)(rEspiral*i*Math.cos(i)*escala);
      y2=orgY-(int)(rEspiral*i*Math.sin(i)*escala);
      g.drawLine(x1,y1,x2,y2);
      x1=x2;y1=y2;
    }
    // Closes the spiral at the exact end angle, since the pi/40 steps usually stop short of it.
    x2=orgX+(int)(rEspiral*(angulo+8*Math.PI)*Math.cos(8*Math.PI+angulo)*escala);
    y2=orgY-(int)(rEspiral*(angulo+8*Math.PI)*Math.sin(8*Math.PI+angulo)*escala);
    g.drawLine(x1,y1,x2,y2);

    //alambre sujetador:
    x1=orgX+(int)(radio*coseno*escala);
    y1=orgY-(int)(radio*seno*escala);
    // The wire runs one text line from the attachment point, perpendicular to the bar.
    orgXdin=x1-(int)(cAlto*seno);
    orgYdin=y1-(int)(cAlto*coseno);
    g.drawLine(x1,y1,orgXdin,orgYdin);

    //dinamómetro:
    double escalaFuerza=4*cAlto/maxFuerza;
    Polygon din=new Polygon();
    x1=orgXdin-(int)(cAncho*coseno);
    y1=orgYdin+(int)(cAncho*seno);
    din.addPoint(x1,y1);
    x2=x1-(int)(fuerza*escalaFuerza*seno);
    y2=y1-(int)(fuerza*escalaFuerza*coseno);
    din.addPoint(x2,y2);
    x1=x2+(int)(2*cAncho*coseno);
    y1=y2-(int)(2*cAncho*seno);
    din.addPoint(x1,y1);
    x2=x1+(int)(fuerza*escalaFuerza*seno);
    y2=y1+(int)(fuerza*escalaFuerza*coseno);
    din.addPoint(x2,y2);
    g.setColor(Color.yellow);
    g.fillPolygon(din);
    g.setColor(Color.black);
    g.drawPolygon(din);
    //ticks:
    for (double i=0.1;i<fuerza;i+=1){
      x1=orgXdin-(int)(i*escalaFuerza*seno-cAncho/2*coseno);
      y1=orgYdin-(int)(i*escalaFuerza*coseno+cAncho/2*seno);
      x2=orgXdin-(int)(i*escalaFuerza*seno+cAncho/2*coseno);
      y2=orgYdin-(int)(i*escalaFuerza*coseno-cAncho/2*seno);
      g.drawLine(x1,y1,x2,y2);
    }

    //capota
    Polygon cap=new Polygon();
    // The gray cap starts where the yellow body ends and always has full-scale length, so the body
    // visibly stretches out of it as the force grows.
    x1=orgXdin-(int)(fuerza*escalaFuerza*seno);
    y1=orgYdin-(int)(fuerza*escalaFuerza*coseno);
    x2=x1-(int)((3*cAncho/2)*coseno);
    y2=y1+(int)((3*cAncho/2)*seno);
    cap.addPoint(x2,y2);
    x1=x2-(int)(maxFuerza*escalaFuerza*seno);
    y1=y2-(int)(maxFuerza*escalaFuerza*coseno);
    cap.addPoint(x1,y1);
    x2=x1+(int)(3*cAncho*coseno);
    y2=y1-(int)(3*cAncho*seno);
    cap.addPoint(x2,y2);
    x1=x2+(int)(maxFuerza*escalaFuerza*seno);
    y1=y2+(int)(maxFuerza*escalaFuerza*coseno);
    cap.addPoint(x1,y1);
    g.setColor(Color.gray);
    g.fillPolygon(cap);
    g.setColor(Color.black);
    g.drawPolygon(cap);
  }

  //Componente de dibujo

  public void paint(Graphics g) {
    origenEscalas(g);
    if (bGrafica){
      dibujarGrafica(g);
      // Cleared so any later repaint, for example after a resize, returns to the apparatus.
      bGrafica=false;
    }else
      dibujar(g);
  }
}
