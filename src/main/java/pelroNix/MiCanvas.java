package pelroNix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
  int wAncho, wAlto, cAlto, cAncho, orgX, orgY;
  double escala, angulo = 0;
  double vAngular, velocBala, masaBala, masaCilindro;
  final double radio = 0.5;   // Radio de la varilla (en metros).
  double mInercia;
  double xBala = 0;
  double escalaX;
  double dt = 0.01;
  double t = 0;
  double anguloMax;
  boolean bMovimientoBala = true;
  Polygon bala = new Polygon();
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas() {
    setBackground(Color.white);   // Color del fondo de la simulación.
  }

  // Variables necesarias para las escalas y el origen.
  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // The free height, the window minus three text lines, stands for 1 m, so the 0.5 m rod takes
    // half of it. Example: 400 px high with a 15 px font gives 355 px/m and a 177 px rod.
    escala = (wAlto-3*cAlto)/1.0;   // Píxeles/metro.
    orgX = wAncho - 5*cAncho - (int)(radio*escala);
    orgY = wAlto/2;
    // The 10 m path runs from 2*cAncho to orgX, so at x = 10 m the bullet is right under the
    // pivot, where the bob hangs at angle 0.
    escalaX = (orgX-2*cAncho)/10.0;   // Píxeles/metro.
  }

  // Dibujo del péndulo y la regla.
  void dibujaPendulo(Graphics g) {
    g.setColor(Color.black);
    g.fillOval(orgX-2,orgY-2,4,4);

    // Se dibuja el péndulo con su peso.
    int x1 = orgX + (int)(escala*radio*Math.sin(angulo));
    // The angle is measured from the downward vertical and is positive to the right. y uses cos
    // because screen y grows downward.
    int y1 = orgY + (int)(escala*radio*Math.cos(angulo));
    g.drawLine(orgX,orgY,x1,y1);
    g.drawLine(orgX-1,orgY-1,x1-1,y1-1);
    g.setColor(Color.gray);
    g.fillOval(x1-cAncho,y1-cAncho,2*cAncho,2*cAncho);
    g.setColor(Color.black);
    g.fillOval(x1-2,y1-2,4,4);

    // Se llama dibujaRegla para que dibuje la regla angular.
    dibujaRegla(g);

    // Se dibuja el arco donde se mueve la bola.
    g.setColor(Color.black);
    x1 = (int)(escala*radio);
    g.drawOval(orgX-x1,orgY-x1,2*x1,2*x1);

    // Se escribe el valor de la velocidad angular y del ángulo actual.
    String texto;
    if(!bMovimientoBala) {
      texto = "v. angular: ".concat(String.valueOf((double)Math.round(vAngular*100)/100));
      g.drawString(texto,cAncho,2*cAlto);
      // Math.round returns a long, and the cast keeps the division decimal. For example, 0.5 rad
      // shows as 28.6.
      texto = "ángulo: ".concat(String.valueOf((double)Math.round(angulo*10*180/Math.PI)/10));
      g.drawString(texto,cAncho,cAlto);
    }
    g.drawString("varilla: 0.5 m",orgX,cAlto);
  }

  // Dibuja la regla de color rojo que muestra el ángulo del péndulo.
  void dibujaRegla(Graphics g) {
    g.setColor(Color.red);

    // Se dibuja primero el arco de la regla.
    int x1 = orgX - (int)(escala*(radio+0.05));
    int y1 = orgY - (int)(escala*(radio+0.05));
    // This is a quarter arc from 270 to 360 degrees, bottom to right, which matches the 0 to 90
    // degree ticks.
    g.drawArc(x1,y1,2*(orgX-x1),2*(orgY-y1),270,90);

    // Líneas radiales cada 10 grados.
    for(int i=0; i<=90; i+=10) {
      double ang = i*Math.PI/180;
      x1 = orgX + (int)(escala*(radio+0.035)*Math.sin(ang));
      y1 = orgY + (int)(escala*(radio+0.035)*Math.cos(ang));
      int x2 = orgX + (int)(escala*(radio+0.065)*Math.sin(ang));
      int y2 = orgY + (int)(escala*(radio+0.065)*Math.cos(ang));
      g.drawLine(x1,y1,x2,y2);
      // Stops here so no 2-degree ticks are drawn past 90.
      if(i==90) break;

      // Líneas radiales cada 2 grados.
      for(int j=2; j<10; j+=2) {
        ang = (i+j)*Math.PI/180;
        x1 = orgX + (int)(escala*(radio+0.045)*Math.sin(ang));
        y1 = orgY + (int)(escala*(radio+0.045)*Math.cos(ang));
        x2 = orgX + (int)(escala*(radio+0.055)*Math.sin(ang));
        y2 = orgY + (int)(escala*(radio+0.055)*Math.cos(ang));
        g.drawLine(x1,y1,x2,y2);
      }
    }
  }

  // Dibujo de la bala ("proyectil") en su posición actual.
  void dibujaBala(Graphics g) {
    int y1 = orgY+(int)(escala*radio);
    int x1 = 2*cAncho+(int)(xBala*escalaX);
    g.setColor(Color.black);
    // addPoint appends, so the count is cleared to reuse the polygon each frame.
    bala.npoints = 0;
    bala.addPoint(x1-cAncho,y1-cAncho/2);
    bala.addPoint(x1+cAncho,y1-cAncho/2);
    bala.addPoint(x1+3*cAncho/2,y1);
    bala.addPoint(x1+cAncho,y1+cAncho/2);
    bala.addPoint(x1-cAncho,y1+cAncho/2);
    g.fillPolygon(bala);
  }

  // Cuando se pulsa el botón Empieza, se inicializan todas las variables.
  void setNuevo(double masaBala, double velocBala, double masaCilindro,
                      double radioCilindro) {
    this.velocBala = velocBala;
    this.masaBala = masaBala;
    this.masaCilindro = masaCilindro;
    // Movimiento de la bala desde el punto 0 m hasta 10 m.
    bMovimientoBala = true;
    // Valor del momento de inercia del sistema formado por el péndulo y la bala.
    double radioC = radioCilindro/100;
    // This is the disc about its own axis plus the cylinder and embedded bullet at 0.5 m; the rod
    // has no mass term. With 1.5 kg, 3 cm and 0.2 kg it gives 0.000675 + 0.425 = 0.425675 kg m².
    mInercia = masaCilindro*radioC*radioC/2+(masaCilindro+masaBala)*radio*radio;
    // Velocidad angular inicial.
    vAngular = masaBala*velocBala*radio/mInercia;
    angulo = 0;
    t = 0;
    repaint();
  }

  // Este método mueve primero la bala mientras está en el estado inicial,
  // hasta que pasa del punto x=10 m donde golpea el péndulo.
  // Después se llama al método resolver_ed que resuelve la
  // ecuación diferencial ω' = f(θ).
  void mover() {
    t += dt;
    if(bMovimientoBala) {
      xBala = velocBala*t;
      // At 10 m/s the bullet takes 100 steps of 0.01 s. With zero or negative speed it never
      // passes 10 m, and the pendulum never starts.
      if(xBala>10) bMovimientoBala = false;
    }
    else resolver_ed();
    repaint();    // Se redibuja todo.
  }

  // Aquí se resuelve la ecuación diferencial ordinaria con el método RK.
  void resolver_ed() {
    // This is fourth-order Runge-Kutta on θ' = ω, ω' = f(θ). The k terms advance the angle and the
    // l terms the angular velocity.
    double k1 = dt*vAngular;
    double l1 = dt*f(angulo);
    double k2 = dt*(vAngular+l1/2);
    double l2 = dt*f(angulo+k1/2);
    double k3 = dt*(vAngular+l2/2);
    double l3 = dt*f(angulo+k2/2);
    double k4 = dt*(vAngular+l3);
    double l4 = dt*f(angulo+k3);
    angulo += (k1+2*k2+2*k3+k4)/6;
    vAngular += (l1+2*l2+2*l3+l4)/6;
  }

  double f(double ang) {
    // This is the gravity torque on cylinder and bullet at 0.5 m, divided by I. With 1.7 kg and I
    // = 0.425675 the factor is about 19.6.
    return -9.8*(masaCilindro+masaBala)*Math.sin(ang)*radio/mInercia;
  }

  // Energía cinética inicial y final.
  void dibujaEnergia(Graphics g) {
    int orgXEnergia = 8*cAncho;
    int orgYEnergia = 9*cAlto;
    int rEnergia = orgXEnergia;
    g.setColor(Color.blue);
    g.fillRect(cAncho,orgYEnergia+rEnergia+cAncho,cAlto,cAncho);
    g.setColor(Color.cyan);
    g.fillRect(cAncho,orgYEnergia+rEnergia+cAlto+cAncho,cAlto,cAncho);
    g.setColor(Color.black);
    g.drawString("Energía antes del choque",cAlto+2*cAncho,orgYEnergia+rEnergia+1*cAlto/2+cAncho);
    g.drawString("Energía después del choque",cAlto+2*cAncho,orgYEnergia+rEnergia+3*cAlto/2+cAncho);

    // Energía cinética inicial = (1/2)m*v^2
    double eInicial = masaBala*(velocBala*velocBala)/2;

    // Energía cinética final = 1/2Iω^2

    // Conservación del momento angular: m*V*r = I*w
    // w = m*V*r/I
    double wp = (masaBala*velocBala*radio)/mInercia;    // Velocidad angular después del choque.
    double eFinal = mInercia*wp*wp/2;

    // Representación gráfica.
    g.setColor(Color.blue);
    g.fillOval(orgXEnergia+cAncho-rEnergia,orgYEnergia-rEnergia,2*rEnergia,2*rEnergia);
    if(!bMovimientoBala) {
      // The radius, not the area, scales with the energy ratio. eFinal/eInicial = m r²/I, which is
      // below m/(M+m), so the cyan disc stays inside the blue one. The defaults give 10 J before
      // and about 1.17 J after.
      rEnergia = (int) (eFinal*orgXEnergia/eInicial);
      g.setColor(Color.cyan);
      g.fillOval(orgXEnergia+cAncho-rEnergia,orgYEnergia-rEnergia,2*rEnergia,2*rEnergia);
    }
  }

  public void paint(Graphics g) {
    origenEscalas(g);
    dibujaPendulo(g);    // Dibuja el estado inicial.
  }

  /**
   * Scales and origin are not recomputed here; update uses the ones set by the last paint call.
   */
  public void update(Graphics g) {
    // Se crea un buffer para el doble-buffering.
    // Esto es importante porque el algoritmo de repaint comienza cada vez con un clearRect,
    // y si no se pusiera el doble-buffering se observaría el parpadeo típico.
    Dimension d = getSize();
    // The buffer is rebuilt on first use or on a size change. gBuffer is tested first, so dim is
    // never read while still null.
    if((gBuffer==null) || (d.width!=dim.width) || (d.height!=dim.height)) {
      dim = d;
      imag = createImage(d.width,d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0,0,d.width,d.height);

    if(bMovimientoBala) {
      dibujaBala(gBuffer);
      dibujaPendulo(gBuffer);
    }
    else dibujaPendulo(gBuffer);
    dibujaEnergia(gBuffer);

    // Se dibuja la imagen actualizada.
    g.drawImage(imag,0,0,null);
  }
}
