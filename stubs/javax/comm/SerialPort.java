// Remplaçant de javax.comm.SerialPort (API Java des ports série, non servie par un dépôt) :
// seulement les opérations qu'appelle gps.connexion.ConnexionSerie.
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.util.TooManyListenersException;

public abstract class SerialPort {

	public abstract InputStream getInputStream() throws IOException;

	public abstract void addEventListener(SerialPortEventListener ecouteur) throws TooManyListenersException;

	public abstract void notifyOnDataAvailable(boolean actif);

	public abstract void setInputBufferSize(int taille);

	public abstract void setSerialPortParams(int debit, int bitsDonnees, int bitsStop, int parite)
			throws UnsupportedCommOperationException;

	public abstract void close();
}
