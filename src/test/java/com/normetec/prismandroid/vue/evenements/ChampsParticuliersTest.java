/*
 * Robolectric tests of the special fields and of the location component in the event creation
 * form. natureDeTest copies the server's N1 nature and adds six special fields; nouvelleFiche
 * registers it and opens its form; champ, choisir and taper drive field views, spinners and number
 * pickers. The main test saves, reads the stored values by field name, then reopens the event from
 * the events view and compares. The others cover touching a document with no viewer, browsing a
 * drive tree laid out in the test folder, and choosing tunnels, tubes and points from server data.
 */
package com.normetec.prismandroid.vue.evenements;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Document;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.ChampAlternat;
import com.normetec.prismandroid.model.evenements.champs.ChampCoucheBox;
import com.normetec.prismandroid.model.evenements.champs.ChampDocuments;
import com.normetec.prismandroid.model.evenements.champs.ChampPatrouilleProcedure;
import com.normetec.prismandroid.model.evenements.champs.ChampSignature;
import com.normetec.prismandroid.model.evenements.champs.ChampVehiculeEnCause;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampAlternat;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDocuments;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampImages;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampPatrouilleProcedure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.OmbresDeTest;
import com.normetec.prismandroid.vue.SignatureView;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.visu.VisuEvenementsActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Les champs signature, documents, alternat, couche, procédure de patrouille et véhicules en cause
 * d'une nature, saisis dans la fiche de création comme par l'agent : enregistrés avec l'événement,
 * ils reviennent dans la fiche que la visualisation rouvre. Les tunnels du serveur dans la
 * localisation d'un nouvel événement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class ChampsParticuliersTest {

	// Gives each test a fresh root directory for its EcransDeTest session.
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	// Stays null if a test throws before creating it, hence the check in arreter.
	private EcransDeTest session;

	/**
	 * Les listes déroulantes préviennent de leur choix comme sur l'appareil, une fois disposées, et
	 * non dès setSelection.
	 */
	@BeforeClass
	public static void choixReels() {
		// A JVM-wide property, so spinner listeners fire only once the spinner is laid out;
		// choisir waits for that.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	/** La nature Accident des données du serveur, avec les champs particuliers en plus. */
	private Nature natureDeTest() {
		// The last N1 entry is copied inside the loop. nature stays null if the server data has no
		// N1.
		Nature nature = null;
		for (NatureOuRaccourci n : session.ic.getNatures()) {
			if (n.getCode().equals("N1")) {
				nature = DeepCopy.copy((Nature) n);
			}
		}
		nature.setCode("NP");
		nature.setLabel("Constat signé");
		ChampSignature signature = new ChampSignature("signatureAgent");
		signature.setLibelle("Signature de l'agent");
		ChampDocuments documents = new ChampDocuments("consignes");
		documents.setLibelle("Consignes");
		documents.setObligatoire(true);
		// A document put into the field's starting value, so the grid shows it at position 0.
		Document consigne = new Document();
		consigne.setNom("consigne.pdf");
		consigne.setType(0);
		consigne.setContenu(new byte[] { '%', 'P', 'D', 'F' });
		((ValeurChampDocuments) documents.getValeurChamp()).getValeurs().add(consigne);
		ChampAlternat alternat = new ChampAlternat("alternat");
		alternat.setLibelle("Alternat");
		alternat.setEtatFauxLibele("Sans alternat");
		// Touching the "feux tricolores" choice below stores the true state together with that
		// description.
		alternat.setDescriptions(Arrays.asList("manuel", "feux tricolores"));
		ChampCoucheBox couche = new ChampCoucheBox("zonage");
		couche.setLibelle("Zonage");
		// Shown read-only in valeurLabel and stored as a ValeurChampTexte.
		couche.setValeur("Zone Natura 2000");
		ChampPatrouilleProcedure procedure = new ChampPatrouilleProcedure("procedure");
		procedure.setLibelle("Procédure");
		procedure.setCompetenceCg("CG");
		// Index 1 of the competence list is "CG" and index 1 of the immediate measures is
		// "fermeture"; choisir uses those positions.
		procedure.setCompetences(Arrays.asList("", "CG", "Commune"));
		procedure.setMesuresImmediate(Arrays.asList("balisage", "fermeture"));
		procedure.setMesureDifferee(Arrays.asList("réparation"));
		ChampVehiculeEnCause vehicules = new ChampVehiculeEnCause("vehicules");
		vehicules.setLibelle("Véhicules en cause");
		// With both kinds shown, valeurVehiculeEnCause has a light-vehicle row at 0 and a
		// heavy-vehicle row at 1, as the getVl and getPl checks show.
		vehicules.setDisplayVl(true);
		vehicules.setDisplayPl(true);
		vehicules.setObligatoire(true);
		nature.getChamps().addAll(Arrays.asList(signature, documents, alternat, couche, procedure, vehicules));
		return nature;
	}

	/** La fiche d'un nouvel événement de cette nature, ouverte depuis l'onglet des événements. */
	private CreerEvenementActivity nouvelleFiche(Nature nature) {
		// The nature goes at the head of the session's list before the form is opened by its code.
		session.ic.getNatures().add(0, nature);
		return session.nouvelleFiche(nature.getCode());
	}

	/** La vue du champ de ce nom dans la fiche. */
	private static View champ(CreerEvenementActivity fiche, String nom) {
		// Unlike the helper of the same kind elsewhere, this one checks only the top-level views
		// of each row, so fields nested in a group are not found. The returned view's tag is its
		// ComposantManager.
		ViewGroup liste = fiche.findViewById(R.id.liste);
		for (int i = 0; i < liste.getChildCount(); i++) {
			for (View v : (View[]) liste.getChildAt(i).getTag()) {
				if (((ComposantManager) v.getTag()).getChamp().getNom().equals(nom)) {
					return v;
				}
			}
		}
		throw new AssertionError("Pas de champ " + nom);
	}

	private static void choisir(Spinner liste, int position) {
		// With real spinner selection the listener runs after layout, so the 100 ms wait lets
		// blocks that depend on the choice appear.
		liste.setSelection(position);
		EcransDeTest.attendre(100);
	}

	/** Un nombre tapé dans la roue, validé par la touche Terminé du clavier. */
	private static void taper(NumberPicker roue, String nombre) {
		// Keeps the last EditText child of the picker. Sending IME_ACTION_DONE commits the typed
		// number as the picker's value.
		EditText saisie = null;
		for (int i = 0; i < roue.getChildCount(); i++) {
			if (roue.getChildAt(i) instanceof EditText) {
				saisie = (EditText) roue.getChildAt(i);
			}
		}
		saisie.requestFocus();
		saisie.setText(nombre);
		saisie.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	// Indexes the stored values by field name, so a repeated name keeps the last value.
	private static Map<String, ValeurChamp> valeurs(Evenement e) {
		Map<String, ValeurChamp> valeurs = new HashMap<String, ValeurChamp>();
		for (ValeurChamp v : e.getValeurNature().getValeurs()) {
			valeurs.put(v.getChamp(), v);
		}
		return valeurs;
	}

	@Test
	public void champsParticuliersEnregistresPuisRouverts() throws Exception {
		ModuleMetier module = new ModuleMetier();
		module.setNom("module0");
		module.setLibelle("Module 0");
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		session.positionner(45.17, 5.72);
		CreerEvenementActivity fiche = nouvelleFiche(natureDeTest());

		// un trait dans la zone de signature, gardé
		champ(fiche, "signatureAgent").findViewById(R.id.button_signature).performClick();
		Dialog signer = ShadowDialog.getLatestDialog();
		EcransDeTest.attendre(100);
		SignatureView zone = signer.findViewById(R.id.sign_area);
		long t = SystemClock.uptimeMillis();
		// A stroke of down, move and up from (10,10) through (60,40) to (120,80), 10 ms apart, so
		// save has a drawing to store as bytes.
		zone.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		zone.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		zone.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 80, 0));
		signer.findViewById(R.id.sign_save).performClick();

		// le document, ouvert depuis sa grille par le lecteur de PDF
		GridView documents = champ(fiche, "consignes").findViewById(R.id.layout_documents);
		assertEquals("consigne.pdf", ((TextView) documents.getAdapter().getView(0, null, documents).findViewById(R.id.textView_nom)).getText().toString());
		// Touching the first document starts a view intent typed as PDF. getNextStartedActivity
		// also removes that intent from the queue.
		documents.performItemClick(documents.getAdapter().getView(0, null, documents), 0, 0);
		Intent lecteur = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lecteur.getAction());
		assertEquals("application/pdf", lecteur.getType());

		champ(fiche, "alternat").findViewWithTag("feux tricolores").performClick();
		assertEquals("Zone Natura 2000", ((TextView) champ(fiche, "zonage").findViewById(R.id.valeurLabel)).getText().toString());

		// compétence du gestionnaire, urgente, mesure immédiate : fermeture
		View procedure = champ(fiche, "procedure");
		// Selects "CG", then turns on urgency and immediate action. The wait lets the immediate
		// measures list become usable before "fermeture" is chosen.
		choisir((Spinner) procedure.findViewById(R.id.SpinnerCompetence), 1);
		procedure.findViewById(R.id.ToggleUrgence).performClick();
		procedure.findViewById(R.id.ToggleImmediat).performClick();
		EcransDeTest.attendre(100);
		choisir((Spinner) procedure.findViewById(R.id.SpinnerMesureImmediat), 1);

		ViewGroup vehicules = champ(fiche, "vehicules").findViewById(R.id.valeurVehiculeEnCause);
		// Child 1 of each row is its NumberPicker: 2 light vehicles in row 0 and 1 heavy vehicle
		// in row 1.
		taper((NumberPicker) ((ViewGroup) vehicules.getChildAt(0)).getChildAt(1), "2");
		taper((NumberPicker) ((ViewGroup) vehicules.getChildAt(1)).getChildAt(1), "1");

		fiche.findViewById(R.id.buttonSauvegarder).performClick();
		EcransDeTest.attendre(300);
		assertTrue(fiche.isFinishing());

		// Keeps the last event listed; this test saves only one.
		Evenement e = null;
		for (EvenementAvecDistance ed : EvenementManagerFactory.getInstance(fiche).listerEvenements(10)) {
			e = ed.e;
		}
		assertEquals("NP", e.getValeurNature().getCode());
		Map<String, ValeurChamp> valeurs = valeurs(e);
		byte[] signature = ((ValeurChampImages) valeurs.get("signatureAgent")).getValeur();
		assertNotNull(signature);
		assertEquals("consigne.pdf", ((ValeurChampDocuments) valeurs.get("consignes")).getValeurs().get(0).getNom());
		ValeurChampAlternat alternat = (ValeurChampAlternat) valeurs.get("alternat");
		assertTrue(alternat.isVraiSelectionne());
		assertEquals("feux tricolores", alternat.getDescriptionSelectionne());
		assertEquals("Zone Natura 2000", ((ValeurChampTexte) valeurs.get("zonage")).getValeur());
		ValeurChampPatrouilleProcedure suite = (ValeurChampPatrouilleProcedure) valeurs.get("procedure");
		assertEquals("CG", suite.getCompetence());
		assertTrue(suite.isUrgence());
		assertTrue(suite.getImmediate());
		assertEquals("fermeture", suite.getMesure());
		ValeurChampVehiculeEnCause enCause = (ValeurChampVehiculeEnCause) valeurs.get("vehicules");
		assertEquals(2, enCause.getVl());
		assertEquals(1, enCause.getPl());

		// rouvert depuis la visualisation, la fiche montre les valeurs enregistrées
		VisuEvenementsActivity visu = (VisuEvenementsActivity) session.onglet("visuevts");
		// toutes les natures : le filtre des natures, par défaut, ne garde que la sienne
		shadowOf(visu).setParent(session.principal.get());
		visu.findViewById(R.id.buttonFilter).performClick();
		EcransDeTest.attendre(0);
		((CompoundButton) Appareil.dialogue().findViewById(R.id.radioNatureTous)).setChecked(true);
		Appareil.dialogue().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ListView liste = visu.findViewById(android.R.id.list);
		// The list fills asynchronously, so it is polled before its first item is touched.
		EcransDeTest.attendreQue(() -> liste.getAdapter() != null && liste.getAdapter().getCount() > 0);
		liste.performItemClick(liste.getAdapter().getView(0, null, liste), 0, 0);
		// EcransDeTest.ouvert gives the form reopened by touching the item, whose fields are then
		// compared with the stored values.
		CreerEvenementActivity rouverte = (CreerEvenementActivity) EcransDeTest.ouvert();
		// The reopened signature field must hold the same bytes as the saved value.
		assertArrayEquals(signature, ((ChampSignature) ((ComposantManager) champ(rouverte, "signatureAgent").getTag()).getChamp()).getImage());
		assertTrue(((CompoundButton) champ(rouverte, "alternat").findViewWithTag("feux tricolores")).isChecked());
		assertEquals("fermeture", ((Spinner) champ(rouverte, "procedure").findViewById(R.id.SpinnerMesureImmediat)).getSelectedItem());
		ViewGroup rouverts = champ(rouverte, "vehicules").findViewById(R.id.valeurVehiculeEnCause);
		assertEquals(2, ((NumberPicker) ((ViewGroup) rouverts.getChildAt(0)).getChildAt(1)).getValue());
	}

	/**
	 * Sur un appareil sans lecteur de PDF, le document touché dans sa grille n'arrête pas
	 * l'application : un message le dit.
	 */
	@Test
	public void documentToucheSansLecteur() throws Exception {
		session = new EcransDeTest(dossier.getRoot(), new ModuleMetier(), Collections.<String, String>emptyMap());
		CreerEvenementActivity fiche = nouvelleFiche(natureDeTest());
		// le dossier où le document est écrit avant d'être ouvert
		new File(PrismUtils.getCheminStockageSystem(), "carto").mkdirs();
		// With checkActivities on, Robolectric throws when no activity can handle a started
		// intent, as on a device without a PDF viewer. The toast then shows that the error was
		// caught.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		GridView documents = champ(fiche, "consignes").findViewById(R.id.layout_documents);
		documents.performItemClick(documents.getAdapter().getView(0, null, documents), 0, 0);
		assertEquals("No Application match to Open type", ShadowToast.getTextOfLatestToast());
	}

	/** Les noms que montre la grille d'un champ OneDrive */
	private static List<String> noms(GridView grille) {
		List<String> noms = new ArrayList<String>();
		for (int i = 0; i < grille.getAdapter().getCount(); i++) {
			// Calls getView for every position and reads each entry's textView_nom.
			noms.add(((TextView) grille.getAdapter().getView(i, null, grille).findViewById(R.id.textView_nom)).getText().toString());
		}
		return noms;
	}

	/**
	 * Les réglages OneDrive saisis, le champ OneDrive de la nature Incident montre les dossiers et
	 * fichiers du disque du site ; un dossier touché s'ouvre, avec le retour à son parent ; un fichier
	 * touché est téléchargé et ouvert par le lecteur.
	 */
	@Test
	@SuppressWarnings("deprecation")
	public void dossiersOneDrive() throws Exception {
		// The tree below the session root that the drive field is expected to list: two top
		// folders, a subfolder, and one file at each level.
		File disque = new File(dossier.getRoot(), "onedrive");
		new File(disque, "Procédures/Hiver").mkdirs();
		new File(disque, "Plans").mkdirs();
		Files.write(new File(disque, "Procédures/salage.pdf").toPath(), "%PDF-1.4 salage".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(disque, "annuaire.txt").toPath(), "CIGT".getBytes(StandardCharsets.UTF_8));
		// The four drive settings are stored before the session starts, so the field finds them
		// when the form opens.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("OneDriveSiteId", "site38")
				.putString("OneDriveClientId", "prism").putString("OneDriveAuthorityId", "departement38").putString("OneDriveClientSecret", "secret")
				.commit();
		ModuleMetier module = new ModuleMetier();
		module.setNom("module0");
		session = new EcransDeTest(dossier.getRoot(), module, Collections.<String, String>emptyMap());
		session.positionner(45.17, 5.72);
		GridView grille = champ(session.nouvelleFiche("N4"), "consignes").findViewById(R.id.layout_documents);
		// Position 1 is "Procédures". Once it is opened, the "..." entry at position 0 goes back
		// to the parent.
		assertEquals(Arrays.asList("Plans", "Procédures", "annuaire.txt"), noms(grille));
		grille.performItemClick(grille.getAdapter().getView(1, null, grille), 1, 1);
		assertEquals(Arrays.asList("...", "Hiver", "salage.pdf"), noms(grille));
		// le dossier de téléchargement de l'appareil ; le lecteur est le prochain écran demandé
		new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
		// Drains the activities already started, so the next one seen is the viewer.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		grille.performItemClick(grille.getAdapter().getView(2, null, grille), 2, 2);
		// The download runs asynchronously, so peek polls without removing the intent, and the get
		// that follows reads it.
		assertTrue(EcransDeTest.attendreQue(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		Intent lecteur = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lecteur.getAction());
		assertEquals("application/pdf", lecteur.getType());
		// The downloaded copy must hold the same text as the source file.
		assertEquals("%PDF-1.4 salage", new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "download/salage.pdf").toPath()),
				StandardCharsets.UTF_8));
	}

	/**
	 * La localisation d'un nouvel événement propose la route et la voie des tunnels ; la voie des
	 * tunnels choisie montre la liste des tunnels du serveur, le tunnel choisi ses tubes, le tube
	 * choisi ses deux points.
	 */
	@Test
	public void tunnelChoisiSurUnNouvelEvenement() throws Exception {
		session = new EcransDeTest(dossier.getRoot(), new ModuleMetier(), Collections.<String, String>emptyMap());
		View localisation = champ(session.nouvelleFiche("N4"), "localisation");

		Spinner voies = localisation.findViewById(R.id.valeurVoies);
		// Two lanes; index 1 is the tunnel lane. Each choice reveals the next block: tunnels, then
		// tubes, then points.
		assertEquals(2, voies.getCount());
		choisir(voies, 1);
		assertEquals(View.VISIBLE, localisation.findViewById(R.id.blocListeTunnel).getVisibility());
		Spinner tunnel = localisation.findViewById(R.id.valeurTunnels);
		assertEquals("Tunnel du Rondeau", tunnel.getItemAtPosition(1).toString());
		choisir(tunnel, 1);
		assertEquals(View.VISIBLE, localisation.findViewById(R.id.blocListeTubes).getVisibility());
		Spinner tube = localisation.findViewById(R.id.valeurTubes);
		assertEquals("Tube sud", tube.getItemAtPosition(1).toString());
		choisir(tube, 1);
		assertEquals(View.VISIBLE, localisation.findViewById(R.id.blocListePointsParticuliers).getVisibility());
		Spinner points = localisation.findViewById(R.id.valeurPointsParticuliers);
		// The points list is checked at index 2, the tube's second point.
		assertEquals("D1075 PR 12+600", points.getItemAtPosition(2).toString());
	}

	/** Le premier point du tube, d'identifiant 1, choisi : la localisation montre son axe et son PR. */
	@Test
	public void pointDuTunnelDonneSonPr() throws Exception {
		session = new EcransDeTest(dossier.getRoot(), new ModuleMetier(), Collections.<String, String>emptyMap());
		View localisation = champ(session.nouvelleFiche("N4"), "localisation");
		// The order of the four spinners matters because each list is filled from the previous
		// choice. Index 1 in each picks the first tunnel, tube and point.
		for (int liste : new int[] { R.id.valeurVoies, R.id.valeurTunnels, R.id.valeurTubes, R.id.valeurPointsParticuliers }) {
			choisir((Spinner) localisation.findViewById(liste), 1);
		}
		assertEquals(View.VISIBLE, localisation.findViewById(R.id.lignePrDebut).getVisibility());
		assertEquals("D1075", ((TextView) localisation.findViewById(R.id.editAxe)).getText().toString());
		// The chosen point fills in the axis and the starting PR of the location.
		assertEquals("12", ((TextView) localisation.findViewById(R.id.prDebut)).getText().toString());
	}
}
