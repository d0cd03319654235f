/*
 * Simulates and draws a particle striking a rod pivoted at its centre, with a disc at the rod's
 * right end and an energy chart. Before a run the user drags the red particle left of the pivot to
 * set the impact distance x. setNuevo computes the post-impact speeds, locks the mouse and resets
 * time; each mover call then advances time by dt. paint recomputes scales before drawing, while
 * update draws the same scene through an off-screen buffer. setInicio returns to the draggable
 * rest state.
 */
package colision8;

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

public class MiCanvas extends Canvas implements MouseListener,MouseMotionListener {
	ColisionApplet8 parent;
	/**
	 * Canvas size, plus the font's line height and digit width, which serve as the unit for drawn
	 * sizes; all are set in origenEscalas.
	 */
	int wAncho,wAlto,cAlto,cAncho;
	int orgX,orgY,orgXEnergia,orgYEnergia,radioEnergia;
	double escala;
	final double lonVarilla = 1;
 	final double vIniDisco = 1.0;
	double masaVarilla = 1.5,masaDisco = 0.25,restitucion = 1.0;
	/**
	 * t0 follows t on every pre-impact step, so it freezes at the step where y first reached 0.
	 */
	double vFinDisco,wAngular,dt = 0.005,t = 0.0,t0,angulo=0.0;
 	/**
 	 * x is the impact distance left of the pivot in metres, within [0, lonVarilla]; y is the
 	 * particle's offset below the rod, drawn at orgY + escala*y, and yp the disc's drop.
 	 */
 	double x = 0.5,y,yp,yIni;
 	/**
 	 * bMueve holds from setNuevo until setInicio and selects the moving branch of dibujar; bChoque
 	 * turns true once y reaches 0.
 	 */
 	boolean bChoque = false,bMueve=false;
	Polygon barra = new Polygon();
	int xMarca;
	boolean bArrastrar = false;
 	/**
 	 * Pixel bounds of the resting particle; it is the drag target, and its centre encodes x.
 	 */
 	Rectangle flecha = new Rectangle();
	// Para evitar parpadeos utilizamos un buffer.
	Image imag;
 	Graphics gBuffer;
 	Dimension dim;

	public MiCanvas(ColisionApplet8 applet) {
		parent = applet;
		this.setBackground(Color.white);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}
	
	void origenEscalas(Graphics g){
		// escalas:
		wAncho = this.getSize().width;
		wAlto = this.getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		escala = (wAncho - 8*cAncho)/2.0;
		// un tercio hacia abajo
		orgX = wAncho/2;orgY = wAlto/3;
		flecha.setSize(2*cAncho,2*cAncho);
		flecha.x = orgX - (int)(x*escala) - flecha.width/2;
		flecha.y = wAlto - cAlto;
		// altura inicial
		yIni = (flecha.y + flecha.height/2 - orgY)/escala;
		// radio gráfico balances energía
		radioEnergia = (wAlto/3-cAncho)/2;
		orgXEnergia = wAncho-radioEnergia-2;orgYEnergia = radioEnergia+2;
	}
	
 	/**
 	 * Defaults (rod 1.5, particle 0.25, restitution 1, x 0.5): inercia = 0.5+0.25+0.25 = 1,
 	 * wAngular = 1 rad/s, vFinDisco = 0.5-1 = -0.5 m/s. x must already be set, since dragging
 	 * stays locked until setInicio.
 	 */
 	void setNuevo(double masaDisco,double masaVarilla,double restitucion){
 		this.restitucion = restitucion;
 		this.masaVarilla = masaVarilla;this.masaDisco = masaDisco;
 		// Velocidades y momento angular final:
 		double inercia = masaVarilla*lonVarilla*lonVarilla/3+masaDisco*lonVarilla*lonVarilla + lonVarilla*x*x;
		wAngular = (1+restitucion)*lonVarilla*lonVarilla*x/inercia;
		vFinDisco = wAngular*x - restitucion*lonVarilla;
		bMueve = true;bChoque=false;
		angulo = 0.0;y=yIni;t=0.0;
		t0 = 0.0;yp=0.0;
		// bloqueamos el mouse
		this.removeMouseListener(this);
		this.removeMouseMotionListener(this);
		repaint();
 	}
 	
