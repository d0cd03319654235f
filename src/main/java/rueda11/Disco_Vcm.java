/*
 * Double-integral integrand for the disc's linear deceleration: f weights (v - w r sin ang) by r
 * over the local speed, and g integrates f over r at one angle.
 */
package rueda11;

public class Disco_Vcm extends SimpsonDoble
{
	double v, w;
		
	public Disco_Vcm(int n, int m, double v, double w)
	{
		super(n, m);
		this.v=v;
		this.w=w;
	}

	void setVelocidades(double v, double w)
	{
		this.v=v;
		this.w=w;
	}
	
	public double f(double r, double ang)
	{
		double num=r*(v-w*r*Math.sin(ang));
		double den=Math.sqrt(v*v+w*r*w*r-2*v*w*r*Math.sin(ang));
		
		return num/den;
	}
	
	
	public double g(double ang)
	{
		return integralPrimera(ang);
	}
	
}
