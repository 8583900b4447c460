/*
 * Stub synchronisation controller that performs no synchronisation. Most calls only log. The
 * getters return fixed neutral values: not disconnected, no pending files, size 0, last sync 0 and
 * state OK. Quitting waits before notifying the interface.
 */
package com.normetec.prismandroid.service.synchro;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismcentral.beans.BarreauVH;

/**
 * Controleur Synchro bouchon : ne fait que journaliser les appels recus.
 */
class SynchroControleurBouchon implements ISynchroControleur<Handler> {

    private static final String LOGCAT_TAG = "SynchroControleurBouchon";

    @Override
    public void applicationEstLancee() {

    }

    @Override
    public void applicationDemarre() {
        Log.i(LOGCAT_TAG, "applicationDemarre");
    }


    @Override
    public void applicationVaQuitter(Handler h) {
        Log.i(LOGCAT_TAG, "applicationVaQuitter");

        try {
            // Blocks the calling thread for three seconds before replying, so a call from the UI
            // thread freezes the interface for that time.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message m = new Message();
        // The reply carries only an int under the key type in the message bundle; a null handler
        // makes sendMessage throw.
        m.getData().putInt("type", 101);
        h.sendMessage(m);
    }

    @Override
    public void applicationVaDeconnecter(Handler h) {

    }

    @Override
    public void lancerDerniereSynchro() {

    }

    @Override
    public void applicationDemarreHorsConnexion() {

    }

    @Override
    public boolean estDeconnecte() {
        return false;
    }

    @Override
    public boolean fichiersATraiter() {
        return false;
    }

    @Override
    public double tailleFichiersATraiter() {
        return 0;
    }

    @Override
    public String getLibelleFichiersATraiter() {
        return null;
    }


    @Override
    public void recevoirEvenement(Evenement e) {
        // Logs through toString, so a null event throws NullPointerException; the same holds for
        // the barreau and donnees handlers below.
        Log.i(LOGCAT_TAG, e.toString());
    }

    @Override
    public long getLastSuccessfullSyncDate() {
        return 0;
    }

    @Override
    public ETAT_SYNCHRO getEtatSynchro() {
        return ETAT_SYNCHRO.OK;
    }

    @Override
    public void recevoirBarreauVH(BarreauVH barreau) {
        Log.i(LOGCAT_TAG, barreau.toString());
    }



    @Override
    public void recevoirPositions(DonneesSynchro donnees) {
        Log.i(LOGCAT_TAG, donnees.toString());
    }


}
