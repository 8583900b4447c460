package com.normetec.prismandroid.service.synchro;

import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismcentral.beans.BarreauVH;

public interface ISynchroControleur<H> {

    // Divers
    /**
     * L'application commence.
     * Message eventuel a l'utilisateur
     */
    public void applicationEstLancee();

    /**
     * On va tout recreer (par exemple apres synchro des valeurs de la base de donnees, des droits, ...)
     */
    public void applicationDemarre();


    /**
     * APPEL AVANT QUE SERVICE SOIT RECREE.
     * Se deconnecter immediatement et retourner un message a l'IHM
     */
    public void applicationVaDeconnecter(H handler);

    /**
     * Demande de quitter l'application depuis l'interface
     */
    public void applicationVaQuitter(H h);

    /**
     * Lancer une synchro manuelle immediate (si en ligne)
     */
    public void lancerDerniereSynchro();

    /**
     * Va traiter hors mode connecte
     */
    public void applicationDemarreHorsConnexion();

    /**
     * Retourne info etat de controleur synchro
     */
    public boolean estDeconnecte();


    /**
     * Recevoir un evenement venant du serveur
     */
    public void recevoirEvenement(Evenement evenement);

    /**
     * Retourne le timestamp de la derniere synchronisation reussie (0 si jamais eu de synchronisation reussie)
     * @return Timestamp (ou 0 si jamais eu de synchronisation reussie)
     */
    public long getLastSuccessfullSyncDate();

    public ETAT_SYNCHRO getEtatSynchro();

    /**
     * Recevoir les infos de trafic venant du serveur
     */
    public void recevoirBarreauVH(BarreauVH barreau);

    /**
     * Recevoir les donnees synchro (positions + XY) de l application
     */
    public void recevoirPositions(DonneesSynchro donneesSynchro);


    // Gestion du modele synchro -----------------------------------------------------------

    public boolean fichiersATraiter();

    public double tailleFichiersATraiter();

    public String getLibelleFichiersATraiter();

    enum ETAT_SYNCHRO {
        ENVOI, RECEPTION, OK, ERREUR
    }

}
