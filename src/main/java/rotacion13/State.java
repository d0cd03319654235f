package rotacion13;

public abstract class State {
    
    double t, // tiempo
            x, // posicion inicial
            vx; // velocidad inicial
    /**
     * Holds a time together with the position and velocity at that time.
     */
    public State( double t, double x, double vx){
        this.t = t;
        this.x = x;
        this.vx = vx;
    }
}
