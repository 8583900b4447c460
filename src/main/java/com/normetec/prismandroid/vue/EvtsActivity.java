/*
 * Shows a grid of natures and shortcuts and starts event creation when one is tapped. onResume
 * fills the grid from the identification controller. onItemClick records the tapped entry and runs
 * the PrismUtils checks before handing off to ActionUtils.creationEvenement or to the GPS capture
 * choice. action then builds the intent for CreerEvenementActivity from that recorded entry. The
 * actionEnCours flag is set and cleared through the ActionEnCours interface, and while it is true,
 * taps do not start a new creation.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.RaccourciNature;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.evenements.ActionEnCours;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.evenements.NatureAdapter;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;

/**
 * Activity Evtsactivity.
 *
 */
public class EvtsActivity extends Activity implements AdapterView.OnItemClickListener, ActionEnCours
{
    /** requete creation evenement. */
    public static final int            REQ_CREER_EVENEMENT = 1;

    /** Liste natures (ou raccourcis). */
    private GridView                   grid;

    /** Nature selectionnee par l'utilisateur. */
    private NatureOuRaccourci          natureSelectionnee;

    /** Action en cours ?. */
    private boolean                    actionEnCours       = false;

    /** {@inheritDoc}. */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evtsactivity);
        grid = (GridView) findViewById(R.id.grid);
    }

    /** {@inheritDoc}. */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Without a business module nothing is loaded, so the grid keeps whatever adapter and
        // visibility it already had.
        if (IdentificationControleurFactory.getInstance().getModuleMetier() != null)
        {
            // A new adapter is built on every resume, so changes to the natures list or to the
            // isAfficheVoirPlus setting show up when the screen returns.
            grid.setAdapter(new NatureAdapter(this, IdentificationControleurFactory.getInstance().getNatures(),
                ConfigurationControleurFactory.getInstance().isAfficheVoirPlus()));
            grid.setOnItemClickListener(this);
            // Reveals the grid once data is present; an already visible grid is left untouched.
            if (grid.getVisibility() == View.INVISIBLE)
            {
                grid.setVisibility(View.VISIBLE);
            }
        }
    }

    /** {@inheritDoc}. */
    @Override
    public void onBackPressed()
    {
        // Back handling is delegated to the activity hosting this one, so getParent must be
        // non-null here.
        getParent().onBackPressed();
    }

    /** {@inheritDoc}. */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        final NatureAdapter natureAdapter = (NatureAdapter) parent.getAdapter();
        final NatureOuRaccourci natureOuRaccourci = (NatureOuRaccourci) natureAdapter.getItem(position);
        // A null item selects nothing: the else branch toggles the adapter between showing every
        // entry and hiding the others.
        if (natureOuRaccourci != null)
        {
            // The selection is recorded before the pending-action check, so action later uses the
            // most recently tapped entry even when this tap starts nothing.
            natureSelectionnee = natureOuRaccourci;

            // While a creation is already in progress, the tap only updates the selection.
            if (!aActionEnCours())
            {

                // In a shadow zone the main activity singleton shows an alert about the nearby
                // sensitive zone and no creation starts; if that singleton is absent, only an
                // error is logged.
                if (PrismUtils.estDansZoneOmbre())
                {
                    if (PrismAndroidActivity.getInstance() != null)
                    {
                        PrismAndroidActivity.getInstance().afficherAlerteZoneOmbre(PrismAndroidActivity.getInstance()
                            .getMiseAJourLocalisationTempsReel().getZoneSensibleAProximite(), this, grid);
                    }
                    else
                    {
                        Log.e("EVTS ACT", "ERR MESS ZONE OMBRE ACT NULL");
                    }
                    return;
                }

                // A false answer from this check ends the tap here without creating anything.
                if (PrismUtils.dialogPeutCreerDesEvenementsEnRoulant() == false)
                {
                    return;
                }
                // Creation goes straight ahead when GPS capture is not allowed or no positions
                // have been captured; otherwise the user first chooses a capture.
                if (PrismUtils.peutCapturerSaisieGPS() == false || PrismUtils.aPositionsGPSCapturees() == false)
                {
                    ActionUtils.creationEvenement(this, this, grid);
                }
                else
                {
                    try
                    {
                        PrismUtils.afficherChoixCaptureGPS(this, grid);
                    }
                    catch (Exception e)
                    {
                        // A failure while showing the GPS choice falls back to direct creation, so
                        // a tap in this branch still leads to a creation attempt.
                        PrismLogs.log("err affich capture GPS", e);
                        ActionUtils.creationEvenement(this, this, grid);
                    }
                }
            }
        }
        else
        {
            if (natureAdapter.isVoirTout() == true)
            {
                natureAdapter.masquerAutres();
            }
            else
            {
                natureAdapter.afficherTout();
            }
        }
    }

    /** {@inheritDoc}. */
    @Override
    public boolean aActionEnCours()
    {
        return actionEnCours;
    }

    /** {@inheritDoc}. */
    @Override
    public void setActionEnCours()
    {
        actionEnCours = true;
    }

    /** {@inheritDoc}. */
    @Override
    public void setActionTerminee()
    {
        actionEnCours = false;
    }

    /** {@inheritDoc}. */
    @Override
    public boolean action(final int iAction, final Object tag)
    {
        // With no recorded selection nothing is started, but true is returned either way; iAction
        // is not used.
        if (natureSelectionnee != null)
        {
            Intent intent = new Intent().setClass(this, CreerEvenementActivity.class);
            Nature nature = null;

            // A Nature is passed as is, and a shortcut passes its underlying Nature plus its
            // description index as indexDescription. Any other type leaves nature null in the
            // extras.
            if (natureSelectionnee instanceof Nature)
            {
                nature = (Nature) natureSelectionnee;
            }
            else if (natureSelectionnee instanceof RaccourciNature)
            {
                nature = ((RaccourciNature) natureSelectionnee).getNature();
                intent.putExtra("indexDescription", ((RaccourciNature) natureSelectionnee).getIndexDescription());
            }
            intent.putExtra("nature", nature);

            // Whether the profile allows associating another event with this nature is computed
            // here and sent as peutAjouterUnAutreEvenement.
            intent.putExtra("peutAjouterUnAutreEvenement", ProfilUtils.peutAssocierEvenement(nature));
            // Only a Position tag is forwarded, as captureGps; any other tag is ignored.
            if (tag != null && tag instanceof Position)
            {
                intent.putExtra("captureGps", (Position) tag);
            }

            startActivityForResult(intent, REQ_CREER_EVENEMENT);
        }
        return true;
    }

}
