// Remplaçant de javax.comm.CommPortIdentifier (API Java des ports série, non servie par un dépôt).
// Aucun pilote de port série n'est présent : aucun port n'est jamais trouvé.
package javax.comm;

public abstract class CommPortIdentifier {

	/** Cherche le port de ce nom ; sans pilote, aucun port n'existe. */
	public static CommPortIdentifier getPortIdentifier(String nomPort) throws NoSuchPortException {
		throw new NoSuchPortException("aucun port série disponible : " + nomPort);
	}

	/** Ouvre le port pour le propriétaire nommé, en attendant au plus delai ms qu'il se libère. */
	public abstract SerialPort open(String proprietaire, int delai) throws PortInUseException;
}
