package cyleza;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
	CylezaApplet parent;
	int wAncho, wAlto;
	int cAlto, cAncho;
	int orgX, orgY;
	int orgXX, orgYY;
	double escala;

	int nGrande = 144;
	int nPeque = 32;
	int signo = -1;
	int nPunto = 32;
	double angulo;	//radianes de rotación del dispositivo
	int	vueltas = 1;	//cuantas veces dar la vuelta para cerrar una espirograf
	Polygon pol = new Polygon();

	//Para la doble bufferización
	Image imag;
	Graphics gBuffer;
	Dimension dim;	//dimensiones del buffer creado actualmente

	public MiCanvas(CylezaApplet parent) {
		super();
		this.parent = parent;
		this.setBackground(Color.white);
	}

	void origenEscalas(Graphics g) {
		wAncho = getSize().width;
		wAlto = getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		orgX = wAncho/2;
		orgY = wAlto/2;
		
		//Escala fija según la anchura del componente
		escala = (double)wAncho/636;
	}
	
	void setNuevo(int nGrande, int nPeque, int signo, int nPunto) {
		this.nGrande = nGrande;
		this.nPeque = nPeque;
		this.signo = signo;
		this.nPunto = nPunto;
		pol.npoints = 0;
		//Calcular cuantas vueltas hay que dar
		int factor = mcd(nPeque, nGrande);
		// The curve closes after nPeque/gcd(nPeque, nGrande) turns of the arm. For example, 48 and
		// 144 have gcd 48, giving 1 turn; 52 and 144 have gcd 4, giving 13 turns.
		vueltas = nPeque/factor;
		angulo = 0;
		repaint();
	}
	
	/**
	 * This is Euclid's algorithm on absolute values. mcd(x, 0) returns |x|, so two zeros give 0.
	 */
	int mcd(int num, int den) {
		int r;

		int u = Math.abs(num);
		int v = Math.abs(den);

		if (v == 0)
			return u;

		while (v != 0) {
			r = u % v;
			u = v;
			v = r;
		};
		return u;
	}
		
	void dibujaDispositivo(Graphics g) {
		g.setColor(Color.black);
		//Dibuja círculo mayor
		int nGrandeX = (int)(nGrande*escala); //radio círculo grande escalado
		int nPequeX = (int)(nPeque*escala); //radio círculo pequeño escalado
		g.drawOval(orgX-nGrandeX, orgY-nGrandeX, 2*nGrandeX, 2*nGrandeX);
		//Dibuja circulo menor
		int centroX = orgX + (int)(escala*(nGrande+signo*nPeque)*Math.cos(angulo));
		int centroY = orgY - (int)(escala*(nGrande+signo*nPeque)*Math.sin(angulo));
		g.drawOval(centroX-nPequeX, centroY-nPequeX, 2*nPequeX, 2*nPequeX);

		//Velocidad angular relativa de la rueda pequeña
		double coef = ((double)nGrande/nPeque)+signo;
		// nPeque*coef equals nGrande+signo*nPeque, the same radius as the small wheel's centre.
		// Only the cosine term's sign follows signo.
		int puntoX = orgX + (int)(escala*(nPeque*coef*Math.cos(angulo) - signo*nPunto*Math.cos(coef*angulo)));
		// Screen y grows downward, hence the subtraction.
		int puntoY = orgY - (int)(escala*(nPeque*coef*Math.sin(angulo) - nPunto*Math.sin(coef*angulo)));
		//Dibuja la linea que une el centro de la rueda pequeña y el punto
		g.drawLine(centroX, centroY, puntoX, puntoY);
		//Dibuja un circulito en el punto móvil
		g.fillOval(puntoX-2, puntoY-2, 4, 4);
		
		//Dibuja la curva ya pintada
		g.setColor(Color.red);
		// A point is added on every paint, not only on every step, so each repaint grows the
		// curve. setNuevo clears it by setting npoints to 0.
		pol.addPoint(puntoX,puntoY);
		g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
	}
	
	//Hace rodar la rueda. Si completa una curva lo pide al Hilo
	void mover() {
		// The arm advances one degree per step. Past vueltas*360 degrees it sends 0, the same
		// message the Pausa button sends.
		angulo += Math.PI/180;
		if (angulo > vueltas*2*Math.PI)
			parent.hilo.putMsg(0);
		repaint();
	}

	public void paint(Graphics g) {
		origenEscalas(g);
		dibujaDispositivo(g);
	}

	//Método con doble buffering

	//update no borra el fondo del componente	
	public void update(Graphics g){
	    // update does not call origenEscalas, so orgX, orgY and escala come from the last paint()
	    // call. Before the first paint, escala is still 0.
	    Dimension d = getSize();
	    //Buffer anterior demasiado viejo?
	    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
	        dim = d;
	        imag = createImage(d.width, d.height);
	        gBuffer = imag.getGraphics();
	    }

	    //Borra fondo
	    gBuffer.setColor(getBackground());
	    gBuffer.fillRect(0, 0, d.width, d.height);
	    //Pinta dibujo
	    dibujaDispositivo(gBuffer);
	    //Vuelca el buffer en pantalla
	    g.drawImage(imag, 0, 0, null);
	}

}
