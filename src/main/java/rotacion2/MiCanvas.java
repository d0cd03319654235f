package rotacion2;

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

//Area de dibujo
public class MiCanvas extends Canvas
					implements MouseListener, MouseMotionListener
{

	//Dimensiones
	//Tamaño de la ventana
	int wAncho, wAlto;
	//Tamaño de la caracteres
	int cAlto, cAncho;
	//Origen
	int orgX, orgY;
	//Escala física, pixels/metro
	double escala;
	//angulo rotación
	double angulo=0;
	//velocidad angular
	double vAngular;
	//Momento inercia
	double mInercia;
	//Datos iniciales
	//Masa de la bala
	double masaBala;
	//Radio disco (metros)
	final double radio=0.5;
	//Posicion angular desde la que dispara la bala
	double anguloDisparo=0;
	//velocidad bala
	double velocBala;
	/**
	 * Pixels the bullet has moved along the gun line; set only by mover().
	 */
	int xBala;
	//Radio del arco y coordenada Y de su origen
	int radioArco, orgYarco;
	//Incremento de tiempo
	double dt=.01;
	//tiempo transcurrido desde el último choque
	double t=0;
	//Gráficos para visualizar
	//Pistola
	Polygon pistola=new Polygon();
	//Distancia del blanco al centro del disco
	int distBlanco;
	//Arrastrar marca de la bala
	boolean bArrastrar=false;
	//Rectangulo que contiene la marca de la bala
	Rectangle rectBlanco=new Rectangle();
	//Indica si hay que dibujar el gráfico de energía
	boolean bEmpieza=false;
	//Indica si se hay que dibujar o no a la bala en movimiento
	boolean bMovimientoBala=true;

	//Constructor
	public MiCanvas()
	{
		setBackground(Color.white);
		addMouseListener(this);
		addMouseMotionListener(this);


	}

	//Calcula origen y escalas
	void origenEscalas(Graphics g)
	{

		//Obtiene tamaño de la ventana
		wAncho=getSize().width;
		// Recomputed on every paint(); update() does not call this, so it relies on paint() having
		// run at least once.
		wAlto=getSize().height;
		//Obtiene alto y ancho del carácter
		cAlto=g.getFontMetrics().getHeight();
		// Integer division here: with wAlto=600 and cAlto=15, escala = (200-30)/1.0 = 170 pixels
		// per metre.
		cAncho=g.getFontMetrics().stringWidth("0");
		//Calcula escalas (pixels/metro)
		double escalaAnterior=escala;
		escala=((wAlto/3)-(2*cAlto))/(2*radio);
		//Calcula origen
		orgX=wAncho-2*cAncho-(int )(radio*escala);
		// The disc sits at the top right, one character height below the top edge.
		orgY=cAlto+(int )(escala*radio);
		//Calcula distancia blanco al centro del disco: en el borde la primera vez; después
		//conserva la elegida, en metros, si cambia la escala
		distBlanco=escalaAnterior>0 ? (int )(distBlanco*escala/escalaAnterior) : (int )(escala*radio);
		// The arc is centred on the target, so the gun always aims at it.
		orgYarco=orgY+distBlanco;
		// The arc reaches from the target down to the bottom of the window.
		radioArco=wAlto-orgY-(int )(escala*radio);
		rectBlanco.setBounds(
						orgX-cAncho/2,
						orgY+distBlanco-cAncho/2,
						cAncho,cAncho
						);

	}

	//Dibuja el dispositivo: Circulo y marca
	void dibujaDispositivo(Graphics g)
	{
		//Radio del disco
		int radioDisco=(int )(radio*escala);
		//Dibuja y rellena disco
		g.setColor(Color.lightGray);
		g.fillOval(orgX-radioDisco,orgY-radioDisco,
										2*radioDisco,2*radioDisco);
		g.setColor(Color.black);
		g.drawOval(orgX-radioDisco,orgY-radioDisco,
										2*radioDisco,2*radioDisco);
		//Dibuja origen
		g.fillOval(orgX-2,orgY-2,4,4);
		//Dibujo marca de giro
		for(int i=0;i<8;i++)
		{
			// Sine for x and cosine for y, so angulo 0 points straight down on screen; eight
			// spokes 45° apart.
			int x1=orgX+(int )(radio*escala*Math.sin(angulo+i*Math.PI/4));
			int y1=orgY+(int )(radio*escala*Math.cos(angulo+i*Math.PI/4));
			g.drawLine(orgX,orgY,x1,y1);
		}
		g.setColor(Color.red);
		//Dibujo marca fija rojo
		if (distBlanco>0)
			g.drawLine(orgX,orgY+radioDisco+cAncho,
			orgX,orgY+radioDisco+3*cAncho);
		else
			g.drawLine(orgX,orgY-radioDisco-cAncho,
				orgX,orgY-radioDisco-3*cAncho);
		//Dibuja arco
		dibujaArco(g);
		if (bMovimientoBala==false)
		{
			g.setColor(Color.black);
			Font oldFont=getFont();
		    Font fuente=new Font("Times",Font.BOLD,14);
			g.setFont(fuente);
			// Rounded to two decimals, e.g. 6.6667 becomes 6.67.
			String texto="v. angular(rad/s): "
				+(double )(Math.round((vAngular*100)))/100;
			//FontMetrics obtiene el tamaño del carácter
			int alto=g.getFontMetrics().getHeight();
			g.drawString(texto,cAncho,2*alto);
			g.setFont(oldFont);
		}
	}
	//Dibuja arco de separación
	void dibujaArco(Graphics g)
	{
		// Recomputed because a drag may have changed distBlanco since the last call to
		// origenEscalas.
		orgYarco=orgY+distBlanco;
		g.setColor(Color.blue);
		// Java arcs start at 3 o'clock and run counter-clockwise, so 180..270 is the lower-left
		// quarter: 0° on the left, 90° at the bottom.
		g.drawArc(orgX-radioArco,orgYarco-radioArco,2*radioArco,2*radioArco,180,90);
		for(int i=0;i<=90;i+=10)
		{
			double ang=i*Math.PI/180;
			int x1=orgX-(int )(radioArco*Math.cos(ang ));
			int y1=orgYarco+(int )(radioArco*Math.sin(ang));
			int x2=orgX-(int )(((radioArco-cAncho))*Math.cos(ang ));
			int y2=orgYarco+(int )(((radioArco-cAncho))*Math.sin(ang));
			g.drawLine(x1,y1,x2,y2);
			//dibuja numero
			g.setColor(Color.black);
			x2=orgX-(int )((radioArco+3*cAncho)*Math.cos(ang));
			y2=orgYarco+(int )((radioArco+3*cAncho)*Math.sin(ang));
			g.drawString(String.valueOf(i),x2,y2);
			// Stops at 90 so no minor ticks are drawn past the end of the arc.
			if (i==90)
				break;
			//Dibuja marcas menores cada 2 grados
			g.setColor(Color.blue);
			for(int j=2;j<10;j+=2)
			{
				ang=(i+j)*Math.PI/180;
				x1=orgX-(int )(radioArco*Math.cos(ang ));
				y1=orgYarco+(int )(radioArco*Math.sin(ang));
				x2=orgX-(int )(((radioArco-cAncho/2))*Math.cos(ang));
				y2=orgYarco+(int )(((radioArco-cAncho/2))*Math.sin(ang));
				g.drawLine(x1,y1,x2,y2);
			}
		}

		//dibuja pistola
		pistola.npoints=0;
		//punto1
		int x1=orgX-(int )(radioArco*Math.cos(anguloDisparo));
		// The polygon is reused: npoints=0 clears it, then five points are added. Two sit across
		// the arc, two are 2*cAlto inward, and the tip is one character further in.
		int y1=orgYarco+(int )(radioArco*Math.sin(anguloDisparo));
		int x2=x1-(int )(cAncho*Math.sin(anguloDisparo)/2);
		int y2=y1-(int )(cAncho*Math.cos(anguloDisparo)/2);
		pistola.addPoint(x2,y2);
		//punto2
		x2=x1+(int )(cAncho*Math.sin(anguloDisparo)/2);
		y2=y1+(int )(cAncho*Math.cos(anguloDisparo)/2);
		pistola.addPoint(x2,y2);
		//punto3
		x1=orgX-(int )((radioArco-2*cAlto)*Math.cos(anguloDisparo));
		y1=orgYarco+(int )((radioArco-2*cAlto)*Math.sin(anguloDisparo));
		x2=x1+(int )(cAncho*Math.sin(anguloDisparo)/2);
		y2=y1+(int )(cAncho*Math.cos(anguloDisparo)/2);
		pistola.addPoint(x2,y2);
		//punto4
		x1=orgX-(int )((radioArco-2*cAlto-cAncho)*Math.cos(anguloDisparo));
		y1=orgYarco+(int )((radioArco-2*cAlto-cAncho)*Math.sin(anguloDisparo));
		pistola.addPoint(x1,y1);
		//punto5
		x1=orgX-(int )((radioArco-2*cAlto)*Math.cos(anguloDisparo));
		y1=orgYarco+(int )((radioArco-2*cAlto)*Math.sin(anguloDisparo));
		x2=x1-(int )(cAncho*Math.sin(anguloDisparo)/2);
		y2=y1-(int )(cAncho*Math.cos(anguloDisparo)/2);
		pistola.addPoint(x2,y2);

		g.setColor(Color.blue);
		g.fillPolygon(pistola);
		//rectangulo que contiene al blanco
		rectBlanco.setBounds(
						orgX-cAncho/2,
						orgY+distBlanco-cAncho/2,
						cAncho,cAncho);
		y1=orgY+distBlanco;
		g.setColor(Color.black);
		//escribe la distancia (cm)
		String texto="d (cm): "
					+(double )(Math.round(Math.abs(distBlanco/escala)*100));
		g.drawString(texto,orgX-13*cAncho,cAlto);
		//Dibuja marca en sus dos estados: bala incidiendo o en el disco
		if (bMovimientoBala==false)
		{
			g.setColor(Color.black);
			// The embedded mark turns with the disc, using the same sin/cos convention as the
			// spokes.
			x1=orgX+(int )(distBlanco*Math.sin(angulo));
			y1=orgY+(int )(distBlanco*Math.cos(angulo));
			g.fillOval(x1-cAncho/2,y1-cAncho/2,cAncho,cAncho);
		}
		else
		{
			//incidiendo: dibuja mira telescopica rojo/amarillo
			//rojo
			g.setColor(Color.red);
			g.fillOval(orgX-cAncho/2,y1-cAncho/2,cAncho,cAncho);
			//amarillo
			g.setColor(Color.yellow);
			g.drawLine(orgX-cAncho/2,y1,orgX+cAncho/2,y1);
			g.drawLine(orgX,y1-cAncho/2,orgX,y1+cAncho/2);
		}
	}
	//Dibuja la bala
	void dibujaBala(Graphics g)
	{
		//Posición bala
		int x1=orgX-(int )((radioArco-xBala-cAlto)*Math.cos(anguloDisparo));
		// The bullet starts one cAlto inside the arc and moves toward the target along the firing
		// direction.
		int y1=orgYarco+(int )((radioArco-xBala-cAlto)*Math.sin(anguloDisparo));
		//dibuja bala
		g.setColor(Color.blue);
		g.fillOval(x1-cAncho/2,y1-cAncho/2,cAncho,cAncho);
		//Al alcanzar el blanco la bala se queda en el disco
		if (x1>orgX || y1<orgY+distBlanco)
		{
			// Impact: t restarts so the disc's rotation angle starts at 0.
			t=0;
			bMovimientoBala=false;
		}


	}
	/**
	 * The blue circle is the bullet's kinetic energy. The cyan circle has radius eFinal/eInicial
	 * of it.
	 */
	void dibujaEnergia(Graphics g)
	{
		//Posicion y tamaño del gráfico: círculo
		int orgXEnergia=8*cAncho;
		int orgYEnergia=9*cAlto;
		int rEnergia=orgXEnergia;
		//indicadores
		//bala
		g.setColor(Color.blue);
		g.fillRect(cAncho,
					orgYEnergia+rEnergia+cAncho,cAlto,cAncho);
		g.setColor(Color.cyan);
		g.fillRect(cAncho,
					orgYEnergia+rEnergia+cAlto+cAncho,cAlto,cAncho);
		g.setColor(Color.black);
		g.drawString("Energía antes del choque",
			cAlto+2*cAncho,
			orgYEnergia+rEnergia+1*cAlto/2+cAncho);
		g.drawString("Energía después del choque",
					cAlto+2*cAncho,
					orgYEnergia+rEnergia+3*cAlto/2+cAncho);
		//Calcula energía inicial (bala incidiendo)
		double eInicial=masaBala*(velocBala*velocBala)/2;
		//Calcula energía después del choque (giro del disco)
		double eFinal=mInercia*vAngular*vAngular/2;
		g.setColor(Color.blue);
		g.fillOval(
						orgXEnergia+cAncho-rEnergia,
						orgYEnergia-rEnergia,
						2*rEnergia,2*rEnergia);
		//Energia después del choque
		if (bMovimientoBala==false)
		{
			// Since mInercia >= masaBala*d², eFinal = (m·v·d·cosθ)²/(2·mInercia) never exceeds
			// eInicial, so the cyan circle fits inside the blue one.
			rEnergia=(int )((eFinal*orgXEnergia)/eInicial);
			g.setColor(Color.cyan);
			g.fillOval(
						orgXEnergia+cAncho-rEnergia,
						orgYEnergia-rEnergia,
						2*rEnergia,2*rEnergia);
		}
	}
	//Cambia el ángulo de disparo (en grados)
	void setAngulo(int angulo)
	{
		anguloDisparo=angulo*Math.PI/180;
		repaint();
	}
	//Estado inicial
	void setInicial()
	{
		angulo=0;
		xBala=0;
		//Indica que se dibuje la bala incidente
		bMovimientoBala=true;
		//Indica si hay que dibujar el gráfico de "Energía"
		bEmpieza=false;
		repaint();

	}
	void setNuevo(double masaBala,double velocBala,double masaDisco,int ang)
	{
		//Nuevos datos
		this.masaBala=masaBala;
		//El ángulo inicial se le pasa en grados
		anguloDisparo=ang*Math.PI/180;
		this.velocBala=velocBala;

		// Signed in metres: negative when the target is above the centre. It is squared in the
		// inertia, but its sign sets the direction of spin.
		double distancia=distBlanco/escala;
		//Calcula nuevo momento de inercia
		mInercia=masaDisco*radio*radio/2+masaBala*(distancia*distancia);
		//calcula velocidad angular
		vAngular=masaBala*velocBala*distancia*Math.cos(anguloDisparo)/mInercia;
		//Indica si hay que dibujar el gráfico de "Energía"
		bEmpieza=true;
		bMovimientoBala=true;
		// Example: 0.05 kg at 30 m/s, d=0.5, disc 0.8 kg, 0°: I = 0.1 + 0.0125 = 0.1125, ω =
		// 0.75/0.1125 ≈ 6.67 rad/s.
		angulo=0;
		t=0;
		xBala=0;
		repaint();
	}
	//incrementa el tiempo
	void mover()
	{
		t+=dt;
		// The factor 2 is not escala: at 30 m/s the bullet gains 0.6 pixels per tick, with the
		// fraction truncated.
		if (bMovimientoBala==true)
			xBala=(int )(velocBala*t*2);
		else
			angulo=vAngular*t;
		repaint();
	}
	//Método paint
	public void paint(Graphics g)
	{
		origenEscalas(g);
		dibujaDispositivo(g);
		//Dibuja la bala sólo si el choque no ha tenido lugar
		if (bMovimientoBala==true)
			dibujaBala(g);
	}
	//Método update, doble buffer para evitar el parpadeo
	//Dimensiones del buffer
	Dimension dim;
	Image imag;
	Graphics gBuffer;
	public void update(Graphics g)
	{
		//Activado repaint()
		//Obtiene dimensiones del canvas
		Dimension r=getSize();
		//Crea buffer si es necesario
		if( gBuffer==null || r.width!=dim.width || r.height!= dim.height)
		{
			// Rebuilt on the first call (gBuffer null) and whenever the canvas size changes.
			dim=r;
			imag=createImage(r.width,r.height);
			gBuffer=imag.getGraphics();
		}
		//Borra el buffer y dibuja en él
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,r.width,r.height);
		dibujaDispositivo(gBuffer);
		//También dibuja la bala si es el caso (si el choque no ha tenido lugar)
		if (bMovimientoBala==true)
			dibujaBala(gBuffer);
		//también dibuja gráfico energía si se ha empezado
		if (bEmpieza==true)
			dibujaEnergia(gBuffer);
		//Pasa imagen del buffer en memoria al puerto de salida
		g.drawImage(imag,0,0,null);
	}

	//Listeners del ratón
	//Interfaz MouseListener
	public void mouseEntered(MouseEvent ev)
	{
	}
	//Interfaz MouseListener
	public void mouseClicked(MouseEvent ev)
	{
	}
	//Interfaz MouseListener
	public void mouseExited(MouseEvent ev)
	{
	}
	//Interfaz MouseListener
	public void mousePressed(MouseEvent e)
	{
		//Si pulsaron en el "Blanco"
		if (rectBlanco.contains(e.getX(),e.getY())==true)
			{
				// rectBlanco is refreshed on each draw, so the press is tested against the
				// target's current position.
				bArrastrar=true;
			}
	}
	//Interfaz MouseListener
	public void mouseReleased(MouseEvent e)
	{
		bArrastrar=false;
	}
	//Interfaz MouseMotionListener
	public void mouseMoved(MouseEvent ev)
	{
	}
	//Interfaz MouseMotionListener
	public void mouseDragged(MouseEvent e)
	{
		//Si se arrastra la marca
		if (bArrastrar==true)
		{
			//Radio disco
			int radioDisco=(int )(radio*escala);
			//No permite sacar la marca fuera del disco
			if (e.getY()>orgY+radioDisco || e.getY()<orgY-radioDisco)
				return;
			// Signed offset from the centre: positive below, negative above, within ±radioDisco.
			distBlanco=e.getY()-orgY;
			repaint();

		}
	}
}
