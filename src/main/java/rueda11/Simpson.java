package rueda11;

/** 
 * Integración de la función f(x) desde a hasta b, por el método de Simpson.
 * Se define como clase abstracta para ser heredada por 
 * otras clases que definan el método <code>f(double x)</code>, 
 * correspondiente a la función integrando.
 * El método calcula el valor de la integral, <code>integral()</code>,
 * devuelve un <code>double</code>.
 */

public abstract class Simpson
{
	/** número de intervalos */
	int n;
	
	/** extremo inferior */
	final double a=0;
	
	/** extremo superior */
	final double b=2*Math.PI;
	
   /** 
	 * constructor
	 */
 	public Simpson(int n)
    {
    	// Composite Simpson pairs intervals, so an odd n rises by one, e.g. 91 becomes 92.
    	if(n%2==1) // n debe ser par
    		n=n+1;
    	this.n=n;
    }

    /** 
	 * implementación del método de Simpson
	 */
	public double integral()
	{
		double h=(b-a)/n;
		double suma=f(a)+f(b);
		// Interior odd nodes weigh 4, interior even ones 2 and the ends 1; for 90 intervals f runs
		// 91 times.
		for(int i=1; i<n; i+=2)
			suma+=4*f(a+i*h);
		
		for(int i=2; i<n; i+=2)
			suma+=2*f(a+i*h);
	        
		return suma*h/3;
	}

	/** 
	 * función integrando, 
	 * debe definirse en la clase derivada
	 */
	public abstract double f (double x);
	
    
}
