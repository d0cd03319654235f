package colision7;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

//=====================================================================
public class MiCanvas extends Canvas {
//=====================================================================

  ColisionApplet7 parent;  //Referencia a la clase ColisionApplet7
  int wAncho, wAlto, cAlto, cAncho; //tamaño del applet y de la cadena
  int orgX, orgY;      //fijan la posición de la pista
  double escala;     //escala para la pista
  double escEnergia; //escala para diagrama de energías
  double escalaVector;
  final double G = 9.8;
  final double radio = 0.1;   //radio de las ruedas
  final double rozaPista = 0.05;  //coeficiente de rozamiento rueda-pista
  double u1,u2;  //velocidades iniciales de la rueda 1 (izquierda) y 2 (derecha)
  double e;     //coeficiente de restitución
  double masa;     //relación entre los masas de m1 y m2
  double v1,v2;  //velocidades lineales del centro de masa de cada rueda
  double xEsfera1 = 0, xEsfera2 = 1;   //Posición de los centros m1 y m2
  double angulo1,angulo2; //ángulo girado por las ruedas
  double w1,w2;  //velocidades angulares de las ruedas
  double aCM1,aCM2;  //Aceleraciones del CM de las ruedas
  double aRotacion1,aRotacion2;  //Aceleraciones angulares de las ruedas
  double tRueda1,tRueda2;   //tiempo que tarda cada rueda en rodar sin deslizar
  double wRot1,wRot2; // w de cada rueda
  double vCM1,vCM2;//Modulo de la velocidad del CM de cada rueda
  double anguloInicial1,anguloInicial2;
  //Posición angular inicial cuando parten a rodar sin deslizar
  double anguloIni1,anguloIni2;
  //Posición angular inicial al principio (al "dar el golpe")
  double xEsferaIni2 = 1, xEsferaIni1 = 0;
  double xEsferaInicial1, xEsferaInicial2;
  double vP1,vP2; //velocidad de los puntos de contacto tangencial

  double t = 0;         //tiempo
  double dt = 0.005;  //incremento de tiempo
  int opcion = 0;  //(0 = antes del choque, 1 = después del choque)
  Image imag;            //para doble buffer
  Graphics gBuffer;
  Dimension dim;              //tamaño del panel
//---------------------------------------------------------------------

  //constructor
  public MiCanvas(ColisionApplet7 applet) {
    parent = applet;
    this.setBackground(Color.white);
  }
//---------------------------------------------------------------------
  void origenEscalas(Graphics g) {
    wAncho = this.getSize().width;   //tamaño de la ventana
    wAlto = this.getSize().height;
    //metrica de la fuente utilizada
    cAlto = g.getFontMetrics().getHeight();  //altura de la fuente
    //avance promedio del caracter (ancho de la cadena)
    cAncho = g.getFontMetrics().stringWidth("0");

    //dos veces la cadena para que se vea completa
    escala = (wAncho - 2*cAncho)/1.2;   //1.2 m es la distancia máxima
    //multiplicamos por la escala para tener píxels
    orgX = (int)(0.1*escala);      //convierte 0.1 m a píxeles
    // The track sits above the 2-line ruler and is raised by one wheel radius (0.1 m), so the
    // wheels rest on the ruler.
    orgY = wAlto - 2*cAlto - (int)(0.1*escala); //deja 0.1m para el otro eje
  }
//---------------------------------------------------------------------
  //Procesa los números que vienen del ColisionApplet7
  //fija varibles iniciales en dispositivo(Graphics g)
  void setNuevo(double u1, double u2, double masa, double e) {

    this.u1 = u1;  //velocidades iniciales
    this.u2 = u2;
    this.masa = masa;  // m2/m1
    this.e = e;  //coeficiente de restitución

    //Ponemos las esferas al inicio
    xEsfera1 = 0;
    xEsferaIni1 = 0;
    // A wheel moving left starts at 1 m. Otherwise wheel 2 starts at 0.3 m, just ahead of wheel 1,
    // which has to catch up.
    if (u2 < 0) {
      xEsferaIni2 = 1;
      xEsfera2 = 1;}
    if (u2 >= 0) {
      xEsfera2 = 3*radio;
      xEsferaIni2 = 3*radio;}
    opcion = 0;    //para empezar de nuevo
    t = 0;
    angulo2 = 0;
    angulo1 = 0;
    t = 0;
    vP2 = 0;
    vP1 = 0;

    //obtiene la escala para las energías
    double energia1 = 7*u1*u1/10;  //energía de rueda 1
    //energía de rueda 2
    double energia2 = 7*masa*u2*u2/10;
    //como hay que ver en cualquier caso la energía de la rueda 1, ponemos su escala
    escEnergia = (wAlto/2)/energia1;
    //y si la energía de la rueda 2 es mayor, ponemos su escala
    if (energia2 > energia1)
        escEnergia = (wAlto/2)/energia2;

    this.repaint();
  }
//---------------------------------------------------------------------

