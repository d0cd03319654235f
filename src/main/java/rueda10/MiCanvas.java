/*
 * Draws two copies of a rolling wheel. The left copy shows a marked point's unit horizontal
 * velocity in blue and its rotation part in red. The right copy shows their sum in black, with the
 * speed and angle printed at the top. paint measures the font and window through origenEscalas
 * before sistema draws, and setNuevo stores new input and repaints. update draws off-screen using
 * the scale fields left by the last paint, so a paint must have run first.
 */
package rueda10;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
	int wAncho, wAlto, cAlto, cAncho, orgY;
	double escala;
	final double radio = 1.0;
	double r = 1.0, angulo;
	Image imag;
	Graphics gBuffer;
	Dimension dim;
  public MiCanvas() { setBackground(Color.white); }
	
	void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto  = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
		// Two text lines are left above and two below for the ground strip, so a wheel of radius 1
		// fills the rest. With height 300 and cAlto 15, escala is (300-60)/2 = 120 pixels per unit
		// and orgY is 300-30-120 = 150, which puts the wheel's bottom exactly on the ground at y
		// 270.
		escala = (wAlto - 4 * cAlto) / 2.0;
		orgY = wAlto - 2 * cAlto - (int)(radio * escala);	// ordenada del centro de la rueda
	}
	
	void setNuevo(double ang, double r) {
  	angulo = ang * Math.PI / 180;
  	this.r = r;
  	repaint();
  }

	void sistema(Graphics g) {
    g.setColor(Color.yellow);
		g.fillRect(0, wAlto - 2 * cAlto, wAncho, 2 * cAlto);
    g.setColor(Color.black);
		g.drawRect(0, wAlto - 2 * cAlto, wAncho, 2 * cAlto);
		// rueda
		int radioRueda = (int)(radio * escala);
		int x1 = cAlto + radioRueda;
		g.setColor(Color.lightGray);
		g.fillOval(x1 - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
		g.setColor(Color.black);
		g.drawOval(x1 - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
		// Screen y grows downward, so 90 degrees puts the marked point straight below the centre,
		// where it touches the ground.
		int x2 = x1 + (int)(r * Math.cos(angulo) * escala);
		int y2 = orgY + (int)(r * Math.sin(angulo) * escala);
		g.drawLine(x1, orgY, x2, y2);
		// vector de velocidad
		dibujaFlecha(g, 0, x2, y2, 3 * cAlto, Color.blue);
		int longitud = (int)(3 * cAlto * r);
		dibujaFlecha(g, - Math.PI / 2 - angulo, x2, y2, longitud, Color.red);
		// cicloide
		x1 = 4 * cAlto + 3 * radioRueda;
		g.setColor(Color.lightGray);
		g.fillOval(x1 - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
		g.setColor(Color.black);
		g.drawOval(x1 - radioRueda, orgY - radioRueda, 2 * radioRueda, 2 * radioRueda);
		// This is the unit horizontal speed plus the rotation part, with upward positive. At 0
		// degrees with r = 1 it gives (1, -1), which is speed 1.41 at -45 degrees. At 90 degrees
		// the two parts cancel, the length becomes 0 and dibujaFlecha draws nothing.
		double Vx = 1 - r * Math.sin(angulo), Vy = -r * Math.cos(angulo);
		longitud = (int)(3 * cAlto * Math.sqrt(Vx * Vx + Vy * Vy));
		double fi = Math.atan2(Vy, Vx);
		x2 = x1 + (int)(r * Math.cos(angulo) * escala);
		y2 = orgY + (int)(r * Math.sin(angulo) * escala);
		g.drawLine(x1, orgY, x2, y2);
		dibujaFlecha(g, fi, x2, y2, longitud, Color.black);
		// rastro
		x1 = x2;
		for (int i = 0; i < 10; i++) {
			g.drawLine(x1, y2, x1 - cAncho / 2, y2);
			x1 += cAncho;
		}
		// datos
    g.setColor(Color.black);
		Font oldFont = g.getFont();
		Font fuente = new Font("Times", Font.BOLD, 14);
		g.setFont(fuente);
		String texto = String.valueOf((double)Math.round(Math.sqrt(Vx * Vx + Vy * Vy) * 100) / 100);
		int alto = g.getFontMetrics().getHeight();
		g.drawString("v: ".concat(texto), 6 * cAncho, alto);
		texto = String.valueOf((double)Math.round(fi * 180 * 10 / Math.PI) / 10);
		g.drawString("ángulo: ".concat(texto), wAncho / 2, alto);
		g.setFont(oldFont);
	}
	
	void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
		int cap = g.getFontMetrics().stringWidth("0");
		// Arrows shorter than one character width are skipped entirely, including the dot that
		// marks their start.
		if (longitud < cap) return;
		int x2 = x1 + (int)(longitud * Math.cos(fi)),
				y2 = y1 - (int)(longitud * Math.sin(fi));
		g.setColor(color); g.fillOval(x1 - 2, y1 - 2, 4, 4);
		if (longitud == 0) return;
		g.drawLine(x1, y1, x2, y2);
		// flecha
		int x3 = x2 - (int)(cap * Math.cos(fi - Math.PI / 6)),
				y3 = y2 + (int)(cap * Math.sin(fi - Math.PI / 6));
		g.drawLine(x2, y2, x3, y3);
		x3 = x2 - (int)(cap * Math.sin(- fi + Math.PI / 3)); 
				y3 = y2 + (int)(cap * Math.cos(- fi + Math.PI / 3));
		g.drawLine(x2, y2, x3, y3);
	}
	
  public void paint(Graphics g) {
		origenEscalas(g);
		sistema(g);
  }

  /** A more efficient update */
  public void update(Graphics g) {
    Dimension d = getSize();
    // The buffer is rebuilt on first use and whenever the canvas size changes; otherwise it is
    // reused.
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    sistema(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
