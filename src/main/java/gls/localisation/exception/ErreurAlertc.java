package gls.localisation.exception;

/**
 * Erreur sur les points ALERT-C (point absent, sens impossible à déterminer, ...).
 */
public class ErreurAlertc extends Exception {

	public ErreurAlertc(String message) {
		super(message);
	}
}
