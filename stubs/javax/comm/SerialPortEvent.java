// Remplaçant de javax.comm.SerialPortEvent (API Java des ports série, non servie par un dépôt).
package javax.comm;

import java.util.EventObject;

public class SerialPortEvent extends EventObject {

	private final int type;

	public SerialPortEvent(SerialPort port, int type) {
		super(port);
		this.type = type;
	}

	public int getEventType() {
		return type;
	}
}
