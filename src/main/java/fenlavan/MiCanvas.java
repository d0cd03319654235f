package fenlavan;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * paint(Graphics g)
 * dispositivo(Graphics g)
 * rodar(Graphics g)
 * origenEscalas(Graphics g)
 * cicloide()
 * mover()
 * cosh(double x)
 * dibujaEnergia(Graphics g)
 * setNuevo(int ang)
 * update(Graphics g)
 */
public class MiCanvas extends Canvas {
  /**ancho del componente*/
  int wAncho;
  /**alto del componente*/
  int wAlto;
  /**alto del carácter*/
  int cAlto;
  /**ancho del carácter*/
  int cAncho;
  /**origen de coordenadas en X*/
  int orgX;
  /**origen de coordenadas en Y*/
  int orgY;
  /**escala de conversión entre medidas reales (metros)
   * y pixels*/
  double escala;
  /**tiempo transcurrido*/
  double t = 0.0;
  /**tiempo usado para calcular el ángulo girado por la rueda*/
  double tRueda;
  /**incremento de tiempo, intervalo entre imágenes*/
  double dt = 0.005;
  /**radio de la rueda*/
  final double radio = 1.0;
  /**ángulo inicial de rotación. 90º por defecto*/
  double anguloIni = Math.PI/2;
  /**ángulo girado en un instante.*/
  double angulo = anguloIni;
  /**cuarto del periodo*/
  double periodo4;
  /**variable de instancia que representa el polígono*/
  Polygon pol = new Polygon();
  /**imagen para el buffer*/
  Image imag;
  /**buffer*/
  Graphics gBuffer;
  /**dimensión de imagen. Se usa para redimensionarla
   * al cambiar el tamaño del componente*/
  Dimension dim;

  /**Contructor.*/
  public MiCanvas(){
    setBackground(Color.white);
  }
  /**determina en el canvas el origen de coordenadas
   * y la escala entre medidas reales y pixels.*/
  void origenEscalas(Graphics g){
    //obtienen el alto y el ancho del componente
    wAncho = getSize().width;
    wAlto = getSize().height;
    //obtienen el alto del carácter del objeto g
    cAlto = g.getFontMetrics().getHeight();
    //ancho del carácter  cero de la fuente actual.
    cAncho = g.getFontMetrics().stringWidth("0");
    //el alto disponible, descontando el espacio de
    //los caracteres, equivale a 3 veces el radio de la rueda.
    escala = (wAlto - 2*cAlto - cAncho)/(3*radio);
    //origen de coordenadas local en X. Centrado.
    orgX = wAncho/2;
    //el origen de coordenadas local en Y está a 
    //los 2* cAlto pixels de abajo. Existe un
    //espacio para inscripciones en pantalla
    orgY = wAlto -2*cAlto;
    // The curve depends on orgX, orgY and escala, so it is rebuilt whenever they are recomputed.
    cicloide();
  }
  /**este método se llama cuando se ha modificado el ángulo inicial*/
  void setNuevo(int ang){
    //se convierte a radianes
	anguloIni = (ang * Math.PI)/180;
    angulo = anguloIni;
    //cuarto del periodo
	periodo4 = 2/Math.sqrt(9.8) * Math.log((1+Math.sin(anguloIni/2))/Math.cos(anguloIni/2));
	t = 0.0;
	tRueda = 0.0;
	cicloide();
    //manda repintar el canvas
	repaint();
  }

