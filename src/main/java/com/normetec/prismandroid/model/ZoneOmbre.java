/*
 * Holds four int values, sensPr, type, voie and vitesse, on top of Troncon's state, read and
 * written through plain getters and setters that do no checking.
 */
package com.normetec.prismandroid.model;

public class ZoneOmbre extends Troncon {
    int sensPr;
    int type;
    int voie;
    int vitesse;

    /**
     * All four fields stay at 0 until their setters are called.
     */
    public ZoneOmbre(){

    }

    public int getSensPr() {
        return sensPr;
    }

    public void setSensPr(int sensPr) {
        this.sensPr = sensPr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVoie() {
        return voie;
    }

    public void setVoie(int voie) {
        this.voie = voie;
    }

    public int getVitesse() {
        return vitesse;
    }

    public void setVitesse(int vitesse) {
        this.vitesse = vitesse;
    }
}
