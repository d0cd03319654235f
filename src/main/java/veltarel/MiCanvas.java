package veltarel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Canvas that draws a swinging 100-unit rod with a sliding section, or a graph of period against
 * position. update draws off-screen first to avoid flicker.
 */
public class MiCanvas extends Canvas{
	//posiciones y dimensiones del lienzo
	int wAncho;
	int wAlto;
	//caracterisiticas de la fuente
	int cAlto; 
	int cAncho;
	//origen y escalas//
	int orgX;
	int orgY;
	double escala;
	//la descripcion del pendulo//
	final double maxAngulo=0.349;//angulo maximo, unos 20 grados
	double angulo=maxAngulo;
	double dt=0.02;//incremento del tiempo
	double t=0;//marca el tiempo del movimiento armonico simple//
	final int lonVarilla=100;//longitud de la varilla (cm)
	double periodo;//periodo del movimiento armonico simple
	int pos=30;//posicion de la bolita de masa m//
	double masa;//cociente M/m
	double tiempo;
	boolean bCrono=false;
	//para las gráficas//
	int datos_X[]=new int[10];
	double datos_Y[]=new double[10];
	int contador;
	boolean bGrafica;
	//la gema//
	Polygon barra=new Polygon();
	//para puntomedio//
	final double CERO= 0.0000000001;//para hallarla raiz
	final double ERROR=0.001;//
	final int MAXITER=200;/////
	//la animacion//
	Image imag;//el buffer//
	Graphics gBuffer;
	Dimension dim;
	
	
	public MiCanvas() {
		setBackground(Color.white);
	}
	//metodo en el que se halla el origen y las escalas del applet//
	void origenEscalas(Graphics g){
		wAncho=getSize().width;//hallamos las dimensiones//
		wAlto=getSize().height;//del applet//
		//ahora nos dedicaremos a las caractersticas de la fuente//
		cAlto=g.getFontMetrics().getHeight();//para hallar el alto de la fuente//
		cAncho=g.getFontMetrics().stringWidth("0");//hallamos el ancho//
		//hallamos las escalas del pendulo//
		escala=(double)(wAlto-2*cAlto)/lonVarilla;//alto menos los dos espacios del texto superior e inferior//
		orgX=wAncho/2;//el origen esta a la mitad//
		orgY=cAlto;//lugar donde se halla el texto//
	}
	//tenemos un metodo para nuestro nuevo pendulo//
	void setNuevo(double cociente, int pos){
		masa=cociente;//masa del cociente//
		this.pos=pos;
		t=0;
		tiempo=0;
		contador =0;//el contador a 0//
		bCrono=false;//el cronometro a no//
		bGrafica=false;//la grafica es no//
		// pos runs 0..100 along the rod and fPeriodo takes it as a fraction, so 30 becomes 0.3.
		periodo=fPeriodo((double)pos/100);//guardamos en la clase el nuevo periodo//
		repaint();//redibujamos el applet//
	}
	//metodo para la posicion//
	void setPosicion(int pos){
		this.pos=pos;//lo guardamos en global//
		bCrono=false;//el cronometro a no//
		// t is not reset here, so the next angle uses the old t with the new period.
		periodo=fPeriodo((double)pos/100);//hallamos el nuevo periodo//
		repaint();
	}
	//metodos para crono//
	void setCronoMarcha(){
		tiempo=0;//ponemos el tiempo a 0//
		bCrono=true;//ponemos el cronometro en marcha//
	}
	void setCronoPara(){
		bCrono=false;//ponemos el cronometro a no//
		// Only the first 10 stops are stored; later ones are dropped here.
		if(contador <datos_X.length){//y si tenemos espacio en nuestro//vector//
			datos_Y[contador]=tiempo;//cargamos el valor del tiempo//
			datos_X[contador]=pos;//y la posicion//
			contador++;//aumentamos el contador//
		}
	}
	//tenemos dos get's//
	double getTiempo(){
		return tiempo;
	}
	int getPosicion(){
		return pos;
	}
	//ahora el repintar gráfica//
	void setGrafica(){
		bGrafica=true;//ponemos a si el dibujar gráfica//
		repaint();
	}
	//ahora llega el método que mueve el pendulo//
	void mover(){
		// tiempo and t both advance by dt per call, so they count simulated seconds, not
		// wall-clock time. tiempo advances only while the stopwatch runs.
		if(bCrono)//si crono es true//
			tiempo+=dt;//aumentamos el tiempo//
		// The phase of PI/2 turns sine into cosine, so at t=0 the swing starts at maxAngulo.
		// periodo must be set by setNuevo or setPosicion first.
		angulo=maxAngulo*Math.sin((2*Math.PI)*t/periodo+Math.PI/2);//la formula del m.a.s//
		t+=dt;//incrementamos el tiempo//
		repaint();
	}
	////finalmente el dibuijo de nuestro pendulo//
	void dibujarPendulo(Graphics g){
		//ponemos el color//
		g.setColor(Color.black);
		g.drawString("medir el tiempo de 3 oscilaciones",cAncho,cAlto);
		//dibuja el eje//
		g.drawLine(orgX-(int)(6*escala),orgY,orgX+(int)(6*escala),orgY);
		//eje de las Y//
		g.drawLine(orgX,orgY-(int)(6*escala),orgX,wAlto);
		//coseno y seno//
		double coseno=Math.cos(angulo);double seno=Math.sin(angulo);
		//varilla del pendulo//
		barra.npoints=0;
		//primer vertice//
		int x=orgX+(int)(((lonVarilla-pos)*seno+cAncho*coseno/4)*escala);
		int y=orgY+(int)(((lonVarilla-pos)*coseno-cAncho*seno/4)*escala);
		barra.addPoint(x,y);
		//segundo vertice//
		x=orgX+(int)((lonVarilla*seno+cAncho*coseno/4)*escala);
		y=orgY+(int)((lonVarilla*coseno-cAncho*seno/4)*escala);
		barra.addPoint(x,y);
		//tercer punto//
		x=orgX+(int)((lonVarilla*seno-cAncho*coseno/4)*escala);
		y=orgY+(int)((lonVarilla*coseno+cAncho*seno/4)*escala);
		barra.addPoint(x,y);
		//cuarto vertice//
		x=orgX+(int)(((lonVarilla-pos)*seno-cAncho*coseno/4)*escala);
		y=orgY+(int)(((lonVarilla-pos)*coseno+cAncho*seno/4)*escala);
		barra.addPoint(x,y);
		//lo pintamos de rojo//
		g.setColor(Color.red);
		g.fillPolygon(barra);
		//la gema de sujeccion//
		barra.npoints=0;//x,y//
		//la esquina superior izquierda//
		x=orgX+(int)(cAncho*coseno*escala/4);
		y=orgY-(int)(cAncho*seno*escala/4);
		barra.addPoint(x,y);
		//segunda//
		x=orgX+(int)((lonVarilla*seno+cAncho*coseno/4)*escala);
		y=orgY+(int)((lonVarilla*coseno-cAncho*seno/4)*escala);
		barra.addPoint(x,y);
		//tercera//
		x=orgX+(int)((lonVarilla*seno-cAncho*coseno/4)*escala);
		y=orgY+(int)((lonVarilla*coseno+cAncho*seno/4)*escala);
		barra.addPoint(x,y);
		//cuarto//
		x=orgX-(int)(cAncho*coseno*escala/4);
		y=orgY+(int)(cAncho*seno*escala/4);
		barra.addPoint(x,y);
		//pintamos la gema//
		g.setColor(Color.blue);
		g.drawPolygon(barra);
		////finalmente el tiempo//
		g.setColor(Color.black);
		//dibujamos el punto de suspension//
		g.fillOval(orgX-2,orgY-2,4,4);
		Font oldFont=g.getFont();
		Font fuente=new Font("Times",Font.BOLD,14);
		g.setFont(fuente);
		//cogemos el tiempo//
		String numero=String.valueOf((double)Math.round(tiempo*100)/100);
		//y le añadimos el segundo cero//
		if((numero.substring(numero.indexOf("."))).length()==2)
			numero+="0";
		String texto="tiempo(s): "+numero;
		int ancho=g.getFontMetrics().stringWidth(texto);
		g.drawString(texto,wAncho-ancho-2*cAncho,g.getFontMetrics().getHeight()+cAlto/2);
		//volvemos al antiguo//
		g.setFont(oldFont);	
	}
	//el método para dibujar la grafica//
	void dibujarGrafica(Graphics g){
		//la parte izquierda es a 2*cancho//
		//la parte derecha al giual//
		double escalaY=(wAlto-3*cAlto)/0.3;//de 1.6 a 1.9//
		// Pixels per position unit: 100 units fit between a 5-character left margin and a
		// 2-character right margin.
		double escalaX=(double)(wAncho-7*cAncho)/lonVarilla;//la Y esa es 100//
		//posicion y escalas//
		int orgXX=5*cAncho;//correspondientes al cociente 0
		int orgYY=wAlto-2*cAlto;//correspondiente al 1.6
		//dibujamos el eje//
		g.setColor(Color.black);
		g.drawLine(orgXX,orgYY,wAncho,orgYY);//en la coordenada y//
		//el eje de las x//
		g.drawLine(orgXX,0,orgXX,wAlto);
		/////ponemos escalas del cociente M/m//
		int x=0;
		for(int i=0;i<=100;i+=20){
			x=orgXX+(int)(i*escalaX);
			//la de cada 20 del todo//
			g.drawLine(x,orgYY,x,orgYY+cAncho);
			//dibujamos el texto//
			String texto=String.valueOf((double)i/100);
			g.drawString(texto,x-g.getFontMetrics().stringWidth(texto)/2,orgYY+cAlto+cAlto/2);
			x=orgXX+(int)((i+10)*escalaX);//la segunda mayor//
			g.drawLine(x,orgYY,x,orgYY+cAncho);
		}
		//ahora las de la coordenada y//
		x=0;int y=0;
		for(double a=1.6;a<1.95;a+=0.1){
			y=orgYY-(int)((a-1.6)*escalaY);
			g.drawLine(orgXX,y,orgXX-cAncho,y);
			//metemos el texto//
			String texto=String.valueOf((double)Math.round(a*10)/10);//un solo decimal//
			g.drawString(texto,orgXX-g.getFontMetrics().stringWidth(texto)-cAncho,y+cAlto/2);
			//las menos grande//
			for(double b=0;b<0.1;b+=0.02){
				y=orgYY-(int)((a+b-1.6)*escalaY);
				g.drawLine(orgXX,y,orgXX-cAncho/2,y);
			}
		}
		//ponemos los textos//
		g.drawString("P(s)",orgXX+2*cAncho,cAlto);
		g.drawString("x",wAncho-2*cAncho,orgYY);
		int x1=orgXX;int y1=orgYY-(int)((fPeriodo(0)-1.6)*escalaY);//el primer punto de la curva//
		g.setColor(Color.blue);//pintamos la curva///
		for(double a=0;a<1.0;a+=0.01){
			x=orgXX+(int)(a*escalaX*100);
			y=orgYY-(int)((fPeriodo(a)-1.6)*escalaY);
			g.drawLine(x1,y1,x,y);
			x1=x;y1=y;
		}
		//ahora las rayas del punto medio//
		g.setColor(Color.magenta);
		// Positions where the period is lowest. f(0) = -masa and f(1) = 0. For positive masa, f
		// changes sign once inside (0,1), and that is where halving the interval lands.
		double a=puntoMedio(0.00,1.0);///mas o menos el extremo//
		//dibujamos la poscion//pasos de 20 puntos//
		x1=orgXX+(int)(a*escalaX*100);
		y1=orgYY-(int)((fPeriodo(a)-1.6)*escalaY);
		//dibujamos las pequeñas rayas//der;arriba//
		y=y1;
		// do-while draws at least one dash even when the point lies at or below the axis.
		do{
			g.drawLine(x1,y,x1,y+cAncho/2);//hacia abajo//
			y+=cAncho;//aumentamos//
		}while(y<orgYY);//dibujamos hasta la coordenada x//
		x=x1;
		do{
			g.drawLine(x,y1,x-cAncho/2,y1);//la izquierda//
			x-=cAncho;//avanzamos//
		}while(x>orgXX);//dibujamos//
		//ponemos el texto en ese punto//
		g.setColor(Color.black);
		String texto=String.valueOf(Math.round(a*100));
		//primero el cociente//
		g.drawString(texto,x1+cAncho,orgYY-2);
		//ahora el texto del periodo//
		texto=String.valueOf((double)Math.round(fPeriodo(a)*10)/10);
		g.drawString(texto,orgXX+2,y1-2);
		//los datos medidos//
		g.setColor(Color.red);
		for(int i=0;i<contador;i++){
			x=orgXX+(int)(datos_X[i]*escalaX);
			// Stored times are for three swings, so dividing by 3 gives the period.
			y=orgYY-(int)(((datos_Y[i])/3-1.6)*escalaY);
			g.fillOval(x-2,y-2,4,4);
		}
	}
	//ahora vamos con el periodo del pendulo o M.A.S//
	double fPeriodo(double x){
		// Period of a 1 m rod with g = 9.8. For x=0 or x=1 it is 2π·sqrt(2/(3·9.8)) ≈ 1.64 s for
		// any masa, which is why the axis starts at 1.6.
		return (2*Math.PI)*Math.sqrt((2*(1+masa*x*x*x+3*masa*x-3*masa*x*x))/(3*9.8*(1+2*masa*x-masa*x*x)));
	}
	//el paint del formato antiguo//
	public void paint(Graphics g){
		//definimos el origen y las escalas//
		origenEscalas(g);
		dibujarPendulo(g);
	}
	//ahora el repintar, el doble buffer//
	public void update(Graphics g){
		Dimension d=getSize();
		// The buffer is rebuilt when the size changes. On the first call dim is null, but the
		// gBuffer test short-circuits first.
		if(gBuffer==null||(d.width!=dim.width||d.height!=dim.height)){
			dim=d;
			imag=createImage(d.width,d.height);
			gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width,d.height);
		// The graph is shown for one repaint only. The flag is cleared, so the next repaint draws
		// the pendulum again.
		if(bGrafica){
			dibujarGrafica(gBuffer);
			bGrafica=false;
		}
		else
			dibujarPendulo(gBuffer);
		g.drawImage(imag,0,0,null);//pone al final la imagen//
	}
	//ahora el punto medio//
	public double puntoMedio(double a,double b){
		int iter=0;
		double m;
		do{
			m=(a+b)/2;
			double ym=f(m);
			// Stops when f is nearly zero or the interval is under 0.1% of the midpoint. m stays
			// positive here because a >= 0 and b = 1.
			if(Math.abs(ym)<CERO||Math.abs((a-b)/m)<ERROR)
				break;
			else{
				if(f(a)*ym<0)
	//la raíz está entre a y m//
					b=m;
				else
	//la raíz está entre m y b//
					a=m;
			}
			iter++;
		}while(iter<MAXITER);
		// After 200 halvings a message is printed, but the last midpoint is still returned.
		if(iter==MAXITER)
			System.out.println("No se ha encontrado la raíz");
	//se devuelve la mejor aproximación a la raíz//
		return m;
	}
	//la ecuacion del cociente trigonometrico//
	double f(double x){
		// f is minus the numerator of the derivative of the fraction under the square root in
		// fPeriodo, so its zero is where the period is stationary.
		return masa*masa*x*x*x*x-4*masa*masa*x*x*x +3*masa*masa*x*x -3*masa*x*x+4*masa*x-masa;
	}
}