  /**cálculo de la cicloide. Se calcula
   * de -anguloIni a anguloIni, grado a grado*/
  void cicloide(){
    //inicializa variable de instancia
	pol.npoints = 0;
	// Goes in one-degree steps from -anguloIni, stopping before +anguloIni, so 90 degrees gives
	// about 180 points. Resetting npoints reuses the polygon's arrays.
	for(double ang = -anguloIni; ang<anguloIni; ang+=(Math.PI/180)){
	  //la curva pasará por el origen en el instante inicial
	  int x1 = orgX + (int)(radio*(ang - Math.sin(ang))*escala);
	  int y1 = orgY - (int)(radio*(1 - Math.cos(ang))*escala);
	  //añade la coordenada al polígono
      pol.addPoint(x1, y1);
	}
  }
  /**Pintado del contenido*/
  void rodar(Graphics g){
    //radio del círculo en pixels
	int radioRueda = (int)(radio*escala);
    //pintado del suelo. El origen de coordenadas es el del suelo
    g.setColor(Color.yellow);
    g.fillRect(0, orgY, wAncho, wAlto - orgY);
    g.setColor(Color.black);
    g.drawRect(0, orgY, wAncho, wAlto - orgY);
    //marcas de escala en el suelo, cada
    //radio*pi/4, desde -4 hasta 4 unidades
    int unidad = (int)(escala*radio*Math.PI/4);
    for (int i=-4; i<=4; i++){
      int x1 = orgX + i*unidad;
	  g.drawLine(x1, orgY, x1, orgY + cAncho);
	}
	//pintado de la cicloide
    g.setColor(Color.red);
	g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
	//se dibuja el círculo desplazado según
	//el ángulo girado por la rueda
	int x1 = orgX + (int)(escala*radio*angulo);
	g.setColor(Color.black);
    g.drawOval(x1 - radioRueda, orgY - 2*radioRueda,
      2*radioRueda, 2*radioRueda);
	//punto de contacto con el suelo
	g.fillOval(x1-2, orgY-2, 4, 4);
	//radios del círculo, rotado un ángulo angulo.
	//El centro está a radioRueda de altura
    for(int i=8; i>0; i--){
      // Eight spokes 45 degrees apart, turned by -angulo so they rotate with the wheel.
      int x2 = x1 + (int)(radio*escala*Math.cos(-angulo+i*Math.PI/4));
	  int y2 = orgY - radioRueda - (int)(radio*escala*Math.sin(-angulo+i*Math.PI/4));
      g.drawLine(x1, orgY - radioRueda, x2, y2);
	}
	//posición de la bolita sobre la rueda en el instante t
    int x2 = x1 - (int)(escala*radio*Math.sin(angulo));
	int y1 = orgY - (int)(radio*(1 - Math.cos(angulo))*escala);
	//se pinta con diametro cAncho.
	g.setColor(Color.blue);
    g.fillOval(x2 - cAncho/2, y1 - cAncho/2 , cAncho, cAncho);
  }
  /**muestra el tiempo transcurrido*/
  void tiempo(Graphics g){
	g.setColor(Color.black);
	// g gets back the component's font afterwards, not the font it had before.
	Font oldFont = this.getFont();
    Font fuente = new Font("Times", Font.BOLD, 16);
    g.setFont(fuente);
    //tiempo redondeado a dos decimales
    String texto = "tiempo (s): ".concat(String.valueOf((double)Math.round(t*100)/100));
    //altura del carácter y anchura de un cero.
    int alto = g.getFontMetrics().getHeight();
    int ancho = g.getFontMetrics().stringWidth("0");
	//se posiciona el texto en la parte derecha 
	//alineado por su punto inferior izquierdo
	g.drawString(texto, wAncho - 17*ancho, alto);
    //se restaura el tipo de fuente antigua
	g.setFont(oldFont);
  }
  void dispositivo(Graphics g){
    //se dibuja la rueda, la cicloide y la bolita
	rodar(g);
    //muestra y actualiza el tiempo
	tiempo(g);
	// rodar paints the ground first; the time and the energy diagram are drawn over it.
	dibujaEnergia(g);
  }
  //método que realiza el movimiento de la bolita unida a la rueda
  void mover(){
    //cálculo del ángulo en radianes.
	double cosMitad = Math.cos(anguloIni /2) * cosh(Math.sqrt(9.8) * tRueda / 2);
	// At tRueda = 0 this gives anguloIni. cosMitad reaches 1 and the angle reaches 0 when tRueda =
	// periodo4. The quarters may hold one step more or less, so tRueda can pass periodo4 by a step
	// near the bottom: cosMitad is kept at 1 there, as acos of a value above 1 returns NaN. The angle
	// uses tRueda from before this step's update.
	double ang = 2*Math.acos(Math.min(cosMitad, 1));
    //suma de dt desde el instante inicial.
	t += dt;
    //si t está entre 0 y periodo4
	if (t < periodo4){
      //suma de dt desde el instante inicial.
	  tRueda += dt;
      //cálculo del ángulo en radianes
	  angulo = ang;
	}
    //si t está entre periodo4 y 2*periodo4
	if ((t > periodo4) && (t < 2 * periodo4)){
      //resta de dt desde el instante de máximo tRueda.
	  tRueda -= dt;
      //cálculo del ángulo en radianes
	  angulo = -ang;
	}
    //si t está entre 2*periodo4 y 3*periodo4
	if ((t > 2 * periodo4) && (t < 3 * periodo4)){
      //suma de dt desde el instante inicial.
	  tRueda += dt;
      //cálculo del ángulo en radianes
	  angulo = -ang;
	}
    //si t está entre 3*periodo4 y 4*periodo4
	if ((t > 3 * periodo4) && (t < 4 * periodo4)){
      //resta de dt desde el instante de máximo tRueda.
	  tRueda -= dt;
      //cálculo del ángulo en radianes
	  angulo = ang;
	}
    //si se ha superado el periodo se reinicia el tiempo
	if (t > 4 * periodo4){
	  // tRueda is reset with t: counting up and down it drifts by a step or two each period.
	  t = 0;
	  tRueda = 0;
	}
	//se manda repintar
	repaint();
  }
  //cálculo de cosh(x) = (e^x + e^-x)/2 
  double cosh(double x){
    return (Math.exp(x)+Math.exp(-x))/2;
  }
  /**dibuja el diagrama de las energías*/
  void dibujaEnergia(Graphics g){
    //posición del centro del círculo
	int orgXEnergia = 4*cAlto + cAncho;
	int orgYEnergia = orgXEnergia;
	//el círculo de radio 4 alturas de carácter
	int rEnergia = 4 * cAlto;
	g.setColor(Color.red);
    g.fillRect(orgXEnergia + rEnergia, cAncho, cAlto, cAncho);
	g.setColor(Color.blue);
    g.fillRect(orgXEnergia + rEnergia,  cAlto + cAncho, cAlto, cAncho);
	g.setColor(Color.black);
    // The kinetic label sits beside the red swatch and the potential label beside the blue one.
    g.drawString("Energía potencial", orgXEnergia + rEnergia + cAlto + cAncho, 3*cAlto/2 + cAncho);
    g.drawString("Energía cinética", orgXEnergia + rEnergia + cAlto + cAncho, 1*cAlto/2 + cAncho);
	g.setColor(Color.red);
    g.fillOval(orgXEnergia - rEnergia, orgYEnergia - rEnergia, 2 * rEnergia, 2 * rEnergia);
	//cálculo de las energías a partir de la ecuación
	//de la conservación de la energía
	double eTotal = Math.sin(anguloIni/2)*Math.sin(anguloIni/2);
    double ePotencial = Math.sin(angulo/2)*Math.sin(angulo/2);
    //ángulo para la energía potencial
	int angEnergia = (int)(360*ePotencial/eTotal);
	g.setColor(Color.blue);
    g.fillArc(orgXEnergia - rEnergia, orgYEnergia - rEnergia, 2*rEnergia, 2*rEnergia, 0, angEnergia);
  }
  /**pintado del contenido*/
  public void paint(Graphics g){
    //calculo del origen de coordenadas y las escalas
    origenEscalas(g);
	// update, which repaint uses, reuses orgX, orgY and escala from the last paint and does not
	// recompute them.
	dispositivo(g);
  }
  /**Actualización de la imagen*/
  public void update(Graphics g){
    //se obtiene las dimensiones del componente
    Dimension d = getSize();
    //se crea un buffer si no se ha creado una vez
    //o se ha redimensionado el componente
    if(gBuffer == null || d.width != dim.width || d.height != dim.height){
      dim = d;
        //se crea con anchura = d.width y altura = d.height
        imag = createImage(d.width, d.height);
        //se instancia gBuffer al gráfico contenido en imag
        gBuffer = imag.getGraphics();
    }
    //establece el color de fondo del offscreen
    gBuffer.setColor(getBackground());
    //se rellena con el color de fondo offscreen
    gBuffer.fillRect(0, 0, d.width, d.height);
    //dibuja en el offscreen
    dispositivo(gBuffer);
    //copia la imagen en el buffer al componente
    g.drawImage(imag, 0, 0, null);
  }
}
