/*
 * Animates, on a double-buffered AWT canvas, the path of a body that first slips on a plane with
 * friction and then rolls, and shows its velocities, its energies and the point where rolling
 * begins. setNuevo takes the starting values and computes tR, the time at which slipping ends.
 * Each mover call recomputes x and y from t in closed form, advances t by dt and asks for a
 * repaint. update draws everything through dispositivo: sistema draws the axes and trail, then
 * variables draws the readouts, energy discs and arrows. The pixel scales come from origenEscalas,
 * which only paint calls, so update draws with the values from the last paint.
 */
package rueda12;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas{
	/**
	 * Back reference used only to reach parent.hilo when the path leaves the plotted area.
	 */
	RuedaApplet12 parent;
	
	/**
	 * Window size, one text line's height, one digit's width and the pixel origin of the axes, all
	 * set by origenEscalas.
	 */
	int wAncho,wAlto, cAlto,cAncho, orgX, orgY;
	/**
	 * Pixels per unit, so that 10 units fill each axis from the origin.
	 */
	double escalaX, escalaY;
	
	double t,mu;
	final double dt=0.025;
	double x, y;
	/**
	 * Initial centre-of-mass velocity and initial radius times angular velocity, overwritten by
	 * setNuevo; tR is the time the contact point stops slipping.
	 */
	double V0x=1.0, V0y=1.0, w0x=2.0, w0y=2.0, tR;
	/**
	 * Trail of drawn positions in pixels; it only grows until setNuevo empties it.
	 */
	Polygon pol=new Polygon();

	/**
	 * Offscreen image, its graphics and the size it was created for, all made lazily by update.
	 */
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas(RuedaApplet12 padre) {
		parent=padre;
		setBackground(Color.white);
	}

	/**
	 * Leaves four digit widths left of the y axis and one text line plus a digit width below the x
	 * axis for tick labels; the rest maps to 0–10 on each axis.
	 */
	void origenEscalas(Graphics g){
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		orgX=4*cAncho; orgY=wAlto-cAlto-cAncho;
		escalaY=orgY/10.; escalaX=(wAncho-orgX)/10.;
	}

	void setNuevo(double Vx,double Vy, double wx, double wy, double mu){
		t=0.0;
		x=0.0;
		y=0.0;
		V0x=Vx;
		V0y=Vy;
		w0x=wx;
		w0y=wy;
		this.mu=mu;
		// The contact point starts at u = (V0x−w0y, V0y+w0x) and friction mu·9.8 brings it to rest
		// at tR = 2|u|/(7·mu·9.8). Defaults 1, 1, 2, 2 with mu 0.03 give u = (−1, 3), |u| ≈ 3.162,
		// tR ≈ 3.07 s.
		tR=2*Math.sqrt((V0x-w0y)*(V0x-w0y)  +  (V0y+w0x)*(V0y+w0x))/(7*mu*9.8);
		double raizC=Math.sqrt((V0x-w0y)*(V0x-w0y)  +  (V0y+w0x)*(V0y+w0x));
		// x and y are set to the point where slipping ends, about (3.51, 1.76) for the defaults;
		// mover recomputes them from t.
		x=V0x*tR-mu*9.8*(V0x-w0y)*tR*tR/(2*raizC);
		y=V0y*tR-mu*9.8*(V0y+w0x)*tR*tR/(2*raizC);
		pol.npoints=0;
	}
	
	/**
	 * Draws both axes with labelled unit ticks and four minor ticks per unit, the start of rolling
	 * once reached, and the trail including the current position.
	 */
	void sistema(Graphics g){
		int x, y, i, j;
		g.setColor(Color.black);
		g.drawLine(orgX, orgY, wAncho, orgY);
		g.drawLine(orgX, 0, orgX, orgY);
		String texto;
		for(i=0;i<10;i++){
			x=orgX+(int)(i*escalaX);
			g.drawLine(x, orgY+cAncho, x, orgY);
			texto=String.valueOf(i);
			g.drawString(texto, x-g.getFontMetrics().stringWidth(texto)/2,
					orgY+cAncho+cAlto-2);
			for(j=1;j<5;j++){
				x=orgX+(int)((i+(double)j/5)*escalaX);
				g.drawLine(x, orgY+cAncho/2, x, orgY);
			}
		}
		for(i=0;i<10;i++){
			y=orgY-(int)(i*escalaY);
			g.drawLine(orgX, y, orgX-cAncho, y);
			texto=String.valueOf(i);
			g.drawString(texto, orgX-cAncho-g.getFontMetrics().stringWidth(texto),
					y+cAlto/4);
			for(j=1;j<5;j++){
				y=orgY-(int)((i+(double)j/5)*escalaY);
				g.drawLine(orgX, y, orgX-cAncho/2, y);
			}
		}
		
		// After tR, xR and yR equal the slipping formulas evaluated at tR, about (3.51, 1.76) for
		// the defaults, and dashed red lines join that point to both axes.
		if(t>tR){
			double raizC=Math.sqrt((V0x-w0y)*(V0x-w0y)+(V0y+w0x)*(V0y+w0x));
			double xR=2*raizC*(6*V0x/7+w0y/7)/(7*mu*9.8);
			double yR=2*raizC*(6*V0y/7-w0x/7)/(7*mu*9.8);
			int x1=orgX+(int)(xR*escalaX);
			int y1=orgY-(int)(yR*escalaY);
			int y2=y1;
			
			g.setColor(Color.red);
			// A do-while draws at least one dash even when the point lies beyond the axis; dashes
			// are half a digit wide, repeated every digit width.
			do{
				g.drawLine(x1,y2,x1,y2+cAncho/2);
				y2=y2+cAncho;
			}while(y2<orgY);
			int x2=x1;
			do{
				g.drawLine(x2,y1,x2-cAncho/2,y1);
				x2=x2-cAncho;	    		   
			}while(x2>orgX);
		}
		
		// Every call appends the current position, so each redraw adds one trail point.
		x=orgX+(int)(this.x*escalaX);
		y=orgY-(int)(this.y*escalaY);
		pol.addPoint(x,y);
		g.setColor(Color.blue);
		g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);
	}

	/**
	 * While slipping, the body decelerates at mu·9.8 along −u/|u|. After tR it moves at the
	 * constant velocity ((5V0x+2w0y)/7, (5V0y−2w0x)/7) from the point where rolling began; the
	 * defaults give (9/7, 1/7) ≈ (1.29, 0.14) m/s.
	 */
	void mover(){
		double raizC=Math.sqrt((V0x-w0y)*(V0x-w0y)+(V0y+w0x)*(V0y+w0x));
		if(t>tR){
			x=2*raizC*(6*V0x/7+w0y/7)/(7*mu*9.8)+(5*V0x/7+2*w0y/7)*(t-tR);
			y=2*raizC*(6*V0y/7-w0x/7)/(7*mu*9.8)+(5*V0y/7-2*w0x/7)*(t-tR);
		}
		else{
			x=V0x*t-mu*9.8*(V0x-w0y)*t*t/(2*raizC);
			y=V0y*t-mu*9.8*(V0y+w0x)*t*t/(2*raizC);
		}
		// Leaving the 10-unit plot sends hilo code 0, the code the Pausa button sends; t still
		// advances and this frame is still repainted.
		if(x>10.||y>10.)
			parent.hilo.putMsg(0);
		t=t+dt;
		repaint();
	}

	void variables(Graphics g){
		g.setColor(Color.black);
		String texto="t(s):".concat(String.valueOf(
				(double)Math.round(t*100)/100));
		g.drawString(texto,orgX+cAncho,cAlto);

		texto="velocidad del c.m. (m/s) ";
		g.drawString(texto,orgX+cAncho,2*cAlto);
		g.setColor(Color.blue);
		// Rolling values, used once t reaches tR; with them the contact-point velocity (vx−wy,
		// vy+wx) is zero, as with the defaults, where vx = wy = 9/7.
		double vx=5*V0x/7+2*w0y/7;
		double vy=5*V0y/7-2*w0x/7;
		double wx=2*w0x/7-5*V0y/7;
		double wy=2*w0y/7+5*V0x/7;
		// While slipping, the linear velocity changes at mu·9.8 along u/|u| and the angular terms
		// change 5/2 times as fast; at t = tR both reach the rolling values.
		if(t<tR){
			double raizC=Math.sqrt((V0x-w0y)*(V0x-w0y)+(V0y+w0x)*(V0y+w0x));
			vx=V0x-mu*9.8*(V0x-w0y)*t/raizC;
			vy=V0y-mu*9.8*(V0y+w0x)*t/raizC;
			wx=w0x-5*mu*9.8*(V0y+w0x)*t/(2*raizC);
			wy=w0y+5*mu*9.8*(V0x-w0y)*t/(2*raizC);
		}
		texto=String.valueOf((double)Math.round(vx*100)/100);
		g.drawString("Vx: ".concat(String.valueOf(texto)), orgX+cAncho, 3*cAlto);
		texto=String.valueOf((double)Math.round(vy*100)/100);
		g.drawString("Vy: ".concat(String.valueOf(texto)), orgX+10*cAncho, 3*cAlto);
		g.setColor(Color.black);
		texto="radio·velocidad angular (m/s)";
		g.drawString(texto,orgX+cAncho,4*cAlto);
		g.setColor(Color.red);
		texto=String.valueOf((double)Math.round(wx*100)/100);
		g.drawString("wx: ".concat(String.valueOf(texto)), orgX+cAncho, 5*cAlto);
		texto=String.valueOf((double)Math.round(wy*100)/100);
		g.drawString("wy: ".concat(String.valueOf(texto)), orgX+10*cAncho, 5*cAlto);
		g.setColor(Color.black);
		texto="v. punto de contacto (m/s) ";
		g.drawString(texto,orgX+cAncho,6*cAlto);
		texto=String.valueOf((double)Math.round((vx-wy)*100)/100);
		g.drawString("vx: ".concat(String.valueOf(texto)), orgX+cAncho, 7*cAlto);
		texto=String.valueOf((double)Math.round((vy+wx)*100)/100);
		g.drawString("vy: ".concat(String.valueOf(texto)), orgX+10*cAncho, 7*cAlto);

		int orgXEnergia=wAncho-wAlto/8;
		int orgYEnergia=wAlto/8+cAncho;
		int radioInicial=wAlto/8;

		g.setColor(Color.black);
		// Energies per unit mass: translation v²/2 and rotation (Rω)²/5, which matches a moment of
		// inertia of 2/5·mR². The defaults start at 1 + 1.6 and end near 0.837 + 0.335, so the
		// inner disc's radius is about 0.45 of the outer one. The translational sectors cover
		// about 138° and 257°.
		double eTrasIni=(V0x*V0x+V0y*V0y)/2;
		double eRotIni=(w0x*w0x+w0y*w0y)/5;
		double eTrasFin=(vx*vx+vy*vy)/2;
		double eRotFin=(wx*wx+wy*wy)/5;
		int radioFinal=(int)(radioInicial*(eTrasFin+eRotFin)/(eTrasIni+eRotIni));
		int aEnergiaIni=(int)(360*eTrasIni/(eTrasIni+eRotIni));
		int aEnergiaFin=(int)(360*eTrasFin/(eTrasFin+eRotFin));
		g.setColor(Color.red);
		g.fillOval(orgXEnergia-radioInicial,orgYEnergia-radioInicial,
				2*radioInicial,2*radioInicial);
		// Legend swatches: red beside "rotación", blue beside "traslación".
		g.fillRect(wAncho-wAlto/8-20*cAncho,2*cAlto,cAlto,cAncho/2);
		g.setColor(Color.blue);
		g.fillRect(wAncho-wAlto/8-20*cAncho,3*cAlto,cAlto,cAncho/2);
		g.fillArc(orgXEnergia-radioInicial,orgYEnergia-radioInicial,
				2*radioInicial,2*radioInicial,0,aEnergiaIni);
		g.setColor(Color.pink);
		g.fillOval(orgXEnergia-radioFinal,orgYEnergia-radioFinal,
				2*radioFinal,2*radioFinal);
		g.setColor(Color.cyan);
		g.fillArc(orgXEnergia-radioFinal,orgYEnergia-radioFinal,
				2*radioFinal,2*radioFinal,0,aEnergiaFin);
		g.setColor(Color.black);
		g.drawString("energías",wAncho-wAlto/8-20*cAncho+cAncho,cAlto);
		g.drawString("rotación",wAncho-wAlto/8-20*cAncho+cAlto+cAncho,5*cAlto/2);
		g.drawString("traslación",wAncho-wAlto/8-20*cAncho+cAlto+cAncho,7*cAlto/2);

		// Arrows at the current position: blue for the centre-of-mass velocity, red for R·ω and
		// black for the contact point. Lengths are scaled so the initial speed spans three text
		// lines.
		int x1=orgX+(int)(x*escalaX);
		int y1=orgY-(int)(y*escalaY);
		double ang=Math.atan2(vy,vx);
		int lon=(int)(Math.sqrt(vx*vx+vy*vy)*3*cAlto/Math.sqrt(V0x*V0x+V0y*V0y));
		dibujaFlecha(g,ang,x1,y1,lon,Color.blue);
		ang=Math.atan2(wy,wx);
		lon=(int)(Math.sqrt(wx*wx+wy*wy)*3*cAlto/Math.sqrt(V0x*V0x+V0y*V0y));
		dibujaFlecha(g,ang,x1,y1,lon,Color.red);
		ang=Math.atan2(vy+wx,vx-wy);
		lon=(int)(Math.sqrt((vx-wy)*(vx-wy)+(vy+wx)*(vy+wx))*3*cAlto/Math.sqrt(V0x*V0x+V0y*V0y));
		dibujaFlecha(g,ang,x1,y1,lon,Color.black);
	}
	
	/**
	 * Axes and trail are drawn first, so the readouts and arrows lie on top.
	 */
	void dispositivo(Graphics g){
		sistema(g);
		variables(g);
	}
	
	/**
	 * Draws a dot at (x1, y1) and, for non-zero length, a shaft at angle fi measured
	 * counterclockwise with screen y flipped. The head is two strokes one digit wide, 30° either
	 * side of the shaft.
	 */
	void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud,
			Color color){
		int cap=g.getFontMetrics().stringWidth("0");
		int x2=x1+(int)(longitud*Math.cos(fi));
		int y2=y1-(int)(longitud*Math.sin(fi));
		g.setColor(color);
		g.fillOval(x1-2,y1-2,4,4);
		if(longitud==0)return;
		g.drawLine(x1,y1,x2,y2);
		int x3=x2-(int)(cap*Math.cos(fi-Math.PI/6));
		int y3=y2+(int)(cap*Math.sin(fi-Math.PI/6));
		g.drawLine(x2,y2,x3,y3);
		x3=x2-(int)(cap*Math.sin(-fi+Math.PI/3));
		y3=y2+(int)(cap*Math.cos(-fi+Math.PI/3));
		g.drawLine(x2,y2,x3,y3);
	}

	public void paint(Graphics g) {
		// The origin and scales are set here; update draws the scene using the values from the
		// last paint. Once a run has drawn, an exposed or resized canvas is drawn again.
		origenEscalas(g);
		if (gBuffer != null) update(g);
	}

	/**
	 * Remakes the offscreen image on first use or after a resize, clears it and draws the scene
	 * into it, then copies it out in one drawImage call.
	 */
	public void update(Graphics g){
		Dimension d = getSize();
		if ((gBuffer == null) ||
				(d.width != dim.width) || (d.height != dim.height)) {
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
		} 

		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);

		dispositivo(gBuffer);
		g.drawImage(imag, 0, 0, null);
	}

}
