/*
 * Checked exception that only carries an optional message text, with no fields or behaviour of its
 * own.
 */
package rueda17;

class ExcepcionDivideCero extends Exception {

  public ExcepcionDivideCero() {
  }

  public ExcepcionDivideCero(String s) {
    super(s);
  }
    
}
