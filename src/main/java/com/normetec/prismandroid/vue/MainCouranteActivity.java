/*
 * Fetches a list of dated entries from the server in a background task and shows each entry's
 * date, time and text, or an error dialog when nothing comes back. onCreate either reuses a
 * response restored from the saved state or starts the task and a progress dialog. onPostExecute
 * stores the result in reponse, dismisses the dialog and fills the list. onSaveInstanceState
 * cancels a running task and saves reponse, and onRestart recreates the screen when that
 * cancellation happened.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainCouranteActivity extends Activity
{
 
    /**
     * Loaded result shared by the task, the saved state and the list adapter; it stays null until
     * a load returns something.
     */
    private MainCouranteReponse reponse;
    /**
     * Progress dialog currently shown, or null when there is none.
     */
    private ProgressDialog      chargementDialog;

    /**
     * One task per activity instance. An AsyncTask can be executed only once, so a cancelled load
     * is redone through recreate, which builds a new instance with a new task.
     */
    private final AsyncTask<Void, Void, MainCouranteReponse> task = new AsyncTask<Void, Void, MainCouranteReponse>()
    {
        @Override
        protected MainCouranteReponse doInBackground(Void... params)
        {
            // Chargements des mains courantes
            MainCouranteRequete req = new MainCouranteRequete();
            // The request carries the value returned by getMainCourrante on the identification
            // controller.
            req.setMc(IdentificationControleurFactory.getInstance().getMainCourrante());

            HttpCommunication comm = new HttpCommunication();
            // Runs on the background thread; a null result reaches onPostExecute and leads to the
            // error dialog.
            MainCouranteReponse rep = comm.chargerMainCourante(req);

			if (rep == null)
			{
			    // Simulation résultat de recherche (ignorée : la réponse reste nulle)
			    rep = new MainCouranteReponse();
	            List<MainCouranteReponse.EntreeDeMainCourante> entrees = new ArrayList<MainCouranteReponse.EntreeDeMainCourante>();
	            MainCouranteReponse.EntreeDeMainCourante entree = rep.new EntreeDeMainCourante();            
	            entree.date = System.currentTimeMillis() - 60*60*1000;
	            entree.valeur = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Cras nunc ipsum, cursus vitae ornare ut, rhoncus in enim.";
	            entrees.add(entree);
	            entree = rep.new EntreeDeMainCourante();
	            entree.date = System.currentTimeMillis();
	            entree.valeur = "Une seconde valeur";
	            entrees.add(entree);
	            rep.setValeurs(entrees);
	            rep = null;
			}

            return rep;
        }

        @Override
        protected void onPostExecute(MainCouranteReponse result)
        {
            // Stored first so that a later onSaveInstanceState saves whatever this load produced.
            reponse = result;
            masquerDialogChargement();
            if (reponse != null)
            {
                mainCouranteChargee();
            }
            else
            {
                afficherDialogErreurChargement();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.maincouranteactivity);
        // Stretches the window to full width and height whatever size the layout itself asks for.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        setTitle(R.string.maincourante);

        // After a configuration change, the response saved in onSaveInstanceState is restored and
        // the server is not queried again.
        if (savedInstanceState != null)
        {
            reponse = (MainCouranteReponse) savedInstanceState.getSerializable("reponse");
        }
        if (reponse == null)
        {
            // The load starts only when there is nothing to show yet, and the progress dialog
            // opens right after it.
            task.execute();
            afficherDialogChargement();
        }
        else
        {
            mainCouranteChargee();
            // No dialog exists on this path, so this only clears the field and requests garbage
            // collection.
            masquerDialogChargement();
        }

        findViewById(R.id.buttonOkMc).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
                System.gc();
            }
        });
    }

    private void mainCouranteChargee()
    {
        ListView lv = (ListView) findViewById(R.id.listViewMainCourante);
        lv.setAdapter(new MainCouranteListAdapter());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Cancelling with false does not interrupt doInBackground, but onPostExecute will not run
        // afterwards. A reponse still null when saved here makes the next onCreate start a new
        // load.
        task.cancel(false);

        outState.putSerializable("reponse", reponse);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();

        // Repris sans avoir été recréé, l'écran dont le chargement a été annulé à la sauvegarde
        // d'état se recrée : la nouvelle instance recharge.
        if (task.isCancelled())
        {
            recreate();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Dismissing in onStop keeps the dialog from outliving the visible screen; the null check
        // lets onPostExecute call the same method again.
        masquerDialogChargement();
    }

    private void afficherDialogErreurChargement()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(R.string.errorloadingmc);
        alertDialogBuilder.setTitle(R.string.erroroccurred);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

        // The OK button calls dialog.cancel, so it and a back dismissal both reach this listener
        // and close the activity.
        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                finish();
            }
        });

        alertDialogBuilder.setNeutralButton(getResources().getString(android.R.string.ok),
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });

        PrismUtils.afficherDialog(this,alertDialogBuilder);
    }

    private void afficherDialogChargement()
    {
        chargementDialog = new ProgressDialog(this);
        // Cancelling the progress dialog interrupts the load and closes the screen instead of
        // leaving an empty list.
        chargementDialog.setCancelable(true);
        chargementDialog.setIndeterminate(true);
        chargementDialog.setMessage(getResources().getText(R.string.loadingmc));
        chargementDialog.setTitle(R.string.pleasewait);
        chargementDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            public void onCancel(DialogInterface dialog)
            {
                task.cancel(true);
                finish();
            }
        });
        chargementDialog.show();
    }

    private void masquerDialogChargement()
    {
        if (chargementDialog != null)
            chargementDialog.dismiss();
        // Reset to null so that a later call does not dismiss the same dialog a second time.
        chargementDialog = null;
        System.gc();
    }

    public class MainCouranteListAdapter extends BaseAdapter
    {

        /**
         * The date and time formats follow the device's settings as they were when the adapter was
         * built.
         */
        private final LayoutInflater inflater   = (LayoutInflater) MainCouranteActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        private final java.text.DateFormat dateFormat = DateFormat.getDateFormat(MainCouranteActivity.this);
        private final java.text.DateFormat timeFormat = DateFormat.getTimeFormat(MainCouranteActivity.this);

        public MainCouranteListAdapter()
        {
            super();
        }

        @Override
        public int getCount()
        {
            // Assumes getValeurs is non-null; the adapter is attached only after reponse has been
            // set.
            return reponse.getValeurs().size();
        }

        @Override
        public Object getItem(int pos)
        {
            return reponse.getValeurs().get(pos);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        class McViewHolder
        {
            public TextView date;
            public TextView heure;
            public TextView valeur;
        }

        @Override
        public View getView(int pos, View v, ViewGroup parent)
        {
            // Holder pattern: a row is inflated and its three TextViews are looked up once, then
            // cached in the view's tag so recycled rows skip findViewById.
            McViewHolder holder;
            if (v == null)
            {
                v = inflater.inflate(R.layout.maincourateitem, null);
                holder = new McViewHolder();
                holder.date = (TextView) v.findViewById(R.id.textViewDateMc);
                holder.heure = (TextView) v.findViewById(R.id.textViewHeureMc);
                holder.valeur = (TextView) v.findViewById(R.id.textViewValeurMc);
                v.setTag(holder);
            }
            else
            {
                holder = (McViewHolder) v.getTag();
            }
            // entree.date is used as epoch milliseconds, and the same instant feeds both the date
            // column and the time column.
            MainCouranteReponse.EntreeDeMainCourante entree = reponse.getValeurs().get(pos);

            holder.date.setText(dateFormat.format(new Date(entree.date)));
            holder.heure.setText(timeFormat.format(new Date(entree.date)));
            holder.valeur.setText(entree.valeur);

            return v;
        }

    }

}
