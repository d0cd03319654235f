/*
 * Simulates a rectangular block on an inclined ramp and draws both the ramp and a map of the
 * possible motions. setNuevo and setAngulo set the physics fields and choose a motion type. mover
 * advances the time and places the block from those fields. Drawing goes through update into an
 * off-screen image: the ramp and block with force arrows, and then either the
 * friction-versus-slope map or a warning. origenEscalas sets the pixel layout that every drawing
 * method reads.
 */
package vuelca;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas
{
	VuelcaApplet	parent;
	int		wAncho, wAlto, cAlto, cAncho;
	int		orgX, orgY;		// origen del dispositivo
	double	escala;			// conversión entre metros y píxeles
	int		orgXX, orgYY;	// origen de la gráfica
	double	escalaX, escalaY; // escalas de la gráfica
	final double		longitud = 1;	// longitud de la rampa
	double	anguloRampa = Math.PI/12;		// ángulo de la rampa
	/**
	 * anguloCaja = atan(ancho/alto) is the tilt at which the block's centre sits straight above
	 * its lower corner; with 0.2 by 0.5 it is about 0.38 rad.
	 */
	double	ancho = .2, alto = .5, anguloCaja = Math.atan(ancho/alto); // dimensiones del bloque
	double	rozamiento = .2;		// rozamiento dinámico
	/**
	 * x is in metres along the ramp; angulo is the block's tilt from the ramp in radians.
	 */
	double	x = 0, angulo = 0;		// posición y ángulo del bloque
	/**
	 * These are stored in units of g and multiplied by 9.8 only when shown.
	 */
	double	acel = 0, acelAngular = 0; //aceleración y aceleración angular
	double	t = 0, dt = .01;
	final static int	ESTATICO = 0, DESLIZA = 1, VUELCA = 2, DESLIZA_VUELCA = 3;
	/**
	 * setAngulo can also leave tipo at -1 when none of its cases match; then nothing moves and no
	 * force arrows get a length.
	 */
	int		tipo = ESTATICO;		// tipo de movimiento
	boolean	bAviso = false;
	
	/**
	 * Reused by grafica, which empties it by resetting npoints before each region.
	 */
	Polygon		pol = new Polygon();
	
	/**
	 * Off-screen image and its Graphics, created by update and rebuilt when the canvas size
	 * changes.
	 */
	Image		imag;
	Graphics	gBuffer;
	Dimension	dim;

	public MiCanvas(VuelcaApplet p)
	{
		parent = p;
		setBackground(Color.white);
	}
	
	/**
	 * Fills the layout fields from the canvas size and font. Only paint calls it, so update draws
	 * with the values left by the last paint.
	 */
	void origenEscalas(Graphics g)
	{
		wAncho = getSize().width;
		wAlto = getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		// Pixels per metre: with a height of 300 px, 300/0.707 is about 424.
		escala = wAlto / (longitud * Math.sin( Math.PI/4 ) );
		
		// origen y escalas de la gráfica
		orgXX = 5*cAncho;
		orgYY = wAlto/2-cAlto;
		// The graph uses the left third of the width and maps 1.5 units on each axis; with a width
		// of 600 and orgXX 35, escalaX = (200-35)/1.5 = 110 px per unit.
		escalaX = (wAncho/3 - orgXX)/1.5;
		escalaY = (wAlto/2-cAlto)/1.5;
	}
	
	/**
	 * Sets a new block and friction and returns to rest on a 15° ramp at t = 0. Flags the warning
	 * when the block is wide enough that anguloCaja passes about 0.873 rad, for example 0.5 by 0.4
	 * gives 0.896.
	 */
	void setNuevo( double rozamiento, double ancho, double alto )
	{
		this.ancho = ancho;
		this.alto = alto;
		this.rozamiento = rozamiento;
		
		anguloCaja = Math.atan(ancho/alto);
		
		bAviso = false;
		if ( anguloCaja > 0.873 )	// 50º aproximadamente
			bAviso = true;
		
		anguloRampa = Math.PI/12;	// 15º
		rozamiento = 1.25D;
		tipo = ESTATICO;
		t = 0;
		x = angulo = 0;
		repaint();
	}
	
	/**
	 * Takes the ramp angle in degrees and picks the motion type with four separate tests, not
	 * else-if, so the last test that matches sets tipo. Example with the default block and 15° at
	 * friction 0.2: tan is 0.268, which is above 0.2, so the block is not static. The tipping test
	 * fails because 0.26 < 0.38. DESLIZA then gives acel = 0.966*(0.268-0.2) ≈ 0.066, shown as
	 * 0.64.
	 */
	void setAngulo( double rozamiento, double ang )
	{
		this.rozamiento = rozamiento;
		
		tipo = -1;
		anguloRampa = ang*Math.PI/180;
		
		double radioCaja = Math.sqrt( ancho*ancho + alto*alto)/2;
		x = t = 0;
		if ( anguloRampa <= anguloCaja && Math.tan(anguloRampa) <= rozamiento )
		{
			// ESTATICO
			tipo = ESTATICO;
			acel = acelAngular = 0;
		}
		
		// funcion of the slope tangent is the friction limit used by both the tipping test and the
		// combined test.
		double valor1 = funcion( Math.tan(anguloRampa) );
		if ( anguloRampa >= anguloCaja && rozamiento >= valor1 )
		{
			// VUELCA
			tipo = VUELCA;
			acel = 0;
			acelAngular = 3*Math.sin(anguloRampa-anguloCaja)/(4*radioCaja);
		}
		
		if ( Math.tan(anguloRampa) >= rozamiento && rozamiento <= Math.tan(anguloCaja) )
		{
			// DESLIZA
			tipo = DESLIZA;
			acelAngular = 0;
			acel = Math.cos(anguloRampa)*( Math.tan(anguloRampa) - rozamiento );
		}
		
		// valor2 is the term in the denominator of the combined acelAngular, so rozamiento <=
		// valor2 keeps that denominator from going negative.
		double valor2 = 1/(3*Math.sin(anguloCaja)*Math.cos(anguloCaja))
				+Math.tan(anguloCaja);
		
		if ( Math.tan(anguloCaja) <= rozamiento && rozamiento <= valor2
				&& rozamiento <= valor1 )
		{
			// DESLIZA y VUELCA
			tipo = DESLIZA_VUELCA;
			acel = Math.cos(anguloRampa)
				*(	Math.tan(anguloRampa) +	( Math.sin(anguloCaja)*Math.cos(anguloCaja)
					-rozamiento*( 1/3D +Math.cos(anguloCaja)*Math.cos(anguloCaja) ) )
					/(1/3D +Math.sin(anguloCaja)*Math.sin(anguloCaja)
					-rozamiento*Math.sin(anguloCaja)*Math.cos(anguloCaja)			)
				);
			
			acelAngular =
				Math.cos(anguloRampa)/
					(radioCaja*Math.sin(anguloCaja))
			*((rozamiento-Math.tan(anguloCaja))
				/(1/(3*Math.sin(anguloCaja)*Math.cos(anguloCaja))
					+Math.tan(anguloCaja)-rozamiento)
			);
		}
		repaint();
	}
	
	void dibujaDispositivo(Graphics g)
	{
		// Puts the reference point alto metres up the slope from the ramp's lower end, which lies
		// at (wAncho, wAlto-cAlto). A slide stops in mover when x > alto, which is when the block
		// reaches that end.
		orgX = wAncho - (int)(alto*Math.cos(anguloRampa)*escala);
		orgY = wAlto-cAlto - (int)(alto*Math.sin(anguloRampa)*escala);
		
		g.setColor(Color.yellow);
		Polygon poli = new Polygon();
		int x1 = orgX + (int)(-50*escala/100*Math.cos(anguloRampa)),
			y1 = orgY + (int)(-50*escala/100*Math.sin(anguloRampa));
		poli.addPoint( x1, y1 );
		poli.addPoint( wAncho, wAlto-cAlto );
		poli.addPoint( wAncho, wAlto );
		poli.addPoint( x1, wAlto );
		g.fillPolygon(poli);

		g.setColor(Color.black);
		g.drawLine( x1, y1, wAncho, wAlto-cAlto );
		
		int	x2, y2;
		// Scale from -50 to 50 cm: a labelled tick every 10 and small ticks every 2, drawn at
		// right angles to the ramp.
		for ( int i=-50; i<=50; i+=10 )
		{
			x1 = orgX + (int)(i*escala/100*Math.cos(anguloRampa));
			y1 = orgY + (int)(i*escala/100*Math.sin(anguloRampa));
			
			x2 = x1-(int)(cAncho*Math.sin(anguloRampa));
			y2 = y1+(int)(cAncho*Math.cos(anguloRampa));
			
			g.drawLine( x1, y1, x2, y2);
			String	texto = String.valueOf(i);
			x2 = x1-(int)(2*cAlto*Math.sin(anguloRampa));
			y2 = y1+(int)(cAlto*Math.cos(anguloRampa));
			g.drawString( texto, x2-g.getFontMetrics().stringWidth(texto)/2, y2 );

			for ( int j=2; j<10; j+=2 )
			{
				x1 = orgX + (int)((i+j)*escala/100*Math.cos(anguloRampa));
				y1 = orgY + (int)((i+j)*escala/100*Math.sin(anguloRampa));
				
				x2 = x1-(int)(cAncho/2*Math.sin(anguloRampa));
				y2 = y1+(int)(cAncho/2*Math.cos(anguloRampa));
				
				g.drawLine( x1, y1, x2, y2);
			}
		}
		
		dibujaBloque(g);
	}
	
	void dibujaBloque(Graphics g)
	{
		// Starts at the block's lower downhill corner, which is the pivot for tipping. It goes
		// alto up at right angles to the ramp, then ancho up the slope, then back down.
		Polygon poli = new Polygon();
		int x1 = orgX + (int)(x*Math.cos(anguloRampa)*escala),
		y1 = orgY + (int)(x*Math.sin(anguloRampa)*escala);
		poli.addPoint( x1, y1 );
		x1 += (int)(alto*Math.sin(anguloRampa+angulo)*escala);
		y1 -= (int)(alto*Math.cos(anguloRampa+angulo)*escala);
		poli.addPoint( x1, y1 );
		x1 -= (int)(ancho*Math.cos(anguloRampa+angulo)*escala);
		y1 -= (int)(ancho*Math.sin(anguloRampa+angulo)*escala);
		poli.addPoint( x1, y1 );
		x1 -= (int)(alto*Math.sin(anguloRampa+angulo)*escala);
		y1 += (int)(alto*Math.cos(anguloRampa+angulo)*escala);
		poli.addPoint( x1, y1 );
		g.setColor(Color.lightGray);
		g.fillPolygon(poli);

		g.setColor(Color.black);
		g.drawPolygon(poli);

		// centro de la caja
		x1 = orgX + (int)(x*Math.cos(anguloRampa)*escala);
		y1 = orgY + (int)(x*Math.sin(anguloRampa)*escala);
		
		double	radioCaja = Math.sqrt( ancho*ancho + alto*alto)/2;
	
		// The centre lies half a diagonal from the pivot corner, with the angle taken from the
		// ramp, the tilt and anguloCaja.
		int	x2 = x1-(int)(radioCaja*Math.cos(
			anguloRampa+angulo+Math.PI/2-anguloCaja)*escala);
		int	y2 = y1-(int)(radioCaja*Math.sin(
			anguloRampa+angulo+Math.PI/2-anguloCaja)*escala);
		g.setColor(Color.red);
		g.fillOval(x2-2, y2-2, 4, 4);

		// dibuja la fuerza de la gravedad
		dibujaFlecha( g, 3*Math.PI/2, x2, y2, 3*cAlto, Color.red );
		
		// Forces are in units of the weight, which is drawn as 3*cAlto long. posNormal is how far
		// up the slope from the pivot corner the normal force acts.
		double	fRozamiento = 0, normal = 0, posNormal = 0;
		switch (tipo)
		{
			case ESTATICO:
				fRozamiento = Math.sin(anguloRampa);
				normal = Math.cos(anguloRampa);
				// With 0.2 by 0.5 on a 15° ramp: 0.1 - 0.5*0.268/2 ≈ 0.033 m. It drops to 0 when
				// tan of the ramp equals ancho/alto, and that is why the tipping cases use 0.
				posNormal = ancho/2-alto*Math.tan(anguloRampa)/2;
				break;
			case DESLIZA:
				normal = Math.cos(anguloRampa);
				fRozamiento = rozamiento*normal;
				posNormal = ancho/2-alto*rozamiento/2;
				break;
			case VUELCA:
				normal =3* Math.cos(anguloRampa)/4*
					((1/3D+ Math.cos(anguloCaja)*Math.cos(anguloCaja) +
					Math.sin(anguloCaja)*Math.cos(anguloCaja)*Math.tan(anguloRampa)));
				fRozamiento = 3*Math.cos(anguloRampa)/4*((1/3D+Math.sin(anguloCaja)*Math.sin(anguloCaja))*Math.tan(anguloRampa)+Math.sin(anguloCaja)*Math.cos(anguloCaja));
				posNormal = 0;
				break;
			case DESLIZA_VUELCA:
				normal = Math.cos(anguloRampa)/3/(1/3D+Math.sin(anguloCaja)*Math.sin(anguloCaja)-rozamiento*Math.sin(anguloCaja)*Math.cos(anguloCaja));
				fRozamiento = rozamiento*normal;
				posNormal = 0;
				break;
		}

		// dibuja fuerza de rozamiento
		x2 = x1-(int)(posNormal*Math.cos(anguloRampa)*escala);
		y2 = y1-(int)(posNormal*Math.sin(anguloRampa)*escala);
		int	modulo = (int)(3*cAlto*fRozamiento);
		dibujaFlecha( g, Math.PI-anguloRampa, x2, y2, modulo, Color.blue );
		
		// dibuja fuerza normal
		modulo = (int)(3*cAlto*normal);
		dibujaFlecha( g, Math.PI/2-anguloRampa, x2, y2, modulo, Color.blue );

		// tiempo en segundos, en la parte superior derecha
		g.setColor(Color.black);
		Font	oldFont = getFont();
		Font	fuente = new Font( "Times", Font.BOLD, 16 );
		g.setFont(fuente);
		String	texto = "tiempo (s): ";
		// Rounds to hundredths: t = 1.234 becomes 123 and shows as 1.23.
		texto = texto.concat( String.valueOf( (double)Math.round(t*100)/100 ) );
		// From here on these locals hide the block size fields and hold font metrics.
		int	alto = g.getFontMetrics().getHeight();
		int ancho = g.getFontMetrics().stringWidth("0");
		g.drawString(texto, wAncho-17*ancho, alto);
		g.setFont(oldFont);
		
		// With the warning on, the acceleration box is not drawn.
		if ( bAviso)
			return;
		
		texto = "aceleración (m/s)     ";
		texto = texto.concat( String.valueOf( (double)Math.round(acel*9.8D*100)/100 ) );
		g.drawString( texto, cAncho, wAlto/2+ 7*cAlto );

		texto = "acel. angular (rad/s) ";
		texto = texto.concat( String.valueOf( (double)Math.round(acelAngular*9.8D*100)/100 ) );
		g.drawString( texto, cAncho, wAlto/2+ 8*cAlto );

		g.drawRoundRect( cAncho/2, wAlto/2+ 7*cAlto -cAlto-cAncho/2,
			2*cAncho+g.getFontMetrics().stringWidth(texto),
			2*cAlto+cAncho, cAncho, cAncho );
	}
	
	/**
	 * Uses closed-form constant-acceleration positions from t = 0 rather than adding steps.
	 * ESTATICO and -1 leave the block where it is, but the time still advances. Motion ends after
	 * a slide of alto metres or a tilt past 90°.
	 */
	void mover()
	{
		switch (tipo)
		{
			case DESLIZA:
				x = acel*t*t/2;
				if ( x > alto )
					termina();
				break;
			case VUELCA:
				angulo = acelAngular*t*t/2;
				if ( angulo > Math.PI/2 )
					termina();
				break;
			case DESLIZA_VUELCA:
				angulo = acelAngular*t*t/2;
				x = acel*t*t/2;
				if ( x > alto || angulo > Math.PI/2 )
					termina();
				break;
		}
		t += dt;
		repaint();
	}
	
	/**
	 * Re-enables the parent's Nuevo button and sends message 0 to the parent's hilo.
	 */
	void termina()
	{
		parent.btnNuevo.setEnabled(true);
		parent.hilo.putMsg(0);
	}

	/**
	 * fi is measured counter-clockwise in standard math orientation, so the y term is subtracted
	 * because screen y points down. The arrowhead is two lines cap long at ±30° from the shaft.
	 */
	void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color)
	{
		int		cap = g.getFontMetrics().stringWidth("0");
		int x2 = x1+(int)(longitud*Math.cos(fi)), y2 = y1-(int)(longitud*Math.sin(fi));
		
		g.setColor(color);
		g.fillOval(x1-2, y1-2, 4, 4);
		
		// A zero length leaves only the dot at the point where the force acts.
		if ( longitud == 0 )
			return;
		
		g.drawLine( x1, y1, x2, y2 );
		int	x3 = x2-(int)(cap*Math.cos(fi-Math.PI/6));
		int y3 = y2+(int)(cap*Math.sin(fi-Math.PI/6));
		g.drawLine(x2, y2, x3, y3);
		x3 = x2-(int)(cap*Math.sin(-fi+Math.PI/3));
			y3 = y2+(int)(cap*Math.cos(-fi+Math.PI/3));
		g.drawLine(x2, y2, x3, y3);
	}

	/**
	 * The map plots tan of the ramp angle (x) against friction (y), both from 0 to 1.5. The gray
	 * background is "vuelca". Green lies above y = x up to tan(anguloCaja), cyan lies below that
	 * line and below y = tan(anguloCaja), and magenta lies between funcion and that level. The dot
	 * marks the current ramp and friction.
	 */
	void grafica(Graphics g)
	{
		g.setColor(Color.lightGray);
		g.fillRect( orgXX, 0, wAncho/3 - orgXX, orgYY );

		// pinta los diferentes colores
		int	x1 = orgXX + (int)(Math.tan( anguloCaja )*escalaX),
			y1 = orgYY - (int)(Math.tan( anguloCaja )*escalaY);

		pol.npoints = 0;
		pol.addPoint( orgXX, orgYY );
		pol.addPoint( x1, y1 );
		pol.addPoint( x1, 0 );
		pol.addPoint( orgXX, 0 );
		g.setColor(Color.green);
		g.fillPolygon( pol );

		pol.npoints = 0;
		pol.addPoint( orgXX, orgYY );
		pol.addPoint( x1, y1 );
		pol.addPoint( wAncho/3, y1 );
		pol.addPoint( wAncho/3, orgYY );
		g.setColor(Color.cyan);
		g.fillPolygon( pol );

		pol.npoints = 0;
		// Traces funcion from tan(anguloCaja) to 1.5 and then closes the region along the right
		// edge and back at height tan(anguloCaja).
		for ( double x=Math.tan(anguloCaja); x<=1.5; x+=.1 )
		{
			x1 = orgXX + (int)(x*escalaX);
			y1 = orgYY - (int)(funcion( x)*escalaY);
			pol.addPoint( x1, y1 );

		}
		y1 = orgYY - (int)(funcion( 1.5)*escalaY);
		pol.addPoint( wAncho/3, y1 );
		y1 = orgYY - (int)(Math.tan(anguloCaja)*escalaY);
		pol.addPoint( wAncho/3, y1 );
		x1 = orgXX + (int)(Math.tan(anguloCaja)*escalaX);
		pol.addPoint( x1, y1 );
		g.setColor(Color.magenta);
		g.fillPolygon( pol );
	
		g.setColor(Color.black);
		g.drawLine( orgXX-cAncho, orgYY, wAncho/3, orgYY );

		// dibuja las marcas sobre el eje horizontal y su valor en ángulos
		for ( double i=0; i<=1.5; i+=.25)
		{
			x1 = orgXX + (int)(i*escalaX);
			g.drawLine( x1, orgYY, x1, orgYY+cAncho);

			// Tick labels show the angle in degrees: 0.5 gives 27 and 1.0 gives 45.
			String	texto = String.valueOf( Math.round( Math.atan(i)*180/Math.PI ) );
			g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2, orgYY + cAncho + cAlto );
		}

		// dibuja eje vertical
		g.drawLine( orgXX, wAlto/2-cAlto, orgXX, 0 );

		// dibuja marcas del eje vertical
		for ( double i=0; i<1.5; i+=.25)
		{
			y1 = orgYY - (int)(i*escalaY);
			g.drawLine( orgXX-cAncho, y1, orgXX, y1);

			String	texto = String.valueOf(i);
			g.drawString(texto, orgXX-cAncho-g.getFontMetrics().stringWidth(texto), y1 + cAlto/2);
		}

		g.drawString("coef. roza.", orgXX + cAncho, cAlto);
		g.drawString("tan áng.", wAncho/3 - 6*cAncho, orgYY-cAncho);
		
		// dibuja punto
		x1 = orgXX + (int)(Math.tan(anguloRampa)*escalaX);
		y1 = orgYY - (int)(rozamiento*escalaY);
		g.fillOval( x1-2, y1-2, 4, 4);

		// dibuja cuadro con el color y describe para cada estado
		g.setColor(Color.green);
		g.fillRect( cAncho, wAlto/2+ 2*cAlto, 2*cAlto, cAncho );

		g.setColor(Color.lightGray);
		g.fillRect( cAncho, wAlto/2+ 3*cAlto, 2*cAlto, cAncho );

		g.setColor(Color.cyan);
		g.fillRect( cAncho, wAlto/2+ 4*cAlto, 2*cAlto, cAncho );

		g.setColor(Color.magenta);
		g.fillRect( cAncho, wAlto/2+ 5*cAlto, 2*cAlto, cAncho );

		g.setColor(Color.black);
		g.drawString("en reposo", 2*cAncho+2*cAlto, wAlto/2+ 5*cAlto/2);
		g.drawString("vuelca", 2*cAncho+2*cAlto, wAlto/2+ 7*cAlto/2);
		g.drawString("desliza", 2*cAncho+2*cAlto, wAlto/2+ 9*cAlto/2);
		g.drawString("desliza y vuelca", 2*cAncho+2*cAlto, wAlto/2+ 11*cAlto/2);
	}
	
	/**
	 * Friction threshold as a function of the slope tangent x, which depends on the block through
	 * anguloCaja. setAngulo compares against it and grafica draws it as the edge of the magenta
	 * region.
	 */
	double funcion( double x )
	{
		return ((Math.sin(anguloCaja) * Math.sin(anguloCaja) + 1/3D) * x
				+ Math.sin(anguloCaja) * Math.cos(anguloCaja))
				/ (1/3D + Math.cos(anguloCaja) * Math.cos(anguloCaja) + Math
						.sin(anguloCaja) * Math.cos(anguloCaja) * x);
	}

	void aviso( Graphics g)
	{
		g.setColor(Color.black);
		g.drawString("la caja más alta o menos ancha", cAncho, wAlto-cAlto);
	}
	/**
	 * Unlike update, this draws the graph even when the warning is on.
	 */
	public void paint(Graphics g)
	{
		origenEscalas(g);
		dibujaDispositivo(g);
		
		grafica(g);
	}
	
	/**
	 * Paints into the off-screen image and copies it onto the screen in one step, and it does not
	 * call the superclass method that clears the canvas. When gBuffer is null, the || returns
	 * early, so the comparison with dim is never run before dim is set.
	 */
	public void update( Graphics g)
	{
		Dimension d = getSize();
		if ( gBuffer == null || d.width != dim.width || d.height != dim.height )
		{
			dim = d;
			imag = createImage( d.width, d.height );
			gBuffer = imag.getGraphics();
		}

		gBuffer.setColor(getBackground());
		gBuffer.fillRect( 0, 0, d.width, d.height );

		// pintamos el dispositivo sobre el gráfico fuera de pantalla
		dibujaDispositivo(gBuffer);
		
		// pintamos la gráfica o el aviso
		if ( bAviso )
			aviso( gBuffer );
		else
			grafica(gBuffer);
		
		// pinta la imagen sobre el canvas
		g.drawImage( imag, 0, 0, null );
	}

}
