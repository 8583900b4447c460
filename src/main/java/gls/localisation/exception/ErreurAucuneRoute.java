package gls.localisation.exception;

/**
 * Aucune route n'a été trouvée près du point.
 */
public class ErreurAucuneRoute extends Exception {
}
