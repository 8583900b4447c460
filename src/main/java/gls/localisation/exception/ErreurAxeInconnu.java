package gls.localisation.exception;

/**
 * L'axe demandé n'existe sur aucune couche de routes.
 */
public class ErreurAxeInconnu extends Exception {
}
