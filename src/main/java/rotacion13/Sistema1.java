/*
 * Supplies the two second derivatives an inherited Runge-Kutta integrator needs for a rod of mass
 * 10 and length 1 at angle X with coefficient mu: f gives the angular acceleration, and g scales
 * fuerza_Y by -mu/m, so g depends on f.
 */
package rotacion13;

import rotacion12.RungeKutta1;

public class Sistema1 extends RungeKutta1 {

    double mInercia,                   //Momento de inercia de la varilla Respecto de la varilla
            mu;
    final double m = 10;
    double lonVarilla = 1;
            
    Sistema1(double mu, double h){
        super(h);
        this.mu = mu;
        // Uniform-rod moment m·L²/12 about its centre, here 10/12 ≈ 0.833.
        mInercia = m*lonVarilla*lonVarilla/12;
    }
    /**
     *  Segunda derivada de x mayusculas
     */
    @Override
    public double g( double X, double Y, double velX, double velY, double t){ 

        return -mu*fuerza_Y(X,velX)/m;
    }
    @Override
    public double f(double X, double Y, double velX, double velY, double t){
        //Derivada segunda de la masita 1
        
        double seno = Math.sin(X),
                coseno = Math.cos(X);
        
    double A = mInercia+m*lonVarilla*lonVarilla*seno *( (seno-mu*coseno) ) /4,
            B = -m*lonVarilla*lonVarilla*coseno*( (seno-mu*coseno) ) /4,
            C = (9.8*m*lonVarilla*(seno -mu*coseno))/2; 
    // At X=0, velX=0: A=0.833 and C=-49·mu, giving about -58.8·mu.
    double temp = (B*velX*velX + C)/A;
        return temp;
    }
    public double fuerza_Y(double X, double velX){
        // Zeros are safe because f reads only X and velX.
        return (9.8 - (this.f(X, 0, velX, 0, 0)*Math.sin(X) + velX*velX*Math.cos(X)) *lonVarilla/2)*m;
    }
}
