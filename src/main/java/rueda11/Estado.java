package rueda11;

/**
 * Mutable: RungeKutta2.resolver and MiCanvas.mover overwrite these fields in place each step.
 */
public class Estado
{
	double t; // tiempo
	double x, y; // posición x, ángulo y
	double v, w; // velocidades lineal v, angular w
	
	public Estado(double t, double x, double y, double v, double w)
	{
		this.t=t; 
		this.x=x;
		this.y=y; 
		this.v=v;
		this.w=w;
	}
}