  //calcula las velocidades del centro de masa después del choque
  //con su dirección y sentido
  void velDespuesChoque() {
    // Restitution formulas with masa = m2/m1. For example, masa = 1, e = 1, u1 = 1 and u2 = 0 give
    // v1 = 0 and v2 = 1, so the wheels swap linear velocities.
    v1 = ((1-masa*e)*u1 + masa*(1+e)*u2)/(1+masa);
    v2 = ((1+e)*u1 + (masa-e)*u2)/(1+masa);
    //  wRot = u/radio
    wRot1 = u1/radio;  //las w iniciales de las ruedas
    // The collision changes only linear velocities; each wheel keeps the spin it had while rolling
    // (u/radio), so it slips right after impact.
    wRot2 = u2/radio;
    w1 = u1/radio;
    w2 = u2/radio;
    //Las "vcm" de las ruedas son las velocidades iniciales del sistema
    vCM1 = v1;
    vCM2 = v2;
    vP1 = vCM1 - wRot1*radio;  //cálculo de la velocidad de los puntos de contacto
    vP2 = vCM2 - wRot2*radio;   //hacia la derecha es positiva

    // signo is the direction in which the contact point slips. It makes friction oppose the slip
    // and keeps tRueda non-negative; when v equals w*radio, tRueda comes out 0.
    int signo = v1 > w1*radio  ? 1 : -1;
    aCM1 = -signo*rozaPista*G;
    // Angular acceleration 5*mu*g/(2r) follows from I = 2/5 m r^2 for a solid sphere.
    aRotacion1 = signo*5*G*rozaPista/(2*radio);
    // Slipping stops when v - w*r reaches 0. For example, v1 = 0 and u1 = 1 give tRueda1 =
    // 2/(7*0.05*9.8) ≈ 0.58 s.
    tRueda1 = 2*signo*(v1 - w1*radio)/(7*rozaPista*G);

    signo = v2 > w2*radio  ? 1 : -1;
    aCM2 = -signo*rozaPista*G;
    aRotacion2 =  signo*5*G*rozaPista/(2*radio);
    tRueda2 = 2*signo*(v2 - w2*radio)/(7*rozaPista*G);

    //escala para vectores
    //la velocidad de referencia mide 4 alturas de fuente
    escalaVector = (4*cAlto)/Math.abs(v1);
    if (v2 > Math.abs(v1))
        escalaVector = (4*cAlto)/v2;
    //si las dos quedan paradas, la referencia es la mayor velocidad inicial
    if (v1 == 0 && v2 == 0)
        escalaVector = (4*cAlto)/Math.max(Math.abs(u1), Math.abs(u2));
    }
//---------------------------------------------------------------------
  // Dibuja la pista
  void sistema(Graphics g) {

    g.setColor(Color.yellow);  //pinta la regla al pie
    g.fillRect(0,wAlto - 2*cAlto, wAncho, 2*cAlto);

    g.setColor(Color.black);
    g.drawRect(0,wAlto - 2*cAlto, wAncho, 2*cAlto);
    g.drawString("cm",wAncho -3*cAncho,wAlto - cAlto);

    int x2; //inicia el dibujo desde cero
    //marcas de 0 a 100 cm: i va de 0 a 10 y j de 1 a 9
    for (int i = 0 ; i <= 10; i++) {
      x2 = orgX + (int)(i*escala/10);
      g.drawLine(x2, wAlto - 2*cAlto, x2, wAlto -2*cAlto + cAncho);
      String texto = String.valueOf(i*10);  //números cada 10 cm, de 0 a 100
      g.drawString(texto,x2 - g.getFontMetrics().stringWidth(texto)/2,wAlto - cAlto + cAlto/4);
      // Stops after the 100 cm mark so no subdivisions are drawn past it.
      if (i == 10) break;
      //subdivisiones cada cm
      for (int j = 1; j < 10; j++) {
        x2 = orgX + (int)((i + (double)j/10)*escala/10);
        g.drawLine(x2, wAlto - 2*cAlto, x2, wAlto -2*cAlto + cAncho/2);
        if (j == 5)
            g.drawLine(x2, wAlto - 2*cAlto, x2, wAlto -2*cAlto+ 3*cAncho/4);
        }
    }

    //esferas
    int radioRueda = (int)(radio*escala);     //radio de las ruedas en píxels

    //Dibuja rueda 1
    int x1 = orgX + (int)(escala*xEsfera1);
    g.setColor(Color.cyan);
    g.fillOval(x1 - radioRueda, orgY - radioRueda,2*radioRueda,2*radioRueda);
    g.setColor(Color.black);
    g.drawOval(x1 - radioRueda, orgY - radioRueda,2*radioRueda,2*radioRueda);
    //pintura rotacional: pintar 8 rayos separados pi/4
    for(int i = 0; i < 8; i++) {
      // The angle is negated so a positive speed turns the rays clockwise. y is subtracted because
      // screen y grows downward.
      x2 = x1 + (int)(radio*escala*Math.cos(-angulo1 + i*Math.PI/4));
      int y2 = orgY - (int)(radio*escala*Math.sin(-angulo1 + i*Math.PI/4));
      g.drawLine(x1,orgY,x2,y2);
    }

    //Dibuja rueda 2
    x1 = orgX + (int)(escala*xEsfera2);
    g.setColor(Color.pink);
    g.fillOval(x1 - radioRueda, orgY - radioRueda,2*radioRueda,2*radioRueda);
    g.setColor(Color.black);
    g.drawOval(x1 - radioRueda, orgY - radioRueda,2*radioRueda,2*radioRueda);
    for(int i = 0; i < 8; i++){
      x2 = x1 + (int)(radio*escala*Math.cos(-angulo2 + i*Math.PI/4));
      int y2 = orgY - (int)(radio*escala*Math.sin(-angulo2 + i*Math.PI/4));
      g.drawLine(x1,orgY,x2,y2);
    }
    //las ruedas salieron de la pista: detiene la animación
if((xEsfera1 < 0 || xEsfera1 > 1) && (xEsfera2 < 0 || xEsfera2 > 1))
  parent.hilo.putMsg(0);
  }
//---------------------------------------------------------------------
  void dispositivo(Graphics g) {
    sistema(g);
    switch (opcion) {
      case 0: //al inicio
        energiaAntes(g);
        variablesAntes(g);
        break;

      case 1: //despues del choque
        energiaAntes(g);
        energiaDespues(g);
        variablesDespues(g);

        vectores1(g);
        vectores2(g);

        break;
      default:
        break;
    }
  }
//---------------------------------------------------------------------
  void mover() {

    switch (opcion) {
      case 0:  //movimiento antes del choque
        xEsfera1 = xEsferaIni1 + u1*t;
        xEsfera2 = xEsferaIni2 + u2*t;
        angulo1 = u1*t/radio; //movimiento angular
        angulo2 = u2*t/radio;
        //no necesita ser tan exacto
        if (xEsfera2 - xEsfera1 < radio*2) {
          velDespuesChoque();
          // mover adds dt at its end, so the first step after the collision is evaluated at t = 0.
          t = -dt;    //para que el último sea cero
          opcion = 1; //choque: compara siempre las posiciones, no el tiempo
          xEsferaIni1 = xEsfera1;
          xEsferaIni2 = xEsfera2;
          //angulo inicial tras el choque, reducido a [0, pi/4)
          anguloIni1 = angulo1%(Math.PI/4);
          anguloIni2 = angulo2%(Math.PI/4);
          }
        break;
      case 1:  //movimiento despues del choque
        //rueda 1
        if ( t < tRueda1 ) {
          wRot1 = w1 + aRotacion1*t;
          vCM1 = v1 + aCM1*t;
          angulo1 = anguloIni1 + w1*t + aRotacion1*t*t/2;
          xEsfera1 = xEsferaIni1 + v1*t + aCM1*t*t/2;
          // Saves the last sliding state so the rolling branch continues from it. vCM1 and wRot1
          // then stay at their last sliding values.
          anguloInicial1 = angulo1;
          xEsferaInicial1 = xEsfera1;
          vP1 = vCM1 - wRot1*radio;
        } else {  //rueda 1 ya rueda
          // Rolling without slipping: the angle advances by distance/radio and the contact point
          // is at rest.
          angulo1 = anguloInicial1 + vCM1*(t-tRueda1)/radio;
          xEsfera1 = xEsferaInicial1 + vCM1*(t-tRueda1);
          vP1 = 0;
          }

        //rueda 2
        if (t < tRueda2 ) {
          // calculos para la rueda 2
          wRot2 = w2 + aRotacion2*t;
          vCM2 = v2 + aCM2*t;
          angulo2 = anguloIni2 + w2*t + aRotacion2*t*t/2;
          xEsfera2 = xEsferaIni2 + v2*t + aCM2*t*t/2;
          anguloInicial2 = angulo2;
          xEsferaInicial2 = xEsfera2;
          vP2 = vCM2 - wRot2*radio;

        } else {  //rueda 2 ya rueda
          angulo2 = anguloInicial2 + vCM2*(t-tRueda2)/radio;
          xEsfera2 = xEsferaInicial2 + vCM2*(t-tRueda2);
          vP2 = 0;
        }
        break;
      default:
          break;
      }
    // Each call advances the clock by one dt, whatever the time between calls.
    t = t + dt; //hacemos t un poco más grande que antes
    this.repaint();

  }
//---------------------------------------------------------------------
  //Dibuja barras verticales para las energías
  void energiaAntes(Graphics g) {
    int orgXEnergia = wAncho/2;   //punto medio del eje horizontal
    int orgYEnergia = wAlto/2 + cAncho;   //y todavía bajado más abajo
    //calcula tamaño rotacional traslacional para rueda 1
    double eTrasIni = u1*u1/2;//energía cinética traslación
    //energía de rotación: 7/10 m v^2 = 1/2 mv^2 + 1/5 mv^2
    double eRotIni = u1*u1/5;
    // The blue bar shows the total energy and the red bar drawn over it shows translation, so the
    // blue that remains visible is rotation.
    int altoEnergia = (int)(escEnergia*(eTrasIni + eRotIni));
    g.setColor(Color.blue);
    g.fillRect(orgXEnergia - 3*cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);
    g.setColor(Color.red);
    altoEnergia = (int)(escEnergia*eTrasIni);
    g.fillRect(orgXEnergia - 3*cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);

    //calcula tamaño rotacional traslacional para rueda 2
    //energía cinética traslación: m v^2/2
    eTrasIni = masa*u2*u2/2;
    eRotIni = masa*u2*u2/5;  //rotación: masa v^2/5
    altoEnergia = (int)((eTrasIni + eRotIni)*escEnergia);
    g.setColor(Color.blue);
    g.fillRect(orgXEnergia + cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);
    g.setColor(Color.red);
    altoEnergia = (int)(escEnergia*eTrasIni);
    g.fillRect(orgXEnergia + cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);

    g.setColor(Color.blue);
    g.fillRect(orgXEnergia - 6*cAlto,orgYEnergia + cAlto,cAlto, cAncho/2);
    g.setColor(Color.red);
    g.fillRect(orgXEnergia,orgYEnergia + cAlto,cAlto, cAncho/2);
    g.setColor(Color.black);
    g.drawString("energías",orgXEnergia - 6*cAlto - 10*cAncho,
      orgYEnergia + 3*cAlto/2);
    g.drawString("rotación",orgXEnergia - 4*cAlto,orgYEnergia + 3*cAlto/2);
    g.drawString("traslación",orgXEnergia + 2*cAlto,orgYEnergia + 3*cAlto/2);
  }
//---------------------------------------------------------------------

