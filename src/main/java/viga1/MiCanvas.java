package viga1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

// curva elastica de una viga en voladizo con carga en el extremo (desplazamiento
//del extremo variable)
//En el dibujo la fuerza esta aplicada siempre en la vertical



public class MiCanvas extends Canvas{

	//variables de tamaño...
	int wAncho, wAlto;//tamaño de la ventana
	int cAlto, cAncho;//tamaño de la fuente
	int orgX, orgY;//coordenadas en X, Y del origen
	double escala;

	//datos del problema
	final double longitud = 1.0;
	double alfa;
	double angFinal;
	double xf, yf;

	Polygon pol = new Polygon();

	static final double CERO = 1.0e-10;
	static final double ERROR = 0.001;
	static final int MAXITER = 200;

	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas() {
		setBackground(Color.white);
	}

	void origenEscalas(Graphics g){
		wAncho = getSize().width;
		wAlto = getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		orgX = 4*cAncho;
		orgY = wAlto - cAlto - cAncho;
		// One unit of length spans the vertical room above the axis, and x uses the same scale, so
		// the curve keeps its proportions.
		escala = (orgY - cAncho)/longitud;
	}

	void setNuevo(double fuerza){//llamado desde el applet-App
		// With longitud = 1 and fuerza = 1.5, alfa = 9.8696*1.5/8, about 1.85.
		alfa = Math.PI*Math.PI*longitud*longitud*fuerza/8;
		pol.npoints = 0;//inicializamos curva
		// Bisection needs f to change sign on [0, 3]; if it does not, the search drifts toward 3
		// and returns whatever midpoint it reaches.
		angFinal = raiz(0.0, 3.0);//ang>0, no conocemos realmente limite superior!!
		curva_elastica();
		repaint();
	}

	void curva_elastica(){
		double x = 0.0, y = 0.0;
		pol.npoints = 0;
		double delta = angFinal/MAXITER;
		double ang = 0.0;
		for(int i=0; i<MAXITER; i++){
			ang = i*delta;
			// At ang = 0 both roots are equal, so the curve always starts at the origin.
			x = (Math.sqrt((1-Math.cos(angFinal))) - Math.sqrt(-Math.cos(angFinal) + Math.cos(ang)))/Math.sqrt(alfa);
			// The integrand blows up at angFinal, so sampling stops one step short of it, at
			// (MAXITER-1)*delta.
			y = integral(0.0, ang, 50)/(2*Math.sqrt(alfa));

			int x1 = orgX + (int)(x*escala);
			int y1 = orgY - (int)(y*escala);
			pol.addPoint(x1, y1);

		}

		//calculamos qfinal y yf
		xf = (Math.sqrt((1-Math.cos(angFinal))))/Math.sqrt(alfa);//aqui x=qf e y=0
		// Closes the gap from the last sample to xf along a straight segment with slope
		// 1/tan(angFinal).
		yf = y + (xf-x)/Math.tan(angFinal);// y = yf-...
		int x1 = orgX + (int)(xf*escala);
		int y1 = orgY - (int)(yf*escala);
		pol.addPoint(x1, y1);//soldamos
	}


	//Metodo que calcula la raiz de una funcion por el metodo de la BIPARTICION
	public double raiz(double a, double b){

		double ym, m;
		int iter=0;
		do{
			m = (a+b)/2;
			ym = this.f(m);
			// Stops when f is near zero or the bracket is under 0.1% of the midpoint; m is never
			// zero here because the bracket starts at [0, 3].
			if(Math.abs(ym) < CERO || (Math.abs((a-b)/m)) < ERROR) return m;
			if((this.f(a))*ym < 0) b = m;
			else a = m;
			iter ++;
		}
		while (iter < MAXITER);
		// After MAXITER halvings the last midpoint is returned as is.
		return m;
	}

	double f(double x){
		double k = Math.sin(x/2);//modulo
		return Math.sqrt(2*alfa) - Integral_Eliptica.primera(Math.PI/2, k);
	}

	//Calculo de la integral definida de la funcion g entre a y b (subinterv)
	//Aplicacion de la REGLA COMPUESTA de SIMPSON
	double integral(double a, double b, int n){

		// Simpson's rule needs an even number of subintervals, so 49 becomes 50.
		if((n%2)==1) n++;

		double h, suma;
		// With a == b, h is 0 and the result is 0, as for the first curve point.
		h = (b-a)/n;
		suma = g(a) + g(b);
		for(int i=1;i<n;i+=2)
			suma += 4*g(a+i*h);
		for(int i=2;i<n;i+=2)
			suma += 2*g(a+i*h);

		return suma*h/3;
	}

	//Metodo que evalua la funcion a integrar
	double g(double x){
		// Only finite for x < angFinal; at x = angFinal the denominator is zero.
		return Math.cos(x)/Math.sqrt(-Math.cos(angFinal) + Math.cos(x));
	}

