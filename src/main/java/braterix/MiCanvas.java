package braterix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Draws a chain of nBolas beads hanging between two points on the X axis. Drawing is
 * double-buffered through an off-screen image.
 */
public class MiCanvas  extends Canvas {

  int wAncho;      // Ancho de la región de dibujo
  int wAlto;       // Alto de la región de dibujo
  int cAlto;       // Alto de una letra
  int cAncho;      // Ancho de una letra
  int orgX;        // Coordenada X del origen (banda izquierda)
  int orgY;        // Coordenada Y del origen (banda superior)
  double escala;   // Escala dentro del espacio útil del dibujo (banda izquierda a derecha)
  int nBolas = 7;  // Número de bolas a incluir
  double parametro = 1d;  //parámetro de la catenaria
  /**
   * Total chain length in axis units, split into nBolas+1 equal links.
   */
  final double longitud = 100.0d;

  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas()  {
    setBackground(Color.white);
  }

  // Se llama desde paint antes de cada dibujo
  // Calculamos el origen (orgX, orgY) y el factor de escala (escala)
  void origenEscalas(Graphics g)   {
    // Anchura real de la zona de dibujo (ancho del canvas)
    wAncho = getSize().width;
    wAlto = getSize().height;
    // Dimensiones de un caracter
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // Cálculos
    escala = (wAncho-5*cAncho)/100.0;
    orgX = 5*cAncho;
    orgY = 2*cAlto;
  }

  void setNuevo(int numero, double parametro) {
    this.nBolas = numero;
    this.parametro = parametro;
    this.repaint();
  }

  // Dibuja los ejes con sus escalas
  void dibujaEjes(Graphics g) {
    g.setColor(this.getBackground());
    g.fillRect(0, 0, wAncho, wAlto);
    g.setColor(Color.black);
    // Eje de abscisas y rótulos de sus marcas
    g.drawLine(orgX-cAncho, orgY, wAncho, orgY);
    g.drawString("X", wAncho-4*cAncho, orgY);
    for (int i = 0; i<=100 ; i += 10) {
      int x1 = orgX+(int) (i*escala);
      g.drawLine(x1, orgY, x1, orgY-cAncho);
      String str = String.valueOf(i);
      g.drawString(str, x1-g.getFontMetrics().stringWidth(str)/2, orgY-cAncho);
      // Stop here so that no minor ticks are drawn past 100.
      if(i==100) break;
      // Con las marcas cada 2 unidades
      for(int j=2;j<10; j+=2) {
        x1 = orgX+(int) ((i+j)*escala);
        g.drawLine(x1, orgY, x1, orgY-cAncho/2);
      }
    }
    // Eje de ordenadas y rótulos de sus marcas
    g.drawLine(orgX, 0, orgX, wAlto);
    g.drawString("Y", orgX+cAncho, wAlto-cAncho);
    for (int i = 0; i<=50 ; i += 10) {
      int y1 = orgY+(int) (i*escala);
      g.drawLine(orgX, y1, orgX-cAncho, y1);
      String str = String.valueOf(i);
      g.drawString(str, orgX-g.getFontMetrics().stringWidth(str)-cAncho, y1+cAlto/2);
      if(i==50) break;
      // Con las marcas cada 2 unidades
      for(int j=2;j<10; j+=2) {
        y1 = orgY+(int) ((i+j)*escala);
        g.drawLine(orgX, y1, orgX-cAncho/2, y1);
      }
    }
  }

  void titulo(Graphics g) {
    String s = "Catenaria";
    Font oldFont = g.getFont();
    g.setFont(new Font("Helvetica",Font.BOLD,20));
    int myx= (wAncho-g.getFontMetrics().stringWidth(s)) / 2;
    int myy = g.getFontMetrics().getHeight()+cAncho;
    g.setColor(Color.blue);
    // A modo de sombreado, dibujo el texto en azul, un píxel corrido en cada dirección
    g.drawString(s,myx-1,myy-1);
    g.drawString(s,myx-1,myy+1);
    g.drawString(s,myx+1,myy-1);
    g.drawString(s,myx+1,myy+1);
    // Y ahora el texto central en cian
    g.setColor(Color.cyan);
    g.drawString(s,myx,myy);
    // Restore the previous font.
    g.setFont(oldFont);
  }

  void dibujaCatenaria(Graphics g) {
    g.setColor(Color.red);
    int x1=orgX, y1=orgY, x2, y2;
    double x=0d, y=0d, angulo;
    for(int i=1; i<=this.nBolas+1; i++) {
      // Link i gets atan(nBolas-2(i-1)) times parametro/2. The slopes run nBolas, nBolas-2, ...
      // down to -nBolas, so the sines cancel and the chain ends back at y=0. With nBolas 7 and
      // parametro 1, the first link is at about 0.714 rad.
      angulo = Math.atan(nBolas-2*(i-1))*parametro/2d;
      x += Math.cos(angulo)*longitud/(nBolas+1);
      y += Math.sin(angulo)*longitud/(nBolas+1);
      x2 = orgX + (int) (x*escala);
      y2 = orgY + (int) (y*escala);
      g.drawLine(x1, y1, x2, y2);
      x1 = x2; y1 = y2;
      // The last link ends at the right anchor, which gets no bead.
      if (i==nBolas+1) break;
      g.fillOval(x2-2, y2-2, 4, 4);
    }
  }

  void dispositivo(Graphics g) {
    // dibujaEjes pinta todo el fondo: el título va después
    dibujaEjes(g);
    titulo(g);
    dibujaCatenaria(g);
  }

  /**
   * repaint() reaches update directly and reuses the origin and scale from the last paint.
   */
  public void paint(Graphics g) {
    origenEscalas(g);
    update(g);
  }

  public void update(Graphics g)  {
    Dimension d = this.getSize();
    // Rebuild the off-screen image on first use or after a resize. The null test short-circuits
    // before dim is read.
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    // Dibujo a la imagen
    dispositivo(gBuffer);
    // Dibujo la imagen en el Canvas
    g.drawImage(imag, 0, 0, null);
  }
}
