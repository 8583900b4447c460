package com.normetec.prismandroid.scoop;

import com.neogls.scooptablette.beans.DayBookElement;
import com.neogls.scooptablette.beans.MetierEvent;
import com.neogls.scooptablette.beans.MetierEventType;
import com.neogls.scooptablette.beans.PauseCause;
import com.neogls.scooptablette.beans.ScoopCircuit;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.neogls.scooptablette.beans.ScoopUser;
import com.neogls.scooptablette.beans.ScoopVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface à implémenter pour échanger avec le tunnel SCOOP.
 */
public interface ScoopConnection {

    /**
     * Ouvre les connexions au tunnel
     */
    void connect();

    /**
     * Ferme les connexion au tunnel
     */
    void disconnect();

/**************
 * Méthode Getter
 *****************/

    int getCurrentActivity();

    /**
     * Convert.fromScoop maps this to a PRISM Utilisateur and returns null when there is no
     * correspondence.
     */
    ScoopUser getCurrentUser();

    ScoopVehicle getCurrentVehicle();

    ScoopCircuit getCurrentCircuit();

    /**
     * Convert.toScoopEvent produces ScoopEvent objects from PRISM events.
     */
    List<ScoopEvent> getCurrentEvents();

    /***********************
     * Methode Setter
     ***********************/

    void addorUpdateMetierEvent(MetierEvent event);

    /**
     * Convert.toScoopMetierEvent sets a MetierEvent's id from Evenement.getIdReference.
     */
    void removeMetierEvents(String metierEventId);

    /**
     * Overload of the method below that also passes an idColorationVitesse.
     */
    void sendMetierEventsList(int idColorationVitesse);

    void sendMetierEventsList();

    public void setMetierEventsList(final ArrayList<MetierEvent> eventsList);

    /** Envoie la liste des types d'événements SCOOP*/
    public void setMetierEventsType(final ArrayList<MetierEventType> metierEventsTypeList);

    /** Indique au tunnel la position du bouton cch*/
    public void setCCHChanged(String CCHPosition);

    /** Envoie la liste des pauses*/
    public void setPauseList(ArrayList<PauseCause> pauseCauseList);

    /** Envoie l'état de la zone de saturation*/
    public void setSaturationStatus(boolean inAlternatStatus, boolean alert);

    public void setTronconsVHDisplay(boolean enabled);

    /** Spécifie que la zone d'ombre est en cours*/
    public void setShadowZone(boolean enabled, int shadowZoneStart, boolean ended, int shadowZoneDuration);

    /** Active ou non la main courante*/
    public void setActivityDayBookEnabled(boolean enabled);

    /** Donne à scoop la liste de la main courante*/
    public void setDayBook(ArrayList<DayBookElement> dayBookList);

    void setConnectivityStatus(boolean enabled);
}
