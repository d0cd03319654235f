/*
 * Advances the second-order equation x'' = f(x, v, t) by one fixed step h with classical
 * fourth-order Runge-Kutta, writing the new x, vx and t back into the given State. Subclasses
 * supply f.
 */
package rotacion12;

public abstract class RungeKutta implements RK {

	/**
	 * El incremento temporal */
	double h;
	
	/**
	 * constructor */
	RungeKutta(double h) {
		this.h = h;
	}
  

	public void resolver(  State e) {
		double x =  e.x;
		double v =  e.vx;
		double t =  e.t;
		
		double k1 = h * v;
		double l1 = h * f (x, v, t);
		
		double k2 = h * (v + l1 / 2);
		double l2 = h * f (x + k1 / 2, v + l1 / 2, t + h / 2);

		double k3 = h * (v + l2 / 2);
		double l3 = h * f (x + k2 / 2, v + l2 / 2, t + h / 2);

		double k4 = h * (v + l3);
		double l4 = h * f (x + k3, v + l3, t + h);

		// The weights 1, 2, 2, 1 over 6 average the four slope estimates.
		x += (k1 + 2 * k2 + 2 * k3 + k4) / 6;
		v += (l1 + 2 * l2 + 2 * l3 + l4) / 6;
		
		e.x = x;
		e.vx =  v;
		e.t = t + h;
	}
	
	/**
	 * Función que define la ecuación diferencial */
	public abstract double f(double x,  double v,  double t);


}
