/*
 * A cyan AWT canvas that shows an acceleration and a second value as one line of text; setEstado
 * stores both, rounded to three decimals, and asks for a repaint.
 */
package regresion4;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class Estado extends Canvas {

    double aceleracion = 0.0D;
    double bInverso = 0.0D;

    public Estado() {
        setBackground(Color.cyan);
    }

    void setEstado(double aceleracion, double bInverso) {
        // The cast to double keeps the division fractional, so 9.80665 becomes 9807 and then
        // 9.807.
        this.aceleracion = (double) (Math.round(aceleracion * 1000)) / 1000;
        this.bInverso = (double) (Math.round(bInverso * 1000)) / 1000;
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(300, 20);
    }

    @Override
    public void paint(Graphics g) {
        int wAncho = getSize().width;
        int cAlto = g.getFontMetrics().getHeight();
        int cAncho = g.getFontMetrics().stringWidth("0");
        String texto;
        // When both values are zero, as at start, nothing is drawn.
        if (aceleracion != 0.0D || bInverso != 0.0D) {
            texto = "a(m/s2): ".concat(String.valueOf(aceleracion));
            g.drawString(texto, cAncho, cAlto);
            texto = "b(s2/m): ".concat(String.valueOf(bInverso));
            // The second label starts a quarter of the canvas width in.
            g.drawString(texto, wAncho / 4 + cAncho, cAlto);
        }
    }
}
