package rueda2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
	RuedaApplet2 parent;
	int wAncho, wAlto, cAlto, cAncho;// dimensiones de la ventana y un caracter
	int orgX, orgY, orgXini;// posición del origen variable
	double escala, escalaVector;// px/m
	final double radio=0.005;// radio de la rueda 5 milímetros convertidos a metros
	double altura=0.007;// altura inicial del tacón. En metros
	double rozaTaco;
	final double rozaSuelo=0.2;// Coeficiente de rozamiento rueda-suelo
	double aCM;// aceleración del CM de la rueda en metros por segundo al
	// cuadrado
	double aRotacion;// aceleración angular de la rueda al ser frenada por el tacón
	final double vIni=1;// velocidad inicial de la rueda en unidades m, rad y s
	int signo;// signo de la componente de la aceleración angular (puede ser negativa o
	// positiva)
	double wRotIni, wRot, vCM, vCManula;
	double tAnula, tRueda, vCMconstante;
	double x=0, xInicial=0, xMax=0, angulo=0, anguloInicial=0, t=0, dt=0.0001;
	int xTaco=0, iMax=0;// posición del tacón y primera división de la escala
	final static int SOBREGIRO=0, CONTRAGIRO=1, RODAR=2, INTERMEDIO=3, TACO=4;// constantes
	int tipo=TACO;// tipo de movimiento de la rueda
	// para el doble buffering
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas(RuedaApplet2 p) {
		parent=p;
		setBackground(Color.white);
	}

	void origenEscalas(Graphics g) {
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		// The wheel diameter gets half the window height less two text lines. For example,
		// wAlto=400 and cAlto=16 give (200-32)/0.01 = 16800 px/m. wAlto/2 is integer division.
		escala=(wAlto/2-2*cAlto)/(2*radio);
		escalaVector=4*cAlto/vIni;
		orgXini=orgX=4*cAlto+(int)(radio*escala);
		orgY=wAlto-2*cAlto-(int)(radio*escala);
	}

	void setNuevo(double rozaTaco, double h) {
		altura=h/1e3;// de milímetros a metros
		this.rozaTaco=rozaTaco;
		xTaco=iMax=0;
		t=x=xMax=angulo=0;
		tipo=TACO;
		orgX=orgXini;
		repaint();
	}

	void setRueda() {
		t=xInicial=anguloInicial=0;
		aCM=9.8*rozaSuelo;// gravedad (9.8 m/s2) por el rozamiento con el suelo
		// Equals 5*aCM/(2*radio) = 5*1.96/0.01 = 980 rad/s2; keep it in step with rozaSuelo and
		// radio.
		aRotacion=9.8*100;
		// beta lies inside (-1,1) only while 0 < altura < 2*radio. The 1-9 mm range keeps it
		// within -0.8..0.8; outside it the square roots give NaN.
		double beta=(altura-radio)/radio;
		// rozaMax is the heel friction at which 5*temp equals 2, so wRotIni*radio equals vIni and
		// the contact point starts at rest.
		double rozaMax=2*Math.sqrt(1-beta*beta)/(5-2*beta);
		// 13.720000000000002 es 7*aCM
		if (altura==radio) {
			wRotIni=0;
			signo=-1;
			tipo=SOBREGIRO;
			tRueda=0.14577259475218657;// 2*vIni/(7*aCM)
			vCMconstante=5*vIni/7;
			return;
		} else if (altura>radio) {// altura del tacón mayor que el radio de la rueda
			tipo=SOBREGIRO;
			vCM=vIni;
			double temp=rozaTaco/(beta*rozaTaco+Math.sqrt(1-beta*beta));// cos del ángulo que forman el
																				// tacón y el radio
			wRotIni=5*vIni*temp/(2*radio);
			// signo is chosen so tRueda is non-negative on either side of rozaMax. At rozaMax
			// itself tRueda is 0 and vCMconstante is exactly vIni (5*1.4/7).
			if (rozaTaco>rozaMax) {// condición para que rueda hacia atrás
				tRueda=vIni*(5*temp-2)/13.720000000000002;
				signo=1;
			} else {
				signo=-1;
				tRueda=vIni*(-5*temp+2)/13.720000000000002;
			}
			vCMconstante=5*vIni*(temp+1)/7;//velocidad sin deslizamiento
			return;
		} else if (altura<radio) {// rodillo salta por encima de la barra
			tipo=CONTRAGIRO;
			// From here beta is (radio-altura)/radio, a positive value.
			beta=-beta;
			vCM=vIni;
			double temp=rozaTaco/(beta*rozaTaco+Math.sqrt(1-beta*beta));// cos del ángulo que forman el
																				// tacón y el radio
			wRotIni=-5*vIni*temp/(2*radio);
			// tAnula is when wRot in mover reaches zero, since wRotIni/aRotacion simplifies to
			// temp/aCM. vCManula is vIni-aCM*tAnula, the centre speed at that instant.
			tAnula=vIni*temp/aCM;
			vCManula=vIni*(1-temp);
			tRueda=tAnula+2*vCManula/13.720000000000002;
			vCMconstante=5*vCManula/7;
		}
		// Only the altura<radio branch reaches this repaint; the others return first.
		repaint();
	}

	void sistema(Graphics g) {// dibuja el suelo con su escala y la rueda
		g.setColor(Color.yellow);
		g.fillRect(0, wAlto-2*cAlto, wAncho, 2 * cAlto);
		g.setColor(Color.black);
		g.drawRect(0, wAlto-2*cAlto, wAncho, 2 * cAlto);
		g.drawString("cm", wAncho-3*cAncho, wAlto-cAlto);
		// dibuja la escala horizontal
		int iDivision=iMax, x2;
		// Each major division is 2*radio = 1 cm of travel, with minor ticks every millimetre. The
		// do loop draws at least one division and stops past the right edge, or after one when the
		// window is too low for a positive scale.
		do {
			x2=orgX+(int)((iDivision-iMax)*escala*radio*2);
			g.drawLine(x2, wAlto-2*cAlto, x2, wAlto-2*cAlto+cAncho);
			String texto=String.valueOf(iDivision);
			g.drawString(texto, x2-g.getFontMetrics().stringWidth(texto)/2,
						wAlto-cAlto+cAlto/4);
			for (int j=1; j<10; j++) {
				x2=orgX+(int)((iDivision-iMax+(double)j/10)*escala*radio*2);
				g.drawLine(x2, wAlto-2*cAlto, x2, wAlto-2*cAlto+cAncho/2);
			}
			iDivision++;
		} while (x2<wAncho && escala>0);
		int radioRueda=(int)(radio*escala);
		int x1=orgX+(int)(escala*(x-xMax));
		g.setColor(Color.lightGray);
		g.fillOval(x1-radioRueda, orgY-radioRueda, 2*radioRueda, 2*radioRueda);
		g.setColor(Color.black);
		g.drawOval(x1-radioRueda, orgY-radioRueda, 2*radioRueda, 2*radioRueda);
		for (int i=0; i<8; i++) {
			// Negating angulo turns the spokes clockwise on screen for a positive angulo, matching
			// motion to the right.
			x2=x1+(int)(radio*escala*Math.cos(-angulo+i*Math.PI/4));
			int y2=orgY-(int)(radio*escala*Math.sin(-angulo+i*Math.PI/4));
			g.drawLine(x1, orgY, x2, y2);
		}
		x2=orgX+(int)((iDivision-1-iMax)*escala*radio*2);
		if (x1>x2) {// mueve el origen a la izquierda, antes de que la rueda se salga por la
						// derecha
			xMax=x;
			iMax=iDivision-1;// en el siguiente refresco habrá una división más a la izquierda
			orgX=orgXini;
		}
	}

	void movimientoTaco(Graphics g) {
		// Moves a quarter character per frame, so the heel speed depends on repaint rate and font.
		xTaco+=cAncho/4;//movimiento del tacón hacia la derecha
		int y1=orgY-(int)((altura-radio)*escala);//principio del tacón
		g.setColor(Color.blue);
		g.fillRect(xTaco-3*cAlto, y1-2, 3*cAlto, 4);
		// calcula la x donde el tacón entra en contacto con la rueda
		// genera un triangulo rectángulo con vertices en el centro, (xContacto,orgY) y
		// (xTaco,y1)
		// y calcula el ángulo del centro de la rueda
		double ang=Math.acos((radio-altura)/radio);
		int xContacto=orgX-(int)(escala*radio*Math.sin(ang));
		// setRueda moves tipo away from TACO, so this fires once per run.
		if (xTaco>xContacto) setRueda();
	}

	void dispositivo(Graphics g) {
		sistema(g);
		if (tipo==TACO) movimientoTaco(g);
		else {
			vectores(g);
			variables(g);
		}
	}

	void mover() {
		switch (tipo) {
		case SOBREGIRO:
			// With signo=-1 the centre slows and the spin grows; with signo=1 the reverse happens.
			wRot=wRotIni-signo*aRotacion*t;
			vCM=vIni+signo*aCM*t;
			angulo=wRotIni*t-signo*aRotacion*t*t/2;
			x=vIni*t+signo*aCM*t*t/2;
			// Checked after the state for t is computed, so the switch to rolling comes at most
			// one dt (0.1 ms) late.
			if (t>tRueda) {
				anguloInicial=angulo;
				xInicial=x;
				tipo=RODAR;
			}
			break;
		case CONTRAGIRO: // es como sobregiro pero con velocidades deslizando hacia la derecha
			wRot=wRotIni+aRotacion*t;
			vCM=vIni-aCM*t;// hacia la derecha
			angulo=wRotIni*t+aRotacion*t*t/2;
			x=vIni*t-aCM*t*t/2;// hacia la derecha
			if (t>tAnula) {// la rueda deja de girar
				anguloInicial=angulo;
				xInicial=x;
				tipo=INTERMEDIO;
			}
			break;
		case RODAR:
			vCM=vCMconstante;
			wRot=vCM/radio;
			angulo=anguloInicial+vCMconstante*(t-tRueda)/radio;
			x=xInicial+vCMconstante*(t-tRueda);
			break;
		case INTERMEDIO:
			wRot=aRotacion*(t-tAnula);
			vCM=vCManula-aCM*(t-tAnula);
			angulo=anguloInicial+aRotacion*(t-tAnula)*(t-tAnula)/2;
			x=xInicial+vCManula*(t-tAnula)-aCM*(t-tAnula)*(t-tAnula)/2;
			if (t>tRueda) {
				anguloInicial=angulo;
				xInicial=x;
				tipo=RODAR;
			}
			break;
		}
		// Simulated time advances by a fixed dt per call, not by real time.
		t+=dt;
		repaint();
	}

	void variables(Graphics g) {
		g.setColor(Color.black);
		Font oldFont=getFont();
		Font fuente=new Font("Times", Font.BOLD, 16);
		g.setFont(fuente);
		int alto=g.getFontMetrics().getHeight();
		int ancho=g.getFontMetrics().stringWidth("0");
		String texto="tiempo (s): "+String.valueOf((double)Math.round(t*1000)/1000);
		g.drawString(texto, ancho, alto);
		texto="velocidad angular (rad/s) "
					+String.valueOf((double)Math.round(wRot*100)/100);
		g.drawString(texto, ancho, 2*alto);
		texto="velocidad del c.m. (m/s)     "
					+String.valueOf((double)Math.round(vCM*100)/100);
		g.drawString(texto, ancho, 3*alto);
		// Zero once the wheel rolls without slipping.
		double vA=vCM-wRot*radio;
		texto="v. punto de contacto (m/s) "
					+String.valueOf((double)Math.round(vA*100)/100);
		g.drawString(texto, ancho, 4*alto);
		g.setFont(oldFont);
	}

	void vectores(Graphics g) {// dibuja los vectores velocidades
		int x1=orgX+(int)(escala*(x-xMax));
		// velocidad del CM, en sentido x
		int modulo=(int)(escalaVector*vCM);// multiplicada por la escala Vectorial
		dibujaFlecha(g, 0, x1, orgY, modulo, Color.red);
		double vSuelo=vCM-wRot*radio;// velocidad del punto de la rueda en contacto con el suelo y en el
												// sentido del movimiento
		int radioRueda=(int)(radio*escala);
		double ang=0;
		modulo=(int)(escalaVector*vSuelo);
		// A negative speed is drawn as a leftward arrow of positive length.
		if (modulo<0) {
			modulo=-modulo;
			ang=Math.PI;
		}
		dibujaFlecha(g, ang, x1, orgY+radioRueda, modulo, Color.red);
	}

	void dibujaFlecha(Graphics g, double fi,// dirección del vector
				int x1, int y1,// coordenadas del punto inicial
				int longitud,// módulo del vector multiplicado por la escala 
				Color color)// color de la flecha
	{// función genérica que dibuja un vector con punta de flecha
		int cap=g.getFontMetrics().stringWidth("0");// tamaño de la flecha
		int x2=x1+(int)(longitud*Math.cos(fi));
		int y2=y1-(int)(longitud*Math.sin(fi));
		g.setColor(color);
		g.fillOval(x1-2, y1-2, 4, 4);
		// A zero vector draws only the dot.
		if (longitud==0) return;
		g.drawLine(x1, y1, x2, y2);
		// The two head strokes lie 30 degrees either side of the shaft and are cap pixels long.
		int x3=x2-(int)(cap*Math.cos(fi-Math.PI/6));
		int y3=y2+(int)(cap*Math.sin(fi-Math.PI/6));
		g.drawLine(x2, y2, x3, y3);
		x3=x2-(int)(cap*Math.sin(-fi+2*Math.PI/6));
		y3=y2+(int)(cap*Math.cos(-fi+2*Math.PI/6));
		g.drawLine(x2, y2, x3, y3);
	}

	public void paint(Graphics g) {// se llama cuando se rehace la ventana
		origenEscalas(g);// calcula la mayor escala de la ventana y el origen de
								// coordenadas
		dispositivo(g);
	}

	public void update(Graphics g) {
		Dimension d=getSize();
		// dim is read only once gBuffer exists, so the null test must come first. The buffer is
		// rebuilt on resize.
		if ((gBuffer==null)||(d.width!=dim.width)||(d.height!=dim.height)) {
			dim=d;
			imag=createImage(d.width, d.height);
			gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		// Drawing off-screen and not clearing the window avoids flicker. This uses the scales and
		// origin left by the last paint call.
		dispositivo(gBuffer);
		g.drawImage(imag, 0, 0, null);
	}
}
