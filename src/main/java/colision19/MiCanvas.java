/*
 * Simulates and draws a bullet moving at 1 m/s that strikes a disc of radius 0.5 m at height y
 * above its centre and then turns with it. setInicio prepares a fresh scene and turns on mouse
 * dragging of the red marker that sets y. setNuevo stores the masses, computes the velocities
 * after impact and turns dragging off, and each call to mover advances time by dt. paint
 * recomputes scale and origin from the window size, while update redraws through an off-screen
 * buffer using the values from the last paint.
 */
package colision19;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener, MouseMotionListener{
  ColisionApplet19 parent;
  /**
   * Window width and height, plus the font's line height (cAlto) and the width of "0" (cAncho),
   * which every layout offset is built from.
   */
  int wAncho,wAlto,cAlto,cAncho;
  int orgX,orgY; // Posicion del cero en la escala
  double escala; // en pixel/m
  final double rDisco=0.5; // m
  final double vIniParticula=1.0; // m/s
  double mDisco=1.5, mBala=0.25; // kg
  /**
   * Constant velocity of the combined centre of mass and the spin rate about it after impact.
   */
  double vCM, wAngular; // m/s, 1/s
  double dt=0.01; // intervalo de tiempo (s)
  double t=0.0; // en segundos
  /**
   * Time of impact, so that t - t0 is the time elapsed since the collision.
   */
  double t0; // tiempo inicial (s)
  double angulo=Math.PI/2; // radianes
  /**
   * Bullet x before impact; xCM and yCM give the combined centre of mass afterwards, measured from
   * the disc's starting centre.
   */
  double x=0, xCM, yCM;
  double y=0.3; // distancia de la bala al c.m (en m)
  double xIni=0; // posicion inicial de la bala
  /**
   * bChoque becomes true once the bullet reaches x = 0; bMueve is true from setNuevo on and hides
   * the height ruler and the drag marker.
   */
  boolean bChoque=false;
  boolean bMueve=false;
  int yMarca;
  boolean bArrastrar=false;
  /**
   * Screen box of the red marker, used both for hit-testing mouse presses and for drawing.
   */
  Rectangle flecha=new Rectangle();
  Image imag;
  Graphics gBuffer;
  Dimension dim;


  public MiCanvas(ColisionApplet19 applet){
    parent=applet;
    setBackground(Color.white);
  }

  // Establece el origen y la escala
  void origenEscalas(Graphics g){
    wAncho=getSize().width;
    wAlto=getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    // Fits 1.25 m into the height left after the bottom ruler, e.g. wAlto 400, cAlto 15, cAncho 7
    // gives (400-30-7)/1.25 = 290.4 px/m.
    escala=(wAlto-2*cAlto-cAncho)/1.25; // pixel/m
    orgX=wAncho/3;
    orgY=wAlto/2-cAncho;
    flecha.setSize(2*cAncho,2*cAncho);
    int y1=orgY-(int)(y*escala);
    flecha.setLocation(cAncho,y1-cAncho);
    // The bullet starts two character widths in from the left edge, e.g. orgX 200 gives
    // -(200-14)/290.4 ≈ -0.64 m.
    xIni=-(orgX-2*cAncho)/escala;
  }

 void setInicio(){
   x=xIni;
   xCM=0; yCM=0;
   t=0.0;
   t0=0.0;
   angulo=0.0;
   // Dragging is possible only between setInicio and setNuevo, which removes these listeners.
   addMouseListener(this);
   addMouseMotionListener(this);
   bMueve=false; bChoque=false;
   repaint();
 }

 void setNuevo(double mBala, double mDisco){
   this.mDisco=mDisco; this.mBala=mBala;
   // Moment of inertia of a uniform disc about its centre, M r²/2.
   double inercia=mDisco*rDisco*rDisco/2;
   vCM=mBala*vIniParticula/(mDisco+mBala);
   // Angular momentum conserved about the combined centre of mass; with masses 1.5 and 0.5 kg and
   // y = 0.3 m, I = 0.1875, vCM = 0.25 m/s and w = 0.15/0.295 ≈ 0.508 rad/s.
   wAngular=mBala*vIniParticula*y/(inercia*(1+mBala/mDisco)+mBala*y*y);
   t=0.0; t0=0.0;
   x=xIni; xCM=0; yCM=0; angulo=0.0;
   bChoque=false; bMueve=true;
   removeMouseListener(this);
   removeMouseMotionListener(this);
   repaint();
 }

 void mover(){
   t+=dt;
   if(bChoque){
     // After impact, motion is computed in closed form from t - t0 rather than accumulated.
     angulo=wAngular*(t-t0);
     xCM=vCM*(t-t0);
   }
   else{
     x=xIni+vIniParticula*t;
     // Before impact t0 follows t, so it holds the impact time once bChoque is set.
     t0=t;
     if(x>=0.0){
       bChoque=true;
       // Combined centre-of-mass height, e.g. 0.5*0.3/2 = 0.075 m for the masses above.
       yCM=mBala*y/(mDisco+mBala);
     }
   }
   repaint();
 }

 void dibujar(Graphics g){
   int x1,y1,y2,x2;
   int iInicio,iFin,radio;
   String texto;
   // Disco
   radio=(int)(rDisco*escala);
   // The disc centre circles the combined centre of mass at radius yCM and sits at height 0 when
   // the angle is 0.
   x1=orgX+(int)((xCM-yCM*Math.sin(angulo))*escala);
   y1=orgY-(int)((yCM-yCM*Math.cos(angulo))*escala);
   g.setColor(Color.lightGray);
   g.fillOval(x1-radio,y1-radio,2*radio,2*radio);
   g.setColor(Color.black);
   // radios del disco
   for(int i=0;i<8;i++){
     x2=x1+(int)(rDisco*escala*Math.cos(-angulo+i*Math.PI/4));
     y2=y1-(int)(rDisco*escala*Math.sin(-angulo+i*Math.PI/4));
     g.drawLine(x1,y1,x2,y2);
   }
   g.drawOval(x1-radio,y1-radio,2*radio,2*radio);
   // Centro de masas
   x1=orgX+(int)(xCM*escala);
   y1=orgY-(int)(yCM*escala);
   if(bChoque){
     g.setColor(Color.blue);
     g.fillOval(x1-4,y1-4,8,8);
     g.drawLine(orgX,y1,x1,y1);  // traza
   }
   // Traza vertical
   g.setColor(Color.black);
   y2=y1;
   // Dashed vertical line under the centre of mass, down to the bottom ruler.
   do{
     g.drawLine(x1,y2,x1,y2+cAncho/2);
     y2+=cAncho;
   }while(y2<wAlto-cAncho-cAlto);
   // Ventana
   if(x1>wAncho)
     parent.hilo.putMsg(0); // Para
   // Number of 0.1 m ticks that fit to the right of, and to the left of, the origin.
   iFin=(int)(10*(wAncho-orgX)/escala);
   iInicio=(int)(10*orgX/escala);
   g.drawLine(0,wAlto-cAlto-cAncho,wAncho,wAlto-cAlto-cAncho);
   for(int i=-iInicio;i<=iFin;i++){
     x1=orgX+(int)(i*escala/10);
     g.drawLine(x1,wAlto-cAlto-cAncho,x1,wAlto-cAlto);
     // Tick i stands for i/10 m, e.g. i = 3 gives 30/100 = 0.3.
     texto=String.valueOf((double)Math.round(i*10)/100);
     if(i%2==0) // Escribe solo pares
       g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,wAlto-2);
     if(i==iFin) break;
     for(int j=1;j<5;j++){
       // Four minor ticks split each 0.1 m into 0.02 m steps.
       x1=orgX+(int)((i+(double)j/5)*escala/10);
       g.drawLine(x1,wAlto-cAlto-cAncho,x1,wAlto-cAlto-cAncho/2);
     }
   }
   // Tiempo
   if(bChoque){
     texto=String.valueOf((double)Math.round((t-t0)*100)/100);
     g.drawString("t(s): "+texto,wAncho-8*cAncho,cAlto);
   }
  // Divisiones verticales
   if(!bMueve){
     for(int i=0;i<=5;i++){
       y1=orgY-(int)(i*escala/10);
       g.drawLine(orgX-cAncho/2,y1,orgX-3*cAncho/2,y1);
       texto=String.valueOf((double)Math.round(i*10)/100);
       g.drawString(texto,orgX-3*cAncho/2-g.getFontMetrics().stringWidth(texto),y1+cAlto/2);
       if(i==5) break;
       for(int j=1;j<5;j++){
         y1=orgY-(int)((i+(double)j/5)*escala/10);
         g.drawLine(orgX-cAncho/2,y1,orgX-cAncho,y1);
       }
     }
     g.setColor(Color.red);
     g.fillOval(flecha.x,flecha.y,flecha.width,flecha.height);
     x1=flecha.x+flecha.width/2;
     y1=flecha.y+flecha.height/2;
     // Dashed guide line from the marker across to the vertical ruler.
     do{
       g.drawLine(x1,y1,x1+cAncho/2,y1);
       x1+=cAncho;
     }while(x1<orgX-cAncho/2);
     g.setColor(Color.black);
     texto=String.valueOf((double)Math.round(y*100)/100);
     g.drawString(texto,4*cAncho,y1+cAlto/2);
   }
   else if(bChoque){
     g.setColor(Color.red);
     // The bullet sits at distance y - yCM from the centre of mass and rotates with the disc about
     // it.
     x1=orgX+(int)((xCM-(yCM-y)*Math.sin(angulo))*escala);
     y1=orgY-(int)((yCM-(yCM-y)*Math.cos(angulo))*escala);
     g.fillOval(x1-flecha.width/2,y1-flecha.height/2,flecha.width,flecha.height);
   }
   else{
     g.setColor(Color.red);
     // Before impact only x changes; the marker keeps the height set by dragging.
     x1=orgX+(int)(escala*x);
     g.fillOval(x1-flecha.width/2,flecha.y,flecha.width,flecha.height);
   }
   datos(g);
 }

 void datos(Graphics g){
   g.setColor(Color.black);
   String texto;
   if(bChoque){
     g.setColor(Color.gray);
     g.fillRect(wAncho-20*cAncho,3*cAlto,cAncho,cAncho);
     g.setColor(Color.blue);
     g.fillOval(wAncho-20*cAncho,4*cAlto,cAncho,cAncho);
     g.setColor(Color.black);
     texto=String.valueOf((double)Math.round(wAngular*1000)/1000);
     g.drawString("v. angular="+texto+" rad/s",wAncho-18*cAncho,7*cAlto/2);
     texto=String.valueOf((double)Math.round(vCM*1000)/1000);
     g.drawString("v. c.m.="+texto+" m/s",wAncho-18*cAncho,9*cAlto/2);
   }
   else{
     g.drawString("v. inicial=1.0 m/s",wAncho-18*cAncho,5*cAlto/2);
     g.setColor(Color.red);
     g.fillOval(wAncho-20*cAncho,2*cAlto,cAncho,cAncho);
   }
 }

 public void paint(Graphics g){
   origenEscalas(g);
   dibujar(g);
 }

 public void update(Graphics g){
   Dimension d=getSize();
   // The buffer is rebuilt on the first call and on any resize; otherwise the same image is
   // cleared and reused.
   if(gBuffer==null || d.width!=dim.width || d.height!=dim.height){
     dim=d;
     imag=createImage(d.width,d.height);
     gBuffer=imag.getGraphics();
   }
   gBuffer.setColor(getBackground());
   gBuffer.fillRect(0,0,d.width,d.height);
   dibujar(gBuffer);
   g.drawImage(imag,0,0,null);
 }

  // Eventos del ratón
 public void mousePressed(MouseEvent ev){
   // A drag starts only when the press lands inside the marker.
   if(flecha.contains(ev.getX(),ev.getY())){
     yMarca=ev.getY();
     bArrastrar=true;
   }
 }

 public void mouseReleased(MouseEvent ev){
   if(bArrastrar){
     bArrastrar=false;
     flecha.y+=ev.getY()-yMarca;
     // Converts the marker centre back to metres and clamps it to [0, rDisco], e.g. a centre 87 px
     // above orgY at 290.4 px/m gives y ≈ 0.3.
     y=(orgY-flecha.y-flecha.height/2)/escala;
     if(y<0) y=0.0;
     if(y>rDisco) y=rDisco;
     flecha.y=orgY-(int)(y*escala)-flecha.height/2;
   }
   yMarca=ev.getY();
   repaint();
 }

 public void mouseClicked(MouseEvent ev){}
 public void mouseEntered(MouseEvent ev){ }
 public void mouseExited(MouseEvent ev){}
 public void mouseDragged(MouseEvent ev){
   int y1=orgY-(int)(rDisco*escala);
   if(bArrastrar){
     // The marker moves only while its centre lies between the disc's top (y1) and its centre line
     // (orgY); the clamp below then snaps it to that band.
     if(flecha.y+flecha.height/2<=orgY && flecha.y+flecha.height/2>=y1){
       flecha.y+=ev.getY()-yMarca;
       y=(orgY-flecha.y-flecha.height/2)/escala;
       if(y<0) y=0.0;
       if(y>rDisco) y=rDisco;
       flecha.y=orgY-(int)(y*escala)-flecha.height/2;
     }
   }
   yMarca=ev.getY();
   repaint();
 }
 public void mouseMoved(MouseEvent ev){}
}
