package com.normetec.prismandroid.scoop;

import com.neogls.scooptablette.beans.ScoopCircuit;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.neogls.scooptablette.beans.ScoopSensorData;
import com.neogls.scooptablette.beans.ScoopUser;
import com.neogls.scooptablette.beans.ScoopVehicle;
import com.neogls.scooptablette.beans.VehiclePosition;

/**
 * Interface à implémenter pour intéragir avec le framework Scoop.
 */
public interface ScoopListener {

    /**
     * Appelé à la réception du numéro d'utilisateur de la tablette.
     *
     * @param scoopUser
     */
    public void onUserChanged(final ScoopUser scoopUser);

    /**
     * Appelé à la réception du circuit de la tablette.
     *
     * @param scoopCircuit
     */
    public void onCircuitChanged(ScoopCircuit scoopCircuit);

    /**
     * Appelé à la réception du véhicule de la tablette.
     *
     * @param scoopVehicle
     */
    public void onVehicleChanged(final ScoopVehicle scoopVehicle);

    /**
     * Appelé à la réception d'un nouveau temps de maintien de la connexion.
     *
     * @param configKeepAlive
     */
    public void onKeepAlive(final int configKeepAlive);

    /**
     * Single-argument variant. The two-argument overload below also says whether the daybook is
     * open.
     */
    public void onActivityChanged(final int scoopActivity);

    /**
     * The position arrives here as an int, while ScoopConnection.setCCHChanged sends it back as a
     * String.
     */
    public void onCCHChanged(final int cchPosition);

    /**
     * Demande à PRISM de quitter l'application
     */
    public void onApplicationMustExit();

    /**
     * Évènement lorsqu'on demande d'afficher/masquer la fenêtre de saisie du barreau de tronçon VH.
     */
    public void onBarreauVHEditAsked();

    /**
     * Appelé à la réception d'une nouvelle demande de pause
     *
     * @param pauseCauseId
     */
    public void onPauseBegin(String pauseCauseId);

    /**
     * Appelé à la réception d'une notification de fin de pause
     */
    public void onPauseEnd();

    /**
     * Appelé à la réception d'une mise à jour dans la position du VH
     *
     * @param vehiclePosition
     */
    public void onVehiclePositionUpdate(VehiclePosition vehiclePosition);

    /**
     * Appelé à la réception d'une mise a jour dans les infos capteur
     *
     * @param scoopSensorData
     */
    public void onSensorDataUpdate(ScoopSensorData scoopSensorData);

    /**
     * Appelé à la réception d'un nouvel evt SCOOP
     *
     * @param scoopEvent
     * @param cree
     */
    public void onEventCreated(ScoopEvent scoopEvent, boolean cree);

    /**
     * Demandé par l'utilisateur à partir du tunnel de l'edition d'une situation
     *
     * @param idEvent
     */
    public void onMetierEventEditionAsked(String idEvent);

    /**
     * The nature and description come in as one String, together with a position and a flag
     * forcing that position.
     */
    public void onMetierEventCreateFromScoop(String natureEtDescription, double latitude, double longitude, boolean forcePosition);

    /**
     * idEvent identifies the same situation used by the edition and cancellation callbacks.
     */
    public void onMetierEventPositionEdited(String idEvent, double latitude, double longitude);

    /**
     * Demandé par l'utilisateur depuis tunnel de supprimer une situation Scoop
     *
     * @param idEvent
     */
    void onMetierEventCancellationRequested(String idEvent);

    /**
     * Appelé au changement d'activité.
     * Prends en paramètre l'activité, et si la main courante doit être rendue accessible.
     *
     * @param activity            l'activité
     * @param activityDayBookOpen true si la main courante doit être accessible, false sinon
     */
    public void onActivityChanged(final int activity, final boolean activityDayBookOpen);

    /**
     * Appelé à la demande de la main courante.
     */
    public void onDayBookAsked();
}