 	// Vuelta a la configuración inicial
	void setInicio(){
		t = 0.0;t0 = 0.0;
		angulo=0.0;bMueve=false;bChoque=false;
		// Reposición del mouse
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		repaint();
	}
	
	/**
	 * From 0.952 m at 1 m/s with dt 0.005, y reaches 0 on step 191, which fixes t0. Afterwards a
	 * negative vFinDisco makes y grow again, sending the particle back.
	 */
	void mover(){
		t += dt;
		// Choque
		if(bChoque){
			angulo = -wAngular*(t-t0);
			y=-vFinDisco*(t-t0);yp = wAngular*lonVarilla*(t-t0);
		}
		else
		{
			y = yIni - vIniDisco*t;
			t0 = t;
			if(y<=0)bChoque = true;
		}
		repaint();
	}
 	
	/**
	 * Corners are subtracted from orgY because screen y grows downward, so a negative angulo
	 * lowers the rod's right end.
	 */
	void dibujar(Graphics g) {
		// Pintar la barra:
		barra.npoints = 0;
		double coseno = Math.cos(angulo);
		double seno = Math.sin(angulo);
		int x1 =  orgX + (int)(lonVarilla*coseno*escala - cAncho*seno/2);
		int y1 =  orgY - (int)(lonVarilla*seno*escala + cAncho*coseno/2);
		barra.addPoint(x1,y1);
		x1 =  orgX + (int)(lonVarilla*coseno*escala + cAncho*seno/2);
		y1 =  orgY - (int)(lonVarilla*seno*escala - cAncho*coseno/2);
		barra.addPoint(x1,y1);
		x1 =  orgX - (int)(lonVarilla*coseno*escala - cAncho*seno/2);
		y1 =  orgY + (int)(lonVarilla*seno*escala + cAncho*coseno/2);
		barra.addPoint(x1,y1);
		x1 =  orgX - (int)(lonVarilla*coseno*escala + cAncho*seno/2);
		y1 =  orgY + (int)(lonVarilla*seno*escala - cAncho*coseno/2);
		barra.addPoint(x1,y1);
		g.setColor(Color.gray);
		g.fillPolygon(barra);
		g.setColor(Color.black);
		g.fillOval(orgX-4,orgY-4,8,8);
		// Escala:
		if(!bMueve){
			// Rest state: labelled ticks every 0.1 m left of the pivot with four minor ticks
			// between, then an early return that skips the energy panel.
			for(int i=0;i<=10;i++){
				x1 = orgX - (int)(i*escala/10);
				g.drawLine(x1, orgY + cAncho/2, x1, orgY + 3*cAncho/2);
				String texto = String.valueOf(((double)Math.round(i*10)/100));
				g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2 , orgY + cAncho + cAlto);
				if(i==10)break;
				for(int j=1;j<5;j++){
					x1 = orgX - (int)((i + (double)j/5)*escala/10);
					g.drawLine(x1, orgY + cAncho/2, x1, orgY + cAncho);
				}
			}
			// Partícula liberada
			g.setColor(Color.red);
			g.fillOval(flecha.x,flecha.y,flecha.width,flecha.height);
			y1 = flecha.y;x1 = flecha.x + flecha.width/2;
			// A do-while draws at least one dash, even when the particle is already near the rod.
			do{
				g.drawLine(x1,y1,x1,y1-cAncho/2);
				y1 -= cAncho;
			} while(y1>orgY+cAncho/2);
			String texto = String.valueOf(((double)Math.round(100*x)/100));
			g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2 , orgY - cAncho);
			// Y Disco
			g.setColor(Color.blue);
			y1 = orgY + (int)(escala*yp);
			x1 = orgX + (int)(escala*lonVarilla);
			g.fillOval(x1 - cAncho,y1 - cAncho,2*cAncho,2*cAncho);
			return;
		}
		// Chocando:
		g.setColor(Color.red);
		y1 = orgY + (int)(escala*y);
		g.fillOval(flecha.x,y1,flecha.width,flecha.height);
		// Y Disco
		g.setColor(Color.blue);
		y1 = orgY + (int)(escala*yp);
		x1 = orgX + (int)(escala*lonVarilla);
		g.fillOval(x1 - cAncho,y1 - cAncho,2*cAncho,2*cAncho);
		// Si se sale de la pantalla sale del bucle
		if(y1>wAlto)parent.hilo.putMsg(0);
		// escribir la x:
		String texto = String.valueOf(((double)Math.round(100*x)/100));
		g.drawString("x: "+texto+" m",cAncho,wAlto-cAlto);
		if(bChoque)energiasFinales(g);else energiasIniciales(g);
	}
	
	void energiasIniciales(Graphics g){
		g.setColor(Color.red);
		g.fillOval(orgXEnergia-radioEnergia,orgYEnergia-radioEnergia,2*radioEnergia,2*radioEnergia);
		g.fillRect(wAncho-2*radioEnergia-15*cAncho,cAlto,cAlto,cAncho);
		g.setColor(Color.black);
		g.drawString("E. inicial",wAncho-2*radioEnergia + cAncho + cAlto - 15*cAncho,3*cAlto/2);
		g.drawString("v. inicial="+vIniDisco+" m/s",2*cAncho + cAlto,3*cAlto/2);
		g.setColor(Color.red);
		g.fillOval(cAncho,cAlto,cAncho,cAncho);
	}
	
	/**
	 * Defaults give eDisco 0.125, eVarilla 0.25, eFinal 0.125, total 0.5, so the gray circle
	 * exactly covers the red one; with restitution 0 the total is 0.125, leaving a red ring. Blue
	 * starts at 0°, magenta follows it, and the gray remainder is the rod's share.
	 */
	void energiasFinales(Graphics g){
		// Pastel de energías
		double eDisco = masaDisco*wAngular*wAngular*lonVarilla*lonVarilla/2;
		double eVarilla = masaVarilla*lonVarilla*lonVarilla/3*wAngular*wAngular/2;
		double eFinal = lonVarilla*vFinDisco*vFinDisco/2;
		int rEnergia = (int)( radioEnergia*(eFinal+eVarilla+eDisco)/0.5);
		// Sector inicial
		g.setColor(Color.red);
		g.fillOval(orgXEnergia - radioEnergia,orgYEnergia - radioEnergia,2*radioEnergia,2*radioEnergia);
		// Circulo final:
		g.setColor(Color.lightGray);
		g.fillOval(orgXEnergia - rEnergia,orgYEnergia - rEnergia,2*rEnergia,2*rEnergia);
		// Energía disco
		int anguloDisco =  (int) Math.round(360*eDisco/(eFinal+eVarilla+eDisco));
		g.setColor(Color.blue);
		g.fillArc(orgXEnergia - rEnergia,orgYEnergia - rEnergia,2*rEnergia,2*rEnergia,0,anguloDisco);
		// Energía final
		int anguloFinal =  (int) Math.round(360*eFinal/(eFinal+eVarilla+eDisco));
		g.setColor(Color.magenta);
		g.fillArc(orgXEnergia - rEnergia,orgYEnergia - rEnergia,2*rEnergia,2*rEnergia,anguloDisco,anguloFinal);
		// cuadros de colores
		g.setColor(Color.blue);
		g.fillRect(wAncho-2*radioEnergia-15*cAncho,cAlto,cAlto,cAncho);
		g.setColor(Color.lightGray);
		g.fillRect(wAncho-2*radioEnergia-15*cAncho,2*cAlto,cAlto,cAncho);
		g.setColor(Color.magenta);
		g.fillRect(wAncho-2*radioEnergia-15*cAncho,3*cAlto,cAlto,cAncho);
		g.setColor(Color.black);
		g.drawString("E. partícula ",wAncho-2*radioEnergia + cAncho + cAlto - 15*cAncho,3*cAlto/2);
		g.drawString("E. varilla",wAncho-2*radioEnergia + cAncho + cAlto - 15*cAncho,5*cAlto/2);
		g.drawString("E. final",wAncho-2*radioEnergia + cAncho + cAlto - 15*cAncho,7*cAlto/2);
		g.setColor(Color.red);
		g.fillOval(cAncho,cAlto,cAncho,cAncho);
		g.setColor(Color.gray);
		g.fillRect(cAncho,2*cAlto,cAlto,cAncho);
		g.setColor(Color.blue);
		g.fillOval(cAncho,3*cAlto,cAncho,cAncho);
		// Escribir velocidades finales:
		g.setColor(Color.black);
		String texto = String.valueOf(((double)Math.round(1000*vFinDisco)/1000));
		g.drawString("vel. final="+texto+" m/s",2*cAncho + cAlto,3*cAlto/2);
		// Velocidad angular
		texto = String.valueOf(((double)Math.round(1000*wAngular)/1000));
		g.drawString("vel. angular="+texto+" rad/s",2*cAncho + cAlto,5*cAlto/2);
		// Velocidad partícula
		texto = String.valueOf(((double)Math.round(1000*wAngular*lonVarilla)/1000));
		g.drawString("vel. partícula="+texto+" m/s",2*cAncho + cAlto,7*cAlto/2);
	} 
 	
 	//
	// Para evitar parpadeos uso el algoritmo del buffer.
	//
    public void paint(Graphics g){
		// Only paint calls origenEscalas; update draws with the scales from the last paint.
		origenEscalas(g);
		dibujar(g);
	}
	
 	//Override update to avoid screen flashing
	public void update(Graphics g) {
		Dimension d = this.getSize();
		if(gBuffer==null){
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
		}else{
			if ((d.width != dim.width) || (d.height != dim.height)) {
	  			dim = d;
	  			imag = createImage(d.width, d.height);
	  			gBuffer = imag.getGraphics();
			}
		}
		// borrar buffer
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width, d.height);
		dibujar(gBuffer);
		// dibujar imagen:
		g.drawImage(imag, 0, 0, null);
        }
	
	// Movimiento del mouse:
	
    public void mousePressed(MouseEvent ev) {
		// xMarca keeps the last pointer x, so later moves apply as deltas.
		if(flecha.contains(ev.getX(),ev.getY())){
			xMarca = ev.getX();
			bArrastrar = true;
		}
	}

	public void mouseReleased(MouseEvent ev) {
		if(bArrastrar){
			bArrastrar = false;
			// incrementar la x
			flecha.x += ev.getX() - xMarca;
			// Example: pivot 300, escala 272, width 14, centre at 164 gives x = 0.5; a centre
			// right of the pivot clamps to 0.
			x = (orgX - flecha.x - flecha.width/2)/escala;
			if(x<0)x=0;
			if(x>lonVarilla)x=lonVarilla;
			flecha.x = orgX - (int)(x*escala) - flecha.width/2;
		}
		xMarca = ev.getX();
		repaint();
	}
	
    public void mouseDragged(MouseEvent ev) {
		int x1 = orgX - (int)(lonVarilla*escala);
		// Each move re-snaps flecha within the rod, so this range test stays true throughout a
		// drag.
		if(bArrastrar && flecha.x + flecha.width/2<=orgX &&flecha.x + flecha.width/2>=x1 ){
			flecha.x += ev.getX() - xMarca;
			x = (orgX - flecha.x - flecha.width/2)/escala;
			if(x<0)x=0;
			if(x>lonVarilla)x=lonVarilla;
			flecha.x = orgX - (int)(x*escala) - flecha.width/2;
		}
		xMarca = ev.getX();
		repaint();
	}
		
    public void mouseClicked(MouseEvent ev) {}
    public void mouseEntered(MouseEvent ev) {}
    public void mouseExited(MouseEvent ev) {}
    public void mouseMoved(MouseEvent ev) {}
}