	// dispositivo cartesiano en la ventana
	void dispositivo(Graphics g){
		g.setColor(Color.black);
		g.drawLine(orgX, orgY, wAncho, orgY);
		g.drawString("X", wAncho-2*cAncho, orgY-2);

		for(int i=0; i<=10; i++){//escala 0.0-1.0

			int x1 = orgX + (int)(i*escala/10);
			g.drawLine(x1, orgY, x1, orgY+cAncho);
			String str = String.valueOf((double)i/10);
			g.drawString(str, x1 - g.getFontMetrics().stringWidth(str)/2, orgY + cAlto + cAncho);

			// Stops after the 1.0 label so no minor ticks are drawn past the end of the scale.
			if(i==10) break;

			//marcas marcadas
			        for(int j=2; j<10; j+=2){
			          // Minor ticks fall at steps of 0.02; for example i=3, j=4 gives 0.34 of the
			          // unit length.
			          x1 = orgX + (int)((i + (double)j/10)*escala/10);
			          g.drawLine(x1, orgY, x1, orgY+cAncho/2);
			        }
		}

		g.drawLine(orgX, 0, orgX, wAlto);
		g.drawString("Y", orgX+cAncho, cAlto);
		for(int i=0;i<=10;i++){
			int y1 = orgY - (int)(i*escala/10);
			g.drawLine(orgX, y1, orgX-cAncho, y1);
			String str = String.valueOf((double)i/10);
			g.drawString(str, orgX - g.getFontMetrics().stringWidth(str) - cAncho, y1 + cAlto/2);

			if(i==10) break;

			//marcas marcadas
			for(int j=2; j<10; j+=2){
				y1 = orgY - (int)((i + (double)j/10)*escala/10);
				g.drawLine(orgX, y1, orgX-cAncho/2, y1);
			}
		}

		//curva elástica
		g.setColor(Color.red);
		g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);//pintamos

		//Segmento trazos y punto final
		int x1 = orgX+(int)(xf*escala);
		int y1 = orgY-(int)(yf*escala);
		//Dibujamos linea de trazos hasta qf
		int x2 = x1;
		do{g.drawLine(x2, y1, x2-cAncho/2, y1); x2 -= cAncho;}
		while(x2 > orgX);
		//Dibujamos linea de trazos hasta yf
		int y2 = y1;
		do{g.drawLine(x1, y2, x1, y2+cAncho/2); y2 += cAncho;}
		while(y2 < wAlto-cAlto-cAncho);
		//Calculamos la escala de la fuerza, por aquello de las proporcionalidades...
		double fuerza = 8*alfa/(Math.PI*Math.PI*(longitud*longitud));
		//Dibujamos la fuerza
		dibujaFlecha(g, -Math.PI/2, x1, y1, (int)(2*cAlto*fuerza), Color.blue);

		//Escribimos algunos valores
		g.setColor(Color.black);
		String str = String.valueOf((double)Math.round(xf*100)/100);
		g.drawString(str, x1+cAncho, orgY-2);//qf
		str = String.valueOf((double)Math.round(yf*100)/100);
		g.drawString(str, orgX+cAncho, y1+cAlto);//yf
		str = String.valueOf((double)Math.round(angFinal*180*10/Math.PI)/10);
		g.drawString("ángulo", wAncho-6*cAncho, cAlto);//angFinal
		g.drawString(str, wAncho-6*cAncho, 2*cAlto);//angFinal

	}

	void dibujaFlecha(Graphics g, double fi, int x1, int y1,
			int longitud, Color color){
		//Se dibuja una flecha a partir de un punto (x1,y1)
		//longitud = factor de la fuerza (mayor longitud, mayor fuerza...)
		//fi = inclinación

		//longitud del lado de la cabeza (flecha)
		int cap = g.getFontMetrics().stringWidth("0");

		// Arrows shorter than the head side are not drawn at all, not even the point.
		if(longitud < cap) return;

		int x2 = x1 + (int)(longitud*Math.cos(fi));
		int y2 = y1 - (int)(longitud*Math.sin(fi));
		g.setColor(color);
		//poner un punto
		g.fillOval(x1-2, y1-2, 4, 4);

		if(longitud == 0) return;

		g.drawLine(x1, y1, x2, y2);//linea original
		//flecha primera parte
		int x3 = x2 - (int)(cap*Math.cos(fi - Math.PI/6));
		int y3 = y2 + (int)(cap*Math.sin(fi - Math.PI/6));
		g.drawLine(x2, y2, x3, y3);
		//flecha segunda parte
		x3 = x2 - (int)(cap*Math.sin(-fi + Math.PI/3));
		y3 = y2 + (int)(cap*Math.cos(-fi + Math.PI/3));
		g.drawLine(x2, y2, x3, y3);

	}

	public void paint(Graphics g){
		// Origin and scale are recomputed on every paint, because the size or font may have
		// changed.
		this.origenEscalas(g);
		if (pol.npoints > 0) curva_elastica();//la curva, a la escala nueva
		this.update(g);
	}

	//Metodo para redibujar todos los componentes proporcionalmente
	//sin parpadeos dobles

	public void update(Graphics g) {

		Dimension d = this.getSize();
		// The null check comes first so dim is never read before the first buffer is made.
		if (gBuffer==null || d.width!=dim.width || d.height!=dim.height) {
	      dim=d;
		imag=createImage(d.width, d.height);
		gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(this.getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		this.dispositivo(gBuffer);
		// The whole frame is drawn off screen and copied in one step, which avoids flicker.
		g.drawImage(imag,0,0,null);

	}

}