  //Dibuja las energías despues del choque
  //Se basan en las w que ellas tienen
  void energiaDespues(Graphics g) {
    int orgXEnergia = wAncho/2;
    int orgYEnergia = wAlto/2 + cAncho;
    //rueda 1
    double eTrasFin = vCM1*vCM1/2;  //energía cinética de traslación
    // Rotation energy is (2/5 m r^2) w^2 / 2 = m r^2 w^2 / 5.
    double eRotFin = wRot1*wRot1*radio*radio/5;//rotación: 2/5m r^2 w^2/2
    int altoEnergia = (int)(escEnergia*(eTrasFin + eRotFin));
    g.setColor(Color.cyan);
    // The after-collision bars sit outside the before-collision ones (-5 and +3 font heights
    // versus -3 and +1), so both sets stay visible.
    g.fillRect(orgXEnergia - 5*cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);
    g.setColor(Color.pink);
    altoEnergia = (int)(escEnergia*eTrasFin);
    g.fillRect(orgXEnergia - 5*cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);

    //rueda 2
    eTrasFin = masa*vCM2*vCM2/2;
    eRotFin = masa*wRot2*wRot2*radio*radio/5;
    altoEnergia = (int)(escEnergia*(eTrasFin + eRotFin));
    g.setColor(Color.cyan);
    g.fillRect(orgXEnergia + 3*cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);
    g.setColor(Color.pink);
    altoEnergia = (int)(escEnergia*eTrasFin);
    g.fillRect(orgXEnergia + 3*cAlto,orgYEnergia - altoEnergia,2*cAlto,altoEnergia);
  }
//---------------------------------------------------------------------

