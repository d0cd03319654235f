package rotacion9;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas 
{ //La clase lleva parent para comunicar con la del Applet
	RotacionApplet9 parent; 
	//Área de dibujo, organización de escalas
	int wAncho, wAlto; //Anchura y altura de la ventana Canvas
	int cAlto, cAncho; //Altura y anchura carácter (pixels)
	double escala;     //Para el dibujo de los elementos
	
	double angulo;     //Ángulo girado por el disco
	double t;          //Tiempo desde reposo
	final double dt = 0.005; //Incremento de tiempo
	final double rDisco = 0.25;
	double x = 0.;     //Espacio recorrido por el bloque
	double acel;       //Aceleración total
	double mBloque = 0.25, //Masa del bloque.
	     mDisco; //Masa del disco
	Polygon pol = new Polygon();
	
	//Energías. Localización del gráfico circular
	final Color colores[] = {Color.blue, Color.red, Color.pink};
	int orgXEnergia, orgYEnergia, radioEnergia;
	
	//El DoubleBuffer. Variables necesarias.
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	//Lo usual, obtener el objeto Applet
	public MiCanvas(RotacionApplet9 applet) {
		parent = applet;
		setBackground(Color.white);
	}
	//Localizar el origen
	void origenEscalas(Graphics g) {
		wAncho = getSize().width;  //Calcular dimensiones región dibujo
		wAlto = getSize().height;
		//Calcular parámetros del tipo usado en la etiqueta Canvas
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		//Calcular escala del gráfico
		escala = (3*wAlto/4 - 2*cAncho) / 1.;
		//Localización del gráfico circular
		orgXEnergia = wAncho / 2;
		orgYEnergia = 3*wAlto/4;
		// The energy circle is centred three quarters of the way down, so this radius keeps it
		// inside the window.
		radioEnergia = wAlto/4 - 2*cAncho;
	}
	void setNuevo(double mDisco, double mBloque, double mu) {
		this.mDisco = mDisco; //Los obtiene del Applet
		this.mBloque = mBloque;
		angulo = 0.;          //Empieza en lo alto
		// With the defaults (disc 1.0, block 0.25, mu 0.3): (1.5 - 1.2)*9.8/(1.5 + 3) = 0.653
		// m/s².
		acel = (6*mBloque-4*mu*mDisco)*9.8/(6*mBloque+3*mDisco);
		// A negative value would make the block climb. At zero, x stays 0 and the 1 m stop below
		// is never reached.
		if (acel <= 0) acel = 0.;         //No desciende
		t = 0.;
		x = 0.;
		repaint();
	}
	//Con esta rutina calcula las posiciones nuevas
	void mover() {
		x = 0.5*acel*t*t;         //Desplzz. del bloque 
		// Arc length over radius, so the disc turns as far as the rope unwinds.
		angulo = x / rDisco;
		if (x > 1.) {
			// Sends message 0, the same one the Pause button sends, and leaves the button and its
			// flag as a pause does.
			parent.hilo.putMsg(0);
			parent.btnPausa.setLabel("Continua");
			parent.bPausa = false;
			// Clamps t to the moment x is exactly 1 m. With acel = 0.653 that is about 1.75 s.
			t = Math.sqrt(2./acel);    //Se detiene al final del recorrido
			x = 0.5*acel*t*t;
		}
		t += dt;
		repaint();
	}
	void dispositivo(Graphics g) {
		//Plataforma y soportes
		pol.npoints = 0;
		g.setColor(Color.black);
		g.fillRect(cAncho - 2, wAlto/2, 4, wAlto/2);
		g.fillRect(3*wAncho/4 - 2, wAlto/2, 4, wAlto/2);
		g.fillRect(wAncho - 4, 0, 4, wAlto/2);
		pol.addPoint(cAncho,wAlto/2); pol.addPoint(cAncho + wAncho/4,0);
		pol.addPoint(wAncho,0); pol.addPoint(3*wAncho/4,wAlto/2);
		g.setColor(Color.pink);
		g.fillPolygon(pol);
		g.setColor(Color.black);
		g.drawPolygon(pol); //Para que aparezcan líneas delimitadoras

		//Disco
		int radioX = (int)(rDisco*escala);
		// Half height draws the disc as a flattened ellipse seen in perspective.
		int radioY = (int)((rDisco*escala)*0.5);
		g.setColor(Color.lightGray);
		g.fillOval(wAncho/2 - radioX, wAlto/4 - radioY, 2*radioX, 2*radioY);
		g.setColor(Color.black);
		g.drawOval(wAncho/2 - radioX, wAlto/4 - radioY, 2*radioX, 2*radioY);
		g.drawOval(wAncho/2 - radioX - 1, wAlto/4 - radioY - 1, 2*radioX + 2, 2*radioY + 2);
		g.setColor(Color.black);
		for (int i = 0;i < 8;i++) {   //Radios del disco
			int x1 = wAncho/2 + (int)(rDisco*escala*Math.cos(-angulo + i*Math.PI/4));
			// Screen y grows downward, hence the minus. The 0.5 matches the ellipse.
			int y1 = wAlto/4 - (int)(rDisco*escala*0.5*Math.sin(-angulo + i*Math.PI/4));
			g.drawLine(wAncho/2, wAlto/4, x1, y1);
		}
		g.fillOval(wAncho/2 - 2, wAlto/4 - 2, 4, 4); //Centro
		//Polea
		int y1 = wAlto/4 - (int)(rDisco*escala*0.5);
		g.drawLine(wAncho/2, y1, wAncho - 4*cAncho - 3*cAlto/2, y1);
		g.drawOval(wAncho - 4*cAncho - 2*cAlto, y1, cAlto, cAlto);
		g.fillOval(wAncho - 4*cAncho - 3*cAlto/2 - 2, y1 + cAlto/2 - 2, 4, 4);
		for(int i = 0;i < 8;i++) {
			int x2 = wAncho - 4*cAncho - 3*cAlto/2 + (int)(cAlto*Math.cos(-angulo + i*Math.PI/4)/2);
			int y2 = y1 + cAlto/2 - (int)(cAlto*Math.sin(-angulo + i*Math.PI/4)/2);
			g.drawLine(wAncho - 4*cAncho - 3*cAlto/2, y1 + cAlto/2, x2, y2);
		}

		//Cuerda de la polea al bloque
		int y2 = y1 + 2*cAlto + (int)(x*escala);
		g.drawLine(wAncho - 4*cAncho - cAlto, y1 + cAlto/2, wAncho - 4*cAncho - cAlto, y2);
		g.setColor(Color.lightGray);
		g.fillRect(wAncho - 4*cAncho - cAlto - cAncho, y2, 2*cAncho, 2*cAncho);
		g.setColor(Color.black);
		g.drawRect(wAncho - 4*cAncho - cAlto - cAncho, y2, 2*cAncho, 2*cAncho);
		g.setColor(Color.red);
		g.drawLine(wAncho - 4*cAncho - cAlto + cAncho, y2, wAncho - 4*cAncho, y2);

		//Escala vertical. Pintar primero el rectángulo amarillo
		y2 = y1 + 2*cAlto;
		g.setColor(Color.yellow);
		g.fillRect(wAncho - 4*cAncho, y2 - 2*cAlto, 4*cAncho - 4, wAlto - y2 + 2*cAlto);
		//Líneas horizontales
		g.setColor(Color.black);
		g.drawString("cm", wAncho - 3*cAncho, y2 - cAlto);
		int i = 0; 
		y1 = y2;
		do {
			g.drawLine(wAncho - 3*cAncho, y1, wAncho - 4*cAncho, y1);
			g.drawString(String.valueOf(i), wAncho - 3*cAncho, y1 + cAlto/4);
			for (int j = 1; j < 5; j++) {
				// Short ticks every 5 cm between the labels every 25 cm.
				y1 = y2 + (int)((i + 5*j)*escala/100);
				g.drawLine(wAncho - 4*cAncho, y1, wAncho - 4*cAncho + cAncho/2, y1);
			}
			i += 25;
			// do-while always draws the 0 label. It stops once the next label would fall below the
			// window.
			y1 = y2 + (int)((i*escala)/100);
		}
		while(y1 < wAlto);

		//Números de ayuda
		g.setColor(Color.black);
		Font oldFont = getFont();
		Font fuente = new Font("Times", Font.BOLD, 14);
		g.setFont(fuente);
		String texto = "t (s): ".concat(String.valueOf(
				(double)Math.round(t*100)/100));
		int alto = g.getFontMetrics().getHeight();
		g.drawString(texto, cAncho, alto);
		texto = "x (m): ".concat(String.valueOf(
				(double)Math.round(x*100)/100));
		g.drawString(texto, cAncho, 2*alto);
		texto = "v (m/s): ".concat(String.valueOf(
				(double)Math.round(acel*t*100)/100));
		g.drawString(texto, cAncho, 3*alto);
		g.setFont(oldFont);
	}
	//Energías
	void energias(Graphics g) {
		g.drawOval(orgXEnergia - radioEnergia, 
				orgYEnergia - radioEnergia, 
				2*radioEnergia, 2*radioEnergia); //Pone el círculo
		//Suma máxima: El radio representa mBloque*9.8*1 
		//	Calcula las energías actuales
		double energia[] = new double[3]; //E. potencial, energía cinética lineal y girando
		// Height is measured from the end of the 1 m drop, so this is zero there.
		energia[0] = 9.8*mBloque*(1. - x);
		energia[1] = mBloque*acel*t*acel*t/2;
		energia[2] = mDisco*acel*t*acel*t/4; //1/2*(M*R^2/2)*v^2/R^2 = 1/4*M*v^2
		
		//Obtiene el radio para la energía total
		double energiaTotal = energia[0] + energia[1] + energia[2];
		// The full radius stands for the starting energy mBloque*9.8*1. A smaller total shrinks
		// the pie.
		int rEnergia = (int)(energiaTotal*radioEnergia/(mBloque*9.8*1.));
		int angEnergia[] = new int[3];
		for (int i = 0;i < 3;i++)
			angEnergia[i] = (int) Math.round(energia[i]*360/energiaTotal);
		//Ajusta a 360, para mejor presentación
		int iMax = 0, iTotal = 0, valorMax = 0;
		for (int i = 0;i < 3;i++) {
			iTotal += angEnergia[i];
			if (angEnergia[i] > valorMax) {
				valorMax = angEnergia[i];
				iMax = i;
			}
		}
		// The rounded angles may not add to 360: 120.5, 120.5 and 119 round to 361. The first
		// largest slice takes the difference.
		angEnergia[iMax] += (360 - iTotal); //Ajusta
		
		//Dibuja gráfico y el rozamiento
		iTotal = 0;
		g.setColor(Color.gray);
		// Drawn first and full size, so the gray left uncovered by the pie is the energy lost to
		// friction ("Rozamiento").
		g.fillOval(orgXEnergia - radioEnergia, orgYEnergia - radioEnergia, 
				2*radioEnergia, 2*radioEnergia); //Pone el círculo
		for (int i = 0;i < 3;i++) {
			g.setColor(colores[i]);
			g.fillArc(orgXEnergia - rEnergia, orgYEnergia - rEnergia, 
					2*rEnergia, 2*rEnergia, iTotal, angEnergia[i]);
			// fillArc angles are in degrees, counter-clockwise from 3 o'clock. Each slice starts
			// where the last ended.
			iTotal += angEnergia[i]; //iTotal es el ángulo inicial. Siguiente
		}
		//Nombre y color
		g.setColor(colores[0]);
		g.fillRect(cAncho + cAlto, wAlto-cAlto, cAlto, cAncho);
		g.setColor(colores[1]);
		g.fillRect(cAncho + cAlto, wAlto-2*cAlto, cAlto, cAncho);
		g.setColor(colores[2]);
		g.fillRect(cAncho + cAlto, wAlto-3*cAlto, cAlto, cAncho);
		g.setColor(Color.gray);
		g.fillRect(cAncho + cAlto, wAlto-4*cAlto, cAlto, cAncho);
		//Leyendas
		g.setColor(Color.black);
		g.drawString("E. potencial", 2*cAncho + 2*cAlto, wAlto - cAlto/2);
		g.drawString("Ek bloque", 2*cAncho + 2*cAlto, wAlto - 3*cAlto/2);
		g.drawString("Ek disco", 2*cAncho + 2*cAlto, wAlto - 5*cAlto/2);
		g.drawString("Rozamiento", 2*cAncho + 2*cAlto, wAlto - 7*cAlto/2);
	}
	
	//Pintar en el Canvas
	public void paint(Graphics g) {
		// The layout sizes need font metrics from a Graphics, so they are recomputed here only.
		// repaint() goes to update, which reuses them.
		origenEscalas(g);
		update(g);                 //No borra fondo, para menos parpadeo
	}
	//El refresco por defecto es la forma más costosa de dibujar
	//El refresco del DoubleBuffer es como sigue:
	public void update(Graphics g) {
		Dimension d = getSize();
		// The buffer is made on first use or after a resize. When gBuffer is null, dim is never
		// read.
		if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		gBuffer.setColor(Color.black);
		dispositivo(gBuffer);
		energias(gBuffer);
		g.drawImage(imag, 0, 0, null);
	}
}
