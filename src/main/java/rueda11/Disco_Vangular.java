/*
 * Double-integral integrand for the disc's angular deceleration: f weights (w r - v sin ang) by r²
 * over the local speed, and g integrates f over r at one angle.
 */
package rueda11;

public class Disco_Vangular extends SimpsonDoble
{
	double v, w;
		
	public Disco_Vangular(int n, int m, double v, double w)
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
		double num=r*r*(w*r-v*Math.sin(ang));
		double den=Math.sqrt(v*v+w*r*w*r-2*v*w*r*Math.sin(ang));
		
		return num/den;
	}
	
	
	public double g(double ang)
	{
		return integralPrimera(ang);
	}
	
}