  void variablesAntes(Graphics g) {
    g.setColor(Color.black);
    String texto = "v. punto de contacto (m/s) 0.00";
    // The width of the longest label right-aligns the wheel 2 column.
    int ancho = g.getFontMetrics().stringWidth(texto);

    // Rounds to two decimals; for example, 0.456 shows as 0.46. Before the collision the wheels
    // roll without slipping, so the contact velocity is fixed at 0.00.
    texto = "velocidad angular (rad/s) "+String.valueOf((double)Math.round(u1*100/radio)/100);
              g.drawString(texto,cAncho,2*cAlto);
    texto = "velocidad del c.m. (m/s) "+String.valueOf((double)Math.round(u1*100)/100);
              g.drawString(texto,cAncho,3*cAlto);
    texto = "v. punto de contacto (m/s) 0.00";
              g.drawString(texto,cAncho,4*cAlto);

    texto = "velocidad angular (rad/s) "+String.valueOf((double)Math.round(u2*100/radio)/100);
              g.drawString(texto,wAncho - ancho - cAncho,2*cAlto);
    texto = "velocidad del c.m. (m/s) "+String.valueOf((double)Math.round(u2*100)/100);
              g.drawString(texto,wAncho - ancho - cAncho,3*cAlto);
    texto = "v. punto de contacto (m/s) 0.00";
              g.drawString(texto,wAncho - ancho - cAncho,4*cAlto);
  }
//---------------------------------------------------------------------
  void variablesDespues(Graphics g) {
    g.setColor(Color.black);
    String texto = "v. punto de contacto (m/s) 0.00";
    int ancho = g.getFontMetrics().stringWidth(texto);

    texto = "velocidad angular (rad/s) "+String.valueOf((double)Math.round(wRot1*100)/100);
              g.drawString(texto,cAncho,2*cAlto);
    texto = "velocidad del c.m. (m/s) "+String.valueOf((double)Math.round(vCM1*100)/100);
              g.drawString(texto,cAncho,3*cAlto);
    texto = "v. punto de contacto (m/s) "+String.valueOf((double)Math.round(vP1*100)/100);
              g.drawString(texto,cAncho,4*cAlto);

    texto = "tiempo(s) "+String.valueOf((double)Math.round(t*100)/100);
              g.drawString(texto,cAncho,cAlto);

    texto = "velocidad angular (rad/s) "+String.valueOf((double)Math.round(wRot2*100)/100);
              g.drawString(texto,wAncho - ancho - cAncho,2*cAlto);
    texto = "velocidad del c.m. (m/s) "+String.valueOf((double)Math.round(vCM2*100)/100);
              g.drawString(texto,wAncho - ancho - cAncho,3*cAlto);
    texto = "v. punto de contacto (m/s) "+String.valueOf((double)Math.round(vP2*100)/100);
              g.drawString(texto,wAncho - ancho - cAncho,4*cAlto);
  }
//---------------------------------------------------------------------
  //flecha para la rueda 1
  void vectores1(Graphics g) {

    int x1 = orgX + (int)(escala*xEsfera1);
    int modulo = (int)(escalaVector*vCM1); //traslación del centro de masa
    double ang = 0;  //hacia la derecha
    // The cast truncates toward zero, so speeds under one pixel give length 0. A negative length
    // is turned into a leftward arrow.
    if (modulo < 0){
      modulo = -modulo;     //si el vector cambia de sentido se toma su módulo
      ang = Math.PI;     //y el ángulo es hacia la izquierda (3.14 rads = 180 grados)
    }

    dibujaFlecha(g,ang,x1,orgY,modulo, Color.red);
    // The contact point is at the bottom of the wheel, so this arrow starts one radius below the
    // centre.
    double vSuelo = vCM1 - wRot1*radio;  //la velocidad en el punto de contacto
    int radioRueda = (int)(radio*escala);
    modulo = (int)(escalaVector*vSuelo); //velocidad del punto de contacto
    ang = 0;  //hacia la derecha
    if (modulo < 0){
      modulo = -modulo;     //si el vector cambia de sentido se toma su módulo
      ang = Math.PI;     //y el ángulo es hacia la izquierda (3.14 rads = 180 grados)
    }

    dibujaFlecha(g,ang,x1,orgY + radioRueda,modulo, Color.red);
  }
//---------------------------------------------------------------------
  //flecha para la rueda 2
  void vectores2(Graphics g) {
    int x1 = orgX + (int)(escala*xEsfera2);
    int modulo = (int)(escalaVector*vCM2); //traslación del centro de masa
    double ang = 0;  //hacia la derecha

    //si el vector cambia de sentido:
    if (modulo < 0){
      //el ángulo es hacia la izquierda (3.14 rads = 180 grados)
      modulo = -modulo;     //se toma su módulo
      ang = Math.PI;
    }

    dibujaFlecha(g,ang,x1,orgY,modulo, Color.red);
    double vSuelo = vCM2 - wRot2*radio;  //la velocidad en el punto de contacto
    int radioRueda = (int)(radio*escala);
    modulo = (int)(escalaVector*vSuelo); //velocidad del punto de contacto
    ang = 0;  //hacia la derecha
    if (modulo < 0){
      modulo = -modulo;     //si el vector cambia de sentido se toma su módulo
      ang = Math.PI;     //y el ángulo es hacia la izquierda (3.14 rads = 180 grados)
    }

    dibujaFlecha(g,ang,x1,orgY + radioRueda,modulo, Color.red);
  }
//---------------------------------------------------------------------
  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
    int cap = g.getFontMetrics().stringWidth("0");
    int x2 = x1 + (int)(longitud*Math.cos(fi));
    int y2 = y1 - (int)(longitud*Math.sin(fi));

