/*
 * Describes a road for localisation: a label, a list of main layer names, a list of secondary
 * layer names, and three flags for ALERT-C, PR and address. toString writes it as key=value pairs
 * separated by colons.
 */
package gls.localisation;

import gls.outils.GLS;

public class InfoVoieLocalisation {
    /**
     * The five constants are the keys written by toString.
     */
    private static final String ADRESSE = "adresse";
    private static final String COUCHE_P = "couchesPrincipales";
    private static final String COUCHE_S = "couchesSecondaires";
    private static final String PR = "pr";
    private static final String VOIE = "v";
    private boolean adresse;
    private boolean alertc;
    private boolean pr;
    private String libelle;
    private String[] couchesPrincipales;
    private String[] couchesSecondaires;

    public InfoVoieLocalisation(String libelle, String[] couchesPrincipales, String[] couchesSecondaires, boolean alertc, boolean pr, boolean adresse) {
        this.libelle = libelle;
        // Null arrays become empty arrays here, so after construction the getters never return
        // null. The setters do not replace null this way.
        this.couchesPrincipales = couchesPrincipales == null ? new String[0] : couchesPrincipales;
        this.couchesSecondaires = couchesSecondaires == null ? new String[0] : couchesSecondaires;
        this.alertc = alertc;
        this.pr = pr;
        this.adresse = adresse;
    }

    public String getLibelle() {
        return this.libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public String[] getCouchesPrincipales() {
        return this.couchesPrincipales;
    }

    public void setCouchesPrincipales(String[] couchesPrincipales) {
        this.couchesPrincipales = couchesPrincipales;
    }

    public String[] getCouchesSecondaires() {
        return this.couchesSecondaires;
    }

    public void setCouchesSecondaires(String[] couchesSecondaires) {
        this.couchesSecondaires = couchesSecondaires;
    }

    /**
     * True only when both layer arrays are empty for GLS.estVide; one non-empty array is enough to
     * return false.
     */
    public boolean estVide() {
        return GLS.estVide(this.couchesPrincipales) && GLS.estVide(this.couchesSecondaires);
    }

    public boolean isAlertc() {
        return this.alertc;
    }

    public void setAlertc(boolean alertc) {
        this.alertc = alertc;
    }

    public boolean isPr() {
        return this.pr;
    }

    public void setPr(boolean pr) {
        this.pr = pr;
    }

    public boolean isAdresse() {
        return this.adresse;
    }

    public void setAdresse(boolean adresse) {
        this.adresse = adresse;
    }

    /**
     * For label A1, pr true and adresse false, the output starts
     * "v=A1:pr=true:adresse=false:couchesPrincipales=". Each layer array is written through
     * GLS.getString with "," as the separator. The alertc flag is not written.
     */
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(VOIE);
        stringBuffer.append("=");
        stringBuffer.append(this.libelle);
        stringBuffer.append(":");
        stringBuffer.append(PR);
        stringBuffer.append("=");
        stringBuffer.append(this.pr);
        stringBuffer.append(":");
        stringBuffer.append(ADRESSE);
        stringBuffer.append("=");
        stringBuffer.append(this.adresse);
        stringBuffer.append(":");
        stringBuffer.append(COUCHE_P);
        stringBuffer.append("=");
        stringBuffer.append(GLS.getString(this.couchesPrincipales, ","));
        stringBuffer.append(":");
        stringBuffer.append(COUCHE_S);
        stringBuffer.append("=");
        stringBuffer.append(GLS.getString(this.couchesSecondaires, ","));
        return stringBuffer.toString();
    }
}
