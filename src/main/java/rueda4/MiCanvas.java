package rueda4;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
  RuedaApplet4 parent;
  int wAncho, wAlto, cAlto, cAncho; // altura y ancho del canvas: wAncho y wAlto
  int orgX, orgY, orgXini; // va guardando el origen de coordenadas
  double escala, escalaVector; // para pasar unidades reales a pixels y escalar vectores
  final double radio = 0.05; // en metros
  double deformacion = 0.13962634015954636; // grado de deformacion (angulo)
  double aCM;
  final double vIni = 1.0;
  double vCM;
  double x = 0.0, angulo = 0.0;
  double t = 0.0, dt = 0.001;
  int iMax = 0; // primera division de la regla que se muestra en pantalla
  double xMax = 0.0;
  Image imag; Graphics gBuffer; Dimension dim; //buffer DOBLE para update

  // CONSTRUCTOR ============================================================
  public MiCanvas(RuedaApplet4 p) {
    parent = p;
    setBackground(Color.white);
  }

  // Dimensiones de la ventana, longitud y altura de caracteres
  // escala de distancias y de velocidades
  void origenEscalas(Graphics g) {
    wAncho = getSize().width; wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // escala de longitudes (pixels/metro)
    escala = (wAlto / 2 - 2 * cAlto)/0.1;
    // An acceleration of 9.8 m/s² is drawn 4 cAlto pixels long.
    escalaVector = (4 * cAlto)/9.8; // 1g=4 cAlto
    // A left margin plus one radius keeps the wheel fully visible at x = 0.
    orgXini = orgX = 4 * cAlto + (int)(radio * escala);
    // The wheel rests on top of the ruler band.
    orgY = wAlto - 2 * cAlto - (int)(radio * escala);
  }

  /**
   * Restarts the motion from a deformation given in degrees and puts division 0 of the ruler back
   * at orgXini.
   */
  void setNuevo(double def) {
    deformacion = def * Math.PI/180; // deformacion=def grados
    // 8 degrees gives 0.1396 rad and 5 * 9.8 * 0.1396 / 7 ≈ 0.98 m/s². Starting at vIni = 1 m/s,
    // the velocity reaches zero after about 1.02 s and 0.51 m.
    aCM = 5 * (9.8) * deformacion / 7;
    iMax = 0;
    xMax = 0.0;
    t = 0.0; x = 0.0; angulo = 0.0; // posicion inicial de la rueda
    orgX = orgXini; // posicion de origen de coordenadas
    repaint();
  }

  void sistema(Graphics g) {
    g.setColor(Color.yellow);
    g.fillRect(0, wAlto - 2 * cAlto, wAncho, 2 * cAlto);

    g.setColor(Color.black);
    g.drawRect(0, wAlto - 2 * cAlto, wAncho, 2 * cAlto);

    g.drawString("dm", wAncho - 3 * cAncho, wAlto - cAlto);
    int iDivision = iMax, x2;
    // Each major division is 2 * radio = 0.1 m (one dm), with minor ticks every centimetre. The
    // loop always draws at least one division and stops after the first one past the right edge,
    // or after one when the window is too low for a positive scale. iMax is the label drawn at orgX.
    do {
      x2 = orgX + (int)((iDivision - iMax) * escala * 2 * radio);
      g.drawLine(x2, wAlto - 2 * cAlto, x2, wAlto - 2 * cAlto + cAncho);
      String texto = String.valueOf(iDivision);
      g.drawString(texto, x2 - g.getFontMetrics().stringWidth(texto) / 2, wAlto - cAlto + cAlto / 4);
      for (int j = 1; j < 10; j++) {
        x2 = orgX + (int)((iDivision - iMax + (double)j/10) * escala * 2 * radio);
        g.drawLine(x2, wAlto - 2 * cAlto, x2, wAlto - 2 * cAlto + cAncho/2);
      }
      iDivision++;
    } while (x2 < wAncho && escala > 0);
    int radioRueda = (int)(radio * escala);
    // dibuja la rueda
    int x1 = orgX + (int)(escala * (x - xMax));
    g.setColor(Color.lightGray);
    g.fillOval(x1 - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
    g.setColor(Color.black);
    g.drawOval(x1 - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
    for (int i = 0; i < 8; i++) {
      // Eight spokes at 45 degree steps. Subtracting angulo turns them clockwise on screen as x
      // grows, since screen y points down.
      x2 = x1 + (int)(radio * escala * Math.cos( - angulo + i * Math.PI / 4));
      int y2 = orgY - (int)(radio * escala * Math.sin( - angulo + i * Math.PI / 4));
      g.drawLine(x1, orgY, x2, y2);
    }
    // si la rueda pasa la ultima division, la regla se desplaza
    x2 = orgX + (int)((iDivision - 1 - iMax) * escala * 2 * radio);
    if (x1 > x2) {
      xMax = x;
      iMax = iDivision - 1;
      orgX = orgXini;
    }
  }

  // Dibuja la regla, la rueda, las variables y la rueda deformada
  void dispositivo(Graphics g) {
    sistema(g);
    variables(g); // muestra el tiempo y la velocidad
    dibujaDeformacion(g);
  }

  // Llamada por Hilo ====================================================
  void mover() {// mueve y dibuja
    // calcula nuevos angulos y tiempo
    vCM = vIni - aCM * t;
    x = vIni * t - aCM * t * t / 2;
    // The angle turned is the distance rolled over the radius.
    angulo = x / radio;
    // A negative velocity sends message 0, the same one Pausa sends.
    if (vCM < 0) parent.hilo.putMsg(0);
    t += dt;
    repaint();
  }

  void variables(Graphics g) {
    // graba fuente actual y define una nueva para poner el texto
    g.setColor(Color.black);
    // The canvas font, not the previous font of g, is restored afterwards. dibujaFlecha sizes its
    // arrowheads with the current font, so this must run before dibujaDeformacion.
    Font oldFont = getFont();
    Font fuente = new Font("Times", Font.BOLD, 16);
    g.setFont(fuente);
    int alto = g.getFontMetrics().getHeight();
    int ancho = g.getFontMetrics().stringWidth("0");

    String texto = "tiempo (s): " + String.valueOf((double) Math.round(t*1000)/1000);
    g.drawString(texto, ancho, alto);
    texto = "velocidad del c.m. (m/s) " + String.valueOf((double) Math.round(vCM * 100) / 100);
    g.drawString(texto, ancho, 2 * alto);
    // recupero la fuente antigua usando oldFont
    g.setFont(oldFont);
  }

  /**
   * Enlarged view at twice the scale, centred at two thirds of the width. The oval's bottom lies 2
   * * radio * (1 - cos(deformacion)) below the ground top. The background oval, shifted left by
   * cAncho, cuts a notch into the ground under it.
   */
  void dibujaDeformacion(Graphics g) {
    // Posicion centro de la rueda
    int orgXX = 2 * wAncho / 3;
    int radioRueda = (int)(radio * 2 * escala);
    int orgYY = radioRueda;
    // dibuja el suelo bajo la rueda deformada
    g.setColor(Color.black);
    g.fillRect(orgXX - radioRueda - cAlto, orgYY, 2 * radioRueda + 2 * cAlto,
               cAlto + cAncho);
    // pinta de color fondo un ovalo desplazado sobre el suelo
    g.setColor(this.getBackground());
    int y1 = orgYY - (int)((radio * 2 + radio * 2 * Math.cos(deformacion)) * escala);
    g.fillOval(orgXX - radioRueda - cAncho, y1, 2 * radioRueda, 2 * radioRueda);
    // dibuja la rueda deformada
    g.setColor(Color.lightGray);
    g.fillOval(orgXX - radioRueda, y1, 2 * radioRueda, 2 * radioRueda);
    g.setColor(Color.black);
    g.drawOval(orgXX - radioRueda, y1, 2 * radioRueda, 2 * radioRueda);
    // dibuja los vectores fuerza-aceleracion
    vectores(g);
  }

  void vectores(Graphics g) {
    // Posicion centro de la rueda
    int orgXX = 2 * wAncho / 3;
    int radioRueda = (int)(radio * 2 * escala);
    int orgYY = radioRueda;
    // Vector para la fuerza
    int modulo = (int)(escalaVector * 9.8);
    // Weight, pointing down: -PI/2 with screen y inverted.
    dibujaFlecha(g, -Math.PI / 2, orgXX, orgYY - radioRueda, modulo, Color.red);
    // Vector para la aceleracion
    int x1 = orgXX + (int)(radio * 2 * Math.sin(deformacion) * escala);
    dibujaFlecha(g, Math.PI / 2, x1, orgYY, modulo, Color.blue);
    modulo = (int)(escalaVector * 9.8 * 5 * deformacion / 7);
    dibujaFlecha(g, Math.PI, x1, orgYY, modulo, Color.blue);
  }

  /**
   * fi is in radians, counter-clockwise on screen, so y is subtracted. The head is two strokes one
   * digit wide at 30 degrees either side of the shaft. A zero length, for example with zero
   * deformation, draws only the origin dot.
   */
  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
    int cap = g.getFontMetrics().stringWidth("0");
    // fi en radianes
    int x2 = x1 + (int)(longitud * Math.cos(fi));
    int y2 = y1 - (int)(longitud * Math.sin(fi));
    g.setColor(color);
    g.fillOval(x1 - 2, y1 - 2, 4, 4);
    if (longitud == 0) return;     // vector de módulo nulo: se dibuja el origen
    g.drawLine(x1, y1, x2, y2);
    // dibuja una flecha en el extremo
    // caben ángulos a 30 y 60º a derecha e izquierda (navaja)
    // caso del "navaja" a la izquierda
    int x3 = x2 - (int)(cap * Math.cos(fi - Math.PI / 6));
    int y3 = y2 + (int)(cap * Math.sin(fi - Math.PI / 6));
    g.drawLine(x2, y2, x3, y3);
    // caso del "navaja" a la derecha
    x3 = x2 - (int)(cap * Math.sin( - fi + Math.PI / 3));
    y3 = y2 + (int)(cap * Math.cos( - fi + Math.PI / 3));
    g.drawLine(x2, y2, x3, y3);
  }

  // primero paint y luego dibuja ====================================
  public void paint(Graphics g) {
    // Scales are recomputed only here; update reuses the last ones.
    origenEscalas(g); // Inicializa las variables
    dispositivo(g);
  }

  // SOBREESCRITURA DEL update(): con repaint()--->update()------------------
  public void update(Graphics g) {
    Dimension d = getSize();
    // The buffer is created on the first update and again whenever the canvas size changes. The
    // whole frame is drawn off screen and copied at once.
    if ( (gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    // Aqui hay que refrescar las variables
    // para que se refleje el cambio en el area del texto
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    //-------------------------------------
    dispositivo(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
