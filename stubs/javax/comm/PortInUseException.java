// Remplaçant de javax.comm.PortInUseException (API Java des ports série, non servie par un dépôt).
package javax.comm;

public class PortInUseException extends Exception {
}
