/*
 * Advances two coordinates and their velocities by one step h with classic fourth-order
 * Runge-Kutta. Subclasses supply f and g, the time derivatives of v and w.
 */
package rueda11;

public abstract class RungeKutta2
{
	double h=0.01; // paso

	RungeKutta2 (double h)
	{
		this.h=h;
	}

	public void setPaso(double h)
	{
		this.h=h;  
	}

	/**
	 * Reads x, y, v, w and t from e, evaluates f and g at four stages, and writes the weighted
	 * averages back into e with t increased by h.
	 */
	public void resolver(Estado e)
	{
		double x=e.x;
		double y=e.y;
		double vx=e.v;
		double vy=e.w;
		double t=e.t;
		
		double k1,k2,k3,k4,l1,l2,l3,l4,q1,q2,q3,q4,m1,m2,m3,m4;
		
		k1=h*vx;
		l1=h*f(x,y,vx,vy,t);
		q1=h*vy;
		m1=h*g(x,y,vx,vy,t);
		
		k2=h*(vx+l1/2);
		l2=h*f(x+k1/2, y+q1/2, vx+l1/2, vy+m1/2, t+h/2);
		q2=h*(vy+m1/2);
		m2=h*g(x+k1/2, y+q1/2, vx+l1/2, vy+m1/2, t+h/2); 
		
		k3=h*(vx+l2/2);
		l3=h*f(x+k2/2, y+q2/2, vx+l2/2, vy+m2/2, t+h/2);
		q3=h*(vy+m2/2);
		m3=h*g(x+k2/2, y+q2/2, vx+l2/2, vy+m2/2, t+h/2);
		
		k4=h*(vx+l3);
		l4=h*f(x+k3, y+q3, vx+l3, vy+m3, t+h);
		q4=h*(vy+m3);
		m4=h*g(x+k3, y+q3, vx+l3, vy+m3, t+h);

		x=x+(k1+2*k2+2*k3+k4)/6;
		vx=vx+(l1+2*l2+2*l3+l4)/6;
		y=y+(q1+2*q2+2*q3+q4)/6;
		vy=vy+(m1+2*m2+2*m3+m4)/6;

		e.x=x; e.y=y; e.v=vx; e.w=vy; e.t=t+h;

	}

	// métodos a definir en la clase derivada
	public abstract double f(double x, double y, double v, double w, double t);
	public abstract double g(double x, double y, double v, double w, double t);	
}
