package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.MyArrayAdapter;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;
import com.normetec.prismandroid.vue.util.SearchableSpinner;

import gls.outils.GLS;

public class ComposantDropListeManager extends ComposantManager {


    private static final String LOGCAT_TAG="CompDropListMan";
    private TextView titre;
    private boolean lectureSeule;

    protected ChampDropListe champ;
    protected SearchableSpinner spinner;
    protected EditText textASaisir;

    /**
     * Builds the drop-down row: a spinner over the field's values, plus an optional free-text box
     * used when the "other" entry is chosen.
     */
    public ComposantDropListeManager(ChampDropListe champ, Context context,boolean lectureSeule,ChampEvenementListAdapter adapter){
        super(context,adapter,lectureSeule);
        this.champ=champ;
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = li.inflate(R.layout.composantdropliste, null);
        titre = view.findViewById(R.id.titre);
        view.setTag(this);

        this.lectureSeule=lectureSeule;

        majLibelleTitre();

        Log.d(LOGCAT_TAG,champ.getNom()+" - Constructeur : selection : "+champ.getIndexSelectionnee());
        // creation du spinner :
        spinner = view.findViewById(R.id.valeurDropListe);

        // au-dela de 10 valeurs, hors connexion scoop, la recherche est activee
        if (champ.getValeurs().size()>10 && (ScoopService.getInstance()==null || ScoopService.getInstance().getScoopConnection()==null)){
            spinner.setAdapter(new MyArrayAdapter(context,spinner,champ.getValeurs().toArray(new String[0])));
            spinner.activerRecherche(true);
        }else{
            spinner.setAdapter(new MySpinnerAdapter(context,spinner,champ.getValeurs().toArray(new String[0])));
            spinner.activerRecherche(false);
        }

        // The stored index is restored before the listener is attached. The spinner still reports
        // it once, and that first call is handled as initialisation.
        spinner.setSelection(champ.getIndexSelectionnee());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean firstFireDone = false;  // on sait jamais !
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // on remet le fond de base sur la ligne selectionnee :
                spinner.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                activerSaisieTexteLibre(false);
                // Only real user choices overwrite the field's value. The first, initial call
                // leaves it alone, so a stored free-text "other" value survives.
                if (firstFireDone){
                    Log.d(LOGCAT_TAG,champ.getNom()+" - onItemSelected : nouvelle selection : "+position);
                    selectionnerValeur(position);
                    activerSaisieTexteLibre(true);
                }else{
                    Log.d(LOGCAT_TAG,champ.getNom()+" - premier appel de onItemSelected (init)");
                    // False shows or hides the text box without focusing it or opening the
                    // keyboard.
                    activerSaisieTexteLibre(false);
                    firstFireDone=true;
                }
                refilter();
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                champ.setIndexSelectionnee(-1);
            }
        });

        // The selection listener above uses textASaisir. It only works because the spinner
        // delivers the selection after layout, once this assignment has run.
        textASaisir=view.findViewById(R.id.valeurTexteASaisir);
        textASaisir.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
        textASaisir.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if(champ.estAutreChoix()){
            // une autre valeur est possible : preremplir la saisie libre et afficher la saisie libre si c'est cette option qui est choisie
            textASaisir.setText(champ.getValeur());
            textASaisir.setFocusable(true);
            textASaisir.setFocusableInTouchMode(true);
            textASaisir.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // on sauvegarde le contenu du textbox dans la valeur du dropliste :
                    champ.setValeur(s.toString());
                }
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void afterTextChanged(Editable s) {}});
            // When editable, the box's initial visibility is set without requesting focus.
            if (!lectureSeule) {
                // pas en lecture seule
                activerSaisieTexteLibre(false);
            }else{
                // lecture seule : on enleve le editText
                textASaisir.setVisibility(View.GONE);
                textASaisir.setEnabled(false);
            }
        }else{
            // PAS d'autre valeur possible : on enleve carrément le editText
            textASaisir.setVisibility(View.GONE);
            textASaisir.setEnabled(false);
        }

        spinner.setEnabled(!lectureSeule);
    }



    /**
     * affecte la valeur selectionnée dans le spinner a la champ.valeur
     * @param position
     */
    private void selectionnerValeur(int position) {
        champ.setIndexSelectionnee(position);
        champ.setValeur(champ.getValeurSelectionnee());
    }

    @Override
    public Champ getChamp (){
        return champ;
    }

    /**
     * demande à afficher ou non le textbox en fonction du choix effectué (si autre)
     */
    private void activerSaisieTexteLibre(boolean firstFireDone) {
        if(champ.estAutreChoix()){
            // on regarde si on est sur l'autre (la ligne de saisie libre) :
            if (champ.getIndexSelectionnee()==champ.getIndiceAutreChoix()){
                // cas ou on a choisi la ligne éditable
                if(!lectureSeule) {
                    textASaisir.setEnabled(true);
                    if (firstFireDone) {
                        // Focus and keyboard are posted to run after the current selection and
                        // layout pass.
                        Handler h = new Handler();
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                textASaisir.requestFocus();
                                InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                mgr.showSoftInput(textASaisir, InputMethodManager.SHOW_IMPLICIT);
                            }});
                    }
                }
                textASaisir.setVisibility(View.VISIBLE);
            }else{
                // cas ou on a choisi une autre ligne : on enleve la ligne éditable
                textASaisir.setEnabled(false);
                textASaisir.setVisibility(View.GONE);
                // Cleared before the value is set, because the TextWatcher would otherwise
                // overwrite the selected value with "".
                textASaisir.setText("");
                // on met à jour la valeur du choix :
                if (champ.getIndexSelectionnee()>-1){
                    champ.setValeur(champ.getValeurSelectionnee());
                }else {
                    champ.setValeur("");
                }
            }
        }
    }

    @Override
    public boolean estRenseigne() {
        // Filled means the stored value, chosen or typed, is not empty according to GLS.estVide.
        return !GLS.estVide(champ.getValeur());
    }

    @Override
    public TextView getTitre() {
        return titre;
    }
}
