/*
 * Gives the solver the hoop's linear (f) and angular (g) accelerations: each call loads v and w
 * into an angle integrator and scales its result by -mu*9.8/(2π).
 */
package rueda11;

public class Aro extends RungeKutta2
{
	double mu;
	Aro_Vcm cm=null;
	Aro_Vangular angular=null;
	
	Aro(double mu, double v0, double w0, double h)
	{
		super(h);
		this.mu=mu;
		cm=new Aro_Vcm(90, v0, w0);
		angular=new Aro_Vangular(90, v0, w0);
	}
	
	public double f(double x, double y, double v, double w, double t)
	{
		cm.setVelocidades(v, w);
		return -mu*9.8*cm.integral()/(2*Math.PI);
	}
	
	public double g(double x, double y, double v, double w, double t)
	{
		angular.setVelocidades(v, w);
		return -mu*9.8*angular.integral()/(2*Math.PI);
	}
}
