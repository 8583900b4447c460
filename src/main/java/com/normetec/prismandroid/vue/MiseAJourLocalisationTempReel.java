package com.normetec.prismandroid.vue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import symelin.localisation.LocalisationTempsReel;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.service.barreau.IBarreauManager;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAvecDistance;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Polls on its own thread every 3 s while running. Each pass builds the location label, refreshes
 * the barreau (road-section) state and sends comments to the location service. It then hands the
 * result to changerLocalisation, which subclasses override to display it.
 */
public class MiseAJourLocalisationTempReel implements Runnable {

  /**
   * Pause between passes, in milliseconds. The work of a pass adds to it, so passes are at least 3
   * s apart.
   */
  protected static final int INTERVALLE_MISEAJOUR_LOCALISATION = 3000;
  public static final String LOGCAT_TAG = "MAJLocTempReel";

  /**
   * A shadow-zone alert is raised only when pos.getVitesse() is below this value.
   */
  public static final float MIN_VITESSE_ALERTE = 5;

  protected Context context;
  protected volatile boolean stop;
  protected IBarreauManager barreauManageur;

  /**
   * Troncon id of the last barreau reported as updated. It is cleared by the next call to
   * afficheMessageBarreauModifie, so the highlight lasts one extra pass.
   */
  protected String idBarreauModifie = null;
  protected BarreauVH dernierBarreauModifie = null;
  /**
   * Keys are cch codes. Any other code gets null from this map.
   */
  protected Map<String, Integer> mapColorCCH = new HashMap<>();

  protected ZoneSensibleAProximite zsProximite;
  protected ZoneSensibleAvecDistance pointPassageProche;
  protected List<ZoneSensible> pointsPassageTournee;
  protected List<ZoneSensible> pointsPassageValides;

  // id des zone ombre on affichées visuellement
  protected String zVdAlerte = null;
  /**
   * Ids of the last right (vd) and left (vg) zones alerted, so staying in the same zone does not
   * repeat the alert.
   */
  protected String zVgAlerte = null;

  /**
   * Set and cleared only by connLocalisation. It stays null until the bind completes, and passes
   * skip all work while it is null.
   */
  protected volatile LocalisationService.LocalisationBinder serviceLocalisation;

  /**
   * True between a successful bindService and the matching unbindService.
   */
  private volatile boolean serviceLie = false;

  public MiseAJourLocalisationTempReel(Context context) {
    super();
    Log.d(LOGCAT_TAG, "Lancement");
    this.context = context;

    mapColorCCH.put("C1", R.color.vh_c1);
    mapColorCCH.put("C2", R.color.vh_c2);
    mapColorCCH.put("C3", R.color.vh_c3);
    mapColorCCH.put("C4", R.color.vh_c4);
    mapColorCCH.put("NR", R.color.gris_clair);

    initialiserValidationPointPassageAuto();

    stop = false;
  }

  protected void changerLocalisation(final String libelle, final BarreauVH barreau) {
    // méthode à overrider si besoin
  }

  /**
   * Requires a bound service. The validated point goes into pointsPassageValides, which
   * getZonesSensiblesProches receives as its exclusion list, so the same point is not proposed
   * again.
   */
  public void validationPointPassage() {
    if (pointPassageProche != null) {
      serviceLocalisation.ajoutCommentaire(
          pointPassageProche.z.getDescription().concat(getLocalisationPointPassage()));
      pointsPassageValides.add(pointPassageProche.z);
      pointPassageProche = null;
    }
  }

  /**
   * Returns " (label)", or "" if anything throws. "" is the fallback passed when there is no last
   * position.
   */
  protected String getLocalisationPointPassage() {
    try {
      LocalisationTempsReel loc = LocalisationTempsReel.getInstance();
      return " (" + loc.getLibelleLocalisation(loc.getDernierePosition() != null ? loc.getDernierePosition().toString() : "") + ")";
    } catch (Exception e) {

    }
    return ("");
  }


