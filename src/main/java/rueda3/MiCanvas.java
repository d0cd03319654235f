/*
 * Draws a wheel rolling right along yellow ground, with a blue point fixed on it at distance
 * distPunto from the centre. During a started run it also draws the point's traced path and
 * velocity arrows. paint sets scale and origin from the window and font before drawing, while
 * update redraws through an off-screen image using the fields left by the last paint. setNuevo
 * starts a run with the chosen spin and turns the mouse off, mover advances time and repaints, and
 * setInicio rewinds and turns dragging back on. Between runs, dragging the point vertically inside
 * the disc sets distPunto.
 */
package rueda3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener, MouseMotionListener {
	
	RuedaApplet3 parent;
	
	// Dimensiones y origen
	int wAncho, wAlto, cAlto, cAncho;
	int orgX, orgY;
	/**
	 * escala is pixels per metre for positions; escalaModulo is pixels per m/s for the arrows and
	 * is set in setNuevo.
	 */
	double escala, escalaModulo;
	
	// Parámetros propios
	final double radio=1 ,vTraslacion=1;
	double vRotacion=2;
	double t = 0, dt = .02;
	boolean bNuevo = false;
	double distPunto = 1;
	boolean bArrastrar = false;
	Rectangle rectPunto = new Rectangle();
	Polygon poli = new Polygon();
	
	// buffer para dibujar
	Image imag;
	Graphics gBuffer;
	Dimension dim;
	
	public MiCanvas(RuedaApplet3 p) {
		super();
		parent = p;
		setBackground(Color.white);
		// Activa ratón
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		}
	
	// organiza sistema de referencia y escala
	void origenEscalas(Graphics g) {
		// Obtiene dimensiones en píxels
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		// Establece escala
		escala=(wAlto-2*cAncho)/(4.);
		// Establece origen
		orgX=cAncho+(int)(radio*escala);
		orgY=wAlto-2*cAlto-(int)(radio*escala);
		// Rectángulo para el ratón
		rectPunto.setBounds(orgX-cAncho/2, orgY-cAncho/2, cAncho, cAncho);
		}
	
	// Dispositivos
	
	void setInicio() {
		// Removed first, so a listener already there is not added twice.
		removeMouseListener(this);
		removeMouseMotionListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		// Clearing the path and bNuevo hides the trajectory and arrows until the next setNuevo.
		t=0;
		poli.npoints=0;
		bNuevo = false;
		repaint();
		}
	
	void setNuevo(double vRotacion) {
		this.vRotacion = vRotacion;
		t=0;
		poli.npoints=0;
		// Escala para realzar los vectores
		if (radio*vTraslacion>radio*vRotacion)  escalaModulo = 2*cAlto/(radio*vTraslacion);
		else escalaModulo = 2*cAlto/(radio*vRotacion);
		// Desactiva ratón
		removeMouseListener(this);
		removeMouseMotionListener(this);
		bNuevo = true;
		repaint();
		}
	
	void rodar(Graphics g) {
		int i;
		// Pinta suelo
		int radioRueda=(int)(radio*escala);
		g.setColor(Color.yellow);
		g.fillRect(0, orgY+radioRueda,wAncho, wAlto-orgY-radioRueda);
		g.setColor(Color.black);
		g.drawRect(0, orgY+radioRueda, wAncho, wAlto-orgY-radioRueda);
		// Ticks are spaced by the arc between adjacent spokes, an eighth of the circumference. A
		// window too low for a spacing of one pixel gets a single tick.
		int unidad = (int)(escala*radio*Math.PI/4);
		int x1=0, x2=0, y2=0;
		i=0;
		do {
			x1= orgX+i*unidad;
			g.drawLine(x1, orgY+radioRueda, x1 , orgY+radioRueda+cAncho);
			i++;
			} while (x1<wAncho && unidad>0);
		// Pinta rueda
		double  x=radio*t, angulo=vRotacion*t;
		x1 = orgX+(int)(escala*x);
		// Once the centre passes the right edge, message 0 goes to hilo, the same message the
		// pause and Inicio handlers send.
		if (x1>wAncho) parent.hilo.putMsg(0); 
		
		// disco de la rueda
		g.setColor(Color.lightGray);
		g.fillOval(x1 - radioRueda, orgY - radioRueda, 2*radioRueda , 2*radioRueda);
		g.setColor(Color.black);
		g.drawOval(x1 - radioRueda, orgY - radioRueda, 2*radioRueda , 2*radioRueda);
		// rayos de la rueda
		for (i = 8; i>0; i--){
			x2 = x1 + (int)(radio*escala*Math.cos(-angulo  + i*Math.PI/4));
			y2 = orgY - (int)(radio*escala*Math.sin(-angulo  + i*Math.PI/4));
			g.drawLine(x1, orgY, x2, y2);
			}
		// Pinta punto
		// Punto de la rueda
		x = radio*t + distPunto * Math.sin(angulo);
		x1 = orgX + (int) (escala * x);
		double y = distPunto * Math.cos(angulo);
		int y1 = orgY - (int) (y * escala);
		// The drag box follows the point, so mousePressed only catches presses on the drawn dot.
		rectPunto.setBounds(x1 - cAncho/2, y1 - cAncho/2, cAncho, cAncho);
		g.setColor(Color.blue);
		g.fillOval(x1 -cAncho/2, y1 -cAncho/2, cAncho, cAncho);
		// Trayectoria
		if (bNuevo) {
			// One vertex is added per repaint, so the path grows only while bNuevo is set;
			// setNuevo and setInicio empty it.
			poli.addPoint(x1, y1);
			g.drawPolyline(poli.xpoints, poli.ypoints, poli.npoints);
			// Vectores
			double anguloRotacion, ang, vx ,vy;
			int moduloTraslacion, moduloRotacion, modulo;
			moduloTraslacion = (int) (escalaModulo * radio*vTraslacion);
			moduloRotacion = (int) (escalaModulo * vRotacion* radio*distPunto);
			// The rotational velocity is tangent to the wheel at angle -angulo. A negative
			// distPunto makes moduloRotacion negative, so the arrow is turned by pi and drawn with
			// its absolute length.
			if (moduloRotacion >0) anguloRotacion = -angulo;
			else anguloRotacion = Math.PI -  angulo;
			// This is the sum of the translation and rotation velocities; at t=0 with distPunto 1
			// and vRotacion 2 it gives vx = 1+2 = 3 and vy = 0, a horizontal arrow.
			vx = radio*vTraslacion + vRotacion * radio *distPunto * Math.cos(angulo) ;
			vy = - radio*vRotacion * distPunto * Math.sin(angulo) ;
			modulo = (int) (escalaModulo * Math.sqrt(vx*vx + vy*vy));
			ang = Math.atan2(vy, vx);
			dibujaFlecha(g, 0, x1, y1, moduloTraslacion, Color.red);
			dibujaFlecha(g, anguloRotacion, x1, y1, Math.abs(moduloRotacion), Color.red);
			dibujaFlecha(g, ang, x1, y1, Math.abs(modulo), Color.black);
			}
		// Etiqueta
		g.setColor(Color.black);
		// redondea a dos decimales
		String texto = String.valueOf(((double)Math.round(distPunto*100))/100);
		g.drawString("Distancia al centro",cAncho,2*cAlto);
		g.drawString(texto, cAncho, 3*cAlto);
		}
	
	void tiempo(Graphics g){	// muestra tiempo transcurrido
		g.setColor(Color.black);
		// The component's font is put back on g at the end, because gBuffer is reused across
		// frames and would otherwise keep the bold 16-point font.
		Font oldFont = this.getFont();
		Font fuente=new Font("Times", Font.BOLD, 16);
		g.setFont(fuente);
		String texto =  "tiempo (s): "+String.valueOf((double)Math.round(t*100)/100);
		int alto=g.getFontMetrics().getHeight();
		int ancho=g.getFontMetrics().stringWidth("0");
		// The text starts about 17 digit widths left of the right edge, one line down.
		g.drawString(texto,wAncho-17*ancho,alto);
		g.setFont(oldFont);
		}
	
	void dispositivo(Graphics g){
		rodar(g);
		tiempo(g);
		}
	
	void mover() {
		// Each call advances time by dt, 0.02 s, so 50 calls make one simulated second.
		t=t+dt;
		repaint();
		}
	
	void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
		int cap = g.getFontMetrics().stringWidth("0");
		int x2 = x1 + (int) (longitud * Math.cos(fi));
		int y2 = y1 - (int) (longitud * Math.sin(fi));
		g.setColor(color);
		g.fillOval(x1 - 2, y1 - 2, 4, 4);
		// pala de la flecha sólo si vector no nulo
		if (longitud == 0) return;
		g.drawLine(x1,y1,x2,y2);
		// The two barbs, each one digit width long, point back from the tip at 30 degrees on
		// either side of the shaft; the second pair of formulas equals cos and sin of fi plus
		// pi/6.
		int x3 = x2 - (int) (cap * Math.cos(fi - Math.PI/6));
		int y3 = y2 + (int) (cap * Math.sin(fi - Math.PI/6));
		g.drawLine(x2,y2,x3,y3);
		x3 = x2 - (int) (cap * Math.sin( -fi + Math.PI/3));
		y3 = y2 + (int) (cap * Math.cos( -fi + Math.PI/3));
		g.drawLine(x2,y2,x3,y3);
		}
		
	// Métodos de Canvas
	
	public void paint(Graphics g) {
		// Recomputing origin and scales first lets the drawing follow changes in window and font
		// size.
		origenEscalas(g);
		dispositivo(g);
		}
	
	// Evita el parpadeo
	public void update (Graphics g) {
        Dimension d = getSize();
        // The null test comes first, so dim is never read before the first buffer exists; a change
        // of size builds a new image.
        if((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
            dim = d;
            imag = createImage(d.width, d.height);
            gBuffer = imag.getGraphics();
        }
        // Repinta imagen
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0, 0, d.width, d.height);
        // The whole frame is drawn off screen and then copied in a single drawImage, with origin
        // and scale as set by the last paint.
        dispositivo(gBuffer);
        g.drawImage(imag, 0, 0, null);
        }
	
	// Ratón
	
	public void mousePressed(MouseEvent e){
		if (rectPunto.contains(e.getX(),e.getY()))	bArrastrar = true;
		}
		
	public void mouseReleased(MouseEvent e) {
		// Any release ends the drag, even one made away from the point.
		bArrastrar = false;
		}
		
		
	public void mouseDragged(MouseEvent e) {
		if (!bArrastrar) return;
		int radioDisco=(int)(radio*escala);
		// Pointer positions more than a radius plus one pixel above or below the centre are
		// ignored, which keeps distPunto within about plus or minus one radius.
		if ((e.getY() > orgY + radioDisco +1) || (e.getY() < orgY - radioDisco -1)) return;
		// nueva distancia del punto al centro
		distPunto = (-e.getY() + orgY) / escala;
		repaint();
		}
	
	// Métodos innecesarios
	public void mouseEntered(MouseEvent ev){}
	public void mouseClicked(MouseEvent ev){}
	public void mouseExited(MouseEvent ev){}
	public void mouseMoved(MouseEvent ev){}
	}
