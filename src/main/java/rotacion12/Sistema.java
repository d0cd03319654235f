package rotacion12;

/**
 * Clase para modelar el sistema tipo varilla-vagón 
 */

public class Sistema extends RungeKutta
{
	double xCM;
	double mInercia;
	double M;
	final double lonVarilla=1.0;
	final double m=10.0;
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
       @param h infinetésimo
	 */
	Sistema(double mu, double mInercia,double posCM,double xMasa,double M, double h )
	{
		super(h);
		this.mu=mu;
		this.mInercia=mInercia;
		this.xCM=posCM;
		this.M=M;
		this.xMasa=xMasa;
		
	}

	/**Funcion para calcular la aceleración de la varilla
       * @param x Desplazamiento horizontal 
       * @param v Velocidad angular
       * @param t Tiempo
     * @return Aceleración angular 
       */
	
	public double f(double x, double v, double t)
	{
		// x is passed to sine and cosine, so it is treated as an angle in radians.
		double seno=Math.sin(x);
		double coseno=Math.cos(x);
		
		// A is the divisor of the result. Where A is zero, the double division yields Infinity or
		// NaN instead of throwing.
		double A=mInercia+(m+M)*(xCM*xCM*seno*seno-mu*lonVarilla*xCM*seno*coseno+(1-xCM)*(1-xCM)*coseno*coseno);
		double B=(m+M)*(-xCM*xCM*seno*coseno+mu*lonVarilla*xCM*coseno*coseno+(1-xCM)*(1-xCM)*seno*coseno);
		// 9.8 is gravitational acceleration. t is never read, so f depends only on x and v.
		double C=m*9.8*seno/2+M*9.8*xMasa*seno-mu*(m+M)*9.8*lonVarilla*coseno;
		
		 return (B*v*v+C)/A;
		 	
	}	
	   
    
   /**
	Funcion para caclular la fuerza que se ejerce sobre el vagón en la dirección x
	* @param x Desplazamiento horizontal 
	* @param v Velocidad angular
      @return Fuerza horizontal en contra de la pared
     */
	
	public double fuerza_X(double x, double v)
	{
		// t is passed as 0.0 because f ignores it.
		return (m+M)*(mu*9.8
		+(-mu*xCM*Math.sin(x)+(1.0-xCM)*Math.cos(x))*f(x,v,0.0)-(mu*xCM*Math.cos(x)+(1.0-xCM)*Math.sin(x))*v*v  );
	}	
	
	   
    
    /**
     Función para calcular la fuerza normal del vagón sobre el piso
     * @param x Desplazamiento horizontal 
     * @param v Velocidad angular
     @return Fuerza normal del Vagón sobre el piso
      */
 	
 	public double fuerza_Y(double x, double v)
 	{
 		// The normal force is (M+m) times gravity minus the vertical term driven by xCM and the
 		// angular motion.
 		double temp=9.8- xCM*( f(x,v,0.0)*Math.sin(x)+v*v*Math.cos(x));
 		return (M+m)*temp;
 	}

    
}
