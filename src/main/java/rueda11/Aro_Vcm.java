/*
 * Integrand over angle 0 to 2π for the hoop's linear deceleration: (v - w sin ang) divided by
 * sqrt(v²+w²-2vw sin ang).
 */
package rueda11;

public class Aro_Vcm extends Simpson
{
	double v, w;
		
	public Aro_Vcm(int n, double v, double w)
	{
		super(n);
		this.v=v;
		this.w=w;
	}

	void setVelocidades(double v, double w)
	{
		this.v=v;
		this.w=w;
	}
	
	public double f(double ang)
	{
		double num=v-w*Math.sin(ang);
		double den=Math.sqrt(v*v+w*w-2*v*w*Math.sin(ang));
		
		return num/den;
	}
}
