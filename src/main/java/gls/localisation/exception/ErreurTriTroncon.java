package gls.localisation.exception;

/**
 * Le tri des tronçons de la route n'a pas pu être fait.
 */
public class ErreurTriTroncon extends Exception {
}
