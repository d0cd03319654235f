package rueda16;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas{
  RuedaApplet16 parent;
  // dimensiones del canvas
  int wAncho,wAlto; // en pixels
  int cAlto,cAncho; // dimensiones en pixels del caracter
  int orgX,orgY; // origen de coordenadas de la pantalla
  double escalaX; // escala
  
  // variables dinámicas   
  double t; // tiempo
  double mu,dt=0.01,ang; // coeficiente de rozamiento, paso de tiempo y ángulo del plano
  // Variables de la cinemática
  double u1,xA,yA,s,t1; // v. inicial, posición de la bola incidente, posición sobre el plano y tiempo de deslizamiento
  final int INCIDENTE = 0;
  final int DESLIZA = 1;
  final int FINAL = 2;
  int tipo = INCIDENTE;
  
  Polygon pol1=new Polygon(),pol2=new Polygon();
  
  // Doble BUFFER
  Image imag;
  Graphics gBuffer; // graphics del buffer
  Dimension dim; // el tamaño del canvas
  
  public MiCanvas(RuedaApplet16 applet) {
    parent=applet;
    setBackground(Color.white);
  }
  
  void origenEscalas(Graphics g){
    wAncho=getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    orgX = wAncho/4; //Espacio para mostrar las coordenadas
    orgY=wAlto/2; //Altura del eje de abscisas
    // Pixels per metre, also used for the y axis. A 600 px wide canvas gives orgX=150 and
    // escalaX=45, so the x ticks from -3 to 9 m fit.
    escalaX=(wAncho-orgX)/10.0; // escala en metros     
  }  
  void setNuevo(double u1,double b, double mu){
      t=0;xA=-2;yA=0;s=0; 
      this.mu=mu; this.u1=u1;
      // b must lie in [-1,1] or asin gives NaN.
      ang=Math.asin(b);
      // t1 is when sliding ends: then V2=u1·cos−μg·t1 equals w2=5μg·t1/2, both 5u1·cos/7. With
      // u1=3, b=0.8 (cos=0.6) and μ=0.03, t1=3.6/2.058≈1.75 s. μ of zero makes t1 infinite, so
      // FINAL is never reached.
      t1=2*u1*Math.cos(ang)/(7*mu*9.8);
      // Clearing npoints drops the old trails but keeps the arrays.
      pol1.npoints=0;pol2.npoints=0; 
      tipo = INCIDENTE;      
  }
  void sistema(Graphics g){
    // punto origen y escalas
    g.setColor(Color.black);
    g.drawLine(0,orgY,wAncho,orgY);g.drawLine(orgX,0,orgX,wAlto);
    //marcas de las abscisas
    for (int i=-3;i<10;i++){
      int x1=orgX+(int)(i*escalaX);
      g.drawLine(x1,orgY+cAncho,x1,orgY);
      String texto = String.valueOf(i);
      g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,orgY+cAncho+cAlto-2);
      for (int j=1;j<5;j++){
        x1=orgX+(int)((i+(double)j/5)*escalaX);
        g.drawLine(x1,orgY+cAncho/2,x1,orgY);
      }
    }
    //marcas de las ordenadas
    for (int i=-10;i<10;i++){
      int y1=orgY-(int)(i*escalaX);
      g.drawLine(orgX,y1,orgX-cAncho,y1);
      String texto = String.valueOf(i);
      g.drawString(texto,orgX-cAncho-g.getFontMetrics().stringWidth(texto),y1+cAlto/4);
      for (int j=1;j<5;j++){
        y1=orgY-(int)((i+(double)j/5)*escalaX);
        g.drawLine(orgX,y1,orgX-cAncho/2,y1);
      }
    }  
    //DIBUJO DE CADENAS
    if (tipo>=DESLIZA && t>t1){      
      //Parte de deslizamiento
      double xR,yR;
      //Máximo hacia la derecha (positivo) y arriba
      xR=2*u1*u1*Math.cos(ang)*(1-6*Math.cos(ang)*Math.cos(ang)/7)/(7*mu*9.8);
      // xR and yR are the DESLIZA position at t=t1, where sliding ends. The markers only show once
      // t has passed t1 after the reset to 0 at impact.
      yR=12*u1*u1*Math.cos(ang)*Math.cos(ang)*Math.sin(ang)/(49*mu*9.8);      
      int x1=orgX+(int)(xR*escalaX),y1=orgY-(int)(yR*escalaX);
      int y2=y1;      
      g.setColor(Color.red);
      // The do-while draws at least one dash. It steps down from the marker toward the x axis,
      // assuming the marker is not below it.
      do{
        g.drawLine(x1,y2,x1,y2+cAncho/2);      
        y2+=cAncho; 
      }
      while(y2<orgY);
      int x2=x1;
      do{
        g.drawLine(x2,y1,x2-cAncho/2,y1);      
        x2-=cAncho; 
      }
      while(x2>orgX);

      //Máximo más hacia debajo (negativo)      
      double sR=12*u1*u1*Math.cos(ang)*Math.cos(ang)/(49*mu*9.8);
      // sR is s at t1. The sphere's point runs down the plane, so it plots below the axis and its
      // dashes step upward.
      xR=sR*Math.cos(ang);
      yR=-sR*Math.sin(ang);
      x1=orgX+(int)(xR*escalaX);y1=orgY-(int)(yR*escalaX);
      y2=y1;      
      g.setColor(Color.red);
      do{
        g.drawLine(x1,y2,x1,y2-cAncho/2);
        y2-=cAncho; 
      }
      while(y2>orgY);
      x2=x1;
      do{
        g.drawLine(x2,y1,x2-cAncho/2,y1);      
        x2-=cAncho; 
      }
      while(x2>orgX);
    }
    // cadena
    int x1=orgX+(int)(xA*escalaX);
    int y1=orgY-(int)(yA*escalaX);
    // Every repaint adds a vertex, even when t has not advanced.
    pol1.addPoint(x1,y1);
    g.setColor(Color.red); // dibujar el punto
    g.drawPolyline(pol1.xpoints,pol1.ypoints,pol1.npoints);
    g.fillOval(x1-2,y1-2,4,4);
    //
    x1=orgX+(int)(s*escalaX*Math.cos(ang));
    y1=orgY+(int)(s*escalaX*Math.sin(ang));
    pol2.addPoint(x1,y1);
    g.setColor(Color.blue); // dibujar el punto
    g.drawPolyline(pol2.xpoints,pol2.ypoints,pol2.npoints);
    g.fillOval(x1-2,y1-2,4,4);
  }
  
  void mover(){
    t+=dt;
    switch(tipo){
    case INCIDENTE : //Penetración
      //La bola se mueve según la velocidad relativa al suelo y con el radio al punto de contacto
      xA=-2+u1*t;
      yA=0;
      s=0;
      // The ball starts at x=-2 and reaches the sphere after 2/u1 s (0.67 s at u1=3). t restarts
      // at 0 so the DESLIZA formulas count from impact. u1 of zero never leaves this state.
      if (t>2/u1){
        // pasa al estado deslizante
        t=0; tipo=DESLIZA;
      } 
      break;
    case DESLIZA:
      xA=u1*Math.sin(ang)*Math.sin(ang)*t+mu*9.8*Math.cos(ang)*t*t/2;
      yA=u1*Math.sin(ang)*Math.cos(ang)*t-mu*9.8*Math.sin(ang)*t*t/2;
      s=u1*Math.cos(ang)*t-mu*9.8*t*t/2;
      // The sliding formulas hold only until t1.
      if (t>t1) tipo=FINAL;      
      break;
    case FINAL:
      // These start from the DESLIZA values at t1, so the path has no jump when the state changes.
      xA=2*u1*u1*Math.cos(ang)*(1-6*Math.cos(ang)*Math.cos(ang)/7)/(7*mu*9.8)+5*u1*(Math.sin(ang)*Math.sin(ang)+0.4)*(t-t1)/7;
      yA=12*u1*u1*Math.cos(ang)*Math.cos(ang)*Math.sin(ang)/(49*mu*9.8)+5*u1*Math.sin(ang)*Math.cos(ang)*(t-t1)/7;
      s=12*u1*u1*Math.cos(ang)*Math.cos(ang)/(49*mu*9.8)+5*u1*Math.cos(ang)*(t-t1)/7;      
      // Code 0 stops hilo once the ball or sphere is more than 10 m out.
      if (Math.sqrt(xA*xA+yA*yA)>10||(s>10)){
        parent.hilo.putMsg(0); // detiene la animación
        //SE ESCAPA DE LA PANTALLA
      }      
    }
    // Drawing happens in update, called through repaint.
    repaint();
  }
 
  void variables(Graphics g){
    g.setColor(Color.black);
    // Rounded to two decimals.
    String texto="t(s):"+(double)Math.round(t*100)/100;
    g.drawString(texto,cAncho,cAlto);
    //Cálculo de las velocidades
    double V1x=0,V1y=0,w1x=0,w1y=0,V2=0,w2=0;
    switch(tipo){
      case INCIDENTE:
        //Impacto
        //Velocidades en el centro de masa
        V1x=u1;  V1y=0;
        w1x=0;w1y=u1;
        V2=0;w2=0;
        break;

      case DESLIZA:
        V1x=u1*Math.sin(ang)*Math.sin(ang)+mu*9.8*Math.cos(ang)*t;
        V1y=u1*Math.sin(ang)*Math.cos(ang)-mu*9.8*Math.sin(ang)*t;
        w1x=-5*Math.sin(ang)*mu*9.8*t/2;
        w1y=u1-5*Math.cos(ang)*mu*9.8*t/2;
        V2=u1*Math.cos(ang)-mu*9.8*t;
        // Friction μg slows V2 and speeds up the rim by 5/2·μg, the factor for a solid sphere with
        // I=2/5·mR².
        w2=5*mu*9.8*t/2;
        break;
      case FINAL: // Rueda rueda sin resbalar
        // 5/7 of the speed along the plane, the values reached at t1.
        V1x=5*u1*(Math.sin(ang)*Math.sin(ang)+0.4)/7; // velocidad de C
        V1y=5*u1*Math.sin(ang)*Math.cos(ang)/7;
        w1x=-V1y; //w_C proyectado  
        w1y=V1x;         
        V2=5*u1*Math.cos(ang)/7;
        w2=V2;
    }
    // Contact point velocity is V minus ω×R. In FINAL it is zero for both bodies, since w1 is V1
    // turned 90° and w2=V2.
    double vP1x=V1x-w1y;              
    double vP1y=V1y+w1x; 
    double vP2=V2-w2;                  
    // V del c.m. 
    texto="v. del c.m. (m/s) ";
    g.drawString(texto,cAncho,2*cAlto);
    g.setColor(Color.blue);
    // componente x
    texto=String.valueOf((double)Math.round(V1x*100)/100);
    g.drawString("Vx: "+String.valueOf(texto),cAncho,3*cAlto);
    // componente y  
    texto=String.valueOf((double)Math.round(V1y*100)/100);
    g.drawString("Vy: "+String.valueOf(texto),10*cAncho,3*cAlto);
        
    // v. angular
    g.setColor(Color.black);
    texto="radio·v. angular (m/s)";
    g.drawString(texto,cAncho,4*cAlto);
    g.setColor(Color.red);
    // componente x
    texto=String.valueOf((double)Math.round(w1x*100)/100);
    g.drawString("wx: "+String.valueOf(texto),cAncho,5*cAlto);
    // componente y  
    texto=String.valueOf((double)Math.round(w1y*100)/100);
    g.drawString("wy: "+String.valueOf(texto),10*cAncho,5*cAlto);
    
    // v. del punto de contacto 
    g.setColor(Color.black);
    texto="v. p. contacto (m/s) ";
    g.drawString(texto,cAncho,6*cAlto);
    // componente x
    texto=String.valueOf((double)Math.round(vP1x*100)/100);
    g.drawString("vx: "+String.valueOf(texto),cAncho,7*cAlto);
    // componente y  
    texto=String.valueOf((double)Math.round(vP1y*100)/100);
    g.drawString("vy: "+String.valueOf(texto),10*cAncho,7*cAlto);
     
     g.setColor(Color.black);
     texto="v. del c.m. (m/s) ";
     g.drawString(texto,cAncho,wAlto-5*cAlto);
     g.setColor(Color.blue);
     texto=String.valueOf((double)Math.round(V2*100)/100);
     g.drawString("V: "+String.valueOf(texto),cAncho,wAlto-4*cAlto);
        
    g.setColor(Color.black);
    texto="radio·v. angular (m/s)";
    g.drawString(texto,cAncho,wAlto-3*cAlto);
    g.setColor(Color.red);
    texto=String.valueOf((double)Math.round(w2*100)/100);
    g.drawString("w: "+String.valueOf(texto),cAncho,wAlto-2*cAlto);
    
    // v del punto 
    g.setColor(Color.black);
    texto="v. p. contacto (m/s) ";
    g.drawString(texto,cAncho, wAlto-cAlto);
    // componente x
    texto=String.valueOf((double)Math.round(vP2*100)/100);
    g.drawString("v: "+String.valueOf(texto),cAncho,wAlto-1);  
     // DIBUJO DE LOS VECTORES
    // CUADRAN EN EL SISTEMA DE COORDENADAS
    int x1=orgX+(int)(xA*escalaX),y1=orgY-(int)(yA*escalaX);
    //V del disco punto azul
      double angulo=Math.atan2(V1y,V1x);
      // A speed equal to u1 is drawn three text lines long.
      int lon=(int)(Math.sqrt(V1x*V1x+V1y*V1y)*3*cAlto/u1);
      dibujaFlecha(g,angulo,x1,y1,lon,Color.blue);
  //w*R del disco   punto rojo
      angulo=Math.atan2(w1y,w1x);
      lon=(int)(Math.sqrt(w1x*w1x+w1y*w1y)*3*cAlto/u1);
      dibujaFlecha(g,angulo,x1,y1,lon,Color.red);
   
   // V + w*R del disco  
      angulo=Math.atan2(vP1y,vP1x);
      lon=(int)(Math.sqrt(vP1x*vP1x+vP1y*vP1y)*3*cAlto/u1);
      dibujaFlecha(g,angulo,x1,y1,lon,Color.black);
       
    // CUADRAN EN EL SISTEMA PERSONAL DE COORDENADAS   
      x1=orgX+(int)(s*escalaX*Math.cos(ang));
      // With fi=-ang the arrow points down the plane, since dibujaFlecha subtracts the sine for
      // screen y.
      y1=orgY+(int)(s*escalaX*Math.sin(ang)); // la flecha dibujada con ang apunta hacia abajo
    // V de la esfera 
    lon=(int)(V2*3*cAlto/u1);
      dibujaFlecha(g,-ang,x1,y1,lon,Color.blue); 
    // w radio de la esfera 
    lon=(int)(w2*3*cAlto/u1);
      // Drawn perpendicular to the plane.
      dibujaFlecha(g,Math.PI/2-ang,x1,y1,lon,Color.red); 
      
    // V + w*radio  de la esfera 
    lon=(int)(vP2*3*cAlto/u1);
    dibujaFlecha(g,-ang,x1,y1,lon,Color.black);
    
   
    
  }
  void dispositivo(Graphics g){
    // componentes del dispositivo
    sistema(g);
    // variables cinemáticas
    variables(g);
  }
  // g=graphics, (x1,y1)=punto de aplicación, longitud
  void dibujaFlecha(Graphics g,double fi,int x1, int y1,int longitud, Color color){
    // The arrowhead barbs are one character width long.
    int cap=g.getFontMetrics().stringWidth("0");
    int x2=x1+(int)(longitud*Math.cos(fi)),y2=y1-(int)(longitud*Math.sin(fi));
    g.setColor(color); 
    g.fillOval(x1-2,y1-2,4,4);
    // A zero length shows only the dot.
    if (longitud==0) return;
    g.drawLine(x1,y1,x2,y2);
    // Barb 30° to one side of the shaft, pointing back from the tip.
    int x3=x2-(int)(cap*Math.cos(fi-Math.PI/6)),y3=y2+(int)(cap*Math.sin(fi-Math.PI/6));
    g.drawLine(x2,y2,x3,y3);
    // sin(π/3−fi)=cos(fi+π/6) and cos(π/3−fi)=sin(fi+π/6), giving the barb 30° on the other side.
    x3=x2-(int)(cap*Math.sin(-fi+Math.PI/3)); 
    y3=y2+(int)(cap*Math.cos(-fi+Math.PI/3));
    g.drawLine(x2,y2,x3,y3);
  }
  
  public void paint(Graphics g){
    // paint measures size and font, and update draws with those scales until the next paint. Once
    // a run has drawn, an exposed or resized canvas is drawn again.
    origenEscalas(g);
    if (gBuffer != null) update(g);
  }
  // Métodos nuevos para el doble buffer
  public void update(Graphics g){
    Dimension d = getSize();
    // The null check comes first so dim is not read before it is set. The buffer is rebuilt only
    // when the size changes.
    if ((gBuffer == null) ||
        (d.width != dim.width) ||
        (d.height != dim.height)) {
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
