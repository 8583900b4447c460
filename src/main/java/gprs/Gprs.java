/*
 * Declares connecting (with optional port, speed and stop bit), disconnecting, a connection check,
 * a status code and initialisation.
 */
package gprs;

public interface Gprs {
	
	public boolean estConnecte();
	
	public boolean connexion ();
	
	public boolean connexion (String com);
	
	public boolean connexion (String com, String vitesse, String stopbit);
	
	public boolean deconnexion ();
	
	public int statut ();
	
	public void initialisation ();
}
