package gls.localisation.exception;

/**
 * Erreur générale de localisation (route non localisable, sens incorrect, ...).
 */
public class ErreurLocalisation extends Exception {

	public ErreurLocalisation() {
		super();
	}

	public ErreurLocalisation(String message) {
		super(message);
	}
}
