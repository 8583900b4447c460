/*
 * Drives the location field of an event form: it inflates the location view, mirrors a
 * ChampLocalisation into spinners and text boxes, and writes each edit back into that field.
 * Positions come from Android location updates, which build a GPS track and a start point, and
 * from the two GPS buttons. A PR lookup, done over HTTP or through MetierLocalisation, runs on a
 * worker thread, and traiterRetourLocalisationPr applies its result on the UI thread. All handlers
 * share the flag clicDemandeLocalisationEnCours, so values written by code are not mistaken for
 * manual typing. Location updates start in the constructor when the field is editable and stop in
 * dispose.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import symelin.localisation.LayerUtil;
import symelin.localisation.LocalisationTempsReel;
import symelin.localisation.MetierLocalisation;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.mockgps.PrismMockProvider;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Direction;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.ValeurSens;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.tunnel.LocalisationTunnel;
import com.normetec.prismandroid.model.tunnel.PointParticulier;
import com.normetec.prismandroid.model.tunnel.Tube;
import com.normetec.prismandroid.model.tunnel.Tunnel;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.HttpCommunication.RetourLocalisationPr;
import com.normetec.prismandroid.service.PositionFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;

import commun.UnPoint;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.util.ArrayList;
import java.util.List;

public class ComposantLocalisationManager extends ComposantManager implements LocationListener {
    private static final String LOGCAT_TAG = "CompLocMan";
    /**
     * A GPS fix after the first is added to the track only when the speed it reports is strictly
     * above this value. For example, a fix at speed 10 is dropped and one at 10.5 may be kept. The
     * unit is the one Position.getVitesse returns.
     */
    private static final float VITESSE_MIN = 10;
    /**
     * Minimum gap, in metres as returned by Location.distanceBetween, between a new fix and the
     * last fix kept in the track. A fix 19.9 m away is dropped and one 20 m away is added.
     */
    private static final float DIST_MIN_ENTRE_POSITION_GPS = 20;
    /**
     * Age limit, in milliseconds, for dernierePositionRecue when a GPS button is used. With a last
     * fix at t = 100000 ms, a click at 102500 reuses it (2500 < 3000), while a click at 103000
     * shows the no-GPS dialog unless demo GPS mode is on.
     */
    private static final int AGE_MAX_POSITION_GPS = 3000;
    private LocationManager locationManager;
    private TextView titre;
    protected Spinner voies;
    protected Spinner direction;
    private EditText axe;
    private TextView complement;
    protected Spinner departementDebut;
    private EditText prDebut;
    private EditText absPrDebut;
    protected Spinner departementFin;
    private EditText prFin;
    private EditText absPrFin;
    private TextView trafic;
    private TextView categorie;
    private ToggleButton sensPr;
    private CheckBox accrochage;
    private TextView adresseDebut;
    private TextView adresseFin;
    private TextView coordonneesDebut;
    private TextView coordonneesFin;
    private ImageButton boutonPrDebutGps;
    private ImageButton boutonPrFinGps;
    private ToggleButton checkboxLocalisationAutomatiqueGps;
    /**
     * Becomes true once a GPS fix has been used as the start position in receptionPosition. While
     * it is false and captureGps is set, onLocationChanged uses captureGps in place of the real
     * fix. activerCheckBoxLocalisation can set it back to false so the next fix becomes the start
     * again.
     */
    private boolean premierePosition = false;
    /**
     * Guard flag that marks widget writes made by code. While it is true, the afterTextChanged
     * handlers do not drop positions or leave GPS mode, modificationSensPr does not reorder PRs,
     * and the tunnel spinners ignore selections. Any path that sets it must clear it again, which
     * the worker callbacks and verifierValiditeLocalisation do in finally blocks.
     */
    private boolean clicDemandeLocalisationEnCours = false;
    private LinearLayout blocAxe;
    private LinearLayout blocPositions;
    private LinearLayout blocTunnel;
    protected Spinner tunnels;
    protected Spinner tubes;
    protected Spinner pointsParticuliers;
    /**
     * Tunnel, tube and special point restored from the field. The three tunnel spinner listeners
     * compare the new selection with it, and they reload the lists below only when it is null,
     * invalid or different.
     */
    private LocalisationTunnel localisationTunnel;
    /**
     * The road spinner reports a selection once after its adapter and selection are set. That
     * first callback only records the road, and later callbacks are treated as user changes.
     */
    private boolean firstFireDone = false;
    private LinearLayout blocListeTunnel;
    private LinearLayout blocListeTube;
    private LinearLayout blocListePointsParticuliers;
    /**
     * gestionAdresse and gestionPr are overwritten in the constructor from the configuration keys
     * "rechercheAdresse" (default false) and "recherchePr" (default true). They decide whether
     * address and PR rows can appear.
     */
    private boolean gestionAdresse = false;
    private boolean gestionTunnel = false;
    private boolean gestionPr = true;
    private LinearLayout blocVoies;
    private LinearLayout blocDirection;
    private Activity context;
    private ChampLocalisation champ;
    /**
     * GPS track in arrival order. It stays null until the first fix in GPS mode or until a restore
     * from the field's coordinates. When it holds two or more points,
     * definirLineaireDepuisDebutEtFin uses it as the linear geometry in place of the start-to-end
     * segment.
     */
    private List<Position> positions;
    /**
     * This is false when the field type is "ponctuel". In that case every end widget is hidden and
     * miseAJourInterface and definirLineaireDepuisDebutEtFin clear the end position.
     */
    private boolean choixPointFin = true;
    private Position captureGps;
    /**
     * Last fix received and its reception time from System.currentTimeMillis. A time of 0 makes
     * every age check fail, so until a first fix arrives the GPS buttons show the no-GPS dialog
     * unless demo mode is on.
     */
    private Position dernierePositionRecue;
    private long dateDernierePosition;
    private LinearLayout blocPrDebut;
    private LinearLayout blocPrFin;
    private LinearLayout blocAdresseDebut;
    private LinearLayout blocAdresseFin;
    private LinearLayout blocCoordonneesDebut;
    private LinearLayout blocCoordonneesFin;
    private LinearLayout blocAccrochage;
    private LinearLayout blocCaracteristiques;
    private LinearLayout blocComplement;
    private ProgressDialog dialogAttenteLocalisationPr;
    /**
     * Set by the Cancel button of the waiting dialog. The worker thread keeps running, but
     * traiterRetourLocalisationPr then drops its result.
     */
    private boolean localisationPrAnnulee;

    /**
     * Builds the whole component in a fixed order: it registers for location updates, inflates and
     * binds the widgets, fills the spinners, and attaches the spinner listeners. It then runs
     * miseAJourInterface before the text watchers exist, so the initial values do not trigger
     * them. The guard flag stays true until the end, so later programmatic writes are not read as
     * manual entry either.
     */
    public ComposantLocalisationManager(ChampLocalisation champLocalisation, Activity context, boolean lectureSeule, ChampEvenementListAdapter adap, boolean premierLancementActivity, Position captureGPS) {
        super(context, adap, lectureSeule);
        this.context = context;
        this.champ = champLocalisation;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clicDemandeLocalisationEnCours = true;
        captureGps = captureGPS;
        dernierePositionRecue = null;
        dateDernierePosition = 0;
        // Any type other than "ponctuel" allows an end point, which makes the end PR, address,
        // coordinate rows and end button visible.
        choixPointFin = !champ.getType().equals("ponctuel");
        if (!lectureSeule) {
            // Acquisition du service de gestion de la localisation
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // With a minimum time and distance of 0, every fix from the configured provider
            // reaches onLocationChanged. In read-only mode no listener is registered, and dispose
            // removes this one.
            locationManager.requestLocationUpdates(ConfigurationControleurFactory.getInstance().getLocalisationProvider(), 0, 0, this);
        }
        view = inflater.inflate(R.layout.composantlocalisation, null);
        view.setTag(this);
        titre = (TextView) view.findViewById(R.id.titre);
        titre.setText(champ.getLibelle());
        voies = (Spinner) view.findViewById(R.id.valeurVoies);
        direction = (Spinner) view.findViewById(R.id.valeurDirection);
        axe = (EditText) view.findViewById(R.id.editAxe);
        complement = (TextView) view.findViewById(R.id.complement);

        departementDebut = (Spinner) view.findViewById(R.id.dptDebut);
        prDebut = (EditText) view.findViewById(R.id.prDebut);
        absPrDebut = (EditText) view.findViewById(R.id.absPrDebut);
        departementFin = (Spinner) view.findViewById(R.id.dptFin);
        prFin = (EditText) view.findViewById(R.id.prFin);
        absPrFin = (EditText) view.findViewById(R.id.absPrFin);
        trafic = (TextView) view.findViewById(R.id.trafic);
        categorie = (TextView) view.findViewById(R.id.categorie);
        sensPr = (ToggleButton) view.findViewById(R.id.toggleSensPr);
        accrochage = (CheckBox) view.findViewById(R.id.valeurAccrochage);
        trafic = (TextView) view.findViewById(R.id.trafic);
        categorie = (TextView) view.findViewById(R.id.categorie);
        adresseDebut = (TextView) view.findViewById(R.id.adresseDebut);
        adresseFin = (TextView) view.findViewById(R.id.adresseFin);
        coordonneesDebut = (TextView) view.findViewById(R.id.coordonneesDebut);
        coordonneesFin = (TextView) view.findViewById(R.id.coordonneesFin);
        boutonPrDebutGps = (ImageButton) view.findViewById(R.id.buttonPrDebutFromGps);
        boutonPrFinGps = (ImageButton) view.findViewById(R.id.buttonPrFinFromGps);
        checkboxLocalisationAutomatiqueGps = (ToggleButton) view.findViewById(R.id.localisationautomatiquegps);
        // When the screen is opened for the first time, the field starts in GPS mode. On later
        // re-creations the stored choice is kept.
        if (premierLancementActivity) {
            champ.setLocalisationParGps(true);
        }
        checkboxLocalisationAutomatiqueGps.setChecked(champ.getLocalisationParGps());
        if (champLocalisation.isAffichageSens()) {
            sensPr.setVisibility(View.VISIBLE);
        } else {
            sensPr.setVisibility(View.GONE);
        }
        // Permet de fermer le clavier si l'on clique sur Done
        axe.setImeOptions(EditorInfo.IME_ACTION_DONE);
        prDebut.setImeOptions(EditorInfo.IME_ACTION_DONE);
        prFin.setImeOptions(EditorInfo.IME_ACTION_DONE);
        absPrDebut.setImeOptions(EditorInfo.IME_ACTION_DONE);
        absPrFin.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Respect de la taille de police demandée par l'utilisateur
        axe.setTextSize((float) (ConfigurationUI.instanceOf().getTailleFont() - 3));
        prDebut.setTextSize((float) (ConfigurationUI.instanceOf().getTailleFont() - 3));
        prFin.setTextSize((float) (ConfigurationUI.instanceOf().getTailleFont() - 3));
        absPrDebut.setTextSize((float) (ConfigurationUI.instanceOf().getTailleFont() - 3));
        absPrFin.setTextSize((float) (ConfigurationUI.instanceOf().getTailleFont() - 3));


        // Gestion des voies
        boolean afficherVoie = false;
        // The road row is shown only when the field offers two or more roads. With one road or
        // none, the single choice needs no spinner.
        if (champ.getVoies() != null && !champ.getVoies().isEmpty()) {
            List<Voie> l = champ.getVoies();
            if (l.size() > 1) {
                afficherVoie = true;
            } else {
                afficherVoie = false;
            }
        } else {
            List<Voie> l = new ArrayList<Voie>(1);
            l.add(ConstantesPrismCommun.VOIE_DEFAUT);
            afficherVoie = false;
        }
        // A new field starts on the default road, so its roads are offered too. A selection that
        // does not match falls back to the first entry.
        if (champ.getVoie() != null && !champ.getVoie().equals("")) {
            voies.setAdapter(new MySpinnerAdapter(context, voies, champ.getVoies().toArray(new Voie[0])));
            voies.setSelection(MetierCommun.getIndiceObjetListe(champ.getVoies(), champ.getVoie()));
            if (voies.getSelectedItem() == null) {
                voies.setSelection(0);
            }
        } else {
            voies.setAdapter(new MySpinnerAdapter(context, voies, champ.getVoies() != null && !champ.getVoies().isEmpty() ? champ.getVoies().toArray(new Voie[0]) : new Voie[] {ConstantesPrismCommun.VOIE_DEFAUT}));
            voies.setSelection(0);
        }
        blocAxe = (LinearLayout) view.findViewById(R.id.blocAxe);
        blocPositions = (LinearLayout) view.findViewById(R.id.blocPositions);
        blocTunnel = (LinearLayout) view.findViewById(R.id.blocTunnel);
        tunnels = (Spinner) view.findViewById(R.id.valeurTunnels);
        tubes = (Spinner) view.findViewById(R.id.valeurTubes);
        pointsParticuliers = (Spinner) view.findViewById(R.id.valeurPointsParticuliers);
        blocListeTunnel = (LinearLayout) view.findViewById(R.id.blocListeTunnel);
        blocListeTube = (LinearLayout) view.findViewById(R.id.blocListeTubes);
        blocListePointsParticuliers = (LinearLayout) view.findViewById(R.id.blocListePointsParticuliers);

        boolean afficherListeDepartement = false;
        // Department spinners are used only when there are at least two departments, and they
        // start disabled. desactiverGpsAuto enables them when a PR road is entered by hand. With a
        // single department, the PR boxes take a layout weight of 0.4 and the spinners are hidden
        // further down.
        if (MetierCommun.aPlusDunElement(champ.getDepartements())) {
            departementDebut.setAdapter(new MySpinnerAdapter(context, departementDebut, champ.getDepartements(), 20, 20, false));
            departementDebut.setSelection(MetierCommun.getIndiceObjetListe(champ.getDepartements(), champ.getDeptDebut()));
            departementDebut.setEnabled(false);
            if (departementDebut.getSelectedItem() == null) {
                departementDebut.setSelection(-1);
            }
            departementFin.setAdapter(new MySpinnerAdapter(context, departementFin, champ.getDepartements(), 20, 20, false));
            departementFin.setSelection(MetierCommun.getIndiceObjetListe(champ.getDepartements(), champ.getDeptFin()));
            departementFin.setEnabled(false);
            if (departementFin.getSelectedItem() == null) {
                departementFin.setSelection(-1);
            }
            afficherListeDepartement = true;
        } else {
            departementDebut.setSelection(-1);
            departementFin.setSelection(-1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(prDebut.getLayoutParams().width, prDebut.getLayoutParams().height);
            params.weight = 0.4f;
            prDebut.setLayoutParams(params);
            prFin.setLayoutParams(params);
        }
        // Each department listener stores the selected item as a string in the field and refilters
        // the list adapter so dependent fields follow.
        departementDebut.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                champ.setDeptDebut(String.valueOf(departementDebut.getSelectedItem()));
                adapter.refilter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        departementFin.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                champ.setDeptFin(String.valueOf(departementFin.getSelectedItem()));
                adapter.refilter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        voies.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // After the first callback, a road change clears tunnel data and axis fields and
                // rebuilds the layout. In GPS mode or on a PR road, a PR lookup starts when
                // automatic localisation is configured and a start position exists; the worker
                // callbacks clear the guard flag. On other roads the field switches to GPS mode.
                voies.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                Voie v = (Voie) voies.getSelectedItem();
                champ.setVoie(v.getLibelle());
                if (firstFireDone == false) {
                    firstFireDone = true;
                } else {
                    clicDemandeLocalisationEnCours = true;
                    effacerDonneesTunnel(v);
                    gestionAffichageReferentiel(v, true);
                    if (champ.getLocalisationParGps() || v.isPr()) {
                        if (ConfigurationControleurFactory.getInstance().isLocalisationAutomatique() && champ.getPositionDebut() != null) {
                            demandeLocalisationPr(false, false);
                        } else {
                            clicDemandeLocalisationEnCours = false;
                        }
                    } else {
                        activerCheckBoxLocalisation(true, true);
                    }
                }
                adapter.refilter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Voie v = (Voie) voies.getSelectedItem();
        // The PR direction toggle comes from the field when its code is not -1, otherwise from the
        // real-time localisation code. Code 1 means checked, and -1 leaves the toggle unchanged.
        if (champ.getSensPr() != -1) {
            sensPr.setChecked(champ.getSensPr() == 1);
        } else if (LocalisationTempsReel.getInstance().getCodeSensPr() != -1) {
            sensPr.setChecked(LocalisationTempsReel.getInstance().getCodeSensPr() == 1);
        }
        // A field that already holds coordinates rebuilds the GPS track from them before the lists
        // are set up.
        if (champLocalisation.getX() != null) {
            restituerChampPosition();
        }
        if (!GLS.estVide(PrismUtils.getTunnels())) {
            chargerTunnels(); // Initialisation de la liste
        }
        tunnels.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tunnel listener reacts only to a user selection that differs from the
                // current valid tunnel. It then drops localisationTunnel, reloads the tubes with
                // none chosen and resets the axis fields. The tube and special point listeners
                // below follow the same pattern one level down.
                if (!clicDemandeLocalisationEnCours && (localisationTunnel == null || !localisationTunnel.estValide() || !localisationTunnel.getTunnel().equals((Tunnel) tunnels.getSelectedItem()))) {
                    localisationTunnel = null;
                    tunnels.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                    chargerTubes((Tunnel) tunnels.getSelectedItem(), null);
                    gestionAffichageReferentiel((Voie) voies.getSelectedItem(), true);
                    adapter.refilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tubes.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!clicDemandeLocalisationEnCours && (localisationTunnel == null || !localisationTunnel.estValide() || !localisationTunnel.getTube().equals((Tube) tubes.getSelectedItem()))) {
                    localisationTunnel = null;
                    tubes.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                    chargerPointsParticuliers((Tube) tubes.getSelectedItem(), null);
                    gestionAffichageReferentiel((Voie) voies.getSelectedItem(), true);
                    adapter.refilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        pointsParticuliers.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!clicDemandeLocalisationEnCours && (localisationTunnel == null || !localisationTunnel.estValide() || !localisationTunnel.getPoint().equals((PointParticulier) pointsParticuliers.getSelectedItem()))) {
                    localisationTunnel = null;
                    pointsParticuliers.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                    miseAJourPointParticulier();
                    // For a special point, initAxe is false so that the PR and axis just filled by
                    // miseAJourPointParticulier stay in the boxes.
                    gestionAffichageReferentiel((Voie) voies.getSelectedItem(), false);
                    adapter.refilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gestionPr = MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap(), "recherchePr", true);
        gestionAdresse = MetierCommun.getBoolean(IdentificationControleurFactory.getInstance().getConfigurationMap(), "rechercheAdresse", false);
        blocVoies = (LinearLayout) view.findViewById(R.id.blocVoies);
        blocDirection = (LinearLayout) view.findViewById(R.id.blocDirection);
        blocPrDebut = (LinearLayout) view.findViewById(R.id.lignePrDebut);
        blocPrFin = (LinearLayout) view.findViewById(R.id.lignePrFin);
        blocPrDebut = (LinearLayout) view.findViewById(R.id.lignePrDebut);
        blocPrFin = (LinearLayout) view.findViewById(R.id.lignePrFin);
        blocAdresseDebut = (LinearLayout) view.findViewById(R.id.ligneAdresseDebut);
        blocAdresseFin = (LinearLayout) view.findViewById(R.id.ligneAdresseFin);
        blocCoordonneesDebut = (LinearLayout) view.findViewById(R.id.ligneCoordonneesDebut);
        blocCoordonneesFin = (LinearLayout) view.findViewById(R.id.ligneCoordonneesFin);
        blocAccrochage = (LinearLayout) view.findViewById(R.id.blocAccrochage);
        blocCaracteristiques = (LinearLayout) view.findViewById(R.id.ligneCaracteristiques);
        blocComplement = (LinearLayout) view.findViewById(R.id.ligneComplement);
        // The direction spinner is built from the axis already stored. traiterRetourLocalisationPr
        // rebuilds it after each lookup, because the axis may have changed.
        chargerDirection(champ.getAxe());
        direction.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                direction.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);
                // Stores the direction label and its sens code. Codes other than 2 are passed to
                // modificationSensPr, where 1 means rising and any other value falling. Code 2
                // changes neither PR order nor sens.
                ValeurSens v = (ValeurSens) direction.getSelectedItem();
                champ.setDirection(v.getLibelle());
                champ.setSensPr(v.getSens());
                if (v.getSens() != 2) {
                    modificationSensPr(v.getSens() == 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (!afficherListeDepartement) {
            departementDebut.setVisibility(View.GONE);
            departementFin.setVisibility(View.GONE);
        }
        if (!afficherVoie) {
            blocVoies.setVisibility(View.GONE);
        }
        // On cache la ligne des accrochage
        if (champ.getAccrochages() == null || champ.getAccrochages().isEmpty()) {
            blocAccrochage.setVisibility(View.GONE);
        } else {
            if (champ.getAccrochages().size() == 1) {
                blocAccrochage.setVisibility(View.GONE);
            }
        }

        // On cache la ligne des caracteristiques
        if (champ.getCaracteristiques() == null || champ.getCaracteristiques().isEmpty()) {
            blocCaracteristiques.setVisibility(View.GONE);
        }
        // On calcule la visbilite des composants de l'interface
        miseAJourInterface();
        setActionsChangementTexte();
        setActionsBoutons();
        actualiserBoutonsGps();
        checkboxLocalisationAutomatiqueGps.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activerCheckBoxLocalisation(isChecked, true);

            }
        });
        accrochage.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                champ.setAccrochage(isChecked);
                adapter.refilter();
            }
        });


        // The layout is computed for the initial road without clearing the axis. The guard flag is
        // still true here, so any box this empties does not drop positions or leave GPS mode.
        gestionAffichageReferentiel(v, false);
        // In read-only mode all inputs are disabled, and the GPS buttons and direction toggle are
        // removed.
        if (lectureSeule) {
            checkboxLocalisationAutomatiqueGps.setEnabled(false);
            axe.setEnabled(false);
            accrochage.setEnabled(false);
            prDebut.setEnabled(false);
            absPrDebut.setEnabled(false);
            prFin.setEnabled(false);
            absPrFin.setEnabled(false);
            sensPr.setEnabled(false);
            adresseDebut.setEnabled(false);
            adresseFin.setEnabled(false);
            departementDebut.setEnabled(false);
            departementFin.setEnabled(false);
            boutonPrDebutGps.setVisibility(View.GONE);
            boutonPrFinGps.setVisibility(View.GONE);
            sensPr.setVisibility(View.GONE);
        }
        clicDemandeLocalisationEnCours = false;

        // When ScoopService has a live connection, the axis and start PR labels and boxes are
        // coloured with ScoopUtils.getColorText.
        if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
            TextView tvAxe = (TextView) view.findViewById(R.id.tvAxe);
            int color = ScoopUtils.getColorText();
            tvAxe.setTextColor(color);
            axe.setTextColor(color);

            TextView tvPrDebut = (TextView) view.findViewById(R.id.tvPrDebut);
            tvPrDebut.setTextColor(color);
            prDebut.setTextColor(color);

            TextView tvAbsPrDebut = (TextView) view.findViewById(R.id.tvPrDebutPuls);
            tvAbsPrDebut.setTextColor(color);
            absPrDebut.setTextColor(color);
        }
    }

    /**
     * Fills the PR fields from the selected special point; id -1 counts as no point. The point's
     * PR string is parsed by LocalisantPr into PR, distance and department. The point becomes a
     * one-point geometry with the end cleared, and the commune is looked up after conversion to
     * the configured UTM zone with a radius of 150. The guard flag surrounds the widget writes so
     * the watchers keep the new start position.
     */
    protected void miseAJourPointParticulier() {
        PointParticulier pp = (PointParticulier) pointsParticuliers.getSelectedItem();
        if (pp != null && pp.getId() != -1) {
            clicDemandeLocalisationEnCours = true;
            final LocalisantPr pr = new LocalisantPr(pp.getPr());
            prDebut.setText(String.valueOf(pr.getPr()));
            absPrDebut.setText(String.valueOf(pr.getDistancePr()));
            axe.setText(pp.getAxe());
            champ.setPrDebut(pr.getPr());
            champ.setAbsPrDebut((int) pr.getDistancePr());
            champ.setAxe(pp.getAxe());
            champ.setDeptDebut(String.valueOf(pr.getDepartement()));
            champ.setPrFin(-1);
            champ.setAbsPrFin(-1);
            Position pos = new Position();
            pos.setX(pp.getCoordonnees().getX());
            pos.setY(pp.getCoordonnees().getY());
            UnPoint p = new UnPoint(pp.getCoordonnees().getX(), pp.getCoordonnees().getY());
            p = p.toUTM(PrismUtils.getZoneUTM());
            champ.setCommune(MetierLocalisation.getCommune(p.x, p.y, 150));
            float[] x = new float[1];
            float[] y = new float[1];
            x[0] = pos.getX();
            y[0] = pos.getY();
            champ.setX(x);
            champ.setY(y);
            champ.setPositionDebut(pos);
            champ.setPositionFin(null);
            champ.setPointParticulier(pp.getId());
            clicDemandeLocalisationEnCours = false;
        } else {
            // Without a point, the axis and start PR boxes and the department spinners are
            // emptied, and the field values get their sentinels: -1 for numbers and "" for text.
            initAxe();
            champ.setPrDebut(-1);
            champ.setAbsPrDebut(-1);
            champ.setAxe("");
            champ.setDeptDebut("");
        }
    }

    /**
     * The selection is rebuilt from the special point id stored in the field, which restores
     * tunnel, tube and point together.
     */
    private void chargerTunnels() {
        List<Tunnel> tunnelsPourListe = PrismUtils.getTunnelsPourListe();
        final LocalisationTunnel selection = MetierCommun.getLocalisationTunnel(champ.getPointParticulier(), tunnelsPourListe);
        chargerTunnels(tunnelsPourListe, selection);
    }

    private void chargerTunnels(List<Tunnel> tunnelsPourListe, final LocalisationTunnel selection) {
        // localisationTunnel is set before the adapters change, so the listeners see a selection
        // equal to it and do not clear what is being restored. The tube and point lists are filled
        // only for a valid selection whose tunnel is in the list.
        localisationTunnel = selection;
        tunnels.setAdapter(new MySpinnerAdapter(context, tunnels, tunnelsPourListe.toArray(new Tunnel[0])));
        if (selection != null && selection.estValide()) {
            int indice = MetierCommun.getIndiceObjetListe(tunnelsPourListe, selection.getTunnel());
            if (indice > -1) {
                tunnels.setSelection(indice);
                chargerTubes(selection.getTunnel(), selection.getTube());
                chargerPointsParticuliers(selection.getTube(), selection.getPoint());
            }
        }
    }

    /**
     * Fills the tube spinner, using an empty list when the tunnel has none. A given tube is
     * selected only if it is found; otherwise the current position is kept. With no tube given, -1
     * is requested.
     */
    private void chargerTubes(Tunnel t, Tube selection) {
        if (t.getTubes() != null) {
            tubes.setAdapter(new MySpinnerAdapter(context, tubes, t.getTubes().toArray(new Tube[0])));
        } else {
            tubes.setAdapter(new MySpinnerAdapter(context, tubes, new Tube[0]));
        }
        if (selection != null) {
            int indice = MetierCommun.getIndiceObjetListe(t.getTubes(), selection);
            if (indice > -1) {
                tubes.setSelection(indice);
            }
        } else {
            tubes.setSelection(-1);
        }
    }

    /**
     * Same pattern as chargerTubes, for the special points of a tube.
     */
    private void chargerPointsParticuliers(Tube t, PointParticulier selection) {
        if (t.getPp() != null) {
            pointsParticuliers.setAdapter(new MySpinnerAdapter(context, pointsParticuliers, t.getPp().toArray(new PointParticulier[0])));
        } else {
            pointsParticuliers.setAdapter(new MySpinnerAdapter(context, pointsParticuliers, new PointParticulier[0]));
        }
        if (selection != null) {
            int indice = MetierCommun.getIndiceObjetListe(t.getPp(), selection);
            if (indice > -1) {
                pointsParticuliers.setSelection(indice);
            }
        } else {
            pointsParticuliers.setSelection(-1);
        }
    }

    /**
     * The direction row is shown only when the axis is non-empty and PrismUtils finds a Direction
     * for the field's value. If nothing gets selected, the first direction is chosen.
     */
    private void chargerDirection(String axe) {
        if (!GLS.estVide(axe)) {
            Direction d = PrismUtils.getDirection((ValeurChampLocalisation) champ.getValeurChamp());
            if (d != null) {
                direction.setAdapter(new MySpinnerAdapter(context, direction, d.getListeSens()));
                selectionnerSens(d.getListeSens());
                if (direction.getSelectedItem() == null) {
                    direction.setSelection(0);
                }
                blocDirection.setVisibility(View.VISIBLE);
            } else {
                blocDirection.setVisibility(View.GONE);
            }
        } else {
            blocDirection.setVisibility(View.GONE);
        }
    }

    /**
     * A stored direction label takes priority. Otherwise the stored sens code is used, and -1
     * means neither. When no match is found, -1 is requested.
     */
    private void selectionnerSens(List<ValeurSens> listeSens) {
        int sens = -1;
        if (!GLS.estVide(champ.getDirection())) {
            sens = MetierCommun.getIndiceSens(listeSens, champ.getDirection());
        } else if (champ.getSensPr() != -1) {
            sens = MetierCommun.getIndiceSens(listeSens, champ.getSensPr());
        }
        if (sens > -1) {
            direction.setSelection(sens);
        } else {
            direction.setSelection(-1);
        }
    }

    /**
     * @param checked                localisation par GPS activee ou non
     * @param reinitPositionManuelle reinitialiser la premiere position
     */
    private void activerCheckBoxLocalisation(boolean checked, boolean reinitPositionManuelle) {
        clicDemandeLocalisationEnCours = true;
        if (checked) {
            if (!champ.getLocalisationParGps()) {
                effacerChampsSaisisPR();
                effacerPositions();
                if (reinitPositionManuelle) {
                    premierePosition = false;
                }
            }
            checkboxLocalisationAutomatiqueGps.setVisibility(View.GONE);
        }
        champ.setLocalisationParGps(checked);
        miseAJourInterface();
        actualiserBoutonsGps();
        clicDemandeLocalisationEnCours = false;
        adapter.refilter();
    }

    /**
     * Only widgets are cleared here. Their text watchers still copy the empty values into the
     * field, because onTextChanged ignores the guard flag; for example, an empty axis box sets the
     * field's axis to null and an empty start PR sets PR and abscissa to -1.
     */
    private void initAxe() {
        axe.setText("");
        prDebut.setText("");
        prFin.setText("");
        absPrDebut.setText("");
        absPrFin.setText("");
        departementDebut.setSelection(-1);
        departementFin.setSelection(-1);
    }

    /**
     * Hides the tunnel block and puts the three tunnel spinners back on their first entry. Leaving
     * for a non-tunnel road keeps the last GPS fix as the start. A tunnel road starts with no
     * positions. The coordinates, special point id and complement are also cleared.
     */
    private void effacerDonneesTunnel(Voie v) {
        blocTunnel.setVisibility(View.GONE);
        tunnels.setSelection(0);
        tubes.setSelection(0);
        if (v == null || !v.isTunnel()) {
            champ.setPositionFin(null);
            if (dernierePositionRecue != null) {
                champ.setPositionDebut(dernierePositionRecue);
            } else {
                champ.setPositionDebut(null);
            }
        } else {
            champ.setPositionDebut(null);
            champ.setPositionFin(null);
        }
        champ.setX(null);
        champ.setY(null);
        pointsParticuliers.setSelection(0);
        champ.setPointParticulier(-1);
        champ.setComplementLocalisation("");
        actualiserBoutonsGps();
    }

    /**
     * Gère l'affichage selon le référentiel utilisé.
     *
     * @param v       la voie sélectionnée
     * @param initAxe reinitialiser les champs de l'axe
     */
    private void gestionAffichageReferentiel(Voie v, final boolean initAxe) {
        if (initAxe) {
            initAxe();
        }
        boolean afficherPr = false;
        if (gestionPr) {
            if (v == null || v.isPr()) {
                afficherPr = true;
            } else {
                afficherPr = false;
            }
        } else {
            afficherPr = false;
        }
        boolean afficherAdresse = false;
        if (gestionAdresse) {
            if (v == null || v.isAdresse()) {
                afficherAdresse = true;
            } else {
                afficherAdresse = false;
            }
        } else {
            afficherAdresse = false;
        }
        if (v != null && v.isTunnel() && !GLS.estVide(PrismUtils.getTunnels())) {
            blocTunnel.setVisibility(View.VISIBLE);
            blocPositions.setVisibility(View.GONE);
            axe.setEnabled(false);
            blocPrDebut.setEnabled(false);
            prDebut.setEnabled(false);
            absPrDebut.setEnabled(false);
            adresseDebut.setText("");
            adresseFin.setText("");
            blocAdresseDebut.setVisibility(View.GONE);
            blocAdresseFin.setVisibility(View.GONE);
            blocCoordonneesDebut.setVisibility(View.GONE);
            blocCoordonneesFin.setVisibility(View.GONE);
            blocPrFin.setVisibility(View.GONE);
            blocListeTunnel.setVisibility(View.VISIBLE);
            if (tunnels.getSelectedItemPosition() > 0) {
                blocListeTube.setVisibility(View.VISIBLE);
            } else {
                blocListeTube.setVisibility(View.GONE);
            }
            if (tubes.getSelectedItemPosition() > 0) {
                blocListePointsParticuliers.setVisibility(View.VISIBLE);
            } else {
                blocListePointsParticuliers.setVisibility(View.GONE);
            }
            if (champ.getPointParticulier() != -1 && pointsParticuliers.getSelectedItemPosition() > 0) {
                blocPrDebut.setVisibility(View.VISIBLE);
                blocAxe.setVisibility(View.VISIBLE);
            } else {
                axe.setText("");
                prDebut.setText("");
                prFin.setText("");
                absPrDebut.setText("");
                absPrFin.setText("");
                departementDebut.setSelection(-1);
                departementFin.setSelection(-1);
                blocPrDebut.setVisibility(View.GONE);
                blocAxe.setVisibility(View.GONE);
            }
        } else {
            blocPrDebut.setEnabled(true);
            axe.setEnabled(true);
            blocAxe.setVisibility(View.VISIBLE);
            blocPositions.setVisibility(View.VISIBLE);
            prDebut.setEnabled(true);
            absPrDebut.setEnabled(true);
            // When PR is not used, PR boxes are emptied and hidden and the axis is locked. The
            // watchers then also reset the field's PR values to -1.
            if (!afficherPr) {
                axe.setEnabled(false);
                prDebut.setText("");
                prFin.setText("");
                absPrDebut.setText("");
                departementDebut.setSelection(-1);
                departementFin.setSelection(-1);
                absPrFin.setText("");
                blocPrDebut.setVisibility(View.GONE);
                blocPrFin.setVisibility(View.GONE);
            } else {
                axe.setEnabled(true);
                blocPrDebut.setVisibility(View.VISIBLE);
                if (choixPointFin) {
                    blocPrFin.setVisibility(View.VISIBLE);
                } else {
                    blocPrFin.setVisibility(View.GONE);
                }
            }
            if (!afficherAdresse) {
                adresseDebut.setText("");
                adresseFin.setText("");
                blocAdresseDebut.setVisibility(View.GONE);
                blocAdresseFin.setVisibility(View.GONE);
            } else {
                blocAdresseDebut.setVisibility(View.VISIBLE);
                if (choixPointFin) {
                    blocAdresseFin.setVisibility(View.VISIBLE);
                } else {
                    blocAdresseFin.setVisibility(View.GONE);
                }
            }
            if (!afficherPr && !afficherAdresse) {
                blocCoordonneesDebut.setVisibility(View.VISIBLE);
                if (choixPointFin) {
                    blocCoordonneesFin.setVisibility(View.VISIBLE);
                } else {
                    blocCoordonneesFin.setVisibility(View.GONE);
                }
            } else {
                blocCoordonneesDebut.setVisibility(View.GONE);
                blocCoordonneesFin.setVisibility(View.GONE);
            }
            if (choixPointFin) {
                boutonPrFinGps.setVisibility(View.VISIBLE);
            } else {
                boutonPrFinGps.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Effacer les entres manuelles
     */
    private void effacerChampsSaisisPR() {
        axe.setText("");
        prDebut.setText("");
        prFin.setText("");
        absPrDebut.setText("");
        adresseDebut.setText("");
        adresseFin.setText("");
        absPrFin.setText("");
        champ.setAxe("");
        champ.setPositionDebut(null);
        champ.setDeptDebut(null);
        champ.setDeptFin(null);
        champ.setPositionFin(null);
        champ.setPrDebut(-1);
        champ.setAbsPrDebut(-1);
        champ.setAbsPrFin(-1);
        champ.setPrFin(-1);
    }


    /**
     * Calculer la visibilite de chaque composant de l'affichage selon les
     * valeurs du champ
     */
    private void miseAJourInterface() {
        // Affichage de l'axe
        if (champ.getAxe() != null) {
            axe.setText(champ.getAxe());
        }
        if (!GLS.estVide(champ.getComplementLocalisation())) {
            blocComplement.setVisibility(View.VISIBLE);
            complement.setText(champ.getComplementLocalisation());
        } else {
            blocComplement.setVisibility(View.GONE);
        }
        // Affichage du PR
        if (champ.getPrDebut() != -1) {
            prDebut.setText("" + champ.getPrDebut());
        } else {
            prDebut.setText("");
        }
        if (!GLS.estVide(champ.getDeptDebut())) {
            departementDebut.setSelection(MetierCommun.getIndiceObjetListe(champ.getDepartements(), champ.getDeptDebut()));
        } else {
            departementDebut.setSelection(-1);
        }
        if (!GLS.estVide(champ.getDeptFin())) {
            departementFin.setSelection(MetierCommun.getIndiceObjetListe(champ.getDepartements(), champ.getDeptFin()));
        } else {
            departementFin.setSelection(-1);
        }
        if (!choixPointFin) {
            champ.setPositionFin(null);
        } else {
            if (champ.getPrFin() != -1) {
                prFin.setText("" + champ.getPrFin());
            } else {
                prFin.setText("");
            }
        }
        if (champ.getAbsPrDebut() != -1) {
            absPrDebut.setText("" + champ.getAbsPrDebut());
        } else {
            absPrDebut.setText("");
        }
        if (champ.getAdresseDebut() != null) {
            adresseDebut.setText(champ.getAdresseDebut());
        } else {
            adresseDebut.setText("");
        }
        if (champ.getAdresseFin() != null) {
            adresseFin.setText(champ.getAdresseFin());
        } else {
            adresseFin.setText("");
        }
        if (champ.getAbsPrFin() != -1) {
            absPrFin.setText("" + champ.getAbsPrFin());
        } else {
            absPrFin.setText("");
        }
        if (champ.getPositionDebut() != null) {
            // Coordinates are shown as "x;y" with Java float formatting, for example 5.123;45.6.
            coordonneesDebut.setText(champ.getPositionDebut().getX() + ";" + champ.getPositionDebut().getY());
        } else {
            coordonneesDebut.setText("");
        }
        if (champ.getPositionFin() != null) {
            coordonneesFin.setText(champ.getPositionFin().getX() + ";" + champ.getPositionFin().getY());
        } else {
            coordonneesFin.setText("");
        }

        accrochage.setChecked(champ.isAccrochage());
        trafic.setText(champ.getTrafic());
        categorie.setText(champ.getCategorie());
    }

    /**
     * The GPS toggle is visible only while the field is in manual mode.
     */
    private void afficherCheckBoxLocalisationGPS() {
        if (champ.getLocalisationParGps()) {
            checkboxLocalisationAutomatiqueGps.setVisibility(View.GONE);
        } else {
            checkboxLocalisationAutomatiqueGps.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The field's coordinate arrays are cleared only when a track existed; with no track they are
     * left as they are.
     */
    private void effacerPositions() {
        if (positions != null) {
            positions.clear();
            positions = null;
            champ.setX(null);
            champ.setY(null);
        }
    }

    /**
     * Méthode appelée au moment du constructeur, instancie les différentes
     * actions de bouton du composant
     */
    private void setActionsBoutons() {
        boutonPrDebutGps.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (champ.getLocalisationParGps() && !ConfigurationControleurFactory.getInstance().isDemoGpsMode() && System.currentTimeMillis() - dateDernierePosition >= AGE_MAX_POSITION_GPS) {
                    afficherDialogPasDeGps();
                } else {
                    champ.setPositionDebut(dernierePositionRecue);
                    clicDemandeLocalisationEnCours = true;
                    if (positions != null) {
                        positions.clear();
                        positions.add(dernierePositionRecue);
                    }
                    if (!PrismUtils.isCartoEnable()) {
                        champ.setAxe("");
                        champ.setPrDebut(-1);
                        champ.setAbsPrDebut(-1);
                        champ.setPositionFin(null);
                        champ.setPrFin(-1);
                        champ.setAbsPrFin(-1);
                        axe.setText("");
                        prDebut.setText("");
                        absPrDebut.setText("");
                        prFin.setText("");
                        absPrFin.setText("");
                        checkboxLocalisationAutomatiqueGps.setChecked(true);
                        champ.setLocalisationParGps(true);
                        definirLineaireDepuisDebutEtFin();
                        adapter.refilter();
                        clicDemandeLocalisationEnCours = false;
                    } else {
                        demandeLocalisationPr(false, false);
                    }
                }
            }
        });
        // A long press on the start button asks for every PR candidate near the fix, so the user
        // can choose when several roads match. Unlike the short tap, it checks fix age even in
        // manual mode.
        boutonPrDebutGps.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (ConfigurationControleurFactory.getInstance().isDemoGpsMode() || System.currentTimeMillis() - dateDernierePosition < AGE_MAX_POSITION_GPS) {
                    clicDemandeLocalisationEnCours = true;
                    champ.setPositionDebut(dernierePositionRecue);
                    demandeLocalisationPr(false, true);
                } else {
                    afficherDialogPasDeGps();
                }
                actualiserBoutonsGps();
                return true;
            }
        });
        // Action premier bouton GPS PK Fin
        boutonPrFinGps.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (champ.getLocalisationParGps() && !ConfigurationControleurFactory.getInstance().isDemoGpsMode() && System.currentTimeMillis() - dateDernierePosition >= AGE_MAX_POSITION_GPS) {
                    afficherDialogPasDeGps();
                } else {
                    champ.setPositionFin(dernierePositionRecue);
                    clicDemandeLocalisationEnCours = true;
                    if (!PrismUtils.isCartoEnable()) {
                        champ.setPrFin(-1);
                        champ.setAbsPrFin(-1);
                        prFin.setText("");
                        absPrFin.setText("");
                        champ.setLocalisationParGps(true);
                        if (champ.getPositionDebut() == null) {
                            champ.setPositionDebut(dernierePositionRecue);
                            champ.setAxe("");
                            champ.setPrDebut(-1);
                            champ.setAbsPrDebut(-1);
                            if (positions != null) {
                                positions.clear();
                                positions.add(dernierePositionRecue);
                            }
                        }
                        definirLineaireDepuisDebutEtFin();
                        adapter.refilter();
                        clicDemandeLocalisationEnCours = false;
                    } else {
                        demandeLocalisationPr(true, false);
                    }
                }
            }
        });
        // Action sur le deuxieme bouton GPS PK Fin
        boutonPrFinGps.setOnLongClickListener(new OnLongClickListener() {

            // In demo GPS mode, a long press on the end button opens the mock provider's position
            // chooser instead of looking up PR candidates.
            public boolean onLongClick(View v) {

                if (ConfigurationControleurFactory.getInstance().isDemoGpsMode()) {
                    PrismMockProvider.getInstance().afficherChoixPosition(context);
                } else {
                    if (System.currentTimeMillis() - dateDernierePosition < AGE_MAX_POSITION_GPS) {
                        clicDemandeLocalisationEnCours = true;
                        champ.setPositionFin(dernierePositionRecue);
                        demandeLocalisationPr(true, true);
                    } else {
                        afficherDialogPasDeGps();
                    }
                }
                actualiserBoutonsGps();
                return true;
            }
        });
        sensPr.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                modificationSensPr(isChecked);
            }
        });
    }

    /**
     * When an end PR exists, reorders start and end to match the toggle: checked means rising, so
     * start comes before end. For example, 12+300 to 10+0 with the toggle checked is swapped to
     * 10+0 to 12+300. Equal PRs are ordered by abscissa, and fully equal ones are left alone.
     * Swapping rewrites the boxes, whose watchers set the toggle and re-enter here; the guard flag
     * stops a second reorder.
     */
    private void modificationSensPr(boolean isChecked) {
        if (!clicDemandeLocalisationEnCours) {
            if (champ.getPrFin() != -1) {
                clicDemandeLocalisationEnCours = true;
                if (champ.getPrDebut() < champ.getPrFin()) {
                    if (!isChecked) {
                        inverserPrDebutFin();
                    }
                } else if (champ.getPrDebut() > champ.getPrFin()) {
                    if (isChecked) {
                        inverserPrDebutFin();
                    }
                } else {
                    if (champ.getAbsPrDebut() != champ.getAbsPrFin()) {
                        if (champ.getAbsPrDebut() < champ.getAbsPrFin()) {
                            if (!isChecked) {
                                inverserPrDebutFin();
                            }
                        } else {
                            if (isChecked) {
                                inverserPrDebutFin();
                            }
                        }
                    }
                }
                clicDemandeLocalisationEnCours = false;
            }
        }
        if (isChecked) {
            champ.setSensPr(1);//troncon montant
        } else {
            champ.setSensPr(0);// troncon descendant
        }
    }

    private void inverserPrDebutFin() {
        final int tmpPr = champ.getPrDebut();
        final int tmpAbsPr = champ.getAbsPrDebut();
        champ.setPrDebut(champ.getPrFin());
        champ.setAbsPrDebut(champ.getAbsPrFin());
        champ.setPrFin(tmpPr);
        champ.setAbsPrFin(tmpAbsPr);
        miseAJourInterface();
        adapter.refilter();

    }

    /**
     * Locates the start or end position. Without the map tab, it sends x, y and road over HTTP.
     * With the map tab, the road must be in the field's list, otherwise an exception is thrown. A
     * short press in GPS mode finds the PR at the point, and in manual mode the point at the typed
     * PR. A long press gets every candidate; with several, a choice dialog opens and the first is
     * returned now. No candidate gives retour "erreur".
     */
    private RetourLocalisationPr localiserEvenement(boolean prFin, final boolean clicLong) throws Exception {
        final Position p;
        if (prFin) {
            p = champ.getPositionFin();
        } else {
            p = champ.getPositionDebut();
        }
        final RetourLocalisationPr localisation;
        if (!ConfigurationControleurFactory.getInstance().isDisplayMapTab()) {
            HttpCommunication comm = new HttpCommunication();
            localisation = comm.localisationPr(p.getX(), p.getY(), champ.getVoie());
        } else {
            int i = MetierCommun.getIndiceObjetListe(champ.getVoies(), champ.getVoie());
            if (i == -1) {
                throw new Exception("LA VOIE N'EXISTE PAS " + champ.getVoie());
            }
            if (!clicLong) {
                if (champ.getLocalisationParGps()) {
                    localisation = MetierLocalisation.getPrAtClic(p, champ.getVoies().get(i), MetierLocalisation.getDistanceMaxRecherche(champ));
                } else {
                    localisation = MetierLocalisation.getPositionAtPr(MetierLocalisation.localisationPR(champ.getVoies().get(i), (ValeurChampLocalisation) champ.getValeurChamp()));
                }
            } else {
                List<RetourLocalisationPr> localisations = MetierLocalisation.getPrsAtClic(p, champ.getVoies().get(i), MetierLocalisation.getDistanceMaxRecherche(champ));
                if (localisations != null) {
                    if (!localisations.isEmpty()) {
                        champ.setLocalisationParGps(true);
                        if (localisations.size() > 1) {
                            afficherChoixLocalisation(localisations, prFin);
                        }
                        localisation = localisations.get(0);
                    } else {
                        localisation = new HttpCommunication().new RetourLocalisationPr();
                        localisation.retour = "erreur";
                    }
                } else {
                    localisation = new HttpCommunication().new RetourLocalisationPr();
                    localisation.retour = "erreur";
                }
            }
        }
        return localisation;
    }

    /**
     * Demande de localisation PR bloquant à l'utilisateur.<br/>
     *
     * @param prFin    localiser le point de fin
     * @param clicLong proposer le choix entre plusieurs localisations
     */
    private void demandeLocalisationPr(final boolean prFin, final boolean clicLong) {
        localisationPrAnnulee = false;
        afficherDialogAttenteLocalisationPr();
        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    final RetourLocalisationPr localisation = localiserEvenement(prFin, clicLong);
                    context.runOnUiThread(new Runnable() {

                        public void run() {
                            try {
                                traiterRetourLocalisationPr(localisation, prFin);
                            } catch (Exception e) {
                                Log.e(LOGCAT_TAG, "erreur traitement retour localisation", e);
                                afficherDialogErreurLocalisationGps();
                            } finally {
                                clicDemandeLocalisationEnCours = false;
                            }
                        }
                    });
                } catch (final Exception e) {
                    Log.e(LOGCAT_TAG, "Erreur : ", e);
                    context.runOnUiThread(new Runnable() {

                        public void run() {
                            try {
                                if (dialogAttenteLocalisationPr != null) {
                                    dialogAttenteLocalisationPr.dismiss();
                                }
                                dialogAttenteLocalisationPr = null;
                            } catch (IllegalArgumentException ex) {
                                Log.e(LOGCAT_TAG, "erreur traitement retour localisation", ex);
                            } finally {
                                clicDemandeLocalisationEnCours = false;
                            }
                            afficherDialogErreurLocalisationGps();
                        }
                    });
                }
            }

        });
        t.start();
    }

    /**
     * Lists each candidate by its short label. The dialog cannot be dismissed without a choice,
     * and the chosen candidate is applied under the guard flag, just as a direct result would be.
     */
    private void afficherChoixLocalisation(List<RetourLocalisationPr> l, final boolean prFin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choixlocalisation);
        String[] localisations = new String[l.size()];
        for (int i = 0; i < l.size(); i++) {
            RetourLocalisationPr r = l.get(i);
            localisations[i] = MetierLocalisation.getLibelleCourt(r);
        }
        builder.setItems(localisations, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final RetourLocalisationPr r = l.get(which);
                context.runOnUiThread(new Runnable() {

                    public void run() {
                        try {
                            clicDemandeLocalisationEnCours = true;
                            traiterRetourLocalisationPr(r, prFin);
                        } catch (Exception e) {
                            Log.e(LOGCAT_TAG, "erreur traitement retour localisation", e);
                            afficherDialogErreurLocalisationGps();
                        } finally {
                            clicDemandeLocalisationEnCours = false;
                        }
                    }
                });
            }
        });
        builder.setCancelable(false);
        PrismUtils.afficherDialog(context, builder);
    }

    /**
     * Takes a DeepCopy.copy of the existing start or end position, or a new Position when there is
     * none. Only x and y are replaced, so other attributes carry over. The geometry is then
     * rebuilt.
     */
    private void changePosition(float x, float y, boolean isFin) {
        if (isFin) {
            Position p;
            if (champ.getPositionFin() != null) {
                p = DeepCopy.copy(champ.getPositionFin());
            } else {
                p = new Position();
            }
            p.setX(x);
            p.setY(y);
            champ.setPositionFin(p);
        } else {
            Position p;
            if (champ.getPositionDebut() != null) {
                p = DeepCopy.copy(champ.getPositionDebut());
            } else {
                p = new Position();
            }
            p.setX(x);
            p.setY(y);
            champ.setPositionDebut(p);
        }
        definirLineaireDepuisDebutEtFin();
    }

    /**
     * Always dismisses the waiting dialog first. Results arriving after Cancel are dropped, and a
     * retour other than "ok" shows the error dialog. The end branch runs only for an end lookup in
     * GPS mode; every other result fills the start. Integer.parseInt throws on non-numeric PR
     * text, and both callers catch it, as an error dialog or a false return.
     */
    private void traiterRetourLocalisationPr(RetourLocalisationPr retour, boolean isPrFin) {
        if (dialogAttenteLocalisationPr != null) {
            dialogAttenteLocalisationPr.dismiss();
        }
        dialogAttenteLocalisationPr = null;
        if (localisationPrAnnulee == false) {
            if ("ok".equals(retour.retour)) {
                if (isPrFin && champ.getLocalisationParGps()) {
                    // LayerUtil.getAucunPr marks a result with no PR. In that case the end PR,
                    // abscissa and department are cleared instead of filled.
                    if (!retour.pr.equals(LayerUtil.getAucunPr())) {
                        prFin.setText(retour.pr);
                        absPrFin.setText(retour.abscissepr);
                        champ.setPrFin(Integer.parseInt(retour.pr));
                        champ.setAbsPrFin(Integer.parseInt(retour.abscissepr));
                        if (MetierCommun.aPlusDunElement(champ.getDepartements())) {
                            departementFin.setSelection(MetierCommun.getIndiceObjetListe(champ.getDepartements(), retour.departementpr));
                            champ.setDeptFin(retour.departementpr);
                        } else {
                            champ.setDeptFin(null);
                        }

                        if (champ.isAccrochage() && !GLS.estVide(retour.x)) {
                            changePosition((float) GLS.getDouble(retour.x), (float) GLS.getDouble(retour.y), true);
                        }
                    } else {
                        prFin.setText("");
                        absPrFin.setText("");
                        champ.setPrFin(-1);
                        champ.setAbsPrFin(-1);
                        departementFin.setSelection(-1);
                        champ.setDeptFin(null);
                    }
                } else {
                    boolean ponctuel = MetierCommun.estPonctuel((ValeurChampLocalisation) champ.getValeurChamp());
                    if (!retour.pr.equals(LayerUtil.getAucunPr())) {
                        prDebut.setText(retour.pr);
                        absPrDebut.setText(retour.abscissepr);
                        champ.setPrDebut(Integer.parseInt(retour.pr));
                        champ.setAbsPrDebut(Integer.parseInt(retour.abscissepr));
                        if (MetierCommun.aPlusDunElement(champ.getDepartements())) {
                            departementDebut.setSelection(MetierCommun.getIndiceObjetListe(champ.getDepartements(), retour.departementpr));
                            champ.setDeptDebut(retour.departementpr);
                        } else {
                            champ.setDeptDebut(null);
                        }
                    } else {
                        prDebut.setText("");
                        absPrDebut.setText("");
                        champ.setPrDebut(-1);
                        champ.setAbsPrDebut(-1);
                        departementDebut.setSelection(-1);
                        champ.setDeptDebut(null);
                    }
                    // Fabrication de la commune
                    champ.setCommune(retour.commune);
                    // The end PR is cleared for a point field, or when the new axis differs from
                    // the stored one, because an end PR on another axis would not belong to the
                    // same stretch.
                    if (ponctuel || !GLS.egal(champ.getAxe(), retour.axe)) {
                        prFin.setText("");
                        absPrFin.setText("");
                        champ.setPrFin(-1);
                        champ.setAbsPrFin(-1);
                        departementFin.setSelection(-1);
                        champ.setDeptFin(null);
                    }
                    champ.setAxe(retour.axe);
                    champ.setComplementLocalisation(retour.complement);
                    if (!GLS.estVide(retour.complement)) {
                        blocComplement.setVisibility(View.VISIBLE);
                        complement.setText(retour.complement);
                    } else {
                        blocComplement.setVisibility(View.GONE);
                        complement.setText("");
                    }
                    axe.setText(retour.axe);
                    // Road characteristics are filled only when the field defines some; otherwise
                    // traffic and category are blanked before being shown.
                    if (!GLS.estVide(champ.getCaracteristiques())) {
                        PrismUtils.remplirCaracteristiques((ValeurChampLocalisation) champ.getValeurChamp());
                    } else {
                        ((ValeurChampLocalisation) champ.getValeurChamp()).setTrafic("");
                        ((ValeurChampLocalisation) champ.getValeurChamp()).setCategorie("");
                    }
                    categorie.setText(champ.getCategorie());
                    trafic.setText(champ.getTrafic());

                    // Si l'evenement etait localise par la position
                    if (!GLS.estVide(retour.x)) {
                        if (!champ.getLocalisationParGps()) {
                            changePosition((float) GLS.getDouble(retour.x), (float) GLS.getDouble(retour.y), false);
                            if (!GLS.estVide(retour.xfin)) {
                                changePosition((float) GLS.getDouble(retour.xfin), (float) GLS.getDouble(retour.yfin), true);
                                prFin.setText(retour.prfin);
                                absPrFin.setText(retour.abscisseprfin);
                                champ.setPrFin(Integer.parseInt(retour.prfin));
                                champ.setAbsPrFin(Integer.parseInt(retour.abscisseprfin));
                                if (MetierCommun.aPlusDunElement(champ.getDepartements())) {
                                    departementFin.setSelection(MetierCommun.getIndiceObjetListe(champ.getDepartements(), retour.departementpr));
                                    champ.setDeptFin(retour.departementpr);
                                } else {
                                    champ.setDeptFin(null);
                                }
                                champ.setX(retour.coorodonnees[0]);
                                champ.setY(retour.coorodonnees[1]);
                            }
                        } else {
                            if (champ.isAccrochage() && !GLS.estVide(retour.x)) {
                                changePosition((float) GLS.getDouble(retour.x), (float) GLS.getDouble(retour.y), false);
                            }
                        }
                    }
                }
                // After any successful result, this refreshes the toggle, buttons, geometry and
                // direction list from the new axis, then refilters.
                afficherCheckBoxLocalisationGPS();
                actualiserBoutonsGps();
                definirLineaireDepuisDebutEtFin();
                chargerDirection(champ.getAxe());
                adapter.refilter();
            } else {
                afficherDialogErreurLocalisationGps();
            }
        }

    }

    /**
     * Writes the GPS track into the field only when it has at least two points. A null entry
     * leaves 0 at its index. For example, three fixes give x and y arrays of length 3.
     */
    public void sauvegarderChampXY() {
        if (positions != null && positions.size() > 1) {
            float[] x = new float[positions.size()];
            float[] y = new float[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                Position p = positions.get(i);
                if (p != null) {
                    x[i] = p.getX();
                    y[i] = p.getY();
                }
            }
            this.champ.setX(x);
            this.champ.setY(y);
        }
    }

    /**
     * Rebuilds the track only when the field holds more than two coordinates; one or two are left
     * to start and end. The points are appended to any existing track, and y is read at the same
     * indices as x.
     */
    public void restituerChampPosition() {
        if (this.champ != null && this.champ.getX() != null && this.champ.getX().length > 2) {
            if (this.positions == null) {
                this.positions = new ArrayList<Position>();
            }
            for (int i = 0; i < this.champ.getX().length; i++) {
                Position p = new Position();
                p.setX(this.champ.getX()[i]);
                p.setY(this.champ.getY()[i]);
                this.positions.add(p);
            }
        }
    }

    /**
     * Met à jour la ligne entre le point de départ et le point d'arrivée
     * suivant le mode actuel points multiples sur le trajet ou non
     */
    private void definirLineaireDepuisDebutEtFin() {
        float[] x;
        float[] y;
        if (champ.getPositionFin() != null && choixPointFin) {
            if (positions == null || positions.size() < 2) {
                x = new float[2];
                y = new float[2];
                if (champ.getPositionDebut() != null) {
                    x[0] = champ.getPositionDebut().getX();
                    y[0] = champ.getPositionDebut().getY();
                } else {
                    x[0] = champ.getPositionFin().getX();
                    y[0] = champ.getPositionFin().getY();
                }
                x[1] = champ.getPositionFin().getX();
                y[1] = champ.getPositionFin().getY();
            } else {
                x = new float[positions.size()];
                y = new float[positions.size()];
                for (int i = 0; i < positions.size(); i++) {
                    Position p = positions.get(i);
                    x[i] = p.getX();
                    y[i] = p.getY();
                }
            }
        } else if (champ.getPositionDebut() != null) {
            x = new float[1];
            y = new float[1];
            x[0] = champ.getPositionDebut().getX();
            y[0] = champ.getPositionDebut().getY();
            champ.setPositionFin(null);
        } else {
            x = null;
            y = null;
        }
        champ.setX(x);
        champ.setY(y);
        if (champ.getPositionDebut() != null) {
            coordonneesDebut.setText(champ.getPositionDebut().getX() + ";" + champ.getPositionDebut().getY());
        } else {
            coordonneesDebut.setText("");
        }
        if (champ.getPositionFin() != null) {
            coordonneesFin.setText(champ.getPositionFin().getX() + ";" + champ.getPositionFin().getY());
        } else {
            coordonneesFin.setText("");
        }
    }

    /**
     * Mise a jour de l'interface des boutons GPS
     */
    private void actualiserBoutonsGps() {
        // Cas du bouton GPS de depart
        if (champ.getPositionDebut() == null) {
            boutonPrDebutGps.setImageResource(R.drawable.position_debut_undefined);
            if (gestionPr) {
                boutonPrDebutGps.setBackgroundResource(R.drawable.key);
                axe.setHint(R.string.localisationhintmanuel);
                prDebut.setHint(R.string.localisationhintmanuel);
                adresseDebut.setHint(R.string.localisationhintfacultatif);
                prDebut.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
                axe.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
                adresseDebut.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
            } else {
                boutonPrDebutGps.setBackgroundResource(R.drawable.key_red);
                axe.setHint(R.string.localisationhintattentegps);
                prDebut.setHint(R.string.localisationhintattentegps);
                adresseDebut.setHint(R.string.localisationhintattentegps);
                prDebut.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
                axe.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
                adresseDebut.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
            }
        } else {
            boutonPrDebutGps.setImageResource(R.drawable.position_debut_set);
            boutonPrDebutGps.setBackgroundResource(R.drawable.key_green);
            // With a start set, the automatic hint is used when PR is managed, or when the axis
            // and start PR agree, either both filled or both empty. For example, with gestionPr
            // off, PR 12 and an empty axis, the manual hint is shown.
            if (gestionPr || (champ.getPrDebut() <= -1 || (champ.getAxe() != null && !champ.getAxe().isEmpty())) && (champ.getPrDebut() != -1 || (champ.getAxe() == null || champ.getAxe().isEmpty()))) {
                axe.setHint(R.string.localisationhintauto);
                prDebut.setHint(R.string.localisationhintauto);
                adresseDebut.setHint(R.string.localisationhintauto);
                prDebut.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
                axe.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
                adresseDebut.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
            } else {
                axe.setHint(R.string.localisationhintmanuel);
                prDebut.setHint(R.string.localisationhintmanuel);
                adresseDebut.setHint(R.string.localisationhintfacultatif);
                prDebut.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
                axe.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
                adresseDebut.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
            }
        }
        // Cas du bouton GPS de fin
        if (champ.getPositionFin() == null) {
            boutonPrFinGps.setImageResource(R.drawable.position_fin_undefined);
            boutonPrFinGps.setBackgroundResource(R.drawable.key);
            if (champ.getPositionDebut() == null && !gestionPr) {
                prFin.setHint(R.string.localisationhintattentegps);
                adresseFin.setHint(R.string.localisationhintattentegps);
                prFin.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
                adresseFin.setHintTextColor(context.getResources().getColor(R.color.rouge_clair));
            } else {
                prFin.setHint(R.string.localisationhintfacultatif);
                adresseFin.setHint(R.string.localisationhintfacultatif);
                prFin.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
                adresseFin.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
            }
        } else {
            boutonPrFinGps.setImageResource(R.drawable.position_fin_set);
            boutonPrFinGps.setBackgroundResource(R.drawable.key_green);
            prFin.setHint(R.string.localisationhintauto);
            adresseFin.setHint(R.string.localisationhintauto);
            prFin.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
            adresseFin.setHintTextColor(context.getResources().getColor(R.color.gris_clair));
        }
        // Cas du bouton localisation auto
        if (checkboxLocalisationAutomatiqueGps.isChecked() && champ.getPositionDebut() != null && checkboxLocalisationAutomatiqueGps.getVisibility() == View.VISIBLE) {
            checkboxLocalisationAutomatiqueGps.setVisibility(View.GONE);
        } else if (!checkboxLocalisationAutomatiqueGps.isChecked() && checkboxLocalisationAutomatiqueGps.getVisibility() != View.VISIBLE && !champ.getLocalisationParGps()) {
            checkboxLocalisationAutomatiqueGps.setVisibility(View.VISIBLE);
        }
        // CheckBox Sens PR
        if (sensPr != null) {
            // Only sens 0 unchecks the toggle; -1, 1 and 2 check it. Each change passes through
            // the toggle listener into modificationSensPr.
            if (champ.getSensPr() == 0) {
                sensPr.setChecked(false);
            } else {
                sensPr.setChecked(true);
            }
        }
    }

    private boolean estVoieSaisissableSansGps() {
        Voie v = (Voie) voies.getSelectedItem();
        return v != null && v.isPr();
    }

    /**
     * Active la gestion de le localisation manuelle, cela enleve le gps
     * automatique, donc le champs position
     */

    private void desactiverGpsAuto() {
        if (estVoieSaisissableSansGps()) {
            checkboxLocalisationAutomatiqueGps.setVisibility(View.VISIBLE);
            checkboxLocalisationAutomatiqueGps.setChecked(false);
            champ.setLocalisationParGps(false);
            effacerPositions();
            actualiserBoutonsGps();
            repositionnerCurseurTexte();
            activerSaisieDepartement(true);
        } else {
            activerSaisieDepartement(false);
            champ.setLocalisationParGps(true);
        }

    }

    private void activerSaisieDepartement(boolean etat) {
        departementDebut.setEnabled(etat);
        departementFin.setEnabled(etat);
    }

    private void repositionnerCurseurTexte() {
        repositionnerCurseurTexte(this.axe);
        repositionnerCurseurTexte(this.prDebut);
        repositionnerCurseurTexte(this.absPrDebut);
        repositionnerCurseurTexte(this.prFin);
        repositionnerCurseurTexte(this.absPrFin);
    }

    /**
     * Moves the cursor to the end of the text, which otherwise could be left at the start after a
     * programmatic setText.
     */
    private void repositionnerCurseurTexte(EditText t) {
        if (t.getText() != null) {
            t.setSelection(t.getText().length());
        }
    }

    /**
     * Méthode appelée au moment du constructeur, instancie les différentes
     * actions de changement de texte du composant
     */
    private void setActionsChangementTexte() {
        axe.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    champ.setAxe(s.toString());
                    if (s.length() > 1 && (s.charAt(0) == 'd' || s.charAt(0) == 'a' || s.charAt(0) == 'n')) {
                        Character.isDigit(s.charAt(1));
                    }
                } else {
                    champ.setAxe(null);
                }
                adapter.refilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!clicDemandeLocalisationEnCours) {
                    champ.setPositionDebut(null);
                    champ.setPositionFin(null);
                    desactiverGpsAuto();
                }

            }
        });
        prDebut.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        champ.setPrDebut(Integer.parseInt(s.toString()));
                    } catch (Exception e) {
                        champ.setPrDebut(-1);
                    }
                    if (champ.getPrDebut() != -1 && champ.getAbsPrDebut() == -1) {
                        champ.setAbsPrDebut(0);
                    }

                } else {
                    champ.setPrDebut(-1);
                    champ.setAbsPrDebut(-1);
                }
                checkTogglePosition();
                adapter.refilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!clicDemandeLocalisationEnCours) {
                    champ.setPositionDebut(null);
                    desactiverGpsAuto();
                }

            }
        });
        absPrDebut.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        champ.setAbsPrDebut(Integer.parseInt(s.toString()));
                    } catch (Exception e) {
                        champ.setAbsPrDebut(-1);
                    }
                } else {
                    champ.setAbsPrDebut(-1);
                }
                checkTogglePosition();
                adapter.refilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!clicDemandeLocalisationEnCours) {
                    champ.setPositionDebut(null);
                    desactiverGpsAuto();
                }

            }
        });
        prFin.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        champ.setPrFin(Integer.parseInt(s.toString()));
                    } catch (Exception e) {
                        champ.setPrFin(-1);
                    }
                    if (champ.getPrFin() != -1 && champ.getAbsPrFin() == -1) {
                        champ.setAbsPrFin(0);
                    }
                } else {
                    champ.setPrFin(-1);
                    champ.setAbsPrFin(-1);
                }
                checkTogglePosition();
                adapter.refilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!clicDemandeLocalisationEnCours) {
                    champ.setPositionFin(null);
                    desactiverGpsAuto();
                }

            }
        });
        absPrFin.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        champ.setAbsPrFin(Integer.parseInt(s.toString()));
                    } catch (Exception e) {
                        champ.setAbsPrFin(-1);
                    }
                } else {
                    champ.setAbsPrFin(-1);
                }
                checkTogglePosition();
                adapter.refilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!clicDemandeLocalisationEnCours) {
                    champ.setPositionFin(null);
                    desactiverGpsAuto();
                }
            }
        });
        // Address boxes only store text, with an empty box stored as "". Unlike the PR boxes, they
        // keep positions and the GPS mode.
        adresseDebut.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    champ.setAdresseDebut(s.toString());
                } else {
                    champ.setAdresseDebut("");
                }
                checkTogglePosition();
                adapter.refilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        adresseFin.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    champ.setAdresseFin(s.toString());
                } else {
                    champ.setAdresseFin("");
                }
                checkTogglePosition();
                adapter.refilter();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Both alert dialogs have a single OK button that does nothing but close. They differ only in
     * the message: no GPS fix, or a failed PR lookup.
     */
    private void afficherDialogPasDeGps() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(R.string.erreurgpsnonconnecte);
        alertDialogBuilder.setTitle(R.string.erroroccurred);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.setNeutralButton(context.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

            }
        });
        PrismUtils.afficherDialog(context, alertDialogBuilder);
    }

    private void afficherDialogErreurLocalisationGps() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(R.string.erreurlocalisationpr);
        alertDialogBuilder.setTitle(R.string.erroroccurred);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.setNeutralButton(context.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

            }
        });
        PrismUtils.afficherDialog(context, alertDialogBuilder);
    }

    /**
     * The Cancel button only sets localisationPrAnnulee. The lookup thread is not stopped, and the
     * dialog itself is dismissed when the result arrives.
     */
    private void afficherDialogAttenteLocalisationPr() {
        ProgressDialog dialog = new ProgressDialog(context, ProgressDialog.STYLE_SPINNER);
        dialog.setTitle(R.string.pleasewait);
        dialog.setMessage(context.getResources().getString(R.string.attentelocalisationpr));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int id) {
                localisationPrAnnulee = true;
            }
        });
        dialogAttenteLocalisationPr = dialog;
        dialog.show();
    }

    /**
     * Sets the direction toggle from the typed PRs once an end PR exists. For example, 10+500 to
     * 10+200 gives unchecked, 9+0 to 10+0 gives checked, and equal PR and abscissa give checked.
     */
    private void checkTogglePosition() {
        if (champ.getPrFin() != -1) {
            if (champ.getPrDebut() < champ.getPrFin()) {
                sensPr.setChecked(true);
            } else {
                if (champ.getPrDebut() > champ.getPrFin()) {
                    sensPr.setChecked(false);
                } else {
                    sensPr.setChecked(champ.getAbsPrDebut() > champ.getAbsPrFin() ? false : true);
                }
            }
        }
    }

    /**
     * Indique si la localisation n'est pas renseignée
     *
     * @return le message d'erreur s'il y en a un, null sinon
     */
    @Override
    public String getErreur() {
        Log.d(LOGCAT_TAG, "Appel de getErreur");
        boolean erreurLocalisationPr = false;
        boolean erreurLocalisationGps = false;
        if (gestionPr && (axe.getText().length() == 0 || prDebut.getText().length() == 0)) {
            erreurLocalisationPr = true;
        }
        if (champ.getPositionDebut() == null || champ.getX() == null || champ.getX().length == 0 || PrismUtils.estErreurDistanceLocalisationPointDebutLineaire(champ)) {
            erreurLocalisationGps = true;
        }
        if (PrismUtils.isCartoEnable() && (erreurLocalisationGps || erreurLocalisationPr)) {
            verifierValiditeLocalisation();
            erreurLocalisationPr = false;
            if (gestionPr && (axe.getText().length() == 0 || prDebut.getText().length() == 0)) {
                erreurLocalisationPr = true;
            }
            erreurLocalisationGps = false;
            if (champ.getPositionDebut() == null || champ.getX() == null || champ.getX().length == 0) {
                erreurLocalisationGps = true;
            }
        }
        if (erreurLocalisationPr && erreurLocalisationGps) {
            return context.getResources().getString(R.string.erreurpasdepositiongps);
        }
        return null;
    }

    @Override
    public Champ getChamp() {
        return champ;
    }

    /**
     * Runs localiserEvenement and applies its result on the calling thread under the guard flag.
     * It returns false when either step throws, including a road missing from the list or a
     * non-numeric PR.
     */
    public boolean verifierValiditeLocalisation() {
        try {
            clicDemandeLocalisationEnCours = true;
            final RetourLocalisationPr retour = localiserEvenement(false, false);
            traiterRetourLocalisationPr(retour, false);
        } catch (Exception e) {
            return false;
        } finally {
            clicDemandeLocalisationEnCours = false;
        }
        return true;
    }

    /**
     * Fixes are ignored while a tunnel road is selected. Until a first position is used, a
     * pre-captured position replaces the incoming fix.
     */
    public void onLocationChanged(Location location) {
        if (!Voie.isTunnel(champ.getVoie())) {
            Log.d(LOGCAT_TAG, "Position re\u00e7ue : " + location.toString());
            Position p;
            if ((premierePosition == false) && (captureGps != null)) {
                p = captureGps;
            } else {
                p = PositionFactory.positionDepuisLocation(location);
            }
            receptionPosition(p);
        }

    }

    /**
     * Traite une position reçue
     *
     * @param p la position reçue
     */
    private void receptionPosition(Position p) {
        dernierePositionRecue = p;
        dateDernierePosition = System.currentTimeMillis();
        if (champ.getLocalisationParGps()) {
            if (positions == null) {
                positions = new ArrayList<Position>();
                positions.add(p);
            } else if (dernierePositionRecue.getVitesse() > VITESSE_MIN) {
                if (positionAssezEloignee(dernierePositionRecue, positions.get(positions.size() - 1))) {
                    positions.add(p);
                }
            }

            if (premierePosition || champ.getPositionDebut() != null) {
                return;
            }
            champ.setLocalisationParGps(true);
            premierePosition = true;
            champ.setPositionDebut(dernierePositionRecue);
            definirLineaireDepuisDebutEtFin();
            if (PrismUtils.peutAfficherLocalisationTempsReel() && LocalisationTempsReel.getInstance().getCodeSensPr() != -1) {
                champ.setSensPr(LocalisationTempsReel.getInstance().getCodeSensPr());
            }
            if (ConfigurationControleurFactory.getInstance().isLocalisationAutomatique()) {
                clicDemandeLocalisationEnCours = true;
                demandeLocalisationPr(false, false);
            }
            adapter.refilter();
        }

    }

    /**
     * Compare la position avec la dernière position
     *
     * @return true si la position est sufisemment loin
     */
    private boolean positionAssezEloignee(Position nouveau, Position dernierePosition) {
        float[] tmpResult = new float[2];
        Location.distanceBetween(nouveau.getY(), nouveau.getX(), dernierePosition.getY(), dernierePosition.getX(), tmpResult);

        if (tmpResult[0] >= DIST_MIN_ENTRE_POSITION_GPS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Provider state changes are not handled; a lost fix shows up through the AGE_MAX_POSITION_GPS
     * check when a button is used.
     */
    public void onProviderDisabled(String provider) {

    }

    public void onProviderEnabled(String provider) {

    }

    public void onStatusChanged(String provider, int status, Bundle extras) {


    }

    /**
     * Stops location updates and clears the manager, so a second call skips the removal.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        System.gc();
    }

    @Override
    protected boolean estRenseigne() {
        return true;
    }

    @Override
    public TextView getTitre() {
        return titre;
    }


}
