package colision9;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// Area de dibujo
public class MiCanvas extends Canvas
	implements MouseListener, MouseMotionListener {
	// Para enviar mensajes al hilo
	ColisionApplet9 parent;
	// Ancho-Alto ventana
	int wAncho, wAlto;
	// Ancho-Alto de caracter
	int cAlto,cAncho;
	// Coordenada X-Y origen ( x=0;y=0 )
	int orgX, orgY;
	// Origen de energía
	int orgXEnergia, orgYEnergia, radioEnergia;
	// Escala gráfica (píxeles por metro)
	double escala;
	
	// Datos iniciales
	// Longitud de varilla (m)
	final double lonVarilla=0.5;
	// Velocidad inicial partícula (m/s)
	final double vIniParticula=1.0;
	// Velocidad final partícula (m/s)
	double vFinParticula;
	
	// Variables seleccionables: masas varilla y partícula (kg)
	double masaVarilla=1.5, masaParticula=0.25;
	// Coeficiente de restitución 1=elástico; e<1 inelástico
	double restitucion=1.0;
	// Velocidad centro de masa (m/s)
	double vCM;
	// Velocidad angular varilla (rad/s)
	double wAngular;
	
	// Variables de cálculo paso y tiempo (s)
	double  dt=0.005, t=0, t0;
	// Angulo de la varilla (rad) (pi/2 con respecto a horizontal)
	double angulo=0.5*Math.PI;
	// Coordenadas X (m) partícula, centro masa (m)
	double x=0, xCM; 
    // Altura partícula (m)
    double h=0.3;
	// X inicial partícula (-m)
	double xIni=0;
	
	// Indica si hay choque
	boolean bChoque=false;
	// Indica si se mueve
	boolean bMueve=false;
	
	// Varilla
	Polygon barra=new Polygon();
	// Última Y del ratón
    int yMarca;
	// Indica si se arrastra
    boolean bArrastrar=false;
	// Flechita
    Rectangle flecha=new Rectangle();
    
    // Para evitar parpadeos
	Image imag;
	Graphics gBuffer;
	Dimension dim;


	public MiCanvas(ColisionApplet9 applet){
		parent=applet;
		setBackground(Color.white);
	}
	// Define origen de coordenadas y de energías 
	void origenEscalas(Graphics g){
		// Called from every paint, so the layout follows the canvas size; update draws with the
		// values left by the last paint.
		wAncho=getSize().width;
		wAlto=getSize().height; 
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		// Escala: 1 m ocupa el alto útil
		escala=(wAlto-2*cAlto)/1.0;  
		// Coordenada X cero
		orgX=wAncho/3;
		// Coordenada Y cero
		orgY=wAlto/2-cAncho;
		// Tamaño flecha
		flecha.setSize(2*cAncho, 2*cAncho);
		// escala is (wAlto-2*cAlto) px per metre, so 400 px high with 15 px characters gives 370;
		// the arrow centre sits h metres above orgY.
		int y=orgY - (int)(h*escala);
		flecha.setLocation(cAncho, y-cAncho);
		// X inicial partícula 
		xIni=-(orgX-2*cAncho)/escala;
		// Radio energías
		radioEnergia=(wAlto-cAlto-orgY-4*cAncho)/2;
		// xIni starts the particle two character widths from the left edge: with orgX 200, cAncho
		// 7 and escala 370 it is -0.503 m.
		orgXEnergia=radioEnergia+2;
		orgYEnergia=wAlto/2+radioEnergia+cAncho;
	}
	// Condiciones iniciales
	void setInicio(){
		x=xIni;
		xCM=0.0;
		t=0.0;
		t0=0.0;
		angulo=0.5*Math.PI;
		// Mouse listeners are attached only here and removed in setNuevo, so the height can be
		// dragged only between Nuevo and Empieza.
		addMouseListener(this);
		addMouseMotionListener(this);
		bMueve=false;
		bChoque=false;
		repaint();
	}
	
	// Condiciones finales
	void setNuevo(double masaParticula, double masaVarilla, double restitucion){
		// Particle at height h hits a free rod of total length 2*lonVarilla; inercia is
		// M(2L)^2/12. With M=1.5, m=0.25, h=0.3 and e=0.7: I=0.125, wAngular 0.757 rad/s, vCM
		// 0.210 m/s and vFinParticula -0.262 m/s, keeping the momentum at 0.25 kg·m/s.
		this.restitucion=restitucion;
		this.masaVarilla=masaVarilla;
		this.masaParticula=masaParticula;
		// Momento de inercia
		double inercia=4*masaVarilla*(lonVarilla)*(lonVarilla)/12;
		// Velocidad angular
		wAngular=masaParticula*masaVarilla*vIniParticula*h*(1+restitucion)/
			((masaVarilla+masaParticula)*inercia+
			masaParticula*masaVarilla*h*h);
		// Velocidad centro de masa
		vCM=(masaParticula*vIniParticula*( 1+restitucion) - 
			masaParticula*wAngular*h)/(masaVarilla+masaParticula);
		// Velocidad de la partícula tras el choque.
		vFinParticula=-restitucion*vIniParticula+vCM + wAngular*h;
		// Each run restarts at xIni with the rod vertical and no impact yet.
		t=0;
		t0=0;
		x=xIni;
		xCM=0.0;
		angulo=0.5*Math.PI;
		bChoque=false;
		bMueve=true;
		// Removed so the height cannot change during the motion.
		removeMouseListener(this);
		removeMouseMotionListener(this);
		repaint();
	}
	void mover(){
		t+=dt;
		// Posiciones y ángulos
		if (bChoque){
			// Before impact t0 follows t, so t-t0 is the time since the collision, and x restarts
			// from the rod axis at 0.
			angulo=0.5*Math.PI - wAngular*(t-t0);
			x=vFinParticula*(t-t0);
			xCM=vCM*(t-t0);
    	}
    	else{
    		x=xIni+vIniParticula*t;
    		t0=t;
			// Impact is flagged on the step where the particle reaches the rod axis at x=0; that
			// step does not move the rod.
			if (x>=0)
    			bChoque=true;
    	}		
    	// Repinta
    	repaint();
	}
	// dibujar
	void dibujar(Graphics g){
		int x1, y1,iInicio, iFin;
		String texto;
		// Crea polígono varilla
		barra.npoints=0; 
		double coseno=Math.cos(angulo), seno=Math.sin(angulo);
		int xVarilla=orgX + (int)(xCM*escala);
		// Punto 1
		x1=xVarilla+(int)(lonVarilla*coseno*escala-cAncho*seno/2);
   		y1=orgY-(int)(lonVarilla*seno*escala+cAncho*coseno/2);
    	barra.addPoint(x1,y1);
		// Punto 2
		x1=xVarilla+(int)(lonVarilla*coseno*escala+cAncho*seno/2);
    	y1=orgY-(int)(lonVarilla*seno*escala-cAncho*coseno/2);
    	barra.addPoint(x1,y1);    	    	    
		// Punto 3
		x1=xVarilla-(int)(lonVarilla*coseno*escala-cAncho*seno/2);
   		y1=orgY+(int)(lonVarilla*seno*escala+cAncho*coseno/2);
    	barra.addPoint(x1,y1);
		// Punto 4
		x1=xVarilla-(int)(lonVarilla*coseno*escala+cAncho*seno/2);
    	y1=orgY+(int)(lonVarilla*seno*escala-cAncho*coseno/2);
    	barra.addPoint(x1,y1);    	    	    
    	// Dibuja varilla
	   	g.setColor(Color.gray );
		g.fillPolygon(barra);		    	
    	// Dibuja origen varilla
	   	g.setColor(Color.blue);
	   	g.fillOval(xVarilla-4,orgY-4,8,8);
		// Travesaño varilla
   		g.setColor(Color.black );
   		y1=orgY;
   		do{
			g.drawLine(xVarilla,y1,xVarilla,y1+cAncho/2);
			y1+=cAncho;
		} while (y1 < (wAlto-cAncho-cAlto));
		// Fin del recorrido
		if(xVarilla>wAncho)
			parent.hilo.putMsg(0); 			
		// Escala horizontal (m)
		iFin= (int)(10*(wAncho-orgX)/escala);
		iInicio=(int)(10*orgX/escala);
		// Coordenadas
		g.drawLine(0, wAlto-cAlto-cAncho, wAncho,wAlto-cAlto-cAncho);
    	// Divisiones y etiquetas gruesas Eje x
    	for (int i=-iInicio;i<=iFin ; i++){
	     	x1=orgX+(int)(i*escala/10);
			g.drawLine(x1, wAlto-cAlto-cAncho,x1,wAlto-cAlto);
			texto=String.valueOf( (double)Math.round(i*10)/100);
			g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2, 
				wAlto-2);
			// The last major tick gets no fine ticks after it.
			if (i== iFin)
				break;
	    	// Divisiones finas
			for (int j=1; j< 5; j++){
				// Four fine ticks at 0.02 m spacing.
				x1=orgX+(int)( (i+(double)j/5) *escala/10);
				g.drawLine(x1, wAlto-cAlto-cAncho,x1,wAlto-cAlto-cAncho/2);
			}
		}
		// Tiempo transcurrido (s)
		if (bChoque){
			texto=String.valueOf( (double)Math.round((t-t0)*100)/100);
			g.drawString("t(s): "+
								texto,
							wAncho-8*cAncho,cAlto );
		}
		// Antes de mover: eje y y flecha de altura
		if (!bMueve){
			// Divisiones gruesas Eje y
			for (int i=0; i<= 5 ; i++){
				// The y axis covers 0 to 0.5 m, the same range h is clamped to when dragging.
				y1=orgY-(int)(i*escala/10);
				g.drawLine(orgX-cAncho/2,y1,orgX-3*cAncho/2,y1);
				texto=String.valueOf( (double)Math.round(i*10)/100);
				g.drawString(texto, 
					orgX-3*cAncho/2-g.getFontMetrics().stringWidth(texto),
						y1+cAlto/2);
				if(i== 5)
					break;	
		    	// Divisiones finas
				for (int j=1; j< 5; j++){
					y1=orgY-(int)( (i+(double)j/5) *escala/10);
					g.drawLine(orgX-cAncho/2,y1,orgX-cAncho,y1);
				}								
			}			
	        g.setColor(Color.red);
	        g.fillOval(flecha.x,flecha.y,flecha.width,flecha.height);
	        // Dibuja travesaño
	        x1=flecha.x+flecha.width/2;
	        y1=flecha.y+flecha.height/2;
	        do{
				g.drawLine(x1,y1,x1+cAncho/2,y1);
				x1+=cAncho;
			} while (x1 < orgX-cAncho/2);			
	        // escribe altura (m)
	        g.setColor(Color.black);
	        texto=String.valueOf( (double)Math.round(h*100)/100);
	        g.drawString(texto,4*cAncho,y1+cAlto/2);
	        // Before the run only the axes and the arrow are drawn; the particle and the energies
	        // are skipped.
	        return;	
		}	
		// Partícula	
		g.setColor(Color.red);
	    // Coordenadas X 
		x1=orgX+(int)(escala*x);
		// The particle keeps the arrow's row, so it travels at the chosen height.
		g.fillOval(x1-flecha.width/2,flecha.y,flecha.width,flecha.height);
			// Travesaño partícula
		y1=flecha.y;
		do{
		    g.drawLine(x1,y1,x1,y1+cAncho/2);
		    y1+=cAncho;
		} while (y1 < (wAlto-cAncho-cAlto));
		if(bChoque)	 // Energías tras el choque	
			energiasFinales(g);
		else // Energías iniciales		
			energiasIniciales(g);
	}
	void energiasIniciales(Graphics g){
    	// Textos energías
		g.setColor(Color.black);
    	// Fixed text, matching vIniParticula.
    	g.drawString("v. inicial=1.0 m/s",wAncho-15*cAncho,5*cAlto/2);
        // Energías iniciales
        g.setColor(Color.red);
        g.fillOval(orgXEnergia-radioEnergia, orgYEnergia-radioEnergia,
        			2*radioEnergia, 2*radioEnergia);        
        g.fillOval(wAncho-17*cAncho,2*cAlto,cAncho,cAncho);								
	}
	
	void energiasFinales(Graphics g){
		// eRotacion repeats the inertia formula of setNuevo, so the two must change together.
		double eParticula =  0.5*masaParticula*vFinParticula*vFinParticula;
        double eRotacion=0.5*masaVarilla*4*(lonVarilla)*(lonVarilla)/12*wAngular*wAngular;
   		double eTraslacion= 0.5*masaVarilla*vCM*vCM;
		// The radius, not the area, is scaled by final over initial energy: with the example
		// values, 0.0776/0.125 gives about 0.62 of radioEnergia.
		int rEnergia=(int)(radioEnergia*(eRotacion+eTraslacion+eParticula)
			/(0.5*masaParticula*vIniParticula*vIniParticula));
        // Energías iniciales
        g.setColor(Color.lightGray);
		g.fillOval(orgXEnergia-radioEnergia, orgYEnergia-radioEnergia,
      			2*radioEnergia, 2*radioEnergia);        
        // Energía partícula tras el choque	
        g.setColor(Color.red);
        g.fillOval(orgXEnergia-rEnergia, orgYEnergia-rEnergia,
        			2*rEnergia, 2*rEnergia);
		// Energía traslación	         
        int ang=(int)Math.round((eTraslacion+eRotacion)*360 / 
        				(eTraslacion+eRotacion+eParticula));
        // Blue spans the rod's whole share; the gray rotation arc drawn over it from 0 degrees
        // leaves blue only for translation and red for the particle.
        g.setColor(Color.blue);
        g.fillArc(orgXEnergia-rEnergia, orgYEnergia-rEnergia, 
        				2*rEnergia, 2*rEnergia,0,ang) ;
        // Energía rotación
        ang=(int)Math.round(eRotacion*360 / (eTraslacion+eRotacion+eParticula));
        g.setColor(Color.gray);
        g.fillArc(orgXEnergia-rEnergia, orgYEnergia-rEnergia, 
        				2*rEnergia, 2*rEnergia,0,ang) ;		 								
        g.setColor(Color.red);
        g.fillOval(wAncho-17*cAncho,2*cAlto,cAncho,cAncho);								
		g.setColor(Color.gray);
		g.fillRect(wAncho-17*cAncho,3*cAlto,cAncho,cAncho);
        g.setColor(Color.blue);
        g.fillOval(wAncho-17*cAncho,4*cAlto,cAncho,cAncho);								
		// Texto velocidad partícula
		g.setColor(Color.black);
		String texto=String.valueOf( (double)Math.round(vFinParticula*1000)/1000);
		g.drawString("v. partícula="+texto+
       			" m/s", wAncho-15*cAncho,5*cAlto/2);
		// Texto velocidad Angular
		texto=String.valueOf( (double)Math.round(wAngular*1000)/1000);
		g.drawString("v. angular="+texto+
       			" rad/s", wAncho-15*cAncho,7*cAlto/2);
		// Velocidad del centro de masa
		texto=String.valueOf( (double)Math.round(vCM*1000)/1000);
		g.drawString("v. c.m.="+texto+
       			" m/s", wAncho-15*cAncho,9*cAlto/2);       			
	}

	public void paint (Graphics g) {
		origenEscalas(g);
		dibujar(g);
	}
    /**
     * Overriding update skips the default clear; the buffer is rebuilt only when the size changes.
     */
    public void update(Graphics g) {
        Dimension d=this.getSize();
        // dim is null until the first buffer is created, so the null check must come first.
        if((gBuffer==null)||(d.width!=dim.width)||(d.height!=dim.height)){
            dim=d;
            imag=this.createImage(d.width, d.height);
            gBuffer=imag.getGraphics();
        }    
        gBuffer.setColor(this.getBackground());
        gBuffer.fillRect(0, 0,d.width, d.height);
        dibujar(gBuffer);
        g.drawImage(imag, 0, 0,null);
    }
    public void mousePressed(MouseEvent ev){
    	// Comienza a arrastrar flecha
    	if (flecha.contains(ev.getX(), ev.getY())){
    		yMarca=ev.getY();
    		bArrastrar=true;
    	}
    }
    public void mouseReleased(MouseEvent ev){
    	// Varía la altura 
		if (bArrastrar){
			bArrastrar=false;
			// Applies the last movement, then clamps h to 0-0.5 m and snaps the arrow to exactly
			// h.
			flecha.y+=ev.getY()-yMarca;
			h=(orgY - flecha.y - flecha.height/2) / escala;
			if (h<0)
				h=0;
			if (h>lonVarilla)
				h=lonVarilla;
			flecha.y=orgY - (int)(h*escala)-flecha.height/2;
    	}	
		yMarca=ev.getY();
		repaint() ;			
    }    
	public void mouseClicked(MouseEvent ev){
	}
	public void mouseDragged(MouseEvent ev){
		int y=orgY - (int)(lonVarilla*escala);
    	// The arrow moves only while its centre is between orgY and 0.5 m; yMarca is updated on
    	// every event, so each move is relative to the last one.
    	if (bArrastrar && flecha.y+flecha.height/2<=orgY &&
				flecha.y+flecha.height/2>=y ){
			flecha.y+=ev.getY()-yMarca;
			h=(orgY - flecha.y - flecha.height/2) / escala;
			if (h<0)
				h=0;
			if (h>lonVarilla)
				h=lonVarilla;
			flecha.y=orgY - (int)(h*escala)-flecha.height/2;
    	}	
		yMarca=ev.getY();
		repaint() ;			
	}
	public void mouseEntered(MouseEvent ev){
	}		
	public void mouseExited(MouseEvent ev){
	}
	public void mouseMoved(MouseEvent ev){
	}

    
}
