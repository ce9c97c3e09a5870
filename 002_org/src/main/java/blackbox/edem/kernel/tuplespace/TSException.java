/*
 * Checked exception that triggers and trigger managers throw on invalid input.
 */
package blackbox.edem.kernel.tuplespace;

public class TSException extends Exception {
	public TSException( ) {
	}
	public TSException(String msg) {
		super(msg);
	}
}
