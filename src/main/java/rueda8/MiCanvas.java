package rueda8;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the CD as it rolls down a 30° ramp on its inner rail radius, slides on the floor on its
 * full radius until rolling begins, then rolls; lengths are metres and energies are per unit mass.
 */
public class MiCanvas extends Canvas{
  RuedaApplet8 parent;
  int wAncho, wAlto, cAlto, cAncho;
  int orgX, orgY; //píxel donde se sitúa el eje X 0 metros.
  double escala;
  final double   anguloRampa = Math.PI/6, //inclinación de la rampa
                 Radio=.1; //radio del CD
  double  radio=.05, //radio del disco interior
              rozamiento=0.45,
              xIni=-1, //posición inicial del rail
              xCM=-1, //posición inicial del cm.
              angulo=0,
    anguloIni, acelCM, acelAng, v0, v, w, //parámetros iniciales y después que choca.
    eInicial; //energía inicial antes de saltar
  double t=0, //tiempo en cada fase
              tt; //tiempo total.
  final double dt=0.0025; //intervalo temporal en segundos
  int  opcion=0; //bajando por la rampa (0), deslizando(1), rodando(2)
  Image imag; //buffer para doble bufer.
  Graphics gBuffer; //contexto gráfico del bufer.
  Dimension dim;  

  public MiCanvas(RuedaApplet8 p){
    parent=p;
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g){
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    // Pixels per metre: a 1 m ramp spans half the width. For example, a 600 px width gives 300
    // px/m, so the 0.1 m CD is 30 px.
    escala=wAncho/2.;
    orgX=wAncho/2;
    orgY=wAlto-cAlto-cAncho-(int)(escala*Radio);
  }
 
  /**
   * pos is in metres and cociente must stay below 2, or the square root gives NaN.
   */
  void setNuevo(  double roza, double pos, double cociente){
    rozamiento=roza;
    xIni=-pos;
    // Rolling radius on the rail: the centre sits sqrt(R²-(cR/2)²) above the rail. With cociente
    // 1.732, sqrt(1-0.75)=0.5, so radio=0.05.
    radio=Radio*Math.sqrt(1-cociente*cociente/4);
    // Rolling on the rail of radius radio with inertia 2/5·Radio². With radio 0.05 the divisor is
    // 1.6+1=2.6, so acelCM=4.9/2.6≈1.88 m/s².
    acelCM= 9.8*Math.sin(anguloRampa)/
      (2*Radio*Radio/(5*radio*radio)+1);
    acelAng=acelCM/radio;
    // Same as sqrt(2·acelCM·pos). For pos=1 it is about 1.94 m/s, the speed on reaching the floor.
    v0=Math.sqrt(2*9.8*pos*Math.sin(anguloRampa)/
      (2*Radio*Radio/(5*radio*radio)+1));
    // Potential energy per unit mass at the start, used as the full-size reference in energias().
    eInicial=9.8*pos*Math.sin(anguloRampa);
    opcion=0;
    xCM=xIni;
    angulo=0;
    anguloIni=0;
    t=0;
    tt=0;
    repaint();
  }

