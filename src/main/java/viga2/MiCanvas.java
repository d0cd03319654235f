package viga2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the deflected beam for load alfa: axes in model units, the curve as a polyline and the end
 * values, all through an off-screen buffer.
 */
public class MiCanvas extends Canvas {
  int wAncho;
  int wAlto;
  int cAlto,cAncho;
  int orgX,orgY;
  double escala;
  double alfa = 0.;
  double angFinal;
  double xf,yf;
  Polygon pol = new Polygon();
  boolean bNuevo = false;
  static final double CERO = 1.e-10;  //Las funciones se anulan en menos que esto
  static final double ERROR = 0.001;
  static final int MAXITER = 200; //Número máximo de iteraciones
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas() {
   setBackground(Color.white);
  }

  void origenEscalas(Graphics g){
   wAncho = getSize().width;
   wAlto = getSize().height;
   cAlto = g.getFontMetrics().getHeight();
   cAncho = g.getFontMetrics().stringWidth("0");
   orgX = 4 * cAncho;
   orgY = cAlto + cAncho;
   // 0.8 model units fill the height below orgY. With wAlto 400, cAlto 15 and cAncho 7 that is
   // 378/0.8 = 472.5 px per unit.
   escala = (wAlto - cAncho - cAlto)/0.8; //Para que quepa
  }
  /**
   * angFinal must be found before the curve is built, since g and curva_elastica read it. bNuevo
   * is raised only once pol holds points, because dispositivo reads its last point.
   */
  void setNuevo(double alfa) {
   this.alfa = alfa;
   angFinal = raiz(0.,2.);
   curva_elastica();
   bNuevo = true;
   repaint();
  }

