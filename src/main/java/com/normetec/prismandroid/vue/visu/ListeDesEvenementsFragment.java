/*
 * List screen of events that requires its activity to implement HotePourListeDesEvenement, checked
 * in onAttach. A fresh EvenementListAdapter is created in onResume and disposed in onPause, so the
 * adapter field exists only while the fragment is resumed. A tap sends the event to the host for
 * editing. A long press opens a context menu to create, associate, close, edit or navigate to the
 * event. The nature picker copies a chosen nature, sets its localisation from the source event and
 * starts the creation screen.
 */
package com.normetec.prismandroid.vue.visu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.RaccourciNature;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.evenements.NatureAdapter;
import com.normetec.prismandroid.vue.menu.EvenementContextMenuListAdapter;
import com.normetec.prismandroid.vue.menu.MenuListAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;

public class ListeDesEvenementsFragment extends ListFragment {

    /**
     * Contract the activity must fulfil; it is also passed whole to the list adapter in onResume.
     */
    public interface HotePourListeDesEvenement {
        void onEditEvenement(Evenement e);

        int filtreModuleMetier();

        boolean filtreEvenementParGps();

        String filtreNature();
    }

    private HotePourListeDesEvenement mListener;

    /**
     * Null outside onResume–onPause; the click handlers read it when they run.
     */
    private EvenementListAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        // Returning true consumes the long press, so onListItemClick does not also fire for it.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> av, View v, int position, long id) {
                createContextMenuDialog((Evenement) adapter.getItem(position));
                return true;
            }
        });
    }

    public void createContextMenuDialog(Evenement e) {
        // This local menu adapter shadows the list adapter field inside this method.
        final EvenementContextMenuListAdapter adapter = new EvenementContextMenuListAdapter(e, getActivity());
        final Evenement ce = e;
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MenuListAdapter.MenuItem item = (MenuListAdapter.MenuItem) adapter.getItem(which);

                // Create starts from a blank event; associate passes the selected event with the
                // flag set to true.
                switch (item.action) {

                    case R.id.menuItemCreerEvt:
                        PrismUtils.ajouterEvenement(getActivity(), new Evenement(), null, false);
                        break;

                    case R.id.menuItemAssocierEvt:
                        PrismUtils.ajouterEvenement(getActivity(), ce, null, true);
                        break;

                    case R.id.menuItemCloturerEvt:
                        cloturerEvenement(getActivity(), ce);
                        break;

                    case R.id.menuItemModifierEvt:
                        mListener.onEditEvenement(ce);
                        break;

                    case R.id.menuItemNavigation:
                        navigate(ce);
                        break;

                    default:
                        new RuntimeException("bad menu !");
                }
            }
        });
        PrismUtils.afficherDialog(getActivity(), dialog);
    }

    /**
     * Opens a map view with an empty start address and a destination made of the first Y then
     * first X coordinate; both arrays must be non-empty.
     */
    protected void navigate(Evenement e) {
        final Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?"
                + "saddr=&daddr=" + e.getLocalisation().getY()[0] + "," + e.getLocalisation().getX()[0]));
        getActivity().startActivity(i);

    }

    /**
     * Static so it needs only an activity; the event is closed only on Yes, and No just lets the
     * dialog close.
     */
    public static void cloturerEvenement(final Activity activite, final Evenement e) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activite);
        dialog.setTitle(R.string.confirmcloseevetTitle);
        dialog.setMessage(R.string.confirmcloseevetBody);

        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VisuEvenementsActivity.cloturerEvenement(activite, e);
            }

        });
        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }

        });
        PrismUtils.afficherDialog(activite, dialog);
    }


    /**
     * Reuses the given adapter when reopened, so the show-all or show-fewer state survives the
     * toggle.
     */
    private void associerEvenement(final Evenement src, NatureAdapter myadapter) {
        NatureAdapter adapter;
        if(myadapter==null) {
            adapter = new NatureAdapter(getActivity(),IdentificationControleurFactory.getInstance().getNatures(), ConfigurationControleurFactory.getInstance().isAfficheVoirPlus());
        } else {
            adapter = myadapter;
        }
        final NatureAdapter adapterCapture = adapter;
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Nature nature;
                // A null item is the toggle row. Working on a copy means the localisation set
                // below does not touch the adapter's nature object.
                NatureOuRaccourci natureOuRaccourci = (NatureOuRaccourci)DeepCopy.copy(adapterCapture.getItem(which));
                if(natureOuRaccourci==null) {
                    if(adapterCapture.isVoirTout()) {
                        adapterCapture.masquerAutres();
                    } else {
                        adapterCapture.afficherTout();
                    }
                    associerEvenement(src,adapterCapture);

                } else {


                    if(natureOuRaccourci instanceof RaccourciNature) {
                        RaccourciNature raccourci = (RaccourciNature) natureOuRaccourci;
                        nature = raccourci.getNature();
                    } else {
                        nature = (Nature)natureOuRaccourci;
                    }

                    // The new event's nature starts with the source event's localisation.
                    nature.getLocalisation().setValeurChamp(src.getValeurNature().getLocalisation());
                    Intent i = new Intent().setClass(getActivity(), CreerEvenementActivity.class);
                    // A shortcut sends its nature plus the preset description index; the source
                    // situation id is always added.
                    if(natureOuRaccourci instanceof Nature) {
                        i.putExtra("nature", natureOuRaccourci);
                    } else if(natureOuRaccourci instanceof RaccourciNature) {
                        i.putExtra("nature", ((RaccourciNature) natureOuRaccourci).getNature());
                        i.putExtra("indexDescription", ((RaccourciNature) natureOuRaccourci).getIndexDescription());
                    }
                    i.putExtra("idSituation", src.getIdSituation());

                    startActivity(i);
                }

            }
        });

        PrismUtils.afficherDialog(getActivity(), dialog);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("ListeEvts", "onAttach");
        try {
            // An activity without the host interface fails at attach time rather than on the first
            // click.
            mListener = (HotePourListeDesEvenement) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnEvenementSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ListeEvts", "onResume");
        // A new adapter on each resume picks up current data and pairs with the dispose in
        // onPause.
        adapter = new EvenementListAdapter(getActivity(), mListener);
        setListAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispose runs before the adapter is detached and dropped.
        adapter.dispose();
        adapter=null;
        setListAdapter(null);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        mListener.onEditEvenement((Evenement) adapter.getItem(position));
    }
}
