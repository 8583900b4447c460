package gls.localisation.exception;

/**
 * Erreur sur les PR (PR absent, sens des PR impossible à déterminer, tronçon sans nom, ...).
 */
public class ErreurPR extends Exception {

	public ErreurPR() {
		super();
	}

	public ErreurPR(String message) {
		super(message);
	}
}
