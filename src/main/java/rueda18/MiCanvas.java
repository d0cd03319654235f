/*
 * Draws a disk whose center follows the path set in mover, with a rocket and flickering flames
 * fixed to it. The scene sits on labelled axes, with the center's trail and readouts of t, x, y
 * and a speed. mover advances time and position, and setNuevo restarts with a new angular speed;
 * both request a repaint. paint takes origin and scale from the window and font before drawing.
 * update, which repaint calls, draws into an off-screen image using the values paint last set.
 * Once the center leaves the right edge, the drawing sends the parent's thread message 0.
 */
package rueda18;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas 
{    
  RuedaApplet18 parent;    
    
  /**
   * Height and width of a "0" in the current font, reused as margins, tick lengths and rocket size
   * in pixels.
   */
  int  cAncho, cAlto;
  int  wAncho, wAlto;
  /**
   * Pixels per model unit; orgX, orgY is the screen point of model (0,0).
   */
  double escala;    
  int  orgX, orgY;
  
  /**
   * w is the angular speed, t the elapsed time, and x, y the model position of the disk center.
   */
  double  w = 0.1, x, y, t;
  /**
   * rDisco is the disk radius in model units; dt is the time added on each mover call.
   */
  final double rDisco=1., dt=.02;
  double  angulo; 
  /**
   * pol gathers one screen point of the center per drawing, forming the trail; cohete is rebuilt
   * every frame.
   */
  Polygon pol    = new Polygon();
  Polygon cohete = new Polygon();
  
  /**
   * Off-screen buffer used by update; dim records its size so a resize can be detected.
   */
  Image imag;
  Graphics gBuffer;
  Dimension dim;
  
  
  public MiCanvas(RuedaApplet18 p) {
    parent = p;    
    setBackground(Color.white);
  }
              
  /**
   * Fits ten model units into the width right of a five-digit margin. Example: 550 px wide and 10
   * px digits give orgX 50, escala 50 and orgY 10+50=60, so a disk centred at y=0 touches just
   * below the top edge.
   */
  void origenEscalas(Graphics g) {	
    wAncho = getSize().width;
    wAlto  = getSize().height;
    
    cAlto  = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");	    
    
    orgX = 5 * cAncho;                               
    escala = (wAncho - orgX)/ 10.;
    orgY = cAncho + (int)(rDisco * escala);
  }           
  
  /**
   * Setting npoints to 0 empties the trail while keeping its arrays.
   */
  void setNuevo(double k) {
    w      = k;
    x      = 0;
    y      = 0;
    t      = 0;
    angulo = 0;
    pol.npoints = 0;
    repaint();   
  }

  /**
   * x and y scale as 1/w², so a smaller w gives a wider, deeper path. Example: w=2, t=0.5 gives
   * angulo=1, x≈0.099, y≈-0.287. y is never positive.
   */
  void mover() {
    // trayectoria cicloidal del centro de la rueda
    angulo = w * t; 
    y = 2.5*(-1 + Math.cos(angulo)) / (w*w);
    x = 2.5*((angulo) - Math.sin(angulo)) / (w*w);

    t += dt;
    
    repaint();
  }
  
  void grafica(Graphics g) {     
    int x1, y1;
    
    g.setColor(Color.black);        // vertical a la izquierda
    g.drawLine(orgX, 0, orgX, wAlto);
    
    x1 = orgX + (int)(-2*escala);
    g.drawLine(x1-cAncho, orgY, wAncho, orgY);
      
    for (int i=0; i<=10; i++) {      // marcas de la X
      x1 = orgX + (int)(i * escala); // y letras en el eje X
      String texto = String.valueOf(i);
      g.drawLine(x1, orgY+cAncho, x1, orgY);
      g.drawString(texto, 
                   x1 - g.getFontMetrics().stringWidth(texto)/2, 
                   orgY + cAncho + cAlto);
    }   
    for (int i=0; i<=10; i++) {      // marcas de la Y    
      // Y labels increase downward from orgY, so they show the depth of the path (negative y) as
      // positive numbers.
      y1 = orgY + (int)(i * escala); // y letras en el eje Y    
      g.drawLine(orgX, y1, orgX-cAncho, y1);
      String texto = String.valueOf(i);
      g.drawString(texto, 
                   orgX - cAncho - g.getFontMetrics().stringWidth(texto), 
                   y1 + cAlto/4);
    }  
    
    x1 = orgX + (int)(x * escala);    // aqui comienza el dibujo
    // Model y is subtracted, so negative y moves down the screen.
    y1 = orgY - (int)(y * escala);    
    // Every drawing appends a point, including redraws from paint.
    pol.addPoint(x1, y1);
    if (x1 > wAncho) parent.hilo.putMsg(0); // paramos
    
    int radio = (int)(escala * rDisco);
    g.setColor(Color.lightGray);
    g.fillOval(x1 - radio, y1 - radio, 2*radio, 2*radio);
    g.setColor(Color.black);
    g.drawOval(x1 - radio, y1 - radio, 2*radio, 2*radio);
    g.fillOval(x1 - 2, y1 - 2, 4, 4);                    // centro del disco


    // Eight spokes 45° apart, turned by angulo so the disk is seen to rotate.
    for (int i=0; i<8; i++) {                            // rayos de la rueda
      int x2 = x1 + (int)(rDisco*escala * Math.cos(angulo + (i*Math.PI)/4));
      int y2 = y1 - (int)(rDisco*escala * Math.sin(angulo + (i*Math.PI)/4));
      g.drawLine(x1, y1, x2, y2);
    }
    

    int x2, y2;  
    // Body spans from half a unit behind the center to half a unit ahead along (sin, cos) of
    // angulo, two digit widths across, with a nose one digit width beyond the front.
    cohete.npoints = 0;
  
    x2 = x1 + (int)(0.5*Math.sin(angulo) * escala + cAncho * Math.sin(angulo)); 
    y2 = y1 + (int)(0.5*Math.cos(angulo) * escala + cAncho * Math.cos(angulo)); 
    cohete.addPoint(x2, y2);

    x2 = x1 + (int)(0.5*Math.sin(angulo) * escala + cAncho * Math.cos(angulo)); 
    y2 = y1 + (int)(0.5*Math.cos(angulo) * escala - cAncho * Math.sin(angulo)); 
    cohete.addPoint(x2, y2);

    x2 = x1 + (int)(-0.5*Math.sin(angulo) * escala + cAncho * Math.cos(angulo)); 
    y2 = y1 + (int)(-0.5*Math.cos(angulo) * escala - cAncho * Math.sin(angulo)); 
    cohete.addPoint(x2, y2);

    x2 = x1 + (int)(-0.5*Math.sin(angulo) * escala - cAncho * Math.cos(angulo)); 
    y2 = y1 + (int)(-0.5*Math.cos(angulo) * escala + cAncho * Math.sin(angulo)); 
    cohete.addPoint(x2, y2);

    x2 = x1 + (int)(0.5*Math.sin(angulo) * escala - cAncho * Math.cos(angulo)); 
    y2 = y1 + (int)(0.5*Math.cos(angulo) * escala + cAncho * Math.sin(angulo)); 
    cohete.addPoint(x2, y2);


    g.setColor(Color.blue);
    g.fillPolygon(cohete);
    
 
    g.setColor(Color.red);
    // Flames start along the back edge, half a unit behind the center. Each of the 2*cAncho points
    // emits five strokes at random angles between angulo−3π/4 and angulo−π/4, up to two font
    // heights long, three in four red, so they flicker between frames.
    for (int i=-cAncho; i<cAncho; i++) {
      x2 = x1 + (int)(-0.5*Math.sin(angulo) * escala + i * Math.cos(angulo)); 
      y2 = y1 + (int)(-0.5*Math.cos(angulo) * escala - i * Math.sin(angulo)); 
      for (int j=0; j<5; j++) {
        double ang = -Math.PI/4 + Math.PI*Math.random()/2 - Math.PI/2 + angulo;
        double largo = 2*Math.random()*cAlto;
        Color color = (Math.random() < 0.75) ? Color.red : Color.yellow; 
        g.setColor(color);
        g.drawLine(x2, y2, 
                   x2 - (int)(largo * Math.cos(ang)), 
                   y2 + (int)(largo * Math.sin(ang))
                  );
      }
    }                                
    
    g.setColor(Color.blue);
    g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
    g.setColor(Color.black);

    
    Font oldFont = g.getFont();
    Font fuente = new Font("Times", Font.BOLD, 14);
    g.setFont(fuente);
    
    int ancho = g.getFontMetrics().stringWidth("0");
    // Rounds to hundredths, e.g. t=1.234 → 123 → 1.23.
    String texto = String.valueOf((double)Math.round(t*100)/100);
    g.drawString("t: "+texto, orgX + ancho, wAlto-2);
    
 	  texto = String.valueOf((double)Math.round(x*100)/100);
 	  // The substring starts at the dot, so length 2 means one decimal: "0.5" becomes "0.50". t is
 	  // not padded.
 	  if (texto.substring(texto.indexOf(".")).length() == 2) texto += "0";
    String texto1 = String.valueOf((double)Math.round(y*100)/100);
 	  if (texto1.substring(texto1.indexOf(".")).length() == 2) texto1 += "0";
    g.drawString("x: "+texto+", y: "+texto1, orgX + 10 * ancho, wAlto-2);
      
    // Magnitude of (sin, 1−cos), equal to 2|sin(angulo/2)|: 0 at angulo 0, 2 at π.
    double v = Math.sqrt( (Math.sin(angulo)) * (Math.sin(angulo)) + (1-Math.cos(angulo)) * (1-Math.cos(angulo))  );
    texto = String.valueOf((double)Math.round(v*100)/100);
    g.drawString("v: "+texto, orgX + 30 * ancho, wAlto-2);
    
    g.setFont(oldFont);
  }                          
  
  // D I B U J O 

  void dispositivo(Graphics g) {    
    grafica(g);
  }
  
  public void paint(Graphics g)
  {
    // Sets origin and scale, and draws the current frame, so an uncovered or resized window keeps
    // it. The frames of the animation are drawn in update, which repaint() calls.
    origenEscalas(g);
    dispositivo(g);
  }                    
  
  /**
   * Replaces the default clear-then-paint: the frame is drawn off screen and copied in one step.
   * Origin and scale come from the last paint call.
   */
  public void update(Graphics g)
  {
    Dimension d = getSize();		
    // dim is read only when gBuffer is non-null, and both are set together, so the first call
    // never reads a null dim.
    if((gBuffer == null) || (d.width != dim.width)||(d.height != dim.height))
    {	
      dim = d;
      imag = createImage(d.width,d.height);
      gBuffer = imag.getGraphics();    
    }                                 
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0,0,d.width,d.height);	
  
    dispositivo(gBuffer);    
    g.drawImage(imag,0,0,null);	
  } 
}
