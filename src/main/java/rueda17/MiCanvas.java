package rueda17;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Left half shows the rolling wheel, right half the Cornu spiral traced by its velocity. Draws
 * off-screen through update.
 */
public class MiCanvas extends Canvas {
    RuedaApplet17 parent;
    int cAncho, cAlto, wAncho, wAlto;
    double escalaX, escalaXX;
    int orgX, orgY, orgXX;
    // fuerza del propulsor
    double fuerza = 0.1;
    // posición cartesiana
    double x, y;
    // componentes x e y de la velocidad
    double vx, vy;
    // tiempo
    double t;
    // radio de la rueda
    final double rDisco = 1.0;
    final double dt = 0.1;
    // ángulo girado por la rueda
    double angulo;
    // trayectoria del centro del disco
    Polygon pol = new Polygon();
    // pol del propulsor del cohete
    Polygon cohete = new Polygon();
    // trayectoria de la espiral de Cornu
    Polygon polCornu = new Polygon();
    // para calcular las integrales de Fresnel
    Fresnel fresnel = new Fresnel();
    // buffer gráfico
    Image imag;
    Graphics gBuffer;
    Dimension dim;

    public MiCanvas(RuedaApplet17 p) {
      parent = p;
      setBackground(Color.white);
    }
    /**
     * Must run before graficaCornu and any drawing, because all pixel positions derive from these
     * fields.
     */
    void origenEscalas(Graphics g) {
      wAncho = getSize().width;
      wAlto = getSize().height;

      cAlto = g.getFontMetrics().getHeight();
      cAncho = g.getFontMetrics().stringWidth("0");
      // Espacio para las etiquetas antes de alcanzar el origen
      orgX = 4*cAncho;
      // Siempre se trabaja en el primer cuadrante.
      // El origen estará cerca de la esquina inferior yzquierda
      orgY =  wAlto-3*cAlto;
      // Para que quepa una cantidad suficiente de etiquetas en el eje OX
      // se toma una longitud de eje de 7
      escalaX = wAncho/2/7.0;
      // The left plot fits 7 units into half the width. With width 600 that is 300/7 ≈ 42.9 px per
      // unit.
      orgXX = wAncho/2+4*cAncho;
      // 0.8 spiral units fill the rest of the width. With width 600 and cAncho 8: orgXX = 332 and
      // (600-332-8)/0.8 = 325 px per unit.
      escalaXX = (wAncho-orgXX-cAncho)/.8;
    }
    /**
     * Rebuilds the spiral with the current scales and clears the trajectory, reusing its arrays,
     * before the first step.
     */
    void setNuevo(double f) {
      fuerza = f;
      graficaCornu();
      x=0.0;
      y=0.0;
      t=0.0;
      angulo = 0.0;
      pol.npoints = 0;
      repaint();
    }
    void graficaCornu() {
      polCornu.npoints = 0;
      // About 700 samples for arguments from 0.01 up to 7. The curve winds in toward (0.5, 0.5).
      for (double x = 0.01; x<7.0; x += 0.01) {
        fresnel.integral(x);
        int x2 = orgXX+(int)(fresnel.c*escalaXX);
        int y2 = orgY-(int)(fresnel.s*escalaXX);
        polCornu.addPoint(x2,y2);
      }
    }
    void mover() {
      angulo = fuerza*t*t/2;
      // With this u, πu²/2 equals fuerza·t²/2, the same angle the wheel has turned.
      double u = Math.sqrt(fuerza/Math.PI)*t;
      fresnel.integral(u);
      x = -Math.sin(Math.PI*u*u/2)+t*Math.sqrt(Math.PI*fuerza)*fresnel.c;
      y = -1+Math.cos(Math.PI*u*u/2)+t*Math.sqrt(Math.PI*fuerza)*fresnel.s;
      // The velocity is sqrt(πf)·(C(u), S(u)), so it always lies on a scaled copy of the Cornu
      // spiral.
      vx = Math.sqrt(fuerza*Math.PI)*fresnel.c;
      vy = Math.sqrt(fuerza*Math.PI)*fresnel.s;
      t += dt;
      // Once the centre passes x = 7 it does what the pause button does, so the button then offers
      // Continua.
      if (x > 7) {
        parent.hilo.putMsg(0);
        parent.btnPausa.setLabel("Continua");
        parent.bPausa = false;
      }
      repaint();
    }
    void grafica(Graphics g) {
      g.setColor(Color.black);
      g.drawLine(orgX,0,orgX,orgY);
      int x2 = orgX+(int)(-2*escalaX);
      g.drawLine(x2-cAncho,orgY,wAncho,orgY);
      for (int i =0; i<=8; i++) {
        x2 = orgX + (int)(i*escalaX);
        String texto = String.valueOf(i);
        g.drawLine(x2,orgY+cAncho,x2,orgY);
        g.drawString(texto, x2-g.getFontMetrics().stringWidth(texto)/2,
            orgY+cAncho+cAlto);
      }
      for (int i =0; i<=8; i++) {
        int y2 = orgY - (int)(i*escalaX);
        g.drawLine(orgX,y2,orgX-cAncho,y2);
        String texto = String.valueOf(i);
        g.drawString(texto,
            orgX-cAncho-g.getFontMetrics().stringWidth(texto),y2+cAlto/4);
      }
      // Screen y grows downward, so world y is subtracted from the origin.
      x2 = orgX+(int)(x*escalaX);
      int y2 = orgY-(int)(y*escalaX);
      // A point is added on every redraw, not on every step, so a repaint without a step still
      // extends the trajectory.
      pol.addPoint(x2,y2);
      // Discos
      int radio = (int)(escalaX*rDisco);
      g.setColor(Color.lightGray);
      g.fillOval(x2-radio,y2-radio,2*radio,2*radio);
      g.setColor(Color.black);
      g.drawOval(x2-radio,y2-radio,2*radio,2*radio);
      g.fillOval(x2-2,y2-2,4,4);
      // Eight spokes 45° apart, rotated by angulo so the turning is visible.
      for (int i = 0; i<8; i++) {
        int x3 = x2+(int)(rDisco*escalaX*Math.cos(angulo+i*Math.PI/4));
        int y3 = y2-(int)(rDisco*escalaX*Math.sin(angulo+i*Math.PI/4));
        g.drawLine(x2,y2,x3,y3);
      }
      // Propulsor
      cohete.npoints = 0;
      // Thruster vertices hang off the rim and rotate with angulo. cAncho gives their pixel
      // thickness.
      int x3 = x2+(int)(rDisco*(Math.sin(angulo)+0.5*Math.cos(angulo))*escalaX
              +cAncho*Math.cos(angulo));
      int y3 = y2+(int)(rDisco*(Math.cos(angulo)-0.5*Math.sin(angulo))*escalaX
              -cAncho*Math.sin(angulo));
      cohete.addPoint(x3,y3);
      x3 = x2+(int)(rDisco*(Math.sin(angulo)+0.5*Math.cos(angulo))*escalaX
              -cAncho*Math.sin(angulo));
      y3 = y2+(int)(rDisco*(Math.cos(angulo)-0.5*Math.sin(angulo))*escalaX
              -cAncho*Math.cos(angulo));
      cohete.addPoint(x3,y3);
      x3 = x2+(int)(rDisco*(Math.sin(angulo)-0.5*Math.cos(angulo))*escalaX
              -cAncho*Math.sin(angulo));
      y3 = y2+(int)(rDisco*(Math.cos(angulo)+0.5*Math.sin(angulo))*escalaX
              -cAncho*Math.cos(angulo));
      cohete.addPoint(x3,y3);
      x3 = x2+(int)(rDisco*(Math.sin(angulo)-0.5*Math.cos(angulo))*escalaX
              +cAncho*Math.sin(angulo));
      y3 = y2+(int)(rDisco*(Math.cos(angulo)+0.5*Math.sin(angulo))*escalaX
              +cAncho*Math.cos(angulo));
      cohete.addPoint(x3,y3);
      x3 = x2+(int)(rDisco*(Math.sin(angulo)+0.5*Math.cos(angulo))*escalaX
              +cAncho*Math.sin(angulo));
      y3 = y2+(int)(rDisco*(Math.cos(angulo)-0.5*Math.sin(angulo))*escalaX
              +cAncho*Math.cos(angulo));
      cohete.addPoint(x3,y3);
      g.setColor(Color.blue);
      g.fillPolygon(cohete);
      g.setColor(Color.red);
      // For each pixel across the nozzle, five random flame lines fall within ±45° of its axis.
      // Three in four are red.
      for (int i = -cAncho; i<cAncho; i++) {
        x3 = x2+(int)(rDisco*(Math.sin(angulo)-0.5*Math.cos(angulo))*escalaX
                -i*Math.sin(angulo));
        y3 = y2+(int)(rDisco*(Math.cos(angulo)+0.5*Math.sin(angulo))*escalaX
                -i*Math.cos(angulo));
        for (int j = 0; j<5; j++) {
          double ang = -Math.PI/4+Math.PI*Math.random()/2+angulo;
          double largo = Math.random()*2*cAlto;
          Color color;
          if(Math.random()<0.75) color=Color.red;
          else color = Color.yellow;
          g.setColor(color);
          g.drawLine(x3,y3,x3-(int)(largo*Math.cos(ang)),
            y3+(int)(largo*Math.sin(ang)));
        }
      }
      // Trayectoria
      g.setColor(Color.blue);
      g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);
    }
    void espiralCornu(Graphics g) {
      g.setColor(Color.black);
      for (int i =0; i<=10; i++) {
        int x2 = orgXX + (int)(i*escalaXX/10);
        String texto = String.valueOf((double)i/10);
        g.drawLine(x2,orgY+cAncho,x2,orgY);
        g.drawString(texto, x2-g.getFontMetrics().stringWidth(texto)/2,
            orgY+cAncho+cAlto);
      }
      for (int i =0; i<=10; i++) {
        int y2 = orgY - (int)(i*escalaXX/10);
        g.drawLine(orgXX,y2,orgXX-cAncho,y2);
        String texto = String.valueOf((double)i/10);
        g.drawString(texto,
            orgXX-cAncho-g.getFontMetrics().stringWidth(texto),y2+cAlto/4);
      }
      g.drawLine(0,orgY,wAncho,orgY);
      g.drawLine(orgXX,0,orgXX,wAlto);
      g.setColor(Color.red);
      g.drawPolyline(polCornu.xpoints,polCornu.ypoints, polCornu.npoints);
      // Cross marks (0.5, 0.5), the point the spiral approaches.
      int x2 = orgXX + (int)(0.5*escalaXX);
      int y2 = orgY+ -(int)(0.5*escalaXX);
      g.drawLine(x2-cAncho,y2,x2+cAncho,y2);
      g.drawLine(x2,y2-cAncho,x2,y2+cAncho);
      g.setColor(Color.blue);
      // Dividing by sqrt(πf) puts the velocity back on the unit spiral. This matches the scaling
      // used in mover.
      x2 = orgXX+(int)(vx*escalaXX/Math.sqrt(fuerza*Math.PI));
      y2 = orgY-(int)(vy*escalaXX/Math.sqrt(fuerza*Math.PI));
      g.fillOval(x2-2,y2-2,4,4);
      g.drawLine(orgXX,orgY,x2,y2);
      // Los valores actuales de las variables
      g.setColor(Color.black);
      Font oldFont = g.getFont();
      Font fuente = new Font("Times",Font.BOLD,14);
      g.setFont(fuente);
      int ancho = g.getFontMetrics().stringWidth("0");
      // Rounds to two decimals, e.g. 1.23456 → 1.23. A value like 0.5 prints as "0.5", and the
      // checks below pad it to "0.50".
      String texto = String.valueOf((double)Math.round(t*100)/100);
      g.drawString("t: "+texto,orgX+ancho,g.getFontMetrics().getHeight());
      texto = String.valueOf((double)Math.round(x*100)/100);
      // Si sólo hay una cifra decimal las ponemos 2
      if(texto.substring(texto.indexOf(".")).length()==2) texto+="0";
      String texto1 = String.valueOf((double)Math.round(y*100)/100);
      // Si sólo hay una cifra decimal las ponemos 2
      if(texto1.substring(texto1.indexOf(".")).length()==2) texto1+="0";
      g.drawString("x: "+texto+", y: "+texto1,orgX+ancho,
          2*g.getFontMetrics().getHeight());
      texto = String.valueOf((double)Math.round(vx*100)/100);
      // Si sólo hay una cifra decimal las ponemos 2
      if(texto.substring(texto.indexOf(".")).length()==2) texto+="0";
      texto1 = String.valueOf((double)Math.round(vy*100)/100);
      // Si sólo hay una cifra decimal las ponemos 2
      if(texto1.substring(texto1.indexOf(".")).length()==2) texto1+="0";
      g.drawString("vx: "+texto+", vy: "+texto1,orgX+ancho,
          3*g.getFontMetrics().getHeight());
      g.setFont(oldFont);
    }
    void dispositivo(Graphics g) {
      grafica(g);
      espiralCornu(g);
    }
    /**
     * Recomputes origin and scales and draws the current frame, so an uncovered or resized window
     * keeps it. The animation draws in update, which never calls paint.
     */
    public void paint(Graphics g) {
      origenEscalas(g);
      dispositivo(g);
    }
    public void update (Graphics g) {
        Dimension d = getSize ();
        // The buffer is created on first use and again whenever the canvas size changes. dim is
        // read only once gBuffer exists.
        if ((gBuffer == null) ||
           (d.width != dim.width) || (d.height != dim.height)) {
            dim = d;
            imag = createImage (d.width, d.height);
            gBuffer = imag.getGraphics ();
        }
        // clear the buffer with the background color
        gBuffer.setColor (getBackground ());
        gBuffer.fillRect (0, 0, d.width, d.height);
        dispositivo (gBuffer);
        // transfers offscreen image to screen
        g.drawImage (imag, 0, 0, null);
    }
}
