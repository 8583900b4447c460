// Remplaçant de javax.comm.NoSuchPortException (API Java des ports série, non servie par un dépôt).
package javax.comm;

public class NoSuchPortException extends Exception {

	public NoSuchPortException(String message) {
		super(message);
	}
}