  public LocalisationService.LocalisationBinder getServiceLocalisation() {
    return this.serviceLocalisation;
  }

  /**
   * The flag is read once per pass, so the loop can run for up to one more sleep of 3 s.
   * unbindService throws IllegalArgumentException when nothing is bound.
   */
  public void stop() {
    stop = true;
   
      // fermer les connecteurs au service
      if (serviceLie) {
          serviceLie = false;
          try {
              context.getApplicationContext().unbindService(connLocalisation);
          }
          catch (IllegalArgumentException e) {
            Log.wtf(LOGCAT_TAG, "Erreur service non connecté alors que non null !!!");
          }
      }
  }

  /**
   * @param ba
   * @return vrai si le barreau est à afficher avec une couleur différente ou gris si NR
   */
  protected boolean afficheMessageBarreauModifie(final BarreauVH ba) {
    if (ba != null) {
      // si mis à jour
      if (ba.estMisAJour()) {
        idBarreauModifie = ba.getTronconID();
        return (true);
      } else if ((idBarreauModifie != null) && GLS.egal(ba.getTronconID(), idBarreauModifie)) {
        idBarreauModifie = null;
        return (true);
      }
    } else {
      if (idBarreauModifie != null) {
        idBarreauModifie = null;
        return (true);
      }
    }

    return (false);
  }

  /**
   * Lance la boucle dans son propre thread. Le drapeau est remis à zéro ici, avant le thread : un
   * stop() qui suit, même avant que run() ne commence, arrête cette boucle.
   */
  public void demarrer() {
    stop = false;
    new Thread(this).start();
  }

