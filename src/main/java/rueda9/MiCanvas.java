package rueda9;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

//-------------------
// Un Canvas
//-------------------

public class MiCanvas extends Canvas {
  RuedaApplet9 parent;

// ventana
  int wAncho, wAlto;           // tamaño de la ventana
  int cAlto, cAncho;           // dimensiones del carácter
  int orgX, orgY;              // coordenadas del origen de la escala
  double escala;               // define la escala del dibujo
  final double radio = 1.0;    // radio de la rueda
  double velocidad = 1.0;      // velocidad del mantel
  boolean bMantel = true;      // true mientras la rueda está sobre el mantel
  double xCentro = 0.0;        // almacena la posición del centro de masa

// cuerpo que rueda
  double angulo = 0.0;                          // ángulo de rotación
  final double[] coef = {1.0 / 2, 1.0, 2.0 / 5};// cilindro, aro, esfera (I = A M R^2)
  int iCuerpo = 0;                              // cuerpo que rueda (cilindro, aro, esfera)
  final Color[] colores = {Color.blue, Color.gray, Color.red};

// el tiempo
  double t = 0;           // tiempo t = 0 s
  double dt = 0.01;

// variables de la imagen de fondo (buffer)
  Image imag;
  Graphics gBuffer;
  Dimension dim;

// constructor de MiCanvas: recupero la referencia al applet
  public MiCanvas(RuedaApplet9 applet) {
    parent = applet;
    setBackground(Color.white);
  }

// las constantes de la escala
  void origenEscalas(Graphics g) {
// ventana del canvas y escala
    wAncho = getSize().width;
    wAlto = getSize().height;          // dimensiones de la ventana
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");  // tamaño del carácter
    // Pixels per metre, so that 4 m fit in the height less a margin. For example, wAlto = 400 and
    // cAncho = 8 give (400 - 16) / 4 = 96 px/m.
    escala = (wAlto - 2 * cAncho) / 4.0;           // 4 m en vertical
    orgX = wAncho / 2;
    // Puts the wheel centre one radius above a bottom band two text lines high.
    orgY = wAlto - 2 * cAlto - (int) (radio * escala);
  }

  /**
   * Resets every piece of motion state, including bMantel, so a new run starts with the body on
   * the mat at t = 0.
   */
  void setNuevo(double velocidad, int iCuerpo) {
    this.velocidad = velocidad;
    this.iCuerpo = iCuerpo;
    bMantel = true;
    xCentro = 0;
    angulo = 0;
    t = 0;
    repaint();  // limpia
  }

// movimiento de la rueda sobre el mantel
  void rodar(Graphics g) {
    int radioRueda = (int) (radio * escala);
// la carretera
    g.setColor(Color.yellow);
    g.fillRect(0, orgY + radioRueda + cAncho / 4, wAncho, wAlto - orgY - radioRueda - cAncho / 4);
    g.setColor(Color.black);
    g.drawRect(0, orgY + radioRueda + cAncho / 4, wAncho, wAlto - orgY - radioRueda - cAncho / 4);
// las marcas de la escala
    int x = 0, y = 0;             // las coordenadas del punto inicial
    // Because radio is 1, radioRueda equals escala, so this is the number of whole metres on each
    // side of the origin. For example, 600 / (2 * 96) = 3 marks each side.
    int nMarcas = wAncho / (2 * radioRueda);
    for (int i = -nMarcas; i <= nMarcas; i++) {
      x = orgX + (int) (i * escala);
      g.drawLine(x, orgY + radioRueda + cAncho / 2, x, orgY + radioRueda + 3 * cAncho / 2);
      String texto = String.valueOf(i);
      g.drawString(texto, x - g.getFontMetrics().stringWidth(texto) / 2,
          orgY + radioRueda + 3 * cAncho / 2 + cAlto);
// las marcas intermedias
      for (int j = 1; j < 10; j++) {
        x = orgX + (int) ((i + (double) j / 10) * escala);
        g.drawLine(x, orgY + radioRueda + cAncho / 2, x, orgY + radioRueda + cAncho);
        if (j == 5) g.drawLine(x, orgY + radioRueda + cAncho / 2, x, orgY + radioRueda + 5 * cAncho / 4);
      }
    }
// el mantel que se desplaza
    g.setColor(Color.red);
    // The mat starts with its left end nMarcas metres left of the origin. It is (nMarcas + 1) m
    // long, so its right end starts 1 m right of the origin. It then moves velocidad * t metres.
    int xMantel = orgX - nMarcas * radioRueda + (int) (velocidad * t * escala);
    g.fillRect(xMantel, orgY + radioRueda, (nMarcas + 1) * radioRueda, cAncho / 2);
    // Once the mat leaves the window on the right, this sends the same message the Pausa button
    // sends.
    if (xMantel > wAncho) parent.hilo.putMsg(0);  // fin de la representación
// el centro
    if (bMantel) {
      // Centre speed is velocidad * A / (1 + A), with A from coef. For example, a cylinder with
      // velocidad 1 and t = 1 gives xCentro = 0.5 / 1.5 = 0.33 m and angulo = -0.67 rad.
      xCentro = velocidad * t * coef[iCuerpo] / (1.0 + coef[iCuerpo]);
      angulo = -velocidad * t / (1.0 + coef[iCuerpo]);
    }
    x = orgX + (int) (escala * xCentro);
    // When the mat's left end passes the centre, bMantel is cleared. From then on xCentro and
    // angulo stay frozen until setNuevo.
    if (x < xMantel) bMantel = false;
    g.setColor(Color.lightGray);
    g.fillOval(x - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
    g.setColor(Color.black);
    g.drawOval(x - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
// los radios
    for (int i = 8; i > 0; i--) {
      int x2 = x + (int) (radio * escala * Math.cos(-angulo + i * Math.PI / 4));
      y = orgY - (int) (radio * escala * Math.sin(-angulo + i * Math.PI / 4));
      g.drawLine(x, orgY, x2, y);
    }
  }

// el tiempo
  void tiempo(Graphics g) {
    g.setColor(Color.black);
    Font oldFont = getFont();
    Font fuente = new Font("Times", Font.BOLD, 16);
    g.setFont(fuente);
    String texto = "tiempo (s): " + String.valueOf(((double) Math.round(t * 100)) / 100);
    int alto = g.getFontMetrics().getHeight();
    int ancho = g.getFontMetrics().stringWidth("0");
    g.drawString(texto, cAncho, alto);
    texto = "x c.m. (m): " + String.valueOf(((double) Math.round(xCentro * 100)) / 100);
    // The text is right-aligned about 17 characters of the bold font from the right edge.
    g.drawString(texto, wAncho - 17 * ancho, alto);
    g.setFont(oldFont);
  }

// el dispositivo
  void dispositivo(Graphics g) {
    rodar(g);
    tiempo(g);
  }

// método invocado por hilo, avanza el tiempo dt
  void mover() {
    // Each call advances the simulation by a fixed dt of 0.01 s, whatever the real time between
    // calls.
    t += dt;
// repintado
    repaint();
  }

// dibuja el dispositivo en la ventana
  public void paint(Graphics g) {
    // update does not call origenEscalas, so it draws with the scale computed at the last paint.
    origenEscalas(g);
    dispositivo(g);
  }

// reescribe el buffer
  public void update(Graphics g) {
    Dimension d = getSize();
    // The null check comes first, so dim is not read before the first buffer exists. A resize
    // builds a new image of the new size.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dispositivo(gBuffer);
    // The frame is drawn into the off-screen image and copied in one step, so the screen is never
    // cleared in between.
    g.drawImage(imag, 0, 0, null);
  }
}
