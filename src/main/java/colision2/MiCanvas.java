package colision2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Choque oblicuo de dos discos del mismo radio. El disco 1 llega por el eje X con velocidad
 * velocInicial, desplazado parmImpacto radios del centro del disco 2, que está en reposo en el
 * origen. En el contacto cambian las componentes de las velocidades según la línea de centros
 * (con el coeficiente de restitución) y se mantienen las tangenciales.
 */
public class MiCanvas extends Canvas {
  ColisionApplet2 parent;
  int wAncho, wAlto, cAlto, cAncho;
  int orgX, orgY; // Posición del origen en pixels
  double escala; // pixel/m
  final double radio = 0.1; // m, radio de los discos
  final double xIni = -0.8; // m, posición inicial del disco 1
  double velocInicial = 3.5, coefRestitucion = 1.0; // m/s
  double relMasas = 1.0, parmImpacto = 0.8; // M2/M1; en radios
  boolean bCentroMasa = false; // false: S.R. Lab; true: S.R. C. M.
  double dt = 0.005, t = 0.0; // s
  double tChoque; // instante del contacto (infinito si no hay contacto)
  boolean bChoque = false;
  double nx, ny; // línea de centros en el contacto, del disco 1 al 2
  double v1x, v1y, v2x, v2y; // velocidades tras el choque (S.R. Lab)
  double x1, y1, x2, y2, xCM, yCM; // posiciones en el sistema elegido (m)
  double vx1, vy1, vx2, vy2; // velocidades en el sistema elegido (m/s)
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(ColisionApplet2 applet) {
    parent = applet;
    setBackground(Color.white);
    setNuevo(velocInicial, coefRestitucion, relMasas, parmImpacto, bCentroMasa);
  }

