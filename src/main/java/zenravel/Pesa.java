package zenravel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/******************************************************************
*	Una pesa que se arrastra y se cuelga de la regla o de otra pesa
*******************************************************************/
class Pesa {

int			cAncho, masa,
			marca;		//Distancia al eje en unidades de 5
Color		color;
Rectangle	rect,			//Cuerpo de la pesa (copia: el de la pesa inicial no se mueve)
			engancheSup=new Rectangle(),	//Gancho de arriba
			engancheInf=new Rectangle();	//Anilla de abajo, de ella cuelga la siguiente

public Pesa ( int cAncho, int masa, Color color, Rectangle r ){
	this.cAncho=cAncho;
	this.masa=masa;
	this.color=color;
	rect=new Rectangle(r);
	enganches();
}

/*	Los enganches siguen al cuerpo; son los mismos objetos	*/
void enganches (){
	engancheSup.setBounds ( rect.x+rect.width/2-cAncho/2, rect.y-cAncho, cAncho, cAncho );
	engancheInf.setBounds ( rect.x+rect.width/2-cAncho/2, rect.y+rect.height, cAncho, cAncho );
}

/*	p es la esquina superior izquierda del cuerpo	*/
void mover ( Point p ){
	rect.setLocation ( p );
	enganches();
}

void setMarca ( int marca ){
	this.marca=marca;
}

/*	Se dibuja como una pesa inicial	*/
void muestraPesa ( Graphics g ){
	g.setColor ( color );
	g.fillRect ( rect.x, rect.y, rect.width, rect.height );
	g.setColor ( Color.black );
	g.drawArc ( engancheSup.x, engancheSup.y, cAncho, cAncho, 270, 270 );
	g.drawOval ( engancheInf.x, engancheInf.y, cAncho, cAncho );
}

}//fin Pesa
