package gls.localisation.exception;

/**
 * La route trouvée n'est pas la route verrouillée.
 */
public class ErreurRouteModification extends Exception {
}