  void dibujaDispositivo(Graphics g){
    int  x1, y1,  x2, y2, orgXhor, orgYhor, radioDisco;
    int i, j;
    String texto;
    // radio/2 equals radio·sin30°, so these offsets put the centre on the same pixel as the ramp
    // formula when xCM=0, and the hand-off does not jump.
    orgXhor=orgX+(int)(radio*escala/2);//píxel ocupa el extremo del rail.
    orgYhor=orgY+(int)((Radio-radio*Math.cos(anguloRampa))*escala);

    //Mecanismo, rueda y eje.
    radioDisco=(int)(escala*Radio);
    g.setColor(Color.lightGray);
    if(opcion!=0){
      x1=orgXhor+(int)(xCM*escala);
      y1=orgYhor-(int)(Radio*escala);
    }else{
      // On the ramp the centre sits radio above the incline, along its upward normal.
      x1=orgX+(int)((xCM*Math.cos(anguloRampa)+
        radio*Math.sin(anguloRampa))*escala);
      y1=orgY+(int)((xCM*Math.sin(anguloRampa)-
        radio*Math.cos(anguloRampa))*escala);
      }
     //Circunferencia del eje
    g.fillOval
      (x1-radioDisco, y1-radioDisco, 2*radioDisco, 2*radioDisco);
    g.setColor(Color.gray);
    radioDisco=(int)(escala*radio);
    g.fillOval
      (x1-radioDisco, y1-radioDisco, 2*radioDisco, 2*radioDisco);
    //Radios
    g.setColor(Color.black);
    for(i=0;i<8;i++){
      x2=x1+(int)(Radio*escala*Math.cos(angulo+i*Math.PI/4));
      y2=y1-(int)(Radio*escala*Math.sin(angulo+i*Math.PI/4));
      g.drawLine(x1, y1, x2, y2);
    }
    //Circunferencia del CD
    g.drawOval
      (x1-radioDisco, y1-radioDisco, 2*radioDisco, 2*radioDisco);

    //-----------------------------------------------------
    //Rampa inclinada vista por detrás ( escala x y y los mismos).
    Polygon poli=new Polygon();
    poli.addPoint(orgX,orgY);
    // Height of the incline where it meets the left edge, at the same 30° slope.
    y1=orgY-(int)(orgX*Math.tan(anguloRampa));
    poli.addPoint(0,y1);
    poli.addPoint(0,wAlto);
    poli.addPoint(orgX,wAlto);
    g.setColor(Color.yellow);
    g.fillPolygon(poli);
    g.setColor(Color.black);
    g.drawLine(orgX,orgY,0,y1); //Diagonal de la rampa
    
    //Millares de la rampa
    for(i=0;i<=100;i+=10){
      x1=orgX-(int)(i*escala/100*Math.cos(anguloRampa));
      y1=orgY-(int)(i*escala/100*Math.sin(anguloRampa));
      x2=x1-(int)(cAncho*Math.sin(anguloRampa));
      y2=y1+(int)(cAncho*Math.cos(anguloRampa));
      g.drawLine(x1,y1,x2,y2);
      texto=String.valueOf(i);
      x2=x1-(int)(2*cAlto*Math.sin(anguloRampa));
      y2=y1+(int)(cAlto*Math.cos(anguloRampa));
      g.drawString(texto, 
        x2-g.getFontMetrics().stringWidth(texto)/2, y2);  
      if(i==100)break; //No sigue dibujando si i=100    
      //Decenas para la regla inclinada.
      for(j=2;j<10;j+=2){
        x1=orgX-(int)((i+j)*escala/100*Math.cos(anguloRampa));
        y1=orgY-(int)((i+j)*escala/100*Math.sin(anguloRampa));
        x2=x1-(int)(cAncho/2*Math.sin(anguloRampa));
        y2=y1+(int)(cAncho/2*Math.cos(anguloRampa));
        g.drawLine(x1,y1,x2,y2);
        }
      }

    //grados sexagesimales
    g.drawLine(orgX, orgY, orgX-15*cAncho, orgY);
    g.drawString("30º",orgX-13*cAncho,orgY);
    // The arc from 150° to 180° marks the 30° of anguloRampa at the foot of the ramp.
    g.drawArc(orgX-10*cAncho,orgY-10*cAncho,
      20*cAncho,20*cAncho,150,30);

    //-----------------------------------------------------
    //Horizontal a la altura del centro del disco.
    g.setColor(Color.yellow);
    g.fillRect(orgX, orgYhor, wAncho-orgX, wAlto-orgYhor);
    g.setColor(Color.black);
    g.drawLine(orgXhor, orgYhor, wAncho,orgYhor); //Línea basal
    for(i=0;i<=100;i+=10){//Millares
      x1=orgXhor+(int)(i*escala/100);
      g.drawLine(x1,orgYhor,x1,orgYhor+cAncho);
      texto=String.valueOf(i);
      g.drawString(texto, 
        x1-g.getFontMetrics().stringWidth(texto)/2, 
        orgYhor+cAncho+cAlto);
      if(i==100) break; //No sigue dibujando si i=100
      //Decenas para la regla horizontal
      for(j=2;j<10;j+=2){
        x1=orgXhor+(int)((i+j)*escala/100);
        g.drawLine(x1,orgYhor,x1,orgYhor+cAncho/2);
      }
    }
  }

  void rail(Graphics g){
    int  orgXrail=wAncho/4, orgYrail=(int)(Radio*escala);
    int  radioDisco=(int)(escala*Radio);
    g.setColor(Color.lightGray);
    g.fillOval(orgXrail-radioDisco, orgYrail-radioDisco,
         2*radioDisco, 2*radioDisco);
    // Half the gap between the rails. With radio 0.05, dist=0.0866, and 2·dist/Radio=1.732, the
    // cociente.
    double dist=Math.sqrt(Radio*Radio-radio*radio);
    int x1=(int)(dist*escala);
    //Coordenadas inferior y superior del rail
    int y1=orgYrail+(int)(radio*escala);
    g.setColor(Color.black);
    //Separadores
    g.fillRect(orgXrail-x1-cAlto, y1, cAlto, 2*cAlto);
    g.fillRect(orgXrail-x1-cAlto, y1+2*cAlto, 
      2*x1+2*cAlto, cAncho);
    g.fillRect(orgXrail+x1, y1, cAlto, 2*cAlto);
    //Encuadre
    g.drawLine(orgXrail, orgYrail, orgXrail-x1, y1);
    g.drawLine(orgXrail, orgYrail, orgXrail, y1);
    g.drawLine(orgXrail, y1, orgXrail-x1, y1);
    //texto
    g.drawString("Radio="+10+" cm", 0, cAlto);
   
    }

