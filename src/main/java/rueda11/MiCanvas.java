package rueda11;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas
{
	RuedaApplet11 parent;
	
	// tamaño del canvas
	int wAncho, wAlto;
	
	// tamaño de letra de la fuente
    int cAlto, cAncho;
    
	// origen y unidades del sistema de referencia
	int orgX, orgY;
	double escala;
	final double radio=1.0; // en m
	
	// estado del sistema
	double v0, w0; // velocidades iniciales, traslacón y rotación
	double mu; // rozamiento
	final double dt=0.005; // paso para resolver las ecuaciones diferenciales
	double alfa; // aceleración angular
	Estado estado=null;
	RungeKutta2 objeto=null;
	int tipo=0;
	final int TRASLACION=0; // tipo de movimiento
	final int ROTACION=1;
	final int AMBOS=2;
	final int FINAL=3;
	boolean bAro=true;
	
	int iMax=0; // máximo valor de la variable x representada
	double xMax; // máximo valor de x
	
	//Buffers
	Image imag;
	Graphics gBuffer;
	Dimension dim;
	
	// constructor
	public MiCanvas(RuedaApplet11 applet)
	{
		parent=applet;
		setBackground(Color.white);
	}
	
	// cálculo de las escalas
	void origenEscalas(Graphics g)
	{
		wAncho=getSize().width;
		wAlto=getSize().height;
		
		// tamaño de letra de la fuente
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		
		// Se definen la escala y el origen
		escala=(wAlto-5*cAlto)/2.0;
		// escala = (wAlto - 5*cAlto)/2 pixels per metre, e.g. 400 and 15 give 162.5; radio is 1 m,
		// so this is also the wheel radius in pixels.
		orgX=cAncho+(int)(escala*radio);
		orgY=wAlto-2*cAlto-(int)(radio*escala)-cAlto;	
	}


	void setNuevo(double v0, double w0, double mu, boolean bAro)
	{
		this.v0=v0;
		this.w0=w0;
		this.mu=mu;
		this.bAro=bAro;
		
		// clase de objeto geométrico
		estado=new Estado(0, 0, 0, v0, w0);
		// Disco is replaced when bAro; alfa is the pure-rotation deceleration: mu*9.8 for the
		// ring, 4*mu*9.8/3 for the disc.
		objeto=new Disco(mu, v0, w0, dt);
		alfa=4*mu*9.8/3;
		if(bAro)
		{
			objeto=new Aro(mu, v0, w0, dt);
			alfa=mu*9.8;
		}
		
		
		tipo=AMBOS;
		// If both are 0, TRASLACION wins because it is checked last; with mu > 0, mover ends it on
		// the first step.
		if(v0==0)
		{
			estado=new Estado(0, 0, 0, 0, w0);
			tipo=ROTACION;
		}
		if(w0==0)
		{
			estado=new Estado(0, 0, 0, v0, 0);
			tipo=TRASLACION;	
		}
		
		// reset iMax			
	 	xMax=0; // máximo valor de x
	 	iMax=0;
	 	// Restarts the ruler at 0 m.
	 	orgX=cAncho+(int)(escala*radio);
		repaint();
	}


	void sistema(Graphics g)
	{
		// recuadro inferior
		int y1=wAlto-cAncho-cAlto;
		g.setColor(Color.yellow);
		g.fillRect(0, y1, wAncho, cAlto+cAncho);
		g.setColor(Color.black);
		g.drawRect(0, y1, wAncho, cAlto+cAncho);
		
		g.drawString("m", wAncho-2*cAncho, wAlto-2);
		
		int x2;
		int iDivision=iMax;
		do
		{
			// One labelled mark per metre from iMax, with ticks every 0.1 m, until the right edge
			// is passed, or after one when the window is too low for a positive scale.
			x2=orgX+(int)((iDivision-iMax)*escala);
			g.drawLine(x2, y1, x2, y1+cAncho);
			String texto=String.valueOf(iDivision); 
			g.drawString(texto, x2-g.getFontMetrics().stringWidth(texto)/2, y1+cAncho+cAlto-2);
			
			// división de escalas
			for(int j=1; j<10; j++)
			{
				x2=orgX+(int)((iDivision-iMax+j/10.00)*escala);
				g.drawLine(x2, y1, x2, y1+cAncho/2);
				if(j==5)
					g.drawLine(x2, y1, x2, y1+3*cAncho/4);
			}
			
			iDivision++;
		} while(x2<wAncho && escala>0);
		
		int x1=orgX+(int)(escala*(estado.x-xMax));
		x2=orgX+(int)((iDivision-1-iMax)*escala);
		// When the centre passes the last labelled mark, that mark becomes the left origin; the
		// ruler already drawn this frame changes on the next repaint.
		if(x1>x2)
		{
			xMax=iDivision-1; // máximo valor de x
		 	iMax=iDivision-1;
		 	orgX=cAncho;
		}
		x1=orgX+(int)(escala*(estado.x-xMax));

		// rueda		
		int radioRueda=(int)(radio*escala);
		if(bAro)
		{
			g.setColor(Color.black);
			g.drawOval(x1-radioRueda, orgY-radioRueda, 2*radioRueda, 2*radioRueda);
			g.drawOval(x1-radioRueda+1, orgY-radioRueda+1, 2*radioRueda-2, 2*radioRueda-2);
		}
		else
		{
			g.setColor(Color.lightGray);
			g.fillOval(x1-radioRueda, orgY-radioRueda, 2*radioRueda, 2*radioRueda);
			g.setColor(Color.black);
			g.drawOval(x1-radioRueda, orgY-radioRueda, 2*radioRueda, 2*radioRueda);		
		}
		for(int i=0; i<8; i++)
		{
			x2=x1+(int)(radio*escala*Math.cos(estado.y+i*Math.PI/4));
			// Screen y grows downward, hence the minus: positive angles turn the spokes
			// counterclockwise.
			int y2=orgY-(int)(radio*escala*Math.sin(estado.y+i*Math.PI/4));
			g.drawLine(x1, orgY, x2, y2);
		}
		g.setColor(Color.red);
		int y2=orgY;
		do
		{
			g.drawLine(x1, y2, x1, y2+cAncho/2);
			y2+=cAncho;
		} while(y2<y1);
		// muestra los valores
		muestraValores(g);
	}
    

    void muestraValores(Graphics g)
    {
    	g.setColor(Color.cyan);
    	g.fillRect(0, 0, wAncho, cAlto+cAlto/2);
    	g.setColor(Color.black);
    	
        // Two decimals: 3.14159 becomes 314, then 3.14.
        String str="t: ".concat(String.valueOf((double)Math.round(estado.t*100)/100));
        g.drawString(str, cAncho, cAlto);
        str="v: ".concat(String.valueOf((double)Math.round(estado.v*100)/100));
        g.drawString(str, 10*cAncho, cAlto);
        str="w: ".concat(String.valueOf((double)Math.round(estado.w*100)/100));
        g.drawString(str, 20*cAncho, cAlto);
        str="x: ".concat(String.valueOf((double)Math.round(estado.x*100)/100));
        g.drawString(str, 30*cAncho, cAlto);
        str="ang: ".concat(String.valueOf((double)Math.round(estado.y*100)/100));
        g.drawString(str, 40*cAncho, cAlto);
   
		// energía v2/2+w2/2 del aro (I=mR2), v2/2+w2/4 del disco (I=mR2/2)
		double energia=0.5*estado.v*estado.v+(bAro ? 0.5 : 0.25)*estado.w*estado.w;
		str=String.valueOf((double)Math.round(energia*100)/100); // redondea al segundo decimal
		g.drawString("energía: ".concat(str), wAncho-14*cAncho, cAlto); 

    }

	void mover()
	{
		switch(tipo)
		{
			case TRASLACION: // dinámica traslacional
				estado.t+=dt;
				// Closed form from t, so no error builds up; once v goes negative, t and x snap to
				// the stop point, e.g. v0 5, mu 0.3 give 1.70 s and 4.25 m. ROTACION does the same
				// with alfa.
				estado.v=v0-mu*9.8*estado.t;
				estado.x=v0*estado.t-mu*9.8*estado.t*estado.t/2;
				if(estado.v<0)
				{	
					tipo=FINAL;
					estado.t=v0/(9.8*mu);
					estado.x=v0*v0/(19.6*mu);
					
				}
				break;
				
			case ROTACION: // dinámica rotacional pura
				estado.t+=dt;
				estado.w=w0-alfa*estado.t;
				estado.y=w0*estado.t-alfa*estado.t*estado.t/2;
				if(estado.w<0)
				{
					tipo=FINAL;
					estado.t=w0/alfa;
					estado.y=w0*w0/(2*alfa);
				}
				break;
	
			case AMBOS: // dinámica traslacional y rotacional
				objeto.resolver(estado);
				// The test is at most 0.01 rather than 0, since the numerical values may never hit
				// zero exactly.
				if(estado.w<=0.01 && estado.v<=0.01)
					tipo=FINAL;
				break;			
			case FINAL: // final del cálculo
				// Same code 0 that Pausa sends to halt the run.
				parent.hilo.putMsg(0);
				break;
		}	
		repaint();	
	}

	
	// solo calcula las escalas; el dibujo se hace en update
	public void paint(Graphics g)
	{
		origenEscalas(g);
		// Once a run has drawn, an exposed or resized canvas is drawn again.
		if (gBuffer != null) update(g);
	}
	
	// usamos también para DOUBLE buffering 
	public void update(Graphics g){
		
		Dimension d=getSize();
		// The off-screen buffer is rebuilt only on resize, and the frame is drawn whole to avoid
		// flicker.
		if((gBuffer==null)||(d.width!=dim.width)||
		(d.height!=dim.height))
		{
			dim=d;
			imag=createImage(d.width,d.height);
			gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width,d.height);
		sistema(gBuffer);
		g.drawImage(imag,0,0,null);

	}	


}
