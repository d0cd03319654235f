package zenravel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Lever drawn as a 50-unit ruler that pivots at its right end, marked "O". Weights are dragged
 * onto hooks placed every 5 units, and a dynamometer on the cord shows the force that balances
 * them.
 */
public class MiCanvas extends Canvas implements MouseListener, MouseMotionListener  {

int			wAncho, wAlto,
			cAlto, cAncho,
			orgX, orgY;

double		escala, escalaFuerza;

final int	lonRegla=50;

/**
 * Sum of mass times distance from the pivot, in grams times ruler units. Only mouseReleased adds
 * to it and setNuevo resets it.
 */
int 		momento=0;

Color		colores[] 	= { Color.red, Color.gray, Color.blue };
int			masas[] 	= { 10, 25, 50 };

/*	Para el arrastre con el ratón	*/
boolean		bArrastrar=false;
/**
 * Three colours times NPESAS gives at most 6 weights, which is the size of pesa[]. At most 5 can
 * be hung while one more is being dragged.
 */
final int	NPESAS=2;		//Número máximo de pesas de cada tipo
Rectangle	rectPesa[]=new Rectangle[3],			//Rectángulos donde están las pesas iniciales
			rectEnganche[]=new Rectangle[11];		//Rectángulos donde están los enganches
int			nColorPesas[]=new int[3],  //Número de pesas de cada color que están en la regla
			orgXpesa[]=new int[3], orgYpesa[]=new int[3],
			indicePesa;		//Indica el número de la pesa que hemos cogido

/*	Pesas que se cuelgan en la regla */
Pesa		pesa[]=new Pesa[ 6 ];		
/**
 * Entries 0..totalPesas-1 are live. While bArrastrar is true, the last entry is the weight being
 * dragged.
 */
int			totalPesas;

/*	Enganche de la cuerda y dinamómetro  */
int			maxFuerza=17;		//Máxima fuerza que indica el dinamómetro
int			angulo=0;				//Ángulo que forma la cuerda con el eje x
int			pos=27;					//Posición de la cuerda (marca)

/**
 * Until setNuevo sets this, only the ruler and the dynamometer are drawn.
 */
boolean		bNuevo=false;

Polygon		din=new Polygon(), cap=new Polygon();


//Buffer para hacer doble buffer
Image				imag;  		//Imagen que se creará para pasarla como un todo
Graphics			gBuffer;		//El Graphics para reemplazar a 'g'
Dimension			dim;		//El Dimension para las dimensiones


public MiCanvas() {
super();
	setBackground(Color.white);
this.addMouseListener(this);
this.addMouseMotionListener(this);

/*	Creamos los rectángulos que representan los enganches	*/
    for ( int i=0; i<=10; i++ ) rectEnganche[i]=new Rectangle();
	
/*	Creamos los rectángulos que representan las pesas iniciales	*/
    for ( int i=0; i<3; i++ ) rectPesa[i]=new Rectangle();

}

/******************************************************************
*	Obtiene las dimensiones del canvas
*******************************************************************/
void origenEscalas ( Graphics g ){

wAncho=this.getSize().width;
wAlto=this.getSize().height;
cAlto=g.getFontMetrics().getHeight();
cAncho=g.getFontMetrics().stringWidth("0");
orgX = 6*cAncho;
orgY = 3*wAlto/4;
// Pixels per ruler unit, so the 50 units span from orgX to the right edge minus one line height.
escala=(double)(wAncho-orgX-cAlto)/lonRegla;

/*	Origenes de las pesas iniciales	*/
for ( int i=0; i<3; i++ ){ 
	orgXpesa[i]=wAncho-(i+1)*3*cAlto;
	orgYpesa[i]=wAlto/2;
	}


/*	Obtiene la escala para el dibujo del dinamómetro	*/
escalaFuerza=10*cAlto/maxFuerza;
}//Fin OrigenEscalas

/******************************************************************
*	Se define un nuevo problema con el ángulo y la posición de
*	la cuerda asignados.
*******************************************************************/
void setNuevo ( int ang, int pos ){
 
angulo=ang; 
//el ángulo es positivo si cae hacia la derecha y negativo si hacia la izquierda
if ( pos > 25 ) angulo=-ang;	
this.pos=pos;
momento=0;

totalPesas=0;

/*	Bordes de los enganches*/

for ( int i=0; i <=10; i++ ){
	// Hook i lies 5*i units from the left end, which is (10-i)*5 units from the pivot. This needs
	// orgX and escala from origenEscalas, so a paint must have run before setNuevo.
	rectEnganche[i].setBounds(orgX + (int)(escala*i*5)-cAncho/2, orgY, 
	cAncho, cAncho);
}

/*	Rectángulos de las pesas iniciales*/
for ( int i=0; i <3; i++ ){
	rectPesa[i].setBounds(orgXpesa[i], orgYpesa[i], 2*cAlto, cAncho);
	nColorPesas[i]=0;
}

bNuevo=true;
repaint();
}//fin de setNuevo

/******************************************************************
*	Dibujo del dispositivo
*******************************************************************/
void dispositivo ( Graphics g ){

regla( g );
dinamometro ( g );

if ( bNuevo ){

/*	Pesas iniciales, salvo la que se está arrastrando y las que
	ya se han agotado, obtenidas de nColorPesas[]	*/
	for ( int i=0; i<3; i++ ){
		// The starting weight of the colour being dragged is hidden, so it looks as if it was
		// picked up.
		if ( bArrastrar && i==indicePesa ) continue;	//No dibuja la que está cogida
		if ( nColorPesas[i]<NPESAS ){
		 pesaInicial ( g, rectPesa[i], colores[i] );	
		 g.setColor ( Color.black );
		 g.drawString ( masas[i]+" g", orgXpesa[i], orgYpesa[i]+2*cAlto );
		}
	}

/*	Las pesas colgadas de la regla y la que se está arrastrando		*/
	for ( int j=0; j<totalPesas; j++ )
			pesa[j].muestraPesa ( g );
}

}//fin dispositivo

/******************************************************************
*	Dibuja una pesa inicial
*******************************************************************/
void pesaInicial ( Graphics g, Rectangle rect, Color color ){

g.setColor ( color );
g.fillRect ( rect.x, rect.y, rect.width, rect.height );
g.setColor (  Color.black );
g.drawArc ( rect.x+rect.width/2-cAncho/2, rect.y-cAncho, cAncho, cAncho, 270,270 );
g.drawOval( rect.x+rect.width/2-cAncho/2, rect.y+rect.height, cAncho, cAncho );
}

/******************************************************************
*	Dibuja dinamómetro que mide el valor de la resutante
*******************************************************************/
void dinamometro ( Graphics g ){

int 	orgXdin, orgYdin, x1, y1, x2, y2;
// fuerza = momento*9.8/(1000*pos*cos). Example: 50 g on the leftmost hook gives momento 2500; with
// pos 25 and angle 0 that is 2500*9.8/25000 = 0.98. The sliders keep pos at 10 or more and the
// angle at 60 or less, so the divisor is never zero.
double 	coseno = Math.cos ( angulo*Math.PI/180 ),
		seno   = Math.sin ( angulo*Math.PI/180 ),
		fuerza = momento*9.8, texto;

//m*g*d=F*L con F=momento/L y L = pos*cos(angulo)
fuerza = fuerza/(1000*pos*coseno);
//b=(orgX + (int)((50-pos)*escala), orgY) es el punto de inserción del dinamómetro
x1=orgX + (int)((lonRegla-pos)*escala);
y1=orgY-cAlto;	//Z=(x1,y1)
g.setColor ( Color.red );
g.fillOval ( x1-2, y1-2, 4, 4 );

// The cord is two line heights long and tilts with the angle. Angle 0 gives a vertical cord.
orgXdin=x1-(int)(2*cAlto*seno);
orgYdin=y1-(int)(2*cAlto*coseno);	//b

//Cuerda desde el enganche hasta el punto b
g.drawLine ( x1, y1, orgXdin, orgYdin );
// din is a reused field, so its points must be cleared before each draw.
din.npoints=0;
x1=orgXdin-(int)(cAncho*coseno);
y1=orgYdin+(int)(cAncho*seno);	//p1
//Añade el punto p1
din.addPoint ( x1, y1 );
// The pink body's length grows with fuerza, so it acts as the reading.
x2=x1- (int)( fuerza*escalaFuerza*seno ); 
y2=y1- (int)( fuerza*escalaFuerza*coseno ); 	//p2
//Añade el punto p2
din.addPoint ( x2, y2 );
x1=x2+(int)(2*cAncho*coseno);
y1=y2-(int)(2*cAncho*seno);	//p3
//Añade el punto p3
din.addPoint ( x1, y1 );
x2=x1+ (int)(fuerza*escalaFuerza*seno); 
y2=y1+ (int)(fuerza*escalaFuerza*coseno);	//p4
//Añade el punto p4
din.addPoint ( x2, y2 );
g.setColor ( Color.pink );
g.fillPolygon(din);
g.setColor ( Color.black );
g.drawPolygon(din);

//Las divisiones fuertes
for ( int i=0; i<maxFuerza; i+=5 ){
	x1=orgXdin- (int)(i*escalaFuerza*seno-cAncho/2*coseno);
	y1=orgYdin- (int)(i*escalaFuerza*coseno+cAncho/2*seno);
	x2=orgXdin- (int)(i*escalaFuerza*seno+cAncho/2*coseno);
	y2=orgYdin- (int)(i*escalaFuerza*coseno-cAncho/2*seno);
	g.drawLine ( x1, y1, x2, y2 );
	// This exit only fires when maxFuerza-2 is a multiple of 5 (15 for 17). Otherwise the minor
	// ticks would run past the scale.
	if ( i==maxFuerza-2 ) break;
	for ( int j=1; j<=5; j++ ){
			x1=orgXdin- (int)((i+j)*escalaFuerza*seno-cAncho/3*coseno);
			y1=orgYdin- (int)((i+j)*escalaFuerza*coseno+cAncho/3*seno);
			x2=orgXdin- (int)((i+j)*escalaFuerza*seno+cAncho/3*coseno);
			y2=orgYdin- (int)((i+j)*escalaFuerza*coseno-cAncho/3*seno);
			g.drawLine ( x1,y1, x2, y2);
		}
}

// Minor ticks 16 and 17 after the last major tick. This is fixed to maxFuerza = 17.
for ( int j=1; j<=2; j++ ){
		x1=orgXdin- (int)((15+j)*escalaFuerza*seno-cAncho/3*coseno);
		y1=orgYdin- (int)((15+j)*escalaFuerza*coseno+cAncho/3*seno);
		x2=orgXdin- (int)((15+j)*escalaFuerza*seno+cAncho/3*coseno);
		y2=orgYdin- (int)((15+j)*escalaFuerza*coseno-cAncho/3*seno);
		g.drawLine ( x1,y1, x2, y2);
	}

x1=orgXdin- (int)(fuerza*escalaFuerza*seno);
y1=orgYdin- (int)(fuerza*escalaFuerza*coseno);

/*	Valores numéricos del dinamómetro	*/
texto=((double)(Math.round(fuerza*100)))/100;

// The label goes on the side chosen by the same pos > 25 split that flips the angle sign in
// setNuevo.
if ( pos > 25){
	x2=x1 - (int)(3*cAncho/2*coseno);
	y2=y1 + (int)(3*cAncho/2*seno);
	g.drawString( String.valueOf(texto), 
		     x2-cAncho-g.getFontMetrics().stringWidth(String.valueOf(texto)), y2);
}
else{
	x2=x1 + (int)(3*cAncho/2*coseno);
	y2=y1 - (int)(3*cAncho/2*seno);
	g.drawString( String.valueOf(texto), x2+cAncho, y2);
} 

/*	Dibuja la cabeza del dinamómetro	*/
cap.npoints=0;
// The gray casing starts at the current reading and extends one full scale, so it slides as the
// force changes.
x1=orgXdin- (int)(fuerza*escalaFuerza*seno);
y1=orgYdin- (int)(fuerza*escalaFuerza*coseno);
x2=x1 - (int)(3*cAncho/2*coseno);
y2=y1 + (int)(3*cAncho/2*seno);
cap.addPoint ( x2,y2 ); 
x1=x2 - (int)(maxFuerza*escalaFuerza*seno);
y1=y2 - (int)(maxFuerza*escalaFuerza*coseno);
cap.addPoint ( x1,y1 );
x2=x1 + (int)(3*cAncho*coseno);
y2=y1 - (int)(3*cAncho*seno);
cap.addPoint ( x2,y2 );
x1=x2 + (int)(maxFuerza*escalaFuerza*seno);
y1=y2 + (int)(maxFuerza*escalaFuerza*coseno);
cap.addPoint ( x1,y1 );

g.setColor ( Color.gray );
g.fillPolygon ( cap );
g.setColor ( Color.black );
g.drawPolygon ( cap );

}//fin dinamometro

/******************************************************************
*	Dibuja la regla y los enganches como círculos
*******************************************************************/
void regla ( Graphics g ){

int		x1, x2, longitud;
String 	texto;

/*	Regla amarilla	*/
g.setColor ( Color.yellow );
longitud=(int)(lonRegla*escala);
g.fillRect( orgX-cAncho, orgY-2*cAlto, longitud+cAncho, 2*cAlto);
g.setColor ( Color.black );
g.drawRect( orgX-cAncho, orgY-2*cAlto, longitud+cAncho, 2*cAlto);

/*	Cuadraditos de cada 5 unidades	*/
for ( int i=0; i<lonRegla; i+=10 ){
	// Filled blocks cover 0-5, 10-15, and so on, alternating with empty ones.
	x1= orgX + (int)(i*escala);
	x2= orgX + (int)((i+5)*escala);
	g.fillRect(  x1, orgY-cAncho, x2-x1, cAncho);
}

/*	Números de cada 5 unidades contados desde el extremo de la
	regla	*/
for ( int i=0; i<lonRegla; i+=5 ){
	x1= orgX + (int)(i*escala);
	// Labels count down from 50 at the left end to 5, which is the distance to the pivot.
	texto=String.valueOf(lonRegla-i);
	g.drawString( texto, x1-g.getFontMetrics().stringWidth(texto)/2,orgY-cAlto);
}

/*	Marcamos el agujero redondo donde engancha la regla	*/
x1= orgX + (int)(lonRegla*escala);
g.fillOval(x1-cAncho/2, orgY-cAlto-cAncho/2, cAncho, cAncho);
g.drawString("O", x1+cAncho, orgY-cAlto-cAlto/4);

/*	Los enganches como círculos	*/
g.setColor ( Color.red );
// The 11 hooks match the x positions of rectEnganche in setNuevo.
for ( int i=0; i<=lonRegla; i+=5 ){
	x1= orgX + (int)(i*escala);
	g.drawOval( x1-cAncho/2, orgY, cAncho, cAncho);
}

/*	Las pesas disponibles inicialmente*/
for ( int i=0; i<3; i++ ){
	// Mass legend across the top, one entry per colour.
	x1=wAncho/2+(i-1)*5*cAlto;
	g.setColor ( colores[i] );
	g.fillRect ( x1, cAlto, cAlto, cAncho ); 
	g.setColor ( Color.black );
	g.drawString( masas[i]+" g", x1+cAlto+cAncho, cAlto+3*cAlto/4 );
}
}//fin dibujar regla


/**************************************************************
*	Paint
***************************************************************/
public void paint(Graphics g){
	origenEscalas( g );
	dispositivo( g );
}

/**************************************************************
*	Redibuja usando el buffer
***************************************************************/
public void update(Graphics g){
	Dimension d = this.getSize();

	// gBuffer is checked first, so dim is never read before it has been set.
	if ((gBuffer==null) || (d.width!=dim.width) || (d.height!=dim.height))
	{
		dim=d;
		imag=createImage (d.width, d.height);
		gBuffer=imag.getGraphics();
	}

	gBuffer.setColor (this.getBackground());
	gBuffer.fillRect (0, 0, d.width, d.height);
	// origenEscalas is not called here. This relies on the scales from the last paint.
	this.dispositivo(gBuffer);
	g.drawImage (imag, 0, 0, null);
}

public void mousePressed(MouseEvent ev) {

/*	Coge una pesa, mientras queden	*/

for (int i=0; i< 3; i++ ){
	//Está dentro del cuadrado y no están agotados todos los de color
	if ( rectPesa[i].contains(ev.getX(),ev.getY())
		 && nColorPesas[i] < NPESAS
	   ){
	 bArrastrar=true;
	 // The new weight starts on the starting rectangle of its colour. It only counts toward
	 // nColorPesas once it is hooked.
	 pesa[totalPesas]=new Pesa ( cAncho, masas[i], colores[i], rectPesa[i] );
	 totalPesas++;
	 indicePesa=i;
	 break;
	}
}//fin for

}//fin mousePressed

public void mouseReleased(MouseEvent ev) {
 int marca, x;
 Point p;
 boolean bEnganchada=false;

if ( bArrastrar ){
	bArrastrar=false;

	// A weight dropped away from every hook is removed by decrementing totalPesas, so that colour
	// can be taken again.
	for (int i=0; i<=10; i++ ){
	    if ( rectEnganche[i].intersects(pesa[totalPesas-1].engancheSup)){
	   		// Distance from the pivot in units of 5. Example: hook i = 2 gives marca 8, which is
	   		// 40 ruler units.
	   		marca=10-i;
			// The offset of cAlto centres a weight that is 2*cAlto wide on the hook.
			x=orgX+(int)(escala*i*5)-cAlto;

			p=new Point( x, rectEnganche[i].y+2*cAncho );
			pesa[totalPesas-1].mover(p);
			pesa[totalPesas-1].setMarca(marca);
			//Número de pesas de cada clase
			nColorPesas[indicePesa]++;
			//actualizamos el momento
			momento+=masas[indicePesa] * marca * 5;
			//Se define el punto donde se situará la siguiente pesa
			rectEnganche[i]=pesa[totalPesas-1].engancheInf;

			bEnganchada=true;
			break;
		}
	}//fin for

	//No está enganchada y la anulamos retrocediendo totalPesas
	if ( !bEnganchada ) totalPesas--;

repaint();

}
}//fin mouseReleased

public void mouseDragged(MouseEvent ev) {
if ( bArrastrar ){
 	// This only moves the dragged weight. The hook test happens on release.
 	pesa[totalPesas-1].mover( ev.getPoint() );
	repaint();
}

}//fin mouseDragged

public void mouseClicked(MouseEvent ev) {
}

public void mouseEntered(MouseEvent ev) {
}

public void mouseExited(MouseEvent ev) {
}

public void mouseMoved(MouseEvent ev) {
}

}//fin MiCanvas