  void datos(Graphics g){
    String texto;
    g.setColor(Color.black);
    Font oldFont=getFont();
    Font fuente=new Font("Times", Font.BOLD, 16);
    g.setFont(fuente);
    //tiempo
    texto=String.valueOf((double)Math.round(tt*100)/100);
    int alto=g.getFontMetrics().getHeight();
    int ancho=g.getFontMetrics().stringWidth("0");
    g.drawString("tiempo (s): "+texto, cAncho, wAlto-alto-cAlto-cAncho);
    //restaura fuente
    g.setFont(oldFont);
    //velocidad angular
    texto=String.valueOf((double)Math.round(w*100)/100);
    g.drawString("veloc. angular(rad/s): "+texto, cAncho, wAlto-cAlto-cAncho);
    //velocidad 
    texto=String.valueOf((double)Math.round(v*100)/100);
		g.drawString("veloc. c.m. (m/s): "+texto, cAncho, wAlto-cAncho);	
  }

	void energias(Graphics g){
    int anguloTarta;
    int rMax=10*cAncho; //Radio máximo del sector (energía inicial)
    //Centro del sector
    int orgXEnergia=wAncho-rMax, orgYEnergia=wAlto/2-rMax;

		//energías cinéticas y potenciales
		double eKinCM=v*v/2;
    // ½·(2/5·Radio²)·w², the same inertia used in setNuevo.
    double eKinRot=Radio*Radio*w*w/5;
    double ePot=0;
    // Measured from the foot of the ramp. xCM<0 there, so ePot>0, and it is zero on the floor.
    if(opcion==0) ePot=-9.8*xCM*Math.sin(anguloRampa);
    // The blue disc shrinks below the black one as sliding friction removes energy.
    int rEnergia=(int)(rMax*(eKinRot+eKinCM+ePot)/eInicial);
    //Esfera para E. potencial.
    g.setColor(Color.black);
    g.fillOval
       (orgXEnergia-rMax, orgYEnergia-rMax, 2*rMax, 2*rMax);
    //Esfera para E. cinética.
    g.setColor(Color.blue);
    g.fillOval
       (orgXEnergia-rEnergia, orgYEnergia-rEnergia, 2*rEnergia, 2*rEnergia);
    //Sector para la E. cinética traslacional
    anguloTarta=(int)(360*(eKinCM)/(eKinCM+ePot+eKinRot));
    g.setColor(Color.red);
    g.fillArc(orgXEnergia-rEnergia, orgYEnergia-rEnergia, 
      2*rEnergia, 2*rEnergia, 0, anguloTarta);
    //Sector para E. cinética rotación
    g.setColor(Color.pink);
    int anguloTarta1=(int)(360*(eKinRot)/(eKinCM+ePot+eKinRot));
    g.fillArc(orgXEnergia-rEnergia, orgYEnergia-rEnergia, 
      2*rEnergia, 2*rEnergia, anguloTarta, anguloTarta1);
    //Leyenda
    g.setColor(Color.blue);
    g.fillRect(wAncho-15*cAncho, cAlto/2, cAlto, cAncho/2);
    g.setColor(Color.red);
    g.fillRect(wAncho/2, cAlto/2, cAlto, cAncho/2);
    g.setColor(Color.pink);
    g.fillRect(wAncho/2, 3*cAlto/2, cAlto, cAncho/2);
    g.setColor(Color.black);
    g.drawString("E. potencial", wAncho-14*cAncho+cAlto, cAlto);
    g.drawString("E. cinética traslación", wAncho/2+cAlto+cAncho, cAlto);
    g.drawString("E. cinética rotación", wAncho/2+cAlto+cAncho, 2*cAlto);
  }

  void sistema(Graphics g){
    dibujaDispositivo(g);
    energias(g);
    datos(g);
    rail(g); //colocamos al final el rail para que se vean los cambios en el tamaño.
    //Vectores
    if(opcion==1) vectores(g);
  }
    
