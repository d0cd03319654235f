/*
 * Gives the solver the disc's linear and angular accelerations: each call loads v and w into a
 * double integrator over radius 0 to 1 and angle, then scales by -mu*9.8/π or -2*mu*9.8/π.
 */
package rueda11;

public class Disco extends RungeKutta2
{
	double mu;
	Disco_Vcm cm=null;
	Disco_Vangular angular=null;
	
	Disco(double mu, double v0, double w0, double h)
	{
		super(h);
		this.mu=mu;
		cm=new Disco_Vcm(90, 50, v0, w0);
		angular=new Disco_Vangular(90, 50, v0, w0);
			
	}
	
	public double f(double x, double y, double v, double w, double t)
	{
		cm.setVelocidades(v, w);
		return -mu*9.8*cm.integral()/(Math.PI);
	}
	
	public double g(double x, double y, double v, double w, double t)
	{
		angular.setVelocidades(v, w);
		return -2*mu*9.8*angular.integral()/(Math.PI);
	}
}
