/*
 * Checked exception whose only payload is a ScoopError; callers branch on getScoopError, since no
 * message is passed to Exception.
 */
package com.normetec.prismandroid.scoop;

/**
 * Exception dans Scoop
 */
public class ScoopException extends Exception {

    private ScoopError error;

    public ScoopException(ScoopError e) {
        error = e;
    }

    public ScoopError getScoopError() {
        return error;
    }

    public enum ScoopError {aucuneCorrespondance, ouvertureFicheEvenementImpossible, elementPrismInconnu, configurationAbsente}

}
