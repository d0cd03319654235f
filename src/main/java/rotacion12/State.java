/*
 * Holds time, position and velocity, which the Runge-Kutta step reads and then overwrites in
 * place.
 */
package rotacion12;

public abstract class State
{
/**
 * Fields are package-private so the solver can write them directly.
 */
double t;
double x;
double vx;
	
	
	public State(double t, double x, double vx)
	{
		this.t=t; this.x=x; this.vx=vx;
	}
	

}