  public void run() {
    BarreauVH ba;
    Position pos;

    // A stop() that came before run() ends it at once.
    if (stop) {
      return;
    }

    // lancer la réception du service localisation
    connectLocalisationService();
    while (!stop) {
      // si le filtre de localisation/économie électrique est actif alors ne pas afficher la
      // localisation
      boolean gpsDesactive = PrismUtils.isLocationPowerSaveModeInactive();
      Log.d(LOGCAT_TAG, "GPS-DESACTIVE-" + gpsDesactive + " - " + this.serviceLocalisation);
      if (this.serviceLocalisation != null) {

        if (!gpsDesactive) {
          // tester si le GPS n'est pas réactivé
          PrismUtils.testGpsReactive(this.serviceLocalisation);

          // si on a une localisation
          pos = this.serviceLocalisation.getDernierePosition();
          if (pos != null) {
            ba = null;
            StringBuffer sb = new StringBuffer();
            // t and tb time the label and barreau steps. In debug, 120 ms and 50 ms are appended
            // as "#l0.12s#b0.05s#".
            long t = System.currentTimeMillis();
            // afficher localisation
            try {
              // When display is not allowed the label stays empty, but changerLocalisation is
              // still called.
              if (PrismUtils.peutAfficherLocalisationTempsReel()) {
                sb.append(getLocalisation(pos));
              } else {
                sb.append("");
              }
            } catch (Exception ex) {
              Log.e(LOGCAT_TAG, "erreur affichage localisation temps réel", ex);
            }

            t = System.currentTimeMillis() - t;
            long tb = System.currentTimeMillis();
            // mise à jour des barreaux quel que soit le niveau de zoom
            try {

              if (PrismUtils.estEnVH()
                  && ConfigurationControleurFactory.getInstance().isBarreauxEnable()) {
                ba = miseAJourBarreau(pos);
                if (ba != null) {
                  // NR
                  if (GLS.egal(ba.getStatus(), "NR")) {
                    // si on est passé d'un barreau autre à un barreau NR alors envoi du
                    // commentaire
                    if ((dernierBarreauModifie == null
                        || !GLS.egal(dernierBarreauModifie.getId(), ba.getId())
                        || !GLS.egal(dernierBarreauModifie.getCch(), "NR"))) {
                      this.serviceLocalisation.ajoutCommentaire(getLibelleBarreau(ba)
                          + context.getString(R.string.barreau_no_modif));
                    }
                  } else if (ba.estMisAJour()) {
                    this.serviceLocalisation.ajoutCommentaire(getLibelleBarreau(ba) + " --> " + ba.getStatus());
                  }
                  // Kept even when not updated, so the next pass compares against the last barreau
                  // seen.
                  dernierBarreauModifie = ba;
                }
              }
            } catch (Exception ex) {
              Log.e(LOGCAT_TAG, "erreur chargement barreaux", ex);
            }

            tb = System.currentTimeMillis() - tb;

            if (ConfigurationControleurFactory.getInstance().getDebug()) {
              sb.append("#l" + (t / 1000.) + "s#b" + (tb / 1000.) + "s#");
            }

            // Throwable is caught so a display failure never ends the loop.
            try {
              changerLocalisation(sb.toString(), ba);
            } catch (Throwable e) {
              Log.e(LOGCAT_TAG, "ERR CHANGEMENT LOCALISATION", e);
            }

          }

        } else {
          // si on s'est pas volontairement arrêté
          if (!serviceLocalisation.getArretVolontaire()) {
            // Automatic stop happens only when the user did not stop voluntarily and no Scoop
            // connection exists.
            if (ScoopService.getInstance() == null || ScoopService.getInstance().getScoopConnection() == null) {
              PrismUtils.arretAutomatique(this.serviceLocalisation);
            }
          }
        }
      }
      // An interrupt does not end the loop; only the stop flag does.
      try {
        Thread.sleep(INTERVALLE_MISEAJOUR_LOCALISATION);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

  }

  public BarreauVH getDernierBarreauModifie() {
    return dernierBarreauModifie;
  }

  /**
   * libellé de modification du barreau
   */
  protected String getLibelleBarreau(final BarreauVH b) {
    // The result ends with the troncon id alone when the libellé is empty, otherwise with "libellé
    // (id)".
    StringBuffer sb = new StringBuffer();

    sb.append(PrismUtils.getString(R.string.barreaux) + " : "
        + PrismUtils.getString(R.string.modificationBarreau) + " ");
    if (GLS.estVide(b.getLibelle())) {
      sb.append(b.getTronconID());
    } else {
      sb.append(b.getLibelle().concat(" (" + b.getTronconID() + ")"));
    }

    return sb.toString();
  }

  /**
   * réinitialisation de la liste des points de passage validés
   */
  protected void initialiserValidationPointPassageAuto() {
    pointPassageProche = null;
    pointsPassageTournee = null;
    pointsPassageValides = new ArrayList<>();
  }

  /**
   * Creates the manager on first use. Returns null when there is no cch or the position has not
   * changed.
   */
  protected synchronized BarreauVH miseAJourBarreau(final Position pos) {
    BarreauVH ba = null;

    // récupérer la couleur à forcer -
    if (barreauManageur == null) {
      barreauManageur = BarreauManagerFactory.getInstance(PrismUtils.getPrismContext());
    }

    String cch = serviceLocalisation.getCch();
    boolean forceCch = serviceLocalisation.getForceCch();

    if (cch != null
        && !LocalisationTempsReel.getInstance().estMemePosition()) {
      ba = barreauManageur.miseAJour(pos, cch, forceCch);

    }

    return ba;
  }

  // retourne le libellé de la localisation
  public String getLibelleLocalisation() {
    LocalisationTempsReel locTempsReel = LocalisationTempsReel.getInstance();
      return (locTempsReel.getLibelleLocalisation(PrismUtils.getString(R.string.nolocalisation)));
  }

  /**
   * Returns "" when the service is unbound. It also refreshes zsProximite and pointPassageProche;
   * an exception stops those updates for this pass.
   */
  protected String getLocalisation(final Position pos) {

    StringBuffer sb = new StringBuffer();

    if (serviceLocalisation != null) {
      try {
        LocalisationTempsReel locTempsReel = LocalisationTempsReel.getInstance();

        locTempsReel.miseAJourLocalisation(pos);
        sb.append(locTempsReel.getLibelleLocalisation(PrismUtils.getString(R.string.nolocalisation)));

        // Cartographie des alertes
        if (PrismUtils.estGestionZoneSensible()) {
          this.zsProximite = locTempsReel.miseAJourZoneOmbre(pos);

          // VD : afficher le débord s'il y en a un:
          // et pas afficher le débord s'il a déjà été envoyé au terminal
          // on n'affiche le débord que si la vitesse du terminal est < 5
          if (pos.getVitesse() < MIN_VITESSE_ALERTE && zsProximite != null
              && ((zsProximite.vd != null && zsProximite.vd.estDedans
                  && (zVdAlerte == null || !GLS.egal(zsProximite.vd.z.getId(), zVdAlerte))
                  || zsProximite.vg != null && zsProximite.vg.estDedans
                      && (zVgAlerte == null || !GLS.egal(zsProximite.vg.z.getId(), zVgAlerte)))

          )) {

            // Both sides are overwritten. A side with no zone resets to null, so re-entering that
            // zone alerts again.
            zVdAlerte = zsProximite.vd != null ? zsProximite.vd.z.getId() : null;
            zVgAlerte = zsProximite.vg != null ? zsProximite.vg.z.getId() : null;

            if (PrismAndroidActivity.getInstance() != null) {
              // on affiche l'alerte zone d'ombre
              PrismAndroidActivity.getInstance().afficherAlerteZoneOmbre(zsProximite);

            } else {
              Log.e(LOGCAT_TAG, "ACT NULL MAJ TPS REEL getLoc");
            }
          }
        }

        // on teste si la validation de points de passage est automatique
        if (PrismUtils.validationPointPassageAuto()) {

          // charger les points de passage si ce n'a pas été fait
          if (pointsPassageTournee == null) {
            pointsPassageTournee = PrismUtils.getPointsPassageTournee();
          }

          // calcul de la zone sensible à proximité
          if (!GLS.estVide(pointsPassageTournee)) {
            // seuil de proximité paramétrable
            pointPassageProche =
                PrismUtils.getZonesSensiblesProches(pos, pointsPassageTournee, pointsPassageValides,
                    PrismUtils.getSeuilValidationPointPassage());

          }
        }

      } catch (Exception e) {
        Log.e(LOGCAT_TAG, "", e);
      }
    }

    return (sb.toString());
  }

  public void afficherZonePointPassageProche() {

  }

  public ZoneSensibleAvecDistance getPointPassageProche() {
    return (pointPassageProche);
  }

  public ZoneSensibleAProximite getZoneSensibleAProximite() {
    return (zsProximite);
  }



  protected void connectLocalisationService() {
    // lancer la réception du service localisation
    Intent i =
        new Intent(context.getApplicationContext(), com.normetec.prismandroid.service.localisation.LocalisationService.class);
    // On false no binder ever arrives, and the loop only sleeps.
    serviceLie = context.getApplicationContext().bindService(i, connLocalisation, Context.BIND_AUTO_CREATE);
    if (!serviceLie) {
      Log.e(LOGCAT_TAG, "Impossible de bind le service localisation.");
    }
  }




  /**
   * Android delivers these callbacks on the main thread, while run reads the field on the loop
   * thread.
   */
  final ServiceConnection connLocalisation = new ServiceConnection() {

    public void onServiceDisconnected(ComponentName name) {
        Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
        serviceLocalisation = null;
    }

    public void onServiceConnected(ComponentName name, IBinder serv) {
        Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
        serviceLocalisation = (LocalisationService.LocalisationBinder) serv;
    }
  };



}
