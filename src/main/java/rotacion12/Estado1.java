package rotacion12;

//
// Estado del sistema en la fase 2, después de que la varilla se separa de la pared
//
public class Estado1 extends State {
  double y; // posición del centro de  masas
  double vy; // velocidad del centro de masas
  /**
   * y and vy are horizontal, measured from the wall, as MiCanvas uses them.
   */
  public Estado1(double t, double x, double y, double vx, double vy) {
    super(t,x,vx);
    this.y=y;
    this.vy=vy;
  }
}
