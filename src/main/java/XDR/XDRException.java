/*
 * Checked exception holding only a message, caught when loading an XDR message fails.
 */
package XDR;

public class XDRException extends Exception {
	private static final long serialVersionUID = 1L;

	public XDRException(String message) {
		super(message);
	}
}