  // Establece el origen y la escala: 1 m a cada lado del origen
  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    escala = (wAncho - 4 * cAncho) / 2.0;
    orgX = wAncho / 2;
    orgY = wAlto / 2;
  }

  void setNuevo(double velocInicial, double coefRestitucion, double relMasas,
      double parmImpacto, boolean bCentroMasa) {
    this.velocInicial = velocInicial;
    this.coefRestitucion = coefRestitucion;
    this.relMasas = relMasas;
    this.parmImpacto = parmImpacto;
    this.bCentroMasa = bCentroMasa;
    t = 0.0;
    v1x = velocInicial; v1y = 0; v2x = 0; v2y = 0;
    tChoque = Double.POSITIVE_INFINITY;
    // Hay contacto si las trayectorias se cruzan a menos de dos radios
    if (Math.abs(parmImpacto) < 2 && velocInicial > 0) {
      double h = parmImpacto * radio;
      double d = Math.sqrt(4 * radio * radio - h * h); // separación en X al tocarse
      tChoque = (-d - xIni) / velocInicial;
      nx = d / (2 * radio);
      ny = -h / (2 * radio);
      // Componentes normales: antes u1n y 0; después v1n y v2n (masa 1 y relMasas)
      double u1n = velocInicial * nx;
      double v1n = u1n * (1 - relMasas * coefRestitucion) / (1 + relMasas);
      double v2n = u1n * (1 + coefRestitucion) / (1 + relMasas);
      v1x = velocInicial + (v1n - u1n) * nx;
      v1y = (v1n - u1n) * ny;
      v2x = v2n * nx;
      v2y = v2n * ny;
    }
    posiciones();
    repaint();
  }

  // Posiciones y velocidades en el instante t, en el sistema elegido
  void posiciones() {
    bChoque = t >= tChoque;
    double antes = Math.min(t, tChoque), despues = Math.max(t - tChoque, 0);
    double h = parmImpacto * radio;
    x1 = xIni + velocInicial * antes + v1x * despues;
    y1 = h + v1y * despues;
    x2 = v2x * despues;
    y2 = v2y * despues;
    vx1 = bChoque ? v1x : velocInicial; vy1 = bChoque ? v1y : 0;
    vx2 = bChoque ? v2x : 0; vy2 = bChoque ? v2y : 0;
    if (bCentroMasa) {
      // El sistema C. M. se mueve con la velocidad del centro de masas; su origen es la
      // posición inicial del centro de masas
      double vCM = velocInicial / (1 + relMasas);
      double xOrigen = xIni / (1 + relMasas) + vCM * t, yOrigen = h / (1 + relMasas);
      x1 -= xOrigen; x2 -= xOrigen; y1 -= yOrigen; y2 -= yOrigen;
      vx1 -= vCM; vx2 -= vCM;
    }
    xCM = (x1 + relMasas * x2) / (1 + relMasas);
    yCM = (y1 + relMasas * y2) / (1 + relMasas);
  }

  void mover() {
    t += dt;
    posiciones();
    // Para cuando los dos discos han salido de la ventana
    if (fuera(x1, y1) && fuera(x2, y2))
      parent.hilo.putMsg(0);
    repaint();
  }

  boolean fuera(double x, double y) {
    int xp = orgX + (int) (x * escala), yp = orgY - (int) (y * escala);
    int r = (int) (radio * escala);
    return xp + r < 0 || xp - r > wAncho || yp + r < 0 || yp - r > wAlto;
  }

  void dibujar(Graphics g) {
    // Ejes del sistema de referencia
    g.setColor(Color.lightGray);
    g.drawLine(0, orgY, wAncho, orgY);
    g.drawLine(orgX, 0, orgX, wAlto);
    disco(g, x1, y1, vx1, vy1, Color.cyan, "1");
    disco(g, x2, y2, vx2, vy2, Color.pink, "2");
    // Centro de masas
    int x = orgX + (int) (xCM * escala), y = orgY - (int) (yCM * escala);
    g.setColor(Color.blue);
    g.fillOval(x - 4, y - 4, 8, 8);
    g.drawString("c.m.", x + cAncho, y + cAlto);
    // Datos
    g.setColor(Color.black);
    g.drawString(bCentroMasa ? "S.R. C. M." : "S.R. Lab", cAncho, cAlto);
    g.drawString("t(s): " + (double) Math.round(t * 1000) / 1000, cAncho, 2 * cAlto);
    g.drawString(velocidad("v1: ", vx1, vy1), cAncho, 3 * cAlto);
    g.drawString(velocidad("v2: ", vx2, vy2), cAncho, 4 * cAlto);
  }

  // Disco con su número y el vector velocidad (velocInicial mide tres radios)
  void disco(Graphics g, double x, double y, double vx, double vy, Color color, String nombre) {
    int r = (int) (radio * escala);
    int xp = orgX + (int) (x * escala), yp = orgY - (int) (y * escala);
    g.setColor(color);
    g.fillOval(xp - r, yp - r, 2 * r, 2 * r);
    g.setColor(Color.black);
    g.drawOval(xp - r, yp - r, 2 * r, 2 * r);
    g.drawString(nombre, xp - cAncho / 2, yp - r / 2);
    double esc = 3 * radio * escala / Math.abs(velocInicial);
    int x2 = xp + (int) (vx * esc), y2 = yp - (int) (vy * esc);
    g.setColor(Color.red);
    g.fillOval(xp - 2, yp - 2, 4, 4);
    if (x2 == xp && y2 == yp) return;
    g.drawLine(xp, yp, x2, y2);
    double ang = Math.atan2(y2 - yp, x2 - xp);
    for (int s = -1; s <= 1; s += 2)
      g.drawLine(x2, y2, x2 - (int) (cAncho * Math.cos(ang + s * Math.PI / 6)),
          y2 - (int) (cAncho * Math.sin(ang + s * Math.PI / 6)));
  }

  // Módulo y dirección (grados desde el eje X) de una velocidad
  String velocidad(String nombre, double vx, double vy) {
    double modulo = (double) Math.round(Math.hypot(vx, vy) * 1000) / 1000;
    double angulo = (double) Math.round(Math.toDegrees(Math.atan2(vy, vx)) * 10) / 10;
    return nombre + modulo + " m/s, " + angulo + "º";
  }

  public void paint(Graphics g) {
    origenEscalas(g);
    dibujar(g);
  }

  // Doble buffer; se rehace cuando cambia el tamaño
  public void update(Graphics g) {
    Dimension d = getSize();
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dibujar(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
