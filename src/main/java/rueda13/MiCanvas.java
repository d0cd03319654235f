package rueda13;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the disc, the axes, the path of the contact point and the moving centre of that path. It
 * owns the simulation state that setNuevo resets and mover advances.
 */
public class MiCanvas extends Canvas {
  RuedaApplet13 parent;
  int wAncho, wAlto,
      cAlto, cAncho,
      orgX, orgY;           //origen de escalas
  double escala,
         t,
         dt = 0.1,
         rDisco = 1.0,
         x, y,               //posición x,y del punto de contacto del disco
         vAngular,
         V0x, V0y,           //velocidad lineal de centro de masa del disco
         x0,                 //posición inicial del centro de masa del disco
         W,                  //velocidad de rotación del plano soporte
         alfa;               //ángulo de inclinación del plano soporte
  Polygon pol = new Polygon();          //camino trazado por el punto de contacto
  Image imag;
  Graphics gBuffer;         //para doble buffer
  Dimension dim;

//Constructor

  public MiCanvas(RuedaApplet13 p) {
    parent = p;
    setBackground(Color.white);
  }

//Origen y escalas

  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();           //altura de un caracter
    cAncho = g.getFontMetrics().stringWidth("0");     //anchura de un caracter
    orgX = wAncho / 2;
    orgY = wAlto / 2;
    // Pixels per metre chosen so the 1 m disc radius fits half the width less one character. For
    // example, width 400 with 8-pixel digits gives 192.
    escala = (wAncho / 2 - cAncho) / rDisco;          //escala en pixel/m
  }

//Establecer nueva posición, velocidad, etc.

  void setNuevo(double V, double angV, double wPlano, double alfa, double pos) {
    t = 0;
    x = pos;
    y = 0;
    W = wPlano;
    V0x = V*Math.cos(angV);                //velocidad V de componentes
    V0y = V*Math.sin(angV);
    x0 = pos;               //posición inicial del centro de masa
    this.alfa = alfa;
    // Emptying the point count clears the trace and keeps the arrays for reuse.
    pol.npoints = 0;      //borrar polígono
  }