  /**
   * Advances one dt. t restarts at each phase change, while tt keeps running for the display.
   */
  void mover(){
    switch(opcion){
      case 0:
        xCM=xIni+acelCM*t*t/2; angulo=-acelAng*t*t/2;
        v=acelCM*t;
        w=v/radio;
        // The first frame past the foot switches to sliding. The floor phase starts from v0, not
        // from the last v.
        if(xCM>=0){ //Ha alcanzado la vertical del Y=0
          opcion=1;
          // Friction pushes the centre forward and slows the spin, which starts at v0/radio and is
          // faster than rolling on Radio needs.
          acelCM=rozamiento*9.8; //m.r.u.a.
          acelAng=-5*rozamiento*9.8/(2*Radio);
          anguloIni=angulo; xIni=0; //máxima altura al llegar a Y=0
          t=0;
        }
        break;
      case 1:
        v=v0+acelCM*t;
        w=v0/radio+acelAng*t;
        xCM=xIni+v0*t+acelCM*t*t/2; angulo=anguloIni-v0*t/radio-acelAng*t*t/2;
        // Rolling starts when v = w·Radio, at t = 2v0(Radio/radio-1)/(7μg). With v0 1.94, radio
        // 0.05 and μ 0.45 this is about 0.126 s.
        if(t>2*v0*(Radio/radio-1)/(7*rozamiento*9.8)){//Deja de deslizar
          // v at that instant. For radio = Radio/2 it is 9/7·v0.
          v=v0+2*(Radio/radio-1)*v0/7;
          t=0; //t para el rodar
          w=v/Radio; //velocidad angular al rodar
          anguloIni=angulo;
          xIni=xCM; //Resetea tiempo y posición para rodar
          opcion=2;
        }
        break;
      case 2:
        xCM=xIni+v*t;
        angulo=anguloIni-w*t;
        // Sends the same code 0 that the pause button uses, once the CD is 1 m past the foot.
        if(xCM>1) parent.hilo.putMsg(0); //Fin de la simulación.
        break;
      }
    tt+=dt;
    t+=dt;
    repaint();
    }

  void vectores(Graphics g){
    int modulo, orgXhor, orgYhor, x1;
    //Define origen coordenadas
    orgXhor=orgX+(int)(radio*escala/2);//píxel ocupa el extremo del rail.
    orgYhor=orgY+(int)((Radio-radio*Math.cos(anguloRampa))*escala);
    x1=orgXhor+(int)(escala*xCM);
    // Length is proportional to the slip w·Radio/v − 1. It is drawn only while sliding, and
    // shrinks to 0 when rolling begins.
    modulo=(int)(3*cAlto*(w*Radio/v-1));
    dibujaFlecha(g, Math.PI, x1, orgYhor, modulo, Color.red); //Velocidad angular
  }

  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, 
      Color color){
    int cap=g.getFontMetrics().stringWidth("0");
    int x2=x1+(int)(longitud*Math.cos(fi)), 
                y2=y1-(int)(longitud*Math.sin(fi));
    g.setColor(color);
    g.fillOval(x1-2,y1-2,4,4); //Para los vectores de momentos no tiene sentido.
    if(longitud==0) return;
    g.drawLine(x1,y1,x2,y2); //Línea del vector.
    //Puntas flecha de velocidad
    int x3=x2-(int)(cap*Math.cos(fi-30.*Math.PI/180));
    int y3=y2+(int)(cap*Math.sin(fi-30.*Math.PI/180));
    g.drawLine(x2, y2, x3, y3);
    x3=x2-(int)(cap*Math.sin(-fi+60.*Math.PI/180));
    y3=y2+(int)(cap*Math.cos(-fi+60.*Math.PI/180));
    g.drawLine(x2,y2,x3,y3);
    }
   
  /**
   * Only paint() sets the scales, so update() uses the values from the last paint.
   */
  public void paint(Graphics g){
    origenEscalas(g);
    dibujaDispositivo(g);
    rail(g); //El rail debe ir al final para que se vean los cambios de tamaño.
  }

  public void update(Graphics g){
    Dimension d=getSize();
    // The null check must come first: dim is still null until the first buffer is made.
    if (gBuffer==null ||
        d.width!=dim.width || d.height!=dim.height){
      dim=d;
      imag=createImage(d.width, d.height);
      gBuffer=imag.getGraphics();
      }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0,0,d.width, d.height);
    sistema(gBuffer);
    g.drawImage(imag, 0,0,null);
    }
 
  //Cuando el coeficiente de rozamiento empleado hace que el disco no gire.
  void mensaje(){
    String texto; 
    // Draws straight onto the screen, bypassing the buffer, so the next repaint erases it.
    Graphics g=getGraphics();
    g.setColor(getBackground());
    g.fillRect(0,0,wAncho, wAlto);
    g.setColor(Color.black);
    Font oldFont=getFont();
    Font fuente=new Font("Times", Font.BOLD, 16);
    g.setFont(fuente);
    int alto=g.getFontMetrics().getHeight();
    int ancho;
    //escrituras
    texto="Incrementar el coeficiente de rozamiento";
    ancho=g.getFontMetrics().stringWidth(texto);
    g.drawString(texto, wAncho/2-ancho/2, wAlto/2+alto/4-alto);
    //restaura fuente
    g.setFont(oldFont);
    g.dispose();
  }
  
}//class MiCanvas
