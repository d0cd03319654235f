package rotacion12;

/**
 * Modela el sistema varilla-vagón mediante de ecuaciones diferenciales
 
 */

public class Sistema1  extends RungeKutta1
{
	double xCM;
	double mInercia;
	double M;
	final double lonVarilla=1;
	final double m=10;
	double mu;
	double xMasa; 
	
	/**
       Constructor
       @param mu Coeficiente de roce dinámico entre la masa y el vagón
       @param mInercia momento de inercia total del sistema
       @param posCM posición de los puntos cocrrespondientes a la varilla y el vagón con respecto al centro de masa...
		  ...son un segmento es la misma recta
       @param xMasa ubicación de la masa a lo largo de la varilla
       @param M masa del vagón
       @param h infinitésimo
	 */
	Sistema1(double mu, double mInercia,double posCM,double xMasa,double M, double h )
	{
		super(h);
		this.mu=mu;
		this.mInercia=mInercia;
		this.xCM=posCM;
		this.M=M;
		this.xMasa=xMasa;
		
	}

	/**
	 * The vertical acceleration is -mu times the normal force divided by the total mass, so it is
	 * zero when mu is zero.
	 */
	public double g(double x, double y, double vx, double vy, double t)
	{
		return -mu*fuerza_Y(x,vx)/(m+M);
	}
    
	/**
     Función para calcular la aceleración de la varilla
     * @param x Desplazamiento horizontal 
     * @param y Desplazamiento vertical
     * @param vx Velocidad horizontal
     * @param vy velocidad vertical
     @param t Tiempo
  @return Aceleración angular 
    */
	
	
	public double f(double x, double y, double vx, double vy, double t)
	{
		// Only x and vx are read. y, vy and t have no effect on the result.
		double seno=Math.sin(x);
		double coseno=Math.cos(x);
		
		// A is the divisor of the result. At x=0 it reduces to mInercia for any mu.
		double A=mInercia+(m+M)*xCM*xCM*(seno-mu*coseno)*seno;
		double B=-(m+M)*xCM*xCM*(seno-mu*coseno)*coseno;
		double C=m*9.8*seno/2+M*9.8*xMasa*seno-mu*(m+M)*9.8*xCM*coseno;
		
		 return (B*vx*vx+C)/A;
		 	
	}	
	   
    
    /**
     Función para caclular la fuerza que se ejerce sobre el plano inclinado
     * @param x Desplazamiento horizontal 
     * @param vx Velocidad horizontal
       @return Fuerza horizontal sobre plano inclinado
      */
 	
 	public double fuerza_Y(double x, double vx)
 	{
 		// The zeros passed for y, vy and t do not matter, since f ignores them.
 		double temp=9.8- xCM*(f(x,0,vx,0,0.0)*Math.sin(x)+vx*vx*Math.cos(x));
 		return (M+m)*temp;
 	}

    
   
    
}
