package rotacion12;

/**
 * Implementa el algoritmo de Runge-Kutta
 */


public abstract class RungeKutta1 implements RK
{
	/**
	 * Step size for every stage. Each call to resolver advances time by exactly h.
	 */
	double h;	
	
	/**
       Constructor
       @param h incremento infinitesimal
	 */
	
	protected RungeKutta1(double h) //Constructor
	{
		this.h=h;
	}

	
	/**
        Implementa algoritmo <I>RK de 4 orden</i> 
        @param e objeto Estado1
	 */
    
	public void resolver(State e)
	{
		// e must be an Estado1, or the casts throw ClassCastException. The state is read once, so
		// every stage works from the state at the start of the step.
		double x=e.x;
		double y=((Estado1)e).y;
		double vx=e.vx;
		double vy=((Estado1)e).vy;
		double t=e.t;
		//coeficientes para x
		double k1=h*vx; 
		double l1=h*f(x,y,vx,vy,t);
		//coeficientes para y
		double q1=h*vy;
		double m1=h*g(x,y,vx,vy,t);
		
		// Each stage is built from the previous stage's increments, so reordering the stages
		// changes the result.
		double k2=h*(vx + l1/2);
		double l2=h*f(x+k1/2,y+q1/2,vx + l1/2,vy + m1/2, t+h/2);
		
		double q2=h*(vy + m1/2); 
		double m2=h*g(x+k1/2,y+q1/2,vx + l1/2,vy + m1/2, t+h/2);
		
		double k3=h*(vx + l2/2);
		double l3=h*f(x + k2/2, y + q2/2,vx + l2/2,vy + m2/2, t+h/2);
		
		double q3=h*(vy + m2/2);
		double m3=h*g(x + k2/2, y + q2/2,vx + l2/2,vy + m2/2, t+h/2);
		
		double k4=h*(vx + l3);
		double l4=h*f(x + k3, y + q3,vx + l3,vy + m3, t+h);
		
		double q4=h*(vy + m3);
		double m4=h*g(x + k3, y + q3,vx + l3,vy + m3, t+h);
		
		
		// The increments are weighted 1, 2, 2, 1 and divided by 6. If all four increments equal
		// 0.3, the step adds 0.3.
		x=x + (k1 + 2*k2 + 2*k3 + k4)/6;
		vx=vx + (l1 + 2*l2 + 2*l3 + l4)/6;
		
		y=y + (q1 + 2*q2 + 2*q3 + q4)/6;
		vy=vy + (m1 + 2*m2 + 2*m3 + m4)/6;
		
		
		t=t+h;
		e.x=x; 
		((Estado1)e).y=y; 
		e.vx=vx; 
		((Estado1)e).vy=vy; 
		e.t=t;
	}

	
	//Funcion que CALCULA LA aceleracion
	/**
	 * esta funcion pide el valor de la posicion, velocidad y tiempo de un objeto y
	 * devuelve el valor de la aceleracion
	    @param x posicion horizontal
	    @param y posicion vertical
	    @param vx velocidad horizontal
	    @param vy velocida vertical
	    @param t tiempo
	    
		@return la aceleracion horizontal
	 */
	public abstract double f(double x, double y,double vx, double vy, double t);
	
	/**
	 * esta funcion pide el valor de la posicion, velocidad y tiempo de un objeto y
	 * devuelve el valor de la aceleracion vertical
	    @param x posicion horizontal
	    @param y posicion vertical
	    @param vx velocidad horizontal
	    @param vy velocida vertical
	    @param t tiempo
	    @return la aceleración vertical
	    */
	public abstract double g(double x, double y,double vx, double vy, double t);
	
}