  void curva_elastica(){   //Se calcula el polígono de puntos
   double x=0.;
   double y=0.;

   // Reuses pol's arrays; only npoints says how many entries are valid.
   pol.npoints = 0;      //empezar
   double delta = angFinal/MAXITER;
   double ang=0.;
   // ang stays below angFinal, so g's denominator never reaches zero inside the integral.
   for (int i=0;i<MAXITER;i++) {
    ang = i*delta;
    x = (Math.sqrt(Math.sin(angFinal)) -
      Math.sqrt(Math.sin(angFinal)-Math.sin(ang))
      )/Math.sqrt(alfa);
   //Elíptica de segunda especie
    y = integral(0.,ang,50)/(2*Math.sqrt(alfa));
    int x1 = orgX + (int)(x*escala);
    // Positive y is drawn downward from orgY, the screen's own y direction.
    int y1 = orgY + (int)(y*escala);
    pol.addPoint(x1,y1);
   }
//Añadir la última recta
   xf = Math.sqrt(Math.sin(angFinal))/Math.sqrt(alfa);
   yf = y + (xf-x)*Math.tan(angFinal);   //Recta final
   int x1 = orgX + (int)(xf*escala);
   int y1 = orgY + (int)(yf*escala);
   pol.addPoint(x1,y1);
  }

//Este método encuentra la raiz entre a y b
  public double raiz(double a, double b) {
   // Bisection that expects f to change sign between a and b. It stops when |f(m)| < CERO, when
   // the relative width drops below ERROR, or after MAXITER halvings, and returns the last
   // midpoint. From (0,2) with a root near 1, the width test passes after about 11 halvings.
   int iter = 0;
   double m;
   while (true) {
    //Hallar el punto medio y su valor
    m = (a + b)/2;
    double ym = f(m);
    if (Math.abs(ym) < CERO  ||   //Cero casi exacto en ym
     Math.abs((a-b)/m) < ERROR    //raiz encontrada
     ) return m;
     //El cero está a la izquierda o derecha ?
    if (f(a)*ym < 0) b=m; else a=m;
    if (++iter >= MAXITER) {
      return m;
    }
   }
  }
  /**
   * For x in [0,2], k lies between sin(π/4) and 1, so the asin argument never exceeds 1. At x = 0,
   * beta is π/2, the two elliptic terms cancel and f(0) = -sqrt(2·alfa), about -1.73 for alfa 1.5.
   */
  double f(double x) {
   //Calcular beta y k
   double k =  Math.sin(x/2 + Math.PI/4);
   double beta  = Math.asin(Math.sin(Math.PI/4)/k);
   return -Math.sqrt(2*alfa) +
      Integral_Eliptica.primera(Math.PI/2,k) -
      Integral_Eliptica.primera(beta,k);
  }

//Método de simpson para calcular la integral de g(x) en (a,b)
  double integral(double a, double b, int n){
   int i;
   // Simpson needs an even number of panels, so an odd n is raised by one. With a = b, h is 0 and
   // the result is 0.
   if (n%2 == 1)  n++;  //debe ser par
   double h=(b-a)/n;
   double suma = (g(a)+g(b));
   for (i=1;i<n;i+=2)  suma += 4*g(a+i*h);
   for (i=2;i<n;i+=2)  suma += 2*g(a+i*h);
   return suma * h/3;
  }
//Función  g(), (elíptica de segunda espece)
  double g(double x){
   // Grows without bound as x nears angFinal, so callers keep the upper limit below it.
   return Math.sin(x)/Math.sqrt(Math.sin(angFinal)-Math.sin(x));
  }
  void dispositivo(Graphics g){
   g.setColor(Color.black);
  //Flecha de eje X
   g.drawLine(orgX, orgY,wAncho,orgY);
   g.drawString("X",wAncho-2*cAncho,orgY-2);
   // Major ticks every 0.1 unit up to 1.0, minor ones every 0.02. The break keeps minor ticks from
   // running past 1.0.
   for (int i=0;i<=10;i++) {
    int x1 = orgX + (int)(i*escala/10);
    g.drawLine(x1, orgY,x1,orgY-cAncho);
    String str = String.valueOf((double)i/10);
    g.drawString(str,x1-g.getFontMetrics().stringWidth(str)/2,orgY-cAncho);
    if (i == 10) break;
    for (int j = 2; j<10; j+=2) {
     x1 = orgX + (int)((i+(double)j/10)*escala/10);
     g.drawLine(x1, orgY,x1,orgY-cAncho/2);
    }
   }

  //Flecha de eje y
   g.drawLine(orgX, 0,orgX,wAlto);
   g.drawString("Y",orgX+cAncho,wAlto - 2);
    //Emplezar a dibujar
   for (int i=0;i<=10;i++) {
    int y1 = orgY + (int)(i*escala/10);
    g.drawLine(orgX, y1, orgX-cAncho, y1);
    String str = String.valueOf((double)i/10);
    g.drawString(str,orgX-g.getFontMetrics().stringWidth(str)-cAncho,y1+cAlto/2);
    if (i == 10) break;
    for (int j = 2; j < 10;j += 2) {
     y1 = orgY + (int) ((i+(double)j/10) * escala/10);
     g.drawLine(orgX, y1, orgX - cAncho/2, y1);
    }
   }
   //Dibujar la curva
   if (bNuevo){
    g.setColor(Color.red);
    g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);

    //Líneas auxiliares
    int x1 = pol.xpoints[pol.npoints-1];
    int y1 = pol.ypoints[pol.npoints-1];
    int x2 = x1;
    // Dashes cAncho apart back to the axis. The do-while draws at least one dash even when the end
    // point lies on the axis.
    do {
     g.drawLine(x2,y1,x2-cAncho/2,y1);
     x2 -= cAncho;
    } while (x2 > orgX);

    int y2 = y1;
    do {
     g.drawLine(x1,y2,x1,y2-cAncho/2);
     y2 -= cAncho;
    } while (y2 > orgY);

    // -π/2 points the arrow down. Its length scales with the load, e.g. 2·15·1.5 = 45 px.
    dibujaFlecha(g,-Math.PI/2,x1,y1,(int)(2*cAlto*alfa),Color.blue);
    g.setColor(Color.black);
    String str = String.valueOf((double)Math.round(xf*100)/100);
    g.drawString(str,x1+cAncho,orgY+cAlto);
    str = String.valueOf((double)Math.round(yf*100)/100);
    g.drawString(str,orgX+cAncho,y1+cAlto);
    //ángulo final, en grados
    str = String.valueOf((double)Math.round(angFinal*180*10/Math.PI)/10);
    g.drawString("ángulo",wAncho-6*cAncho,wAlto-2*cAlto);
    g.drawString(str,wAncho-6*cAncho,wAlto-cAlto);
   }
  }
  //Método para dibujar una flecha pasándole unos parámetros
  //fi = ángulo en radianes del vector con respecto al eje X
  void dibujaFlecha(Graphics g,double fi, int x1, int y1, int longitud,Color color){
   int cap = g.getFontMetrics().stringWidth("0");   //del dibujo
   int x2 = x1 + (int)(longitud * Math.cos(fi));
   // Minus because screen y grows downward while fi is measured counterclockwise.
   int y2 = y1 - (int)(longitud * Math.sin(fi));
   g.setColor(color);
   g.fillOval(x1-2,y1-2,4,4);
   // A zero length draws only the 4 px dot.
   if (longitud == 0) return;
   g.drawLine(x1,y1,x2,y2);
   //Los gorros de la punta
   int x3= x2 - (int)(cap * Math.cos(fi - Math.PI/6));
   int y3 = y2 + (int)(cap * Math.sin(fi - Math.PI/6));
   g.drawLine(x2,y2,x3,y3);
   x3 = x2 - (int)(cap * Math.sin(-fi + Math.PI/3));
   y3 = y2 + (int)(cap * Math.cos(-fi + Math.PI/3));
   g.drawLine(x2,y2,x3,y3);
  }

  public void paint(Graphics g){
   // The scales must follow the current size and font before drawing.
   origenEscalas(g);     //Calcular valores para el dispositivo
   if (bNuevo) curva_elastica();   //La curva, a la escala nueva
   update(g);
  }
//Me meto en el update para dibujar en g de forma oportuna
//Cuando el graphics del paint seta obsoleto
  public void update(Graphics g){
   // Overriding update skips AWT's background clear. Everything is drawn into imag and copied in
   // one step. The buffer is rebuilt only when the size changes; on the first call gBuffer is
   // null, so dim is not read.
   Dimension d = getSize();
   if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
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
