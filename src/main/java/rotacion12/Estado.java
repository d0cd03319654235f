package rotacion12;

//
// Estado del sistema en la fase 1, antes de que la varilla se separe de la pared
//
public class Estado extends State {
  /**
   * Phase 1 state: x is the rod angle used as sin/cos in MiCanvas, vx its rate.
   */
  public Estado(double t, double x, double vx) {
    super(t,x,vx);
  }
}
