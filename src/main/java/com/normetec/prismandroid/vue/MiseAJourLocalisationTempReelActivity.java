/*
 * Shows on an activity what the base class's background loop computes: every tick calls
 * changerLocalisation, which this class overrides to post a view update to the UI thread. The
 * constructor looks up every view by id, so it must run after the activity's layout is set, or the
 * listener calls below fail on null. A tap on the passage-point button validates the nearby point,
 * and a long press opens the parameter entry. The update then colours the location bar by the
 * barreau's CCH, fills the right and left zone strips, and shows or hides the passage-point
 * prompt.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;

public class MiseAJourLocalisationTempReelActivity extends MiseAJourLocalisationTempReel {

  public static final String LOGCAT_TAG = "MiseAJourLocalisationTempReelActivity";
  /**
   * Hides the base constant with the same value; the speed test in the base getLocalisation reads
   * the base class's constant, not this one.
   */
  public static final float MIN_VITESSE_ALERTE = 5;

  private TextView localisation;
  // zone ombre : zone encadrant la localisation
  private View zonesensible;
  private TextView vg;
  private TextView vd;
  private View zonelocalisation;
  private Activity activity;
  // message validation point de passage automatique
  private View zoneValidationPointPassage;
  private Button validationPointPassage;

  public MiseAJourLocalisationTempReelActivity(Activity act) {
    super(act);
    Log.d(LOGCAT_TAG, "Lancement");
    this.activity = act;
    this.localisation = (TextView) act.findViewById(R.id.textViewLocalisation);
    this.zonelocalisation = act.findViewById(R.id.zoneLocalisation);
    this.zonesensible = act.findViewById(R.id.zonesensible);
    this.vd = (TextView) act.findViewById(R.id.textViewVd);
    this.vg = (TextView) act.findViewById(R.id.textViewVg);

    this.zoneValidationPointPassage = act.findViewById(R.id.zoneValidationPointPassage);
    this.validationPointPassage = (Button) act.findViewById(R.id.validationPointPassage);

    this.validationPointPassage.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // pointPassageProche is read at tap time, so it is whatever the loop thread found on its
        // last tick.
        ActionUtils.validationPointPassageProche(PrismUtils.getPrismContext(),
            MiseAJourLocalisationTempReelActivity.this, pointPassageProche, validationPointPassage, null);
      }
    });

    this.validationPointPassage.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        SaisieParametres.saisieValidationPointPassage(MiseAJourLocalisationTempReelActivity.this);
        return true;
      }
    });


    // The base constructor already stored these keys, so put just replaces them with the same
    // colours; likewise the lists are reset a second time.
    mapColorCCH.put("C1", R.color.vh_c1);
    mapColorCCH.put("C2", R.color.vh_c2);
    mapColorCCH.put("C3", R.color.vh_c3);
    mapColorCCH.put("C4", R.color.vh_c4);
    mapColorCCH.put("NR", R.color.gris_clair);

    initialiserValidationPointPassageAuto();

    stop = false;
  }



  /**
   * Adding the point to pointsPassageValides puts it in the list handed to
   * getZonesSensiblesProches on later ticks, so it is not proposed again; clearing
   * pointPassageProche makes the next UI update hide the prompt.
   */
  @Override
  public void validationPointPassage() {
    if (pointPassageProche != null) {
      serviceLocalisation.ajoutCommentaire(
          pointPassageProche.z.getDescription().concat(getLocalisationPointPassage()));
      // ajoute à la liste ignore
      pointsPassageValides.add(pointPassageProche.z);
      pointPassageProche = null;
    }
  }

  public View getBoutonValidationPointPassage() {
    return validationPointPassage;
  }

  public LocalisationService.LocalisationBinder getServiceLocalisation() {
    return this.serviceLocalisation;
  }

  @Override
  protected void changerLocalisation(final String libelle, final BarreauVH barreau) {

    // Called on the loop thread, and views may only be touched on the UI thread. The Runnable
    // reads zsProximite and pointPassageProche when it runs, so it can see values from a later
    // tick than the libelle it was given.
    activity.runOnUiThread(new Runnable() {

      @Override
      public void run() {

        Log.d(LOGCAT_TAG, "changerLocalisation");

        // The bar hides only if display is off and the label is empty; with debug on the label is
        // never empty (for example "#l0.012s#b0.003s#"), so the bar stays visible.
        if (!PrismUtils.peutAfficherLocalisationTempsReel() && MetierCommun.estVide(libelle)) {
          zonelocalisation.setVisibility(View.GONE);

          zonelocalisation.setBackgroundColor(Color.WHITE);
        } else {
          zonelocalisation.setVisibility(View.VISIBLE);
          // on affiche la localisation même si vide !!! (pour avoir la même hauteur)
          localisation.setVisibility(View.VISIBLE);

          // True on the tick a barreau is updated (its troncon id is kept) and once more on the
          // next tick (the id is cleared), so the barreau message stays for two ticks, about 6 s
          // at the 3000 ms interval. On that second tick a null barreau leaves the previous text
          // and colour in place.
          if (afficheMessageBarreauModifie(barreau)) {
            if (barreau != null) {
              zonelocalisation.setBackgroundResource(mapColorCCH.get(barreau.getCch()));

              if (GLS.egal(barreau.getStatus(), "NR")) {
                localisation.setText(getLibelleBarreau(barreau) + context.getString(R.string.barreau_no_modif));
              } else {
                localisation.setText(getLibelleBarreau(barreau) + " --> " + barreau.getStatus());
              }
            }

          } else {
            localisation.setText(libelle);
            zonelocalisation.setBackgroundColor(Color.WHITE);
          }

        }


        // Inside a zone the strip shows metres left to its end in black on the zone colour
        // (distanceFin 120 gives "+120m"); before a zone it shows metres to its start in the zone
        // colour on grey.
        if (PrismUtils.estGestionZoneSensible() && zsProximite != null) {
          try {
            zonesensible.setVisibility(View.VISIBLE);
            if (zsProximite.vd != null) {
              if (zsProximite.vd.estDedans) {
                vd.setBackgroundColor(PrismUtils.getCouleur(zsProximite.vd.z));
                vd.setText("+" + zsProximite.vd.distanceFin + "m");
                vd.setTextColor(Color.BLACK);
              } else {
                vd.setBackgroundColor(Color.LTGRAY);
                vd.setTextColor(PrismUtils.getCouleur(zsProximite.vd.z));
                vd.setText(String.valueOf("+" + zsProximite.vd.distanceDebut + "m"));

              }

              if (ConfigurationControleurFactory.getInstance().getDebug() == true) {
                vd.setText(vd.getText() + "#" + zsProximite.vd.z.getId());
              }
            } else {
              vd.setBackgroundColor(Color.LTGRAY);
              vd.setText("");
            }
            if (zsProximite.vg != null) {
              if (zsProximite.vg.estDedans) {
                vg.setBackgroundColor(PrismUtils.getCouleur(zsProximite.vg.z));
                vg.setText("+" + zsProximite.vg.distanceFin + "m");
                vg.setTextColor(Color.BLACK);
              } else {
                vg.setBackgroundColor(Color.LTGRAY);
                vg.setTextColor(PrismUtils.getCouleur(zsProximite.vg.z));
                vg.setText(String.valueOf("+" + zsProximite.vg.distanceDebut + "m"));

              }
              if (ConfigurationControleurFactory.getInstance().getDebug() == true) {
                vg.setText(vg.getText() + "#" + zsProximite.vg.z.getId());
              }
            } else {
              vg.setBackgroundColor(Color.LTGRAY);
              vg.setText("");
            }
          } catch (Throwable e) {
            Log.e(LOGCAT_TAG, "ERR ZONE OMBRE", e);

          }

        } else {
          // Zone management is off or nothing is near: both strips are blanked, but zonesensible
          // keeps its last visibility.
          vd.setBackgroundColor(Color.LTGRAY);
          vd.setText("");
          vg.setBackgroundColor(Color.LTGRAY);
          vg.setText("");

        }

        // affichage de l'action de validation point de passage proche si c'est activé
        if (PrismUtils.validationPointPassageAuto() && pointPassageProche != null) {

          // si la validation pour ce point est en mode automatique :
          if (PrismUtils.estModePointPassageAutomatique()) {
            // In automatic mode the point is validated at once on the UI thread, with no prompt
            // shown.
            ActionUtils.validationPointPassageProche(PrismUtils.getPrismContext(),
                MiseAJourLocalisationTempReelActivity.this, pointPassageProche, validationPointPassage,
                null);

          } else {
            // affichage manuel de la zone et du point
            zoneValidationPointPassage.setVisibility(View.VISIBLE);
            // The prompt is HTML: the description, an arrow, a line break, then "RAS ? OUI / NON"
            // with NON in bold.
            StringBuffer s = new StringBuffer();
            s.append(pointPassageProche.z.getDescription());
            s.append(" --> " + "<br/> RAS ? OUI / <b>" + "NON" + "</b>");
            // Allows the "<br/>" in the prompt and a long description to wrap instead of being cut.
            validationPointPassage.setEllipsize(null);
            validationPointPassage.setSingleLine(false);
            validationPointPassage.setText(Html.fromHtml(s.toString()));

            // suppression des padding
            validationPointPassage.setIncludeFontPadding(false);
          }
        } else {
          // No pending point or auto validation is off, so the prompt is hidden; after a
          // validation it disappears here.
          zoneValidationPointPassage.setVisibility(View.GONE);
        }
      }
    });
  }

}
