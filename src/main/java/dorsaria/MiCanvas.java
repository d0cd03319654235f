package dorsaria;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
	CicloideApplet2 parent;
	int cAncho; //ancho de un carácter
	int cAlto; //altura de un carácter
	int wAncho; //ancho del Canvas de dibujo
	int wAlto;  //altura del Canvas de dibujo
	int orgX;	//punto que define el origen de coordenadas
	int orgY;
	double escala; //escala del dibujo en el Canvas

	double t=0.0; //tiempo en s
	
	final double R=1.0; //radio del aro en m
	final double r=0.4; //radio del cuerpo en m
	/**
	 * Moment of inertia over m*r*r; the indices follow the chCuerpo items esfera, cilindro, aro.
	 */
	final double[] inercia={0.4,0.5,1.0}; //momentos de inercia referidos a su masa
	int iCuerpo=0; //índice del cuerpo seleccionado
	double frecAngular; //frecuencia angular del movimiento
	double arcoInicial=2.0; //arco en el tiempo inicial en m
	double arco=arcoInicial; //arco de la cicloide recorrido por el centro de masa en m
	final double dt=0.01; //incremento de tiempo
	
	double anguloGiro=arco/r; //ángulo de giro
	
	static final Color[] colores={Color.blue,Color.red,Color.pink}; //colores para las energías
	int orgXEnergia; //origen del gráfico para las energías
	int orgYEnergia;
	int radioEnergia; //tamaño del gráfico

	//Polígono que define la cicloide
	Polygon pol = new Polygon();
	//Polígono que define la trayectoria del centro de masa del cuerpo
	Polygon pol1 = new Polygon();
	boolean bPrimero=false; //detecta la primera repetición del primer periodo
	
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas(CicloideApplet2 applet) {
		parent = applet;
		setBackground(Color.white);
	}

	void origenEscalas(Graphics g) {
		wAncho = getSize().width;
		wAlto = getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");// ancho medio del carácter
		orgX = wAncho/2;
		orgY = wAlto - cAlto;
		// Pixels per metre, so that 4 m fits above and below text lines. For example, a height of
		// 400 with cAlto 16 gives 92 px/m.
		escala = (wAlto - 2 * cAlto)/4.0;
		orgXEnergia=wAncho/2;
		orgYEnergia=(wAlto/4)+cAlto;
		radioEnergia=wAlto/4;

		curva();
	}

	void setNuevo(int iCuerpo, double pos){
		this.iCuerpo=iCuerpo;
		arcoInicial=pos;
		arco=arcoInicial;
		t=0.0;
		anguloGiro=arcoInicial/r;
		// For the sphere, sqrt(9.8/1.4)/2 = 1.32 rad/s, a period of about 4.75 s.
		frecAngular=Math.sqrt(9.8/((1+inercia[iCuerpo])*R))/2;
		curva(); //Una cicloide para cada cuerpo, con inercia[iCuerpo]
		pol1.npoints=0;
		bPrimero=false;
		repaint();
	}

	void curva() {
		pol1.npoints=0;
		pol.npoints = 0;
		int x1 = orgX;
		int y1 = orgY;
		//Se toma un intervalo de un periodo T= pi
		for (double ang=-Math.PI/2;ang<Math.PI/2;ang+=Math.PI/180) {
			// Offset of r from the centre's path along its normal, so the body of radius r touches
			// this curve.
			double x = r*Math.sin(ang) + R*(2*ang + Math.sin(2*ang));
			double y = r*(1-Math.cos(ang)) + R*(1-Math.cos(2*ang));
			x1 = orgX + (int)(escala*x);
			y1 = orgY - (int)(escala*y);
			pol.addPoint(x1, y1);
		}
		//Se hace que el polígono se extienda por debajo del mínimo
		pol.addPoint(x1,wAlto);
		pol.addPoint(2*orgX-x1,wAlto);
		pol.addPoint(2*orgX-x1,y1);
	}

	//Obtiene el instante siguiente del tiempo y las posiciones en m
	void mover()
	{
		// Harmonic in time; v only carries the sign of the velocity when arcoInicial is positive.
		arco=arcoInicial*Math.cos(frecAngular*t);
		double v=-Math.sin(frecAngular*t);
		// Clears the trail when the body turns back after moving away from the lowest point, so
		// the trail starts at the last turning point.
		if((bPrimero==true)&&((arco>0)&&(v<0)||(arco<0)&&(v>0))) {
			//si entra aquí la segunda vez sería demasiado tarde
			//porque el dibujo ya habría tenido la primera repetición
			//se podría borrar directamente el polígono pol1
			pol1.npoints=0;
			bPrimero=false;
		}
		if((arco<0)&&(v<0)||(arco>0)&&(v>0)){
			bPrimero=true;
		}
		anguloGiro=arco/r;
		t+=dt;
		repaint();
	}

	//Dibuja el dispositivo
	void dispositivo(Graphics g)	{
		g.setColor(Color.blue);
		g.fillPolygon(pol);
		//Posición del centro de masa
		double angulo=Math.asin(arco/(4*R));
		double x =R*(2*angulo+Math.sin(2*angulo));
		double y =r+R*(1-Math.cos(2*angulo));
		//Pasa a coordenadas de pantalla
		int x1 = orgX + (int)(escala*x);
		int y1 = orgY - (int)(escala*y);
		//Añade el punto a la trayectoria
		pol1.addPoint(x1,y1);
		//Dibuja el esqueleto se cuerpo
		int radio=(int)(r*escala);
		g.setColor(Color.lightGray);
		g.fillOval(x1-radio,y1-radio,2*radio,2*radio);
		g.setColor(Color.black);
		g.drawOval(x1-radio,y1-radio,2*radio,2*radio);
		// Eight spokes 45 degrees apart, turned by -anguloGiro = -arco/r so that the rotation
		// matches rolling.
		for(int i=0;i<8;i++) {
			int x2 = x1 + (int)(r*escala*Math.cos(-anguloGiro+i*Math.PI/4));
			int y2 = y1 - (int)(r*escala*Math.sin(-anguloGiro+i*Math.PI/4));
			g.drawLine(x1,y1,x2,y2);
		}
		g.setColor(Color.red);
		g.fillOval(x1-2,y1-2,4,4);
		// pol1 gains a point on every paint and update, not only on every step of mover.
		g.drawPolyline(pol1.xpoints,pol1.ypoints,pol1.npoints);
	}

	//Dibuja el gráfico de energías
	void energias(Graphics g) {
		//Muestra tiempo y arco
		g.setColor(Color.black);
		String texto=String.valueOf((double)Math.round(t*100)/100);
		g.drawString("tiempo (s): ".concat(String.valueOf(texto)),cAncho,cAlto+cAncho);
		texto=String.valueOf((double)Math.round(arco*100)/100);
		g.drawString("arco (m): ".concat(String.valueOf(texto)),cAncho,2*cAlto+cAncho);
		//Muestra las energías
		g.drawOval(orgXEnergia-radioEnergia,orgYEnergia-radioEnergia,2*radioEnergia,2*radioEnergia);
		//Velocidades y energías
		double angulo=Math.asin(arco/(4*R));
		double y =R*(1-Math.cos(2*angulo)); //altura de centro de masa sobre su posición más baja
		//velocidad del centro de masa
		double veloc=-frecAngular*arcoInicial*Math.sin(frecAngular*t);
		double[] energia=new double[3];
		energia[0]=9.8*y; //Ep
		energia[1]=veloc*veloc/2; //Ek traslación
		energia[2]=inercia[iCuerpo]*energia[1]; //Ek rotación
		// If arcoInicial is 0, every share is NaN, round gives 0, and the correction below gives
		// all 360 degrees to the first slice.
		double energiaTotal=energia[0]+energia[1]+energia[2];
		int[] angEnergia=new int[3];
		for(int i=0;i<3;i++)
			angEnergia[i]=(int) Math.round(360*energia[i]/energiaTotal);
		//Se ajusta para evitar que falte o sobre 1º respecto a la energía total
		int iMax=0; //indice de la energía con más valor
		int iTotal=0; //sirve para saltar al siguiente arco
		int valorMax=0;
		for(int i=0;i<3;i++) {
			iTotal+=angEnergia[i];
			if(angEnergia[i]>valorMax) {
				valorMax=angEnergia[i];
				iMax=i;
			}
		}
		angEnergia[iMax]+=360-iTotal;
		iTotal=0;
		for(int i=0;i<3;i++) {
			g.setColor(colores[i]);
			g.fillArc(orgXEnergia-radioEnergia,orgYEnergia-radioEnergia,2*radioEnergia,2*radioEnergia,iTotal,angEnergia[i]);
			iTotal+=angEnergia[i];
		}
		g.setColor(colores[0]);
		int x1=orgXEnergia+radioEnergia+2*cAlto;
		g.fillRect(x1-cAncho-cAlto,cAlto,cAlto,cAncho);
		g.setColor(colores[1]);
		g.fillRect(x1-cAncho-cAlto,2*cAlto,cAlto,cAncho);
		g.setColor(colores[2]);
		g.fillRect(x1-cAncho-cAlto,3*cAlto,cAlto,cAncho);
		g.setColor(Color.black);
		g.drawString("E. potencial",x1,3*cAlto/2);
		g.drawString("Ek traslación",x1,5*cAlto/2);
		g.drawString("Ek rotación",x1,7*cAlto/2);
	}

	public void paint(Graphics g) {
		this.origenEscalas(g); //Define las escalas
		this.dispositivo(g); //Sólo lo muestra una vez para ver el principio
	}

	public void update(Graphics g) {
		//al final se podría limpiar y volver a dibujar
		Dimension d = this.getSize();
		// The buffer is rebuilt on the first call or a resize; gBuffer == null short-circuits
		// before dim is read.
		if( (gBuffer == null) || (d.width != dim.width) || (d.height != dim.height) ) {
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		this.dispositivo(gBuffer);
		this.energias(gBuffer);
		// update does not clear the screen and does not call origenEscalas, so it relies on the
		// scales from the last paint.
		g.drawImage(imag, 0, 0, null);
	}
}
