// Remplaçant de javax.comm.CommPortIdentifier (API Java des ports série, non servie par un dépôt).
// Aucun pilote de port série n'est présent : aucun port n'est jamais trouvé.
package javax.comm;

import java.util.Collections;
import java.util.Enumeration;

public abstract class CommPortIdentifier {

	/** Type d'un port série. */
	public static final int PORT_SERIAL = 1;

	/** Les ports présents ; sans pilote, aucun. */
	public static Enumeration getPortIdentifiers() {
		return Collections.emptyEnumeration();
	}

	/** Cherche le port de ce nom ; sans pilote, aucun port n'existe. */
	public static CommPortIdentifier getPortIdentifier(String nomPort) throws NoSuchPortException {
		throw new NoSuchPortException("aucun port série disponible : " + nomPort);
	}

	public abstract String getName();

	public abstract int getPortType();

	/** Ouvre le port pour le propriétaire nommé, en attendant au plus delai ms qu'il se libère. */
	public abstract SerialPort open(String proprietaire, int delai) throws PortInUseException;
}
