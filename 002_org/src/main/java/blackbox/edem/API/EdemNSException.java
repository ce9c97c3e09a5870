/*
 * Checked exception carrying only a message, declared by the Edem API methods.
 */
package blackbox.edem.API;

public class EdemNSException extends Exception {
  private static final long serialVersionUID = 1L;

  public EdemNSException(String message) {
    super(message);
  }
}