//Dibuja ejes y partícula

  void dispositivo(Graphics g) {

    //Disco

    g.setColor(Color.lightGray);
    int radio = (int) (rDisco * escala);
    g.fillOval(orgX - radio, orgY - radio, 2*radio, 2*radio);
    g.setColor(Color.black);
    g.drawOval(orgX - radio, orgY - radio, 2*radio, 2*radio);

    //Eje X

    g.setColor(Color.black);
    g.drawLine(0, orgY, wAncho, orgY);
    for (int i = -20; i <20; i++) {
      int x1 = orgX + (int) (i * escala / 10);
      g.drawLine(x1, orgY, x1, orgY + cAncho);
      if (i % 2 == 0) {
        String texto = String.valueOf((double) i / 10);
              g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto) / 2,
                            orgY + cAncho+ cAlto - 2); //y=eje
      }
    }

    //Eje Y

      g.drawLine(orgX, 0, orgX, wAlto);
      for (int i = -10; i < 10; i++) {
        int y1 = orgY - (int) (i * escala / 10);
        g.drawLine(orgX - cAncho/2, y1, orgX + cAncho/2 , y1);
        if (i % 2 == 0) {
          String texto = String.valueOf((double) i / 10);
          g.drawString(texto,
              orgX - cAncho - g.getFontMetrics().stringWidth(texto),
              y1 + cAlto / 4); //x=eje
        }
      }

      //Punto de contacto del disco con la superficie

      g.setColor(Color.red);
      int x1 = orgX + (int) (x * escala);
      // Screen y grows downward, so the physical y is subtracted.
      int y1 = orgY - (int) (y * escala);
      g.fillOval(x1 - cAncho/2, y1 - cAncho/2, cAncho, cAncho);

      //Trayectoria

      pol.addPoint(x1, y1); //dibuja posición de la partícula
      g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);

      //Movimiento c.m.

      double a = x0 - 7*V0y/(2*W) + 49*t*Math.sin(alfa)/(2*W);
      // W is a divisor here and in mover, so W = 0 gives infinite or NaN values.
      double b = 7*V0x/(2*W) - 343*Math.sin(alfa)/(4*W*W);
      double aux = V0x - 49*Math.sin(alfa)/(2*W);
      double Rc = 7*Math.sqrt(aux*aux + V0y*V0y)/(2*W);
      x1 = orgX + (int) (a * escala);
      y1 = orgY - (int) (b * escala);
      g.setColor(Color.blue);
      g.fillOval(x1 - 2, y1 - 2, 4, 4);

      //Textos

      g.setColor(Color.black);
      // Rounds to two decimals: t = 1.234 gives 123/100.0 = 1.23.
      String texto = "t(s):"
                          .concat(String.valueOf((double)
                               Math.round(t * 100) / 100));
      g.drawString(texto, cAncho, cAlto);
      texto = "velocidad del c.m. (m/s) ";
      g.drawString(texto, cAncho, 2*cAlto);

      g.setColor(Color.blue);
      // These are the time derivatives of x and y in mover. At t = 0 they reduce to V0x and V0y.
      double vx = (V0x - 49*Math.sin(alfa)/(2*W))*Math.cos(2*W*t/7)
                        - V0y*Math.sin(2*W*t/7) + 49*Math.sin(alfa)/(2*W);
      double vy = (V0x - 49*Math.sin(alfa)/(2*W))*Math.sin(2*W*t/7)
                        + V0y*Math.cos(2*W*t/7);
      texto =  String.valueOf(
                  (double) Math.round(vx * 100) / 100);
      g.drawString("Vx: "+texto,
                              cAncho, 3*cAlto);
      texto =  String.valueOf(
                (double) Math.round(vy * 100) / 100);
      g.drawString("Vy: "+texto,
                                      10*cAncho, 3*cAlto);

      g.setColor(Color.black);
      texto = "posición (m)";
      g.drawString(texto, cAncho, wAlto-3*cAlto);
      g.setColor(Color.red);
      texto =  String.valueOf(
                (double) Math.round(x * 100) / 100);
      g.drawString("x: "+texto,
                            cAncho, wAlto-2*cAlto);
      texto =  String.valueOf(
                (double) Math.round(y * 100) / 100);
      g.drawString("y: "+texto,
                                    10*cAncho, wAlto-2*cAlto);

      g.setColor(Color.black);
      texto = "centro, radio";
      g.drawString(texto, cAncho, wAlto-cAlto);
      g.setColor(Color.blue);
      texto =  String.valueOf(
                (double) Math.round(a * 100) / 100);
      g.drawString("a: "+texto,
                            cAncho, wAlto);
      texto =  String.valueOf(
                (double) Math.round(b * 100) / 100);
      g.drawString("b: "+texto,
                                    8*cAncho, wAlto);
      texto =  String.valueOf(
                (double) Math.round(Rc * 100) / 100);
      g.drawString("R: "+texto,
                                    15*cAncho, wAlto);
  }

//Recalcula posiciones de la partícula cambiada el tiempo

  void mover() {
    // Positions are closed-form functions of t, so stepping by dt accumulates no integration
    // error.
    t += dt;
    x = x0 + 7/(2*W)*((V0x - 49*Math.sin(alfa)/(2*W))*Math.sin(2*W*t/7)
                +  V0y*(Math.cos(2*W*t/7) - 1)) + 49*t*Math.sin(alfa)/(2*W);
    y = 7/(2*W)*((V0x - 49*Math.sin(alfa)/(2*W))*(1 - Math.cos(2*W*t/7))
                +  V0y*Math.sin(2*W*t/7));
    // Passing the disc's right edge (rDisco = 1) does what the Pausa button does, so the button
    // then offers Continua. Only the right edge is checked.
    if (x > rDisco) {
      parent.hilo.putMsg(0);
      parent.btnPausa.setLabel("Continua");
      parent.bPausa = false;
    }
    repaint();
  }

  void variables(Graphics g) {
  }


//Actualiza la pantalla de la aplicación

  public void paint(Graphics g) {
    // Scales are computed only here, so update and dispositivo depend on paint having run at least
    // once. Once a run has drawn, an exposed or resized canvas is drawn again; before the first
    // Empieza W is still 0 and there is nothing to draw.
    origenEscalas(g);
    if (gBuffer != null) update(g);
  }


//Actualiza la pantalla con doble buffer

  public void update(Graphics g) {
    Dimension d = getSize();
    // Short-circuit evaluation keeps dim from being read while it is still null. The buffer is
    // rebuilt whenever the size changes.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dispositivo(gBuffer);
    // Copying the finished off-screen image in one call avoids flicker from clearing and drawing
    // directly on screen.
    g.drawImage(imag, 0, 0, null);
  }
}
