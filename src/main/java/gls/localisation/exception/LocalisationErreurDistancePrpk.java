package gls.localisation.exception;

/**
 * L'abscisse demandée dépasse la distance entre deux PR.
 */
public class LocalisationErreurDistancePrpk extends Exception {

	public LocalisationErreurDistancePrpk(String message) {
		super(message);
	}
}
