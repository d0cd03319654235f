package weldeTro;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas{
  MangularApplet5 parent;

  int wAncho;
  int wAlto;
  int cAlto;
  int cAncho;
  int orgY;
  double escala;

  double r1=1.0;  // radio izquierdo (m)
  double r2=0.5;  // radio derecho (m)
  double inercia1; // (kg*m^2) momento inecia izquierdo
  double inercia2; // (Kg*m^2) momemto inercia derecho
  double w0_1; // (rad/s) v.a.inicial
  double wFin; // w.a. al final
  double tFin;
  double w1; // (rad/s)
  double w2; // v.a. de la rueda derecha (rad/s)
  double fuerza; // (N)
  double angulo1=0.0; // ángulo de la rueda izquierda (rad)
  double anguloIni1=0.0; // ángulo inicial de la rueda izquierda
  double anguloIni2=0.0;
  double angulo2=0.0;
  double dt=0.01;
  double t=0.0;
  int opcion=0;
  Image imag;
  Graphics gBuffer;
  Dimension dim;  // Necesario para double-buffering

  public MiCanvas (MangularApplet5 padre) {
    parent=padre;
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g){
    // Obtención del ancho, el alto y el origen vertical de coordenadas
    wAncho=this.getSize().width;
    wAlto=this.getSize().height;
    // Cálculo de la altura del carácter
    cAlto=g.getFontMetrics().getHeight();
    // Anchode un carácter
    cAncho=g.getFontMetrics().stringWidth("0");
    orgY=wAlto/2;
    // Pixels per metre. A width of 600 with cAlto 20 gives 125, so a 1 m radius spans 250 px.
    escala=(wAncho-5*cAlto)/4.0;
  }

  // Introduce r1, m2, r2, w0_1 y fuerza
  void setInicio(double r1,double m2,double r2,double w1,double fuerza){
    this.r1=r1; // radio rueda izquierda
    this.r2=r2;
    // The left wheel is a disc with a fixed 1 kg mass, I = m r^2/2. An r1 of 1 m gives 0.5 kg m^2.
    inercia1=1.0*r1*r1/2;
    inercia2=m2*r2*r2/2;
    // Establece la velocidad angular inicial rueda izquierda
    w0_1=w1;
    // Todo está inicialmente parado
    w2=0.0;
    this.w1=w0_1;
    w2=0.0;
    this.fuerza=fuerza;
    angulo1=0.0;
    angulo2=0.0;
    // Tiempo de fin de la segunda fase
    tFin=r1*w0_1*inercia1*inercia2/((inercia2*r1*r1+inercia1*r2*r2)*fuerza);
    // velocidad angular final
    wFin=w0_1*r2*r2*inercia1/(inercia2*r1*r1+inercia1*r2*r2);
    // tFin is when the rim speeds match, r1*w1 = r2*w2. The defaults (r1 1 m, r2 0.5 m, m2 0.8, w
    // 2, fuerza 0.1) give tFin of about 4.44 s and wFin of about 1.11 rad/s. A zero fuerza makes
    // tFin infinite, so the slipping phase never ends.
    System.out.println(""+tFin+"   "+wFin);
    // opcion 0 means the left wheel spins alone with the right one drawn apart. 1 means the wheels
    // touch and slip under fuerza. 2 means they roll together without slip.
    opcion=0;
    this.repaint();
  }

  // Se pulsó el botón empieza
  void setNuevo(){
    opcion=1;
    t=0;
    angulo2=0.0;
    // Contact starts from the left wheel's current angle, so the wheel does not jump when t
    // restarts at 0.
    anguloIni1=angulo1;
    anguloIni2=0.0;
    this.repaint();
  }

  // Pinta las ruedas
  void dispositivo(Graphics g){
    int orgX1=wAncho/2+2*cAlto-(int)(r1*escala);
    int orgX2;
    // In phase 0 the right wheel sits one cAlto further right. Afterwards both rims meet at
    // wAncho/2+2*cAlto.
    if (opcion==0) orgX2=wAncho/2+3*cAlto+(int)(r2*escala);
    else orgX2=wAncho/2+2*cAlto+(int)(r2*escala);

    g.setColor(Color.cyan);
    int radio=(int)(r1*escala);
    g.fillOval(orgX1-radio,orgY-radio,2*radio,2*radio);
    g.setColor(Color.black);
    g.drawOval(orgX1-radio,orgY-radio,2*radio,2*radio);
    for (int i=0;i<8;i++){
      int x1=orgX1+(int)(r1*escala*Math.cos(angulo1+i*Math.PI/4));
      int y1=orgY-(int)(r1*escala*Math.sin(angulo1+i*Math.PI/4));
      g.drawLine(orgX1,orgY,x1,y1);
    }
    radio=(int)(r2*escala);
    g.setColor(Color.pink);
    g.fillOval(orgX2-radio,orgY-radio,2*radio,2*radio);
    g.setColor(Color.black);
    g.drawOval(orgX2-radio,orgY-radio,2*radio,2*radio);
    for (int i=0;i<8;i++){
      // The angle is negated so the right wheel turns opposite to the left, as touching rims do.
      int x1=orgX2+(int)(r2*escala*Math.cos(-angulo2+i*Math.PI/4));
      int y1=orgY-(int)(r2*escala*Math.sin(-angulo2+i*Math.PI/4));
      g.drawLine(orgX2,orgY,x1,y1);
    }

    g.setColor(Color.black);
    // Conserva la fuente actual
    Font oldFont=g.getFont();
    // Cambia la fuente para poner el tiempo
    Font fuente=new Font("Times", Font.BOLD,14);
    g.setFont(fuente);
    String numero=String.valueOf((double)(Math.round(t*100))/100);
    // Pads one decimal to two, so 1.5 becomes "1.50".
    if (numero.substring(numero.indexOf(".")).length()==2)numero+="0";
    String texto="t(s): "+numero;
    int ancho=g.getFontMetrics().stringWidth(texto);
    int alto=g.getFontMetrics().getHeight();
    g.drawString(texto,wAncho-ancho-cAncho,alto+cAlto/2);
    g.setFont(oldFont);
    texto=String.valueOf((double)(Math.round(w1*100))/100);
    g.drawString("w1(rad/s):"+texto,wAncho-ancho-4*cAncho,alto+3*cAlto/2);
    texto=String.valueOf((double)(Math.round(w2*100))/100);
    g.drawString("w2(rad/s):"+texto,wAncho-ancho-4*cAncho,alto+5*cAlto/2);
  }

  // Obtiene los ángulos de cada rueda
  void mover(){
    switch(opcion){
    case 0:
      angulo1=w0_1*t;
      break;
    case 1:
      w1=w0_1-fuerza*r1*t/inercia1;
      angulo1=anguloIni1+w0_1*t-0.5*fuerza*r1*t*t/inercia1;
      w2=fuerza*r2*t/inercia2;
      angulo2=0.5*fuerza*r2*t*t/inercia2;
      // The step that crosses tFin still uses the slip formulas. From then on w1 is pinned to
      // wFin.
      if (t>tFin){
        anguloIni1=angulo1;
        anguloIni2=angulo2;
        w1=wFin;
        // Equal rim speeds with no slip. A wFin of 1.11 with r1 1 m and r2 0.5 m gives a w2 of
        // 2.22 rad/s.
        w2=r1*w1/r2;
        opcion=2;
      }
      break;
    case 2:
      angulo1=anguloIni1+w1*(t-tFin);
      angulo2=anguloIni2+w2*(t-tFin);
      break;
    }
    t+=dt;
    repaint();
  }

  // Pinta las vectores momento y la energía mecánica
  void energia(Graphics g){
    // Pinta el diagrama de la energía
    double energiaIni=0.5*inercia1*w0_1*w0_1;
    // Bars are relative to the initial kinetic energy, which fills the full axis height.
    double escEnergia=(wAlto-2*cAlto)/energiaIni;
    double energia=0.5*inercia1*w1*w1+0.5*inercia2*w2*w2;
    int y1=(int)(escEnergia*energia);
    // Pinta la energia total
    g.setColor (Color.red);
    // The red total is drawn first and the blue left-wheel energy over it, so the red that stays
    // visible is the right wheel's share.
    g.fillRect(cAncho,wAlto-cAlto-y1,cAlto,y1);
    energia=0.5*inercia1*w1*w1;
    y1=(int)(escEnergia*energia);
    // Pinta la energía de la rueda izquierda
    g.setColor(Color.blue);
    g.fillRect(cAncho,wAlto-cAlto-y1,cAlto,y1);
    // Pinta los ejes
    g.setColor (Color.black);
    g.drawRect(cAncho,cAlto-2,cAlto,wAlto-2*cAlto);
    g.drawLine(0,wAlto-cAlto,cAlto+2*cAncho,wAlto-cAlto);

    g.drawString("Ek",cAncho,cAlto-3);

    // Diagrama de Momento angular
    double escMomento=(wAlto/2-cAlto)/(inercia1*w0_1);
    y1=(int)(inercia1*w1*escMomento);
    g.setColor(Color.blue);
    g.fillRect(cAncho+2*cAlto,wAlto/2-y1,cAlto,y1);
    y1=(int)(inercia2*w2*escMomento);
    g.setColor(Color.red);
    g.fillRect(cAncho+2*cAlto,wAlto/2,cAlto,y1);
    // Pinta los ejes
    g.setColor (Color.black);
    g.drawRect(cAncho+2*cAlto,cAlto,cAlto,wAlto/2-cAlto);
    g.drawLine(2*cAlto,wAlto/2,3*cAlto+2*cAncho,wAlto/2);

    g.drawString("L",cAncho+2*cAlto,cAlto-3);
  }

  public void paint(Graphics g){
    // Sizes and scale are set only here. update reuses the values from the last paint.
    origenEscalas(g);
    dispositivo(g);
  }
  // Sobreescribo el método update
  public void update(Graphics g)
  // Se crean dos objetos la primera vez
  {
    Dimension d = getSize();
    // Short-circuit evaluation keeps dim from being read before the first buffer exists.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height))
    { // Al principio, inicializada, al redimensionar
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    // Se borra el último dibujo
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    // Se dibuja sobre el gráfico buffer
    this.dispositivo(gBuffer);
    this.energia(gBuffer);

    // G se usa para dibujar el buffer. G lleva el dibujo al canvas
    g.drawImage(imag, 0, 0, null);
  }
}
