package rotacion3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas{

  RotacionApplet3 parent;

  int wAncho, wAlto;            // tamaño del applet
  int cAncho, cAlto;            // caracteristicas de la fuente
  int orgX, orgXRegla, orgY;    // origen de la representación
                                // del disco
  double escala;                // pixels/metro
  double radio = 0.05;          // radio del disco (metros)
  final double longitud = 1.0;  // altura maxima alcanzable (metros)

  //Parámetros del movimiento (unidades SI)
  double y = 0;                 // altura del CM
  double angulo = 0;            // angulo de rotacion
  double acelCM; // aceleración de traslación del CM (g/1.5)
  double t=0;          // instante actual
  double dt=0.002;     // incremento en el tiempo (s)
  double y0 = 0;       // posición del CM
  double tFin = 0;     // instante inicial
  double v0;           // velocidad inicial
  double v;            // velocidad en cada instante
  // variables necesarias con doble buffer

  Image imag;             //imagen externa para paint
  Graphics gBuffer;       //contexto gráfico
  Dimension dim;          //dimensiones

  public MiCanvas(RotacionApplet3 p) {
    parent = p;
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g) {
        wAncho = getSize().width;
        wAlto = getSize().height;

        cAlto = g.getFontMetrics().getHeight(); //tamaño en pixels de la fuente
        cAncho = g.getFontMetrics().stringWidth("0");

        // Fits one metre of travel plus the disk diameter into the height left after three text
        // lines, e.g. (400 - 3*15) / 1.1 ≈ 322 px/m for radio 0.05.
        escala = (wAlto - 3 * cAlto) / (2 * radio + longitud); // pixels/metro
         orgX = orgXRegla + (int) (escala * 2 * radio) + 2 * cAncho;
        orgXRegla = 8 * cAncho; // origen regla
         orgY = 2 * cAlto + (int) (radio * escala); //pantalla
  }

  void setNuevo(double masa, double radio) {
        t = 0;
        y = 0;
        // The text field gives centimetres, so 5.0 becomes 0.05 m.
        this.radio = radio / 100;
        // Uniform disk unwinding from a string: a = g / (1 + 1/2) ≈ 6.53 m/s², independent of mass
        // and radius.
        acelCM = 9.8 / 1.5;
        angulo = 0;
        y0 = tFin = v0 = 0;
        repaint();
  }

  void setInicial() {
        t = 0;
        y = 0;
        angulo = 0;
        y0 = tFin = v0 = 0;
  }

  void dibujaDispositivo(Graphics g) { //caida del disco

        // soporte, dimensiones y posicion
        g.setColor(Color.yellow);
        g.fillRect(2 * cAncho, orgY - 2 * cAlto, 6 * cAncho, wAlto - orgY + 2 * cAlto);
        //regla
        g.setColor(Color.black);
        g.drawString("cm", orgXRegla - 3 * cAncho, orgY - cAlto);

        // i is in centimetres, so i * escala / 100 converts to pixels; major ticks every 10 cm,
        // minor every 2 cm.
        for (int i = 0; i < 110; i += 10) {
            int y = orgY + (int) (i * escala / 100);
            g.drawLine(orgXRegla, y, orgXRegla - cAncho, y);
            g.drawString(String.valueOf(i), orgXRegla - 4 * cAncho, y + cAlto / 4);
            // barras menores
            for (int j = 2; j < 10; j += 2) {
                y = orgY + (int) ((i + j) * escala / 100);

                g.drawLine(orgXRegla, y, orgXRegla - cAncho / 2, y);

            }
        }

        orgX = orgXRegla + (int) (escala * 2 * radio) + 2 * cAncho;
        int radioDisco = (int) (escala * radio);
        g.setColor(Color.gray);
        int y = orgY + (int) (this.y * escala);

        // The disk is drawn on the opposite side of the string when it climbs, so its centre moves
        // from orgX + r to orgX - r.
        int signo = ((v >= 0) ? 1 : -1);

        g.fillOval(orgX - (1 - signo) * radioDisco, y - radioDisco, 2 * radioDisco, 
                                                                   2 * radioDisco);

        g.setColor( Color.black);
    // aspas de rotacion
        for (int i = 0; i < 8; i++) {
            int x = orgX + signo * radioDisco + (int) (radio * escala * 
                                               Math.cos(angulo + i * Math.PI / 4));
            int y1 = y - (int) (radio * escala * Math.sin(angulo + i * Math.PI / 4));
            g.drawLine(orgX + signo * radioDisco, y, x, y1);
        }

        // barra superior e hilo
        g.setColor(Color.black);
        g.fillRect(orgXRegla, 0, orgX - orgXRegla + 4 * radioDisco, cAlto);
        g.drawLine(orgX, cAlto, orgX, orgY + (int) (this.y * escala));

        // texto
        Font oldFont = this.getFont();
        Font fuente = new Font("Times", Font.BOLD, 16);
        g.setFont(fuente);

        String texto = "tiempo (s): " + ((double) Math.round(t * 100) / 100);

        int alto = g.getFontMetrics().getHeight();
        int x = orgX + 4 * radioDisco + 6 * cAncho + cAlto;
        g.drawString(texto, x, 2 * alto);

        g.setFont(oldFont);

        texto = "velocidad c.m.(m/s): " + ((double) Math.round(v * 100) / 100);

        g.drawString(texto, x, 2 * alto + cAlto);

        texto = "altura c.m.(m): " + ((double) Math.round(this.y * 100) / 100);
        
        g.drawString(texto, x, 2 * alto + 2 * cAlto);

        g.drawString("E. potencial", x + cAlto + cAncho, 2 * alto + 9 * cAlto / 2);
        g.drawString("Ek. rotaci\u00f3n", x + cAlto + cAncho, 2 * alto + 11 * cAlto / 2);
        g.drawString("Ek. traslaci\u00f3n", x + cAlto + cAncho, 2 * alto + 13 * cAlto / 2);

        g.setColor(Color.gray);
        g.fillRect(x, 2 * alto + 4 * cAlto, cAlto, cAncho);
        g.setColor(Color.red);
        g.fillRect(x, 2 * alto + 5 * cAlto, cAlto, cAncho);
        g.setColor(Color.blue);
        g.fillRect(x, 2 * alto + 6 * cAlto, cAlto, cAncho);
  }

    void mover() {
        t += dt;
        // Uniform acceleration measured from the last bounce (tFin, y0, v0); dt is 0.002 s per
        // call.
        y = y0 + v0 * (t - tFin) + acelCM * (t - tFin) * (t - tFin) / 2;
        v = v0 + acelCM * (t - tFin);
        // Rolling without slipping: angle = unwound length / radius, with its sign flipped on the
        // way up. Example: y = 0.5, radio = 0.05 gives 10 rad.
        angulo = -y * Math.abs(v) / (v * radio);

        // The disk has climbed back to the top; the tiny negative v keeps it drawn on the climbing
        // side and shows about 0 m/s.
        if (y < 0) {
            parent.hilo.putMsg(0);
            parent.btnNuevo.setEnabled(true);
            v = -0.0001;
        }

        // From rest, y = 1 is reached at t ≈ 0.553 s with v ≈ 3.61 m/s. The motion restarts upward
        // at that speed.
        if (this.y > longitud) { //rebota con altura maxima
            y0 = longitud;
            v0 = -acelCM * t;
            tFin = t;
        }
        repaint();
    }

    void energias(Graphics g) {  // Representación energía en escala lineal

        int orgXEnergia = orgXRegla + (int)(4 * escala * radio) + 5 * cAncho;
        // Per unit mass: I = r²/2 and ω = v/r give eRot = v²/4. At y = 1 the sum 3v²/4 = 0.75 *
        // 13.07 ≈ 9.8, the full potential drop.
        double eKin = v*v/2;      // Energía traslación disco con M=1
        double eRot = v*v/4;     // Energía rotación disco con M=1
        double ePot = 9.8 * (longitud-y); // Energía potencial disco con M=1
        int altoEnergia = (int)((3*wAlto/4-cAlto)*(eKin + eRot)/9.8);
        g.setColor(Color.blue);
        // The red rotational bar is drawn over the blue total, so the visible blue part is the
        // translational energy.
        g.fillRect(orgXEnergia+cAlto, wAlto-cAlto-altoEnergia, cAlto, altoEnergia);
        g.setColor(Color.red);
        altoEnergia = (int)((3*wAlto/4-cAlto)*eRot/9.8);
        g.fillRect(orgXEnergia+cAlto, wAlto-cAlto-altoEnergia, cAlto, altoEnergia);
        g.setColor(Color.gray);
        altoEnergia = (int)((3*wAlto/4-cAlto)*ePot/9.8);
        g.fillRect(orgXEnergia, wAlto-cAlto-altoEnergia, cAlto, altoEnergia);
    }

  public void paint( Graphics g) {
    origenEscalas(g);
    dibujaDispositivo(g);
  }
  // update
  // Utiliza una imagen externa para dibujar sin "flickering"
  // en  la  pantalla  y lo dibuja directamente en g con drawImage

  public void update(Graphics g) {
    //Si cambian las dimensiones descartamos la imagen y creamos otra
    Dimension d = getSize();
    // The null check comes first, so dim is never read before it is set.
    if((gBuffer== null) || (d.width!= dim.width) || (d.height!= dim.height))
    {
     dim= d;
     imag= createImage( d.width, d.height);
     gBuffer= imag.getGraphics();
    }

    //Borramos la imagen anterior dibujando un rectangulo relleno
    //del  color de fondo  de la componente.	
    gBuffer.setColor( getBackground());
    gBuffer.fillRect( 0, 0, d.width, d.height);

    // Relies on origenEscalas having run in an earlier paint; only update draws the energy bars.
    dibujaDispositivo(gBuffer);
    energias(gBuffer);
    //dibujamos la imagen  actualizada
    g.drawImage( imag, 0, 0, null);
  }

}
