// Remplaçant de javax.comm.CommPortOwnershipListener (API Java des ports série, non servie par un dépôt).
package javax.comm;

import java.util.EventListener;

public interface CommPortOwnershipListener extends EventListener {

	void ownershipChange(int type);
}
