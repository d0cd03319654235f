package rueda11;

/** 
 * Integración de la función f(x,y) desde x1 hasta x2, y desde y1 hasta y2,
 * por el método de Simpson, mediante dos integrales simples sucesivas.
 * Se define como clase abstracta para ser heredada por 
 * otras clases que definan la función <code>f(double x, double y)</code>, 
 * correspondiente a la función integrando.
 * El método calcula el valor de la integral, <code>integral()</code>,
 * devuelve un <code>double</code>.
 */

public abstract class SimpsonDoble
{
	/** número de intervalos de la integral interior */
	private int n;
	
	/** númerode intervalos de la integral exterior */
	private int m;
	
	/** extremo inferior de la integral interior*/
	final double x1=0;
	
	/** extremo superior de la integral interior */
	double x2=1;
	
	/** extremo inferior de la integral exterior*/
	final double y1=0;
	
	/** extremo superior de la integral exterior */
	final double y2=2*Math.PI;
	
   /** 
	 * constructor
	 * @param n número de intervalos en x, se redondea a par
	 * @param m número de intervalos en y, se redondea a par
	 */
 	public SimpsonDoble(int n, int m)
    {
    	// Both counts are made even separately, e.g. (90, 50) stays and (5, 7) becomes (6, 8).
    	if(n%2==1) // n debe ser par
    		n=n+1;
    	this.n=n;
       	if(m%2==1) // m debe ser par
    		m=m+1;
    	this.m=m;
    }

    /** 
	 * implementación del método de Simpson
	 */
	protected double integralPrimera(double p)
	{
		// Inner integral over x1..x2 at a fixed outer value p; subclasses call it from g.
		double h=(x2-x1)/n;
		double suma=f(x1, p)+f(x2, p);
		for(int i=1; i<n; i+=2)
			suma+=4*f(x1+i*h, p);
		
		for(int i=2; i<n; i+=2)
			suma+=2*f(x1+i*h, p);
	        
		return suma*h/3;
	}

	/** 
	 * implementación del método de Simpson
	 */
	public double integral()
	{
		// Outer integral of g over 0..2π; with g returning integralPrimera this is the double
		// integral, costing (n+1)(m+1) calls to f, e.g. 91 × 51 = 4641.
		double h=(y2-y1)/m;
		double suma=g(y1)+g(y2);
		for(int i=1; i<m; i+=2)
			suma+=4*g(y1 + i*h);
		
		for(int i=2; i<m; i+=2)
			suma+=2*g(y1+i*h);
	        
		return suma*h/3;
	}

	/** 
	 * función integrando, 
	 * debe definirse en la clase derivada
	 */
	public abstract double f (double x, double y);
	
	/**
	 * función integral primera
	 * debe definirse en la clase derivada
	 */
	public abstract double g (double y);
	
     
}
