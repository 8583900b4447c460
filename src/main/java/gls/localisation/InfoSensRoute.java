/*
 * Holds the two direction labels of a road and uses the sens flag to pick which one is shown as
 * start and which as end. The flag starts false, so the no-argument getters return the labels
 * swapped until setSens(true) is called.
 */
package gls.localisation;

import gls.outils.ConstantesGLS;

public class InfoSensRoute {
    private boolean sens;
    private String sensDebut;
    private String sensFin;

    /**
     * Only an array of exactly two elements is taken; any other array leaves both labels null.
     */
    public InfoSensRoute(String[] sensRoute) {
        if (sensRoute != null && sensRoute.length == 2) {
            this.sensDebut = sensRoute[0];
            this.sensFin = sensRoute[1];
            return;
        }
        this.sensDebut = null;
        this.sensFin = null;
    }

    /**
     * Both labels must be non-null for ConstantesGLS.estNulle; one missing label is enough to
     * return false.
     */
    public boolean estRenseigne() {
        return (ConstantesGLS.estNulle(this.sensDebut) || ConstantesGLS.estNulle(this.sensFin)) ? false : true;
    }

    public String getSensDebut(boolean sens) {
        return sens ? this.sensDebut : this.sensFin;
    }

    public String getSensDebut() {
        return getSensDebut(this.sens);
    }

    public void setSensDebut(String sensDebut) {
        this.sensDebut = sensDebut;
    }

    public String getSensFin() {
        return getSensFin(this.sens);
    }

    public String getSensFin(boolean sens) {
        return sens ? this.sensFin : this.sensDebut;
    }

    public void setSensFin(String sensFin) {
        this.sensFin = sensFin;
    }

    public boolean isSensOk() {
        return this.sens;
    }

    public void setSens(boolean sens) {
        this.sens = sens;
    }
}
