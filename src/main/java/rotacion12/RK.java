package rotacion12;

/**
 * Implementations advance the given state one time step; RungeKutta updates it in place.
 */
public interface RK {
	/**
	 * Calcula la solución en el siguiente paso temporal  */
	public void resolver( State e);
}