    g.setColor(color);
    g.fillOval(x1 -2,y1 - 2, 4, 4);
    // A zero-length arrow is only the dot.
    if (longitud == 0) return;
    g.drawLine(x1,y1,x2,y2);
    //las dos líneas de la punta de la flecha
    int x3 = x2 - (int)(cap*Math.cos(fi - Math.PI/6));
    int y3 = y2 + (int)(cap*Math.sin(fi - Math.PI/6));
    g.drawLine(x2,y2,x3,y3);
    x3 = x2 - (int)(cap*Math.sin(-fi + Math.PI/3));
    y3 = y2 + (int)(cap*Math.cos(-fi + Math.PI/3));
    g.drawLine(x2,y2,x3,y3);
  }

//---------------------------------------------------------------------
  public void paint(Graphics g) {
    origenEscalas(g);
    dispositivo(g);
  }
//---------------------------------------------------------------------
  //update es llamado por repaint()
  public void update(Graphics g) {
    Dimension d = getSize();    //nuevo tamaño de la área de ploteo
    // The buffer is rebuilt only the first time or on resize. When gBuffer is null, the check
    // short-circuits before dim is read.
    if(gBuffer == null || (d.width != dim.width || d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    // Rellena con el color de fondo
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    // update never calls origenEscalas, so it reuses the sizes and scales set by the last paint.
    dispositivo(gBuffer);  //Llama al método reemplazo de paint
    // The whole frame is copied in one call; update does not clear the screen first.
    g.drawImage(imag, 0, 0, null);
  }

}
//---------------------------------------------------------------------
