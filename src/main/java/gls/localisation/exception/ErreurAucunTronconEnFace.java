package gls.localisation.exception;

/**
 * Aucun tronçon à sens unique n'a été trouvé en face du tronçon courant.
 */
public class ErreurAucunTronconEnFace extends ErreurLocalisation {

	public ErreurAucunTronconEnFace() {
		super();
	}

	public ErreurAucunTronconEnFace(String message) {
		super(message);
	}
}
