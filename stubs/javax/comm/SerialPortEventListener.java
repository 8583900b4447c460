// Remplaçant de javax.comm.SerialPortEventListener (API Java des ports série, non servie par un dépôt).
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener {

	void serialEvent(SerialPortEvent evenement);
}
