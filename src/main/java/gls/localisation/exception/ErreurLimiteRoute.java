package gls.localisation.exception;

/**
 * La distance à parcourir dépasse l'une des extrémités de la route.
 */
public class ErreurLimiteRoute extends Exception {
}
