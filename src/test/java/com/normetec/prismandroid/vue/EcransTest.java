package com.normetec.prismandroid.vue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Commentaire;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleur;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.map.CarteTest;
import com.normetec.prismandroid.vue.visu.VisuEvenementsActivity;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismandroid.vue.vh.BarreauxExpendableListAdapter;
import com.normetec.prismcentral.beans.BarreauVH;
import com.teconer.rcmmobile.SondeTeconer;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Les écrans des onglets et de la barre d'état, ouverts là où l'application les ouvre, dans une
 * session de l'agent BJ sur le serveur de l'application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class EcransTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	private EcransDeTest session(int codeModule) throws Exception {
		return session(codeModule, null);
	}

	private EcransDeTest session(int codeModule, String activiteDeSuivi) throws Exception {
		return session(codeModule, activiteDeSuivi, "", Collections.<String, String>emptyMap());
	}

	private EcransDeTest session(int codeModule, String activiteDeSuivi, String parametres, Map<String, String> configuration)
			throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setCode(codeModule);
		module.setActiviteDeSuivi(activiteDeSuivi);
		module.setParametres(MapDescription.parse(parametres));
		module.setNom("module" + codeModule);
		module.setLibelle("Module " + codeModule);
		session = new EcransDeTest(dossier.getRoot(), module, configuration);
		return session;
	}

	private static void reglage(String cle, Object valeur) {
		if (valeur instanceof Boolean) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(cle, (Boolean) valeur).commit();
		} else {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(cle, (String) valeur).commit();
		}
	}

	/** Les entrées de la main courante de la session, telles que le serveur les a reçues. */
	private List<String> mainCourante() {
		MainCouranteRequete req = new MainCouranteRequete();
		req.setMc(session.ic.getMainCourrante());
		List<String> entrees = new ArrayList<String>();
		for (MainCouranteReponse.EntreeDeMainCourante e : new HttpCommunication().chargerMainCourante(req).getValeurs()) {
			entrees.add(e.valeur);
		}
		return entrees;
	}

	/** Attend que le serveur ait reçu cette entrée de main courante. */
	private boolean recuParLeServeur(String entree) {
		return EcransDeTest.attendreQue(() -> mainCourante().contains(entree));
	}

	/**
	 * Attend ce commentaire de la patrouille : encore dans la liste du service de localisation, ou
	 * déjà passé au serveur par la synchronisation qui la vide.
	 */
	private boolean commentaireInscrit(String texte) {
		return EcransDeTest.attendreQue(() -> {
			List<Commentaire> liste = session.localisation.getCommentaires();
			for (Commentaire c : liste == null ? new ArrayList<Commentaire>() : new ArrayList<Commentaire>(liste)) {
				if (c.getLibelle().contains(texte)) {
					return true;
				}
			}
			return mainCourante().stream().anyMatch(e -> e.contains(texte));
		});
	}

	private static String texte(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * La session du patrouillage, à la position 45.17, 5.72 : la première nature choisie dans
	 * l'onglet de création ouvre la fiche, enregistrée avec la position du GPS.
	 */
	private void evenementCree() throws Exception {
		session(0);
		session.positionner(45.17, 5.72);
		// la position du GPS arrive dans le champ de localisation de la fiche
		CreerEvenementActivity fiche = session.nouvelleFiche("N1");
		fiche.findViewById(R.id.buttonSauvegarder).performClick();
		EcransDeTest.attendre(300);
		assertTrue(fiche.isFinishing());
	}

	/** Le choix de nature de la boîte « Filtre » de la liste des événements (un des deux boutons radio), validé. */
	private void filtreDesNatures(VisuEvenementsActivity visu, int choix) {
		// l'écran de l'onglet a pour parent l'écran à onglets, comme sur l'appareil
		shadowOf(visu).setParent(session.principal.get());
		visu.findViewById(R.id.buttonFilter).performClick();
		EcransDeTest.attendre(0);
		AlertDialog filtre = Appareil.dialogue();
		((CompoundButton) filtre.findViewById(choix)).setChecked(true);
		filtre.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** La liste de l'onglet de visualisation, toutes natures, une fois l'événement créé listé. */
	private ListView listeDesEvenements() {
		VisuEvenementsActivity visu = (VisuEvenementsActivity) session.onglet("visuevts");
		filtreDesNatures(visu, R.id.radioNatureTous);
		ListView liste = visu.findViewById(android.R.id.list);
		// la liste suit les positions du GPS
		EcransDeTest.attendreQue(() -> liste.getAdapter() != null && liste.getAdapter().getCount() > 0);
		return liste;
	}

	/**
	 * Une nature choisie dans l'onglet de création ouvre la fiche ; enregistrée avec la position du
	 * GPS, l'événement est listé dans l'onglet de visualisation, près de la position.
	 */
	@Test
	public void evenementCreePuisVisualise() throws Exception {
		evenementCree();
		ListView liste = listeDesEvenements();
		assertEquals(1, liste.getAdapter().getCount());
		Evenement e = (Evenement) liste.getAdapter().getItem(0);
		assertEquals("N1", e.getValeurNature().getCode());
		assertEquals("BJ", e.getCodeUtilisateur());
		assertEquals(5.72f, e.getLocalisation().getX()[0], 1e-4f);
	}

	/**
	 * L'événement créé sur la tablette part au serveur à la synchronisation : le serveur l'inscrit
	 * à la main courante de la patrouille, avec l'axe qu'il a donné à sa position.
	 */
	@Test
	public void evenementCreeRecuParLeServeur() throws Exception {
		evenementCree();
		assertTrue(recuParLeServeur("Nouvel événement : Accident - D1075"));
	}

	/**
	 * Dans la liste des événements, l'appui long ouvre le menu de l'événement ; « Créer un
	 * événement » y propose les natures, et celle choisie ouvre la fiche de création.
	 */
	@Test
	public void creationDepuisLeMenuDeLaListe() throws Exception {
		evenementCree();
		ListView liste = listeDesEvenements();
		liste.getOnItemLongClickListener().onItemLongClick(liste, liste.getAdapter().getView(0, null, liste), 0, 0);
		EcransDeTest.attendre(0);
		EcransDeTest.choisirAuMenu(R.id.menuItemCreerEvt);
		EcransDeTest.attendre(0);
		ListView natures = Appareil.dialogue().getListView();
		natures.performItemClick(natures.getAdapter().getView(0, null, natures), 0, 0);
		EcransDeTest.attendre(300);
		assertTrue(EcransDeTest.ouvert() instanceof CreerEvenementActivity);
	}

	/**
	 * Sans réseau (le serveur arrêté), des accidents créés puis clôturés aussitôt depuis la liste
	 * attendent leur envoi ; le serveur revenu sur le même port les reçoit ensemble, dans l'ordre
	 * où le dossier les liste : il les garde clôturés, et aucun ne revient ouvert sur la tablette.
	 */
	@Test
	public void evenementsCloturesSansReseau() throws Exception {
		session(0);
		int port = new URL(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("serveur", null)).getPort();
		session.serveur.arreter();
		session.positionner(45.17, 5.72);
		List<String> situations = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			CreerEvenementActivity fiche = session.nouvelleFiche("N1");
			fiche.findViewById(R.id.buttonSauvegarder).performClick();
			EcransDeTest.attendre(300);
			ListView liste = listeDesEvenements();
			situations.add(((Evenement) liste.getAdapter().getItem(0)).getIdSituation());
			liste.getOnItemLongClickListener().onItemLongClick(liste, liste.getAdapter().getView(0, null, liste), 0, 0);
			EcransDeTest.attendre(0);
			EcransDeTest.choisirAuMenu(R.id.menuItemCloturerEvt);
			EcransDeTest.attendre(0);
			Appareil.dialogue().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertTrue(EcransDeTest.attendreQue(() -> EvenementManagerFactory.getInstance(fiche).listerEvenements(1).isEmpty()));
		}
		session.serveur.demarrer(port);
		for (String situation : situations) {
			assertTrue(CarteTest.recuParLeServeur(situation, true));
		}
		// un téléchargement des événements par la tablette après cela
		long recus = System.currentTimeMillis();
		assertTrue(EcransDeTest.attendreQue(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getLong(SynchroControleur.DATE_DERNIER_RECEPTION_EVENEMENT, -1) > recus));
		assertTrue(EvenementManagerFactory.getInstance(RuntimeEnvironment.getApplication()).listerEvenements(10).isEmpty());
	}

	/**
	 * Le filtre « Natures de l'activité » de la liste ne garde que les événements de la nature
	 * qu'il donne (signalisationVerticaleSupport) : l'accident listé avec toutes les natures en
	 * disparaît.
	 */
	@Test
	public void filtreDeLaNature() throws Exception {
		evenementCree();
		ListView liste = listeDesEvenements();
		assertEquals(1, liste.getAdapter().getCount());
		filtreDesNatures((VisuEvenementsActivity) session.onglet("visuevts"), R.id.radioNatureSpec);
		assertTrue(EcransDeTest.attendreQue(() -> liste.getAdapter().getCount() == 0));
	}

	/**
	 * Au support de signalisation choisi dans l'onglet de création, « Ajouter » associe des
	 * panneaux ; la fiche du support rouverte depuis la liste (filtre par défaut : les supports)
	 * les montre dans l'ordre de la règle de tri du serveur, par numéro croissant.
	 */
	@Test
	public void panneauxDuSupportTries() throws Exception {
		session(0);
		session.positionner(45.17, 5.72);
		GridView natures = session.onglet("evts").findViewById(R.id.grid);
		natures.performItemClick(natures.getAdapter().getView(2, null, natures), 2, 2);
		EcransDeTest.attendre(600);
		CreerEvenementActivity support = (CreerEvenementActivity) EcransDeTest.ouvert();
		EcransDeTest.attendre(1500);
		for (String numero : new String[] { "P1", "P2" }) {
			support.findViewById(R.id.buttonAssocierEvtsSecondaires).performClick();
			EcransDeTest.attendre(0);
			ListView panneaux = Appareil.dialogue().getListView();
			panneaux.performItemClick(panneaux.getAdapter().getView(0, null, panneaux), 0, 0);
			EcransDeTest.attendre(300);
			CreerEvenementActivity panneau = (CreerEvenementActivity) EcransDeTest.ouvert();
			((EditText) panneau.findViewById(R.id.valeurTexte)).setText(numero);
			panneau.findViewById(R.id.buttonSauvegarder).performClick();
			EcransDeTest.attendre(300);
		}
		support.findViewById(R.id.buttonSauvegarder).performClick();
		ListView liste = session.onglet("visuevts").findViewById(android.R.id.list);
		assertTrue(EcransDeTest.attendreQue(() -> liste.getAdapter() != null && liste.getAdapter().getCount() == 1));
		liste.performItemClick(liste.getAdapter().getView(0, null, liste), 0, 0);
		EcransDeTest.attendre(300);
		ListView associes = EcransDeTest.ouvert().findViewById(R.id.listeEvtsSecondaires);
		List<String> numeros = new ArrayList<String>();
		for (int i = 0; i < associes.getAdapter().getCount(); i++) {
			for (ValeurChamp v : ((Evenement) associes.getAdapter().getItem(i)).getValeurNature().getValeurs()) {
				if (v.getChamp().equals("numero")) {
					numeros.add(((ValeurChampTexte) v).getValeur());
				}
			}
		}
		assertEquals(Arrays.asList("P1", "P2"), numeros);
	}

	/**
	 * Avec la saleuse (rejouée par simulation_saleuse.txt), l'onglet de salage montre ses débits et
	 * sa largeur de travail.
	 */
	@Test
	public void salageAvecLaSaleuseSimulee() throws Exception {
		reglage("saleuseUtilisee", true);
		File simulation = new File(ConfigurationControleurFactory.getInstance().getCheminRepertoireStockage(), "simulation_saleuse.txt");
		simulation.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(simulation)) {
			w.write("debitSel=20;debitSaumure=5;largeurTravail=6;lameBaissee=1\n");
		}
		session(1000);
		Activity salage = session.onglet("salage");
		EcransDeTest.attendreQue(() -> texte(salage, R.id.dosageSalage).equals("20"));
		assertEquals("20", texte(salage, R.id.dosageSalage));
		assertEquals("5", texte(salage, R.id.dosageSaumur));
		assertEquals("6.0", texte(salage, R.id.largeurSalage));
	}

	/**
	 * La saleuse cochée dans les réglages, ouverts par l'écran principal, et enregistrée :
	 * l'application relancée, l'onglet de salage montre ce que rejoue simulation_saleuse.txt.
	 */
	@Test
	public void salageApresLesReglages() throws Exception {
		File simulation = new File(ConfigurationControleurFactory.getInstance().getCheminRepertoireStockage(), "simulation_saleuse.txt");
		simulation.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(simulation)) {
			w.write("debitSel=20;debitSaumure=5;largeurTravail=6;lameBaissee=1\n");
		}
		session(1000);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ConfigurationControleurFactory.getInstance().afficherConfiguration(session.principal.get(), PrismAndroidActivity.REQUEST_PREFERENCES);
		AlertDialog motDePasse = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(motDePasse).getView()).setText("prism");
		motDePasse.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ActivityController<PrismPreferencesActivity> reglages = Robolectric
				.buildActivity(PrismPreferencesActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		EcransDeTest.attendre(100);
		((CheckBoxPreference) reglages.get().findPreference("saleuseUtilisee")).setChecked(true);
		((ListPreference) reglages.get().findPreference("modeleSaleuse")).setValue("Standard");
		Preference enregistrer = reglages.get().findPreference(reglages.get().getString(R.string.save));
		enregistrer.getOnPreferenceClickListener().onPreferenceClick(enregistrer);
		assertTrue(reglages.get().isFinishing());
		reglages.pause().stop().destroy();

		// l'application se relance : une nouvelle tâche, son écran principal
		assertTrue(EcransDeTest.attendreQue(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		CarteTest.fermer(session.principal);
		ActivityController<PrismAndroidActivity> principal = Robolectric
				.buildActivity(PrismAndroidActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		principal.get().getTabHost().setCurrentTabByTag("salage");
		EcransDeTest.attendre(0);
		Activity salage = principal.get().getLocalActivityManager().getCurrentActivity();
		assertTrue(EcransDeTest.attendreQue(() -> texte(salage, R.id.dosageSalage).equals("20")));
		CarteTest.fermer(principal);
	}

	/** Sans saleuse, la lame et le salage se déclarent à la main dans l'onglet de salage. */
	@Test
	public void salageManuel() throws Exception {
		session(1000);
		Activity salage = session.onglet("salage");
		EcransDeTest.attendre(300);
		salage.findViewById(R.id.etatLame).performClick();
		// un second appui n'est pris qu'après le délai de l'action en cours (500 ms)
		EcransDeTest.attendre(600);
		salage.findViewById(R.id.etatSalage).performClick();
		EcransDeTest.attendre(600);
		LocalisationService.LocalisationBinder localisation = (LocalisationService.LocalisationBinder) session.localisation.onBind(null);
		assertEquals(1, localisation.getEtatLame());
		assertEquals(1000, localisation.getEtatSalageManuel());
		assertEquals(salage.getString(R.string.lameBaissee), texte(salage, R.id.etatLame));
		assertEquals(salage.getString(R.string.salageencours), texte(salage, R.id.etatSalage));
	}

	/**
	 * La condition de chaussée C3 choisie dans l'onglet VH, et la lame baissée, partent au serveur
	 * avec la main courante.
	 */
	@Test
	public void conditionsDeChausseeEtLame() throws Exception {
		session(1);
		Activity vh = session.onglet("vh");
		vh.findViewById(R.id.imageButtonC3).performClick();
		Button lame = vh.findViewById(R.id.etatLame);
		lame.performClick();
		EcransDeTest.attendre(600);
		assertEquals(vh.getString(R.string.lameBaissee), lame.getText().toString());
		assertTrue(recuParLeServeur("Commentaire : " + vh.getString(R.string.msgCChChangees) + "C3"));
	}

	/**
	 * Depuis l'onglet VH, l'écran des barreaux : la condition C3 choisie pour un groupe est
	 * enregistrée pour ses barreaux à l'enregistrement.
	 */
	@Test
	public void barreauxDeViabiliteHivernale() throws Exception {
		session(1);
		Activity vh = session.onglet("vh");
		EcransDeTest.attendre(300);
		vh.findViewById(R.id.barreaux).performClick();
		Activity ecranBarreaux = EcransDeTest.ouvert();
		ExpandableListView liste = ecranBarreaux.findViewById(R.id.expandableListViewBarreaux);
		BarreauxExpendableListAdapter groupes = (BarreauxExpendableListAdapter) liste.getExpandableListAdapter();
		// les barreaux du centre de l'agent (Échirolles) : B1 et B2, du groupe G1
		assertEquals(1, groupes.getGroupCount());
		Spinner cch = liste.getChildAt(0).findViewById(R.id.barreaux_cch);
		cch.setSelection(3);
		EcransDeTest.attendre(100);
		ecranBarreaux.findViewById(R.id.bt_activity_barreau_vh_save).performClick();
		EcransDeTest.attendre(1000);
		assertTrue(ecranBarreaux.isFinishing());
		List<String> conditions = new ArrayList<String>();
		for (BarreauVH b : BarreauManagerFactory.getInstance(ecranBarreaux).getBarreauxVH()) {
			conditions.add(b.getCode() + "=" + b.getStatus());
		}
		assertTrue(conditions.toString(), conditions.containsAll(Arrays.asList("B1=C3", "B2=C3")));
	}

	/** Les mesures de la thermosonde (sonde Teconer) s'affichent dans son onglet. */
	@Test
	public void thermosondeAffichee() throws Exception {
		reglage("thermosondeUtilisee", true);
		reglage("modeleThermosonde", "Teconer");
		session(1);
		Activity thermosonde = session.onglet("thermosonde");
		SondeTeconer.diffuser(RuntimeEnvironment.getApplication(), -1.5f, -3.25f, -4.0f, 87f);
		EcransDeTest.attendreQue(() -> texte(thermosonde, R.id.textViewTAir).equals("-1.5"));
		assertEquals("-1.5", texte(thermosonde, R.id.textViewTAir));
		assertEquals("-3.25", texte(thermosonde, R.id.textViewTSol));
		assertEquals("-4.0", texte(thermosonde, R.id.textViewTRose));
		assertEquals("87.0", texte(thermosonde, R.id.textViewPHumid));
	}

	/**
	 * L'arrêt volontaire choisi dans la barre d'état ouvre l'écran d'arrêt, puis la reprise ; le
	 * serveur reçoit le commentaire de l'arrêt.
	 */
	@Test
	public void arretVolontairePuisReprise() throws Exception {
		session(0);
		session.principal.get().findViewById(R.id.buttonBarreEtatArretVolontaire).performClick();
		EcransDeTest.attendre(300);
		Activity selection = EcransDeTest.ouvert();
		EcransDeTest.attendre(300);
		selection.getWindow().getDecorView().findViewWithTag(selection.getString(R.string.descriptionPause)).performClick();
		EcransDeTest.attendre(300);
		assertTrue(selection.isFinishing());
		ArretVolontaireActivity arret = (ArretVolontaireActivity) EcransDeTest.ouvert();
		EcransDeTest.attendre(300);
		assertTrue(session.localisation.getArretVolontaire());
		arret.findViewById(R.id.imageButtonReprise).performClick();
		EcransDeTest.attendre(300);
		assertFalse(session.localisation.getArretVolontaire());
		assertTrue(arret.isFinishing());
		assertTrue(recuParLeServeur("Commentaire : " + arret.getString(R.string.descriptionPause)));
	}

	/**
	 * Dans l'onglet d'intervention, la provenance choisie, puis le début d'intervention et
	 * l'arrivée sur site sont datés et inscrits à la main courante de la patrouille.
	 */
	@Test
	public void interventionDebutEtArrivee() throws Exception {
		session(5);
		Activity intervention = session.onglet("intervention");
		AlertDialog provenance = (AlertDialog) ShadowDialog.getLatestDialog();
		provenance.findViewById(R.id.boutonValiderProvenanceInformation).performClick();
		Button action = intervention.findViewById(R.id.boutonActionEnCours);
		action.performClick();
		action.performClick();
		EcransDeTest.attendre(300);
		Map<String, Object> actions = session.ic.getActionsInterventions();
		assertTrue(actions.containsKey("dateDeclenchementIntervention"));
		assertTrue(actions.containsKey("dateDebutIntervention"));
		assertTrue(actions.containsKey("dateArriveeSite"));
		assertTrue(commentaireInscrit(intervention.findViewById(R.id.boutonArriveeSurSite).getContentDescription().toString()));
	}

	/**
	 * Le début d'intervention daté, un appui long sur son bouton ouvre le choix de la date et de
	 * l'heure : validées, elles deviennent la date de l'étape, que le bouton affiche comme modifiée.
	 */
	@Test
	public void dateDEtapeCorrigee() throws Exception {
		session(5);
		Activity intervention = session.onglet("intervention");
		((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.boutonValiderProvenanceInformation).performClick();
		intervention.findViewById(R.id.boutonActionEnCours).performClick();
		Button debut = intervention.findViewById(R.id.boutonDebutIntervention);
		debut.performLongClick();

		AlertDialog choix = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) choix.findViewById(R.id.date_picker)).updateDate(2024, Calendar.MARCH, 15);
		TimePicker heure = choix.findViewById(R.id.time_picker);
		heure.setHour(7);
		heure.setMinute(45);
		choix.findViewById(R.id.date_time_set).performClick();
		EcransDeTest.attendre(300);

		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15, 7, 45).getTimeInMillis(), session.ic.getActionsInterventions().get("dateDebutIntervention"));
		assertEquals("(*) 07:45", debut.getText().toString());
	}

	/**
	 * L'appel reçu, saisi depuis la barre d'état, et le commentaire libre deviennent des
	 * commentaires de la patrouille.
	 */
	@Test
	public void appelEtCommentaireDeLaBarreDEtat() throws Exception {
		session(0);
		session.principal.get().findViewById(R.id.buttonBarreEtatIntervention).performClick();
		EcransDeTest.attendre(300);
		Activity appel = EcransDeTest.ouvert();
		((EditText) appel.findViewById(R.id.intervention_commentaire)).setText("chute de pierres");
		appel.findViewById(R.id.bt_intervention_save).performClick();
		assertTrue(appel.isFinishing());

		session.principal.get().findViewById(R.id.buttonBarreEtatCommentaire).performClick();
		EcransDeTest.attendre(300);
		AlertDialog saisie = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) saisie.findViewById(R.id.commentaireIntervention)).setText("chaussée dégagée");
		// le bouton « valider » est le bouton négatif du dialogue
		saisie.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		assertTrue(commentaireInscrit("Commentaire : chute de pierres"));
		assertTrue(commentaireInscrit("chaussée dégagée"));
	}

	/**
	 * L'astreinte du centre de l'agent, que donnent les données métier du serveur, dans la barre
	 * d'état ; l'alerte immédiate (appui long, puis oui) part par SMS aux agents d'astreinte.
	 */
	@Test
	public void astreinteEtAlerteImmediate() throws Exception {
		session(0);
		TextView astreinte = session.principal.get().findViewById(R.id.textViewAstreinte);
		assertTrue(EcransDeTest.attendreQue(() -> astreinte.getText().toString().equals("Marc LEROY - 0600000202 (Cadre)")));

		session.principal.get().findViewById(R.id.buttonBarreEtatAlerte).performLongClick();
		EcransDeTest.attendre(300);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		EcransDeTest.attendre(300);
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertEquals("0600000101", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(sms.getLastSentTextMessageParams().getText().contains("Paul DURAND"));
	}

	/** L'activité de suivi du module est lancée puis stoppée depuis son onglet. */
	@Test
	public void activiteDeSuivi() throws Exception {
		session(7, "balayage");
		Activity suivi = session.onglet("Module 7");
		suivi.findViewById(R.id.boutonActiviteOui).performClick();
		assertTrue(((LocalisationService.LocalisationBinder) session.localisation.onBind(null)).getEtatActiviteSuivi());
		assertFalse(suivi.findViewById(R.id.boutonActiviteOui).isEnabled());
		suivi.findViewById(R.id.boutonActiviteNon).performClick();
		assertFalse(((LocalisationService.LocalisationBinder) session.localisation.onBind(null)).getEtatActiviteSuivi());
	}

	/**
	 * Dans l'onglet d'entretien, l'activité du module est lancée (appui long, seul mode de ces
	 * boutons) : le service de localisation suit son code.
	 */
	@Test
	public void activiteDEntretien() throws Exception {
		session(2, null, "activites=BAL:Balayage", Collections.singletonMap("mce.cliclong", "true"));
		Activity entretien = session.onglet("Module 2");
		assertEquals("Balayage", texte(entretien, R.id.textViewTitreActiviteSelectionnee));
		entretien.findViewById(R.id.etatActivite).performLongClick();
		EcransDeTest.attendre(300);
		LocalisationService.LocalisationBinder localisation = (LocalisationService.LocalisationBinder) session.localisation.onBind(null);
		assertTrue(localisation.getEtatActiviteSuivi());
		assertEquals("BAL", localisation.getCch());
	}

	/** Le point de passage validé dans l'onglet de patrouille devient un commentaire de la patrouille. */
	@Test
	public void pointDePassage() throws Exception {
		session(0);
		Activity patrouille = session.onglet("patrouillage");
		patrouille.findViewById(R.id.boutonValiderPointPassage).performClick();
		assertTrue(commentaireInscrit("Passage sur la D1075"));
	}
}
