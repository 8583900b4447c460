// Remplaçant de javax.comm.UnsupportedCommOperationException (API Java des ports série, non servie par un dépôt).
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
}
