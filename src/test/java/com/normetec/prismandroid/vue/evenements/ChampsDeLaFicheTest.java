/*
 * Robolectric tests that add extra fields to a copy of the server's N1 nature, open its creation
 * form through an EcransDeTest session, fill the fields through their views, save, and check the
 * stored event. Each test builds its own session, which holds the server data in session.ic, the
 * simulated position and the open screens; arreter stops it after the test. The helpers composant,
 * dans and caseLibellee walk the form's view tree to reach field views. Stored values are turned
 * back into text by the nature's own fields (valueOf) before comparison, and the last two tests
 * check data that comes from the server rather than from typing.
 */
package com.normetec.prismandroid.vue.evenements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampAbstrait;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImage;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImageMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampLabel;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.OmbresDeTest;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

/**
 * Les champs numériques, de date et d'heure, de choix multiples et d'images, le libellé et le
 * groupe de champs d'une nature, saisis dans la fiche de création comme par l'agent BJ : leurs
 * valeurs arrivent dans l'événement enregistré. Les données métier du serveur dans les champs :
 * caractéristiques et directions de la route localisée, modalités et rythmes IG4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class ChampsDeLaFicheTest {

	// Gives each test a fresh root directory, which is handed to EcransDeTest.
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	// Stays null if a test fails before building its session, which is why arreter checks for
	// null.
	private EcransDeTest session;

	/**
	 * Les listes déroulantes préviennent de leur choix comme sur l'appareil, une fois disposées, et
	 * non dès setSelection.
	 */
	@BeforeClass
	public static void choixReels() {
		// A JVM-wide system property set once before any test of the class, so it holds for every
		// Robolectric environment created afterwards, including those of later classes in the same
		// JVM.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void arreter() {
		if (session != null) {
			session.arreter();
		}
	}

	/** La nature « Constat » : les champs de l'accident N1 du serveur, puis ceux à saisir. */
	private static Nature constat(List<NatureOuRaccourci> natures) {
		// The loop keeps the last entry coded N1. The cast below assumes that entry is a full
		// Nature and not a shortcut.
		Nature accident = null;
		for (NatureOuRaccourci n : natures) {
			if (n.getCode().equals("N1")) {
				accident = (Nature) n;
			}
		}
		// constat is called twice in the first test, once to register N9 and once to read values
		// back, so each call must build an equivalent nature from the N1 data.
		Nature nature = DeepCopy.copy(accident);
		nature.setCode("N9");
		nature.setLabel("Constat");
		ChampEntier entier = new ChampEntier("nbVehicules");
		// nbVehicules accepts at most 20, so the typed 7 is in range.
		entier.setValeurMax(20);
		ChampDecimal decimal = new ChampDecimal("vitesse");
		decimal.setValeurMax(130);
		// A step of 0.5 and a maximum of 130 allow 87.5. With the checkbox enabled, the value
		// stays unset until the box is ticked, so the test ticks checkboxDecimal before typing.
		decimal.setPas(0.5);
		decimal.setCheckbox(true);
		ChampDateHeure debut = new ChampDateHeure("debut");
		// Without its checkbox, debut can be filled straight through its pickers, with no box to
		// tick first.
		debut.setAfficheCheckBox(false);
		ChampLabel consigne = new ChampLabel("consigne");
		consigne.setValeur("Prévenir le CIGT");
		ChampMultiCheckBox degats = new ChampMultiCheckBox("degats");
		degats.setValeurs(Arrays.asList("Glissière", "Panneau", "Chaussée"));
		degats.setAutreLabel("Autre");
		ChampMultiple conducteur = new ChampMultiple("conducteur");
		conducteur.getChamps().add(new ChampTexte("nomConducteur"));
		ChampChoixImage meteo = new ChampChoixImage("meteo");
		meteo.setValeurs(Arrays.asList("Soleil", "Pluie", "Neige"));
		ChampChoixImageMultiple equipements = new ChampChoixImageMultiple("equipements");
		equipements.setValeurs(Arrays.asList("Cône", "Flèche", "Barrière"));
		equipements.setAfficheLibelle(true);
		// The ten fields go after N1's own fields, and each takes its name as its label. The cast
		// assumes every one of them is a ChampAbstrait.
		for (Champ c : Arrays.<Champ>asList(entier, decimal, new ChampDate("dateConstat"), new ChampHeure("heureConstat"), debut, consigne,
				degats, conducteur, meteo, equipements)) {
			((ChampAbstrait) c).setLibelle(c.getNom());
			nature.getChamps().add(c);
		}
		return nature;
	}

	/** Le composant du champ de ce nom dans la fiche, groupes de champs compris. */
	private static View composant(CreerEvenementActivity fiche, String nom) {
		// Each row of R.id.liste carries an array of views as its tag, and each of those views
		// carries its ComposantManager. getManagers also yields the managers inside a group, so a
		// nested field such as nomConducteur is found. The first match wins, and an unknown name
		// fails the test with that name.
		LinearLayout liste = fiche.findViewById(R.id.liste);
		for (int i = 0; i < liste.getChildCount(); i++) {
			for (View v : (View[]) liste.getChildAt(i).getTag()) {
				for (ComposantManager m : PrismUtils.getManagers((ComposantManager) v.getTag())) {
					if (m.getChamp().getNom().equals(nom)) {
						return m.getView();
					}
				}
			}
		}
		throw new AssertionError(nom);
	}

	/** La première vue de cette classe sous v. */
	private static <T extends View> T dans(View v, Class<T> classe) {
		// Depth-first, parent before children, with v itself tested first. Returns null when
		// nothing under v matches.
		if (classe.isInstance(v)) {
			return classe.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = dans(((ViewGroup) v).getChildAt(i), classe);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	// The same depth-first walk, but it matches a CheckBox by its exact text. Choices such as
	// "Autre" and "Non connu" are reached this way rather than by tag.
	private static CheckBox caseLibellee(View v, String libelle) {
		if (v instanceof CheckBox && ((CheckBox) v).getText().toString().equals(libelle)) {
			return (CheckBox) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				CheckBox c = caseLibellee(((ViewGroup) v).getChildAt(i), libelle);
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	/** Saisie dans le champ de texte d'un sélecteur, validée quand il perd le focus. */
	private static void taper(View selecteur, String texte) {
		// Focus is taken before the text is set, so the value is committed by the next focus
		// change, either the following field or the save click, not by this method.
		EditText saisie = dans(selecteur, EditText.class);
		saisie.requestFocus();
		saisie.setText(texte);
	}

	@Test
	public void valeursSaisiesEnregistreesDansLEvenement() throws Exception {
		ModuleMetier patrouillage = new ModuleMetier();
		patrouillage.setCode(0);
		session = new EcransDeTest(dossier.getRoot(), patrouillage, Collections.<String, String>emptyMap());
		// The nature is registered before the form is opened, so nouvelleFiche can find code N9.
		session.ic.getNatures().add(constat(session.ic.getNatures()));
		session.positionner(45.17, 5.72);
		CreerEvenementActivity fiche = session.nouvelleFiche("N9");

		taper(composant(fiche, "nbVehicules"), "7");
		View vitesse = composant(fiche, "vitesse");
		// Each optional field is ticked before its value is set; otherwise the value would stay
		// unset.
		vitesse.findViewById(R.id.checkboxDecimal).performClick();
		taper(vitesse, "87.5");
		View date = composant(fiche, "dateConstat");
		date.findViewById(R.id.checkDate).performClick();
		((DatePicker) date.findViewById(R.id.valeurDate)).updateDate(2025, Calendar.JULY, 14);
		View heure = composant(fiche, "heureConstat");
		heure.findViewById(R.id.checkHeure).performClick();
		TimePicker choixHeure = heure.findViewById(R.id.valeurHeure);
		choixHeure.setHour(8);
		choixHeure.setMinute(30);
		View debut = composant(fiche, "debut");
		// debut has no ids for its pickers here, so dans takes the first DatePicker and the first
		// TimePicker under it.
		dans(debut, DatePicker.class).updateDate(2025, Calendar.JULY, 15);
		dans(debut, TimePicker.class).setHour(9);
		dans(debut, TimePicker.class).setMinute(45);
		assertEquals("Prévenir le CIGT", ((TextView) composant(fiche, "consigne").findViewById(R.id.valeurLabel)).getText().toString());
		View degats = composant(fiche, "degats");
		// "Panneau" is found by tag. The "Autre" box is found by label and then opens free text in
		// the EditText, so the stored text is the ticked value followed by the typed one, joined
		// by ';'.
		degats.findViewWithTag("Panneau").performClick();
		caseLibellee(degats, "Autre").performClick();
		dans(degats, EditText.class).setText("Candélabre");
		taper(composant(fiche, "nomConducteur"), "Martin");
		// The button opens an image dialog. The 100 ms wait lets it show before the newest dialog
		// is read.
		composant(fiche, "meteo").findViewById(R.id.button).performClick();
		EcransDeTest.attendre(100);
		GridView images = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.grid);
		// Position and id 2 pick the third value of meteo, hence "Neige" below.
		images.performItemClick(images.getAdapter().getView(2, null, images), 2, 2);
		View equipements = composant(fiche, "equipements");
		// Each equipment view is found by tag, and its sibling image inside the same parent is
		// clicked. The stored text keeps list order, "Cône;Barrière".
		for (String e : new String[] { "Cône", "Barrière" }) {
			((View) equipements.findViewWithTag(e).getParent()).findViewById(R.id.image).performClick();
		}

		fiche.findViewById(R.id.buttonSauvegarder).performClick();
		EcransDeTest.attendre(300);
		// The form finishing is the sign that the save went through.
		assertTrue(fiche.isFinishing());

		List<?> enregistres = EvenementManagerFactory.getInstance(fiche).listerEvenements(10);
		// Only this form was saved in the test, so exactly one event is expected.
		assertEquals(1, enregistres.size());
		Evenement e = ((EvenementAvecDistance) enregistres.get(0)).e;
		assertEquals("N9", e.getValeurNature().getCode());
		// les valeurs en texte, comme la nature les écrit
		Map<String, Champ> champs = MetierCommun.getChamps(constat(session.ic.getNatures()));
		Map<String, String> textes = new HashMap<String, String>();
		for (ValeurChamp v : e.getValeurNature().getValeurs()) {
			// valueOf gives [name, text] pairs, and a field may yield several. Each pair is
			// recorded under its own name.
			for (String[] couple : champs.get(v.getChamp()).valueOf(v)) {
				textes.put(couple[0], couple[1]);
			}
		}
		assertEquals("7", textes.get("nbVehicules"));
		assertEquals("87.5", textes.get("vitesse"));
		assertEquals("14/07/2025", textes.get("dateConstat"));
		assertEquals("08:30", textes.get("heureConstat"));
		assertEquals("15/07/2025 09:45", textes.get("debut"));
		assertEquals("Prévenir le CIGT", textes.get("consigne"));
		assertEquals("Panneau;Candélabre", textes.get("degats"));
		assertEquals("Martin", textes.get("nomConducteur"));
		assertEquals("Neige", textes.get("meteo"));
		assertEquals("Cône;Barrière", textes.get("equipements"));
	}

	/**
	 * Une fiche qui a un nombre facultatif de 1 à 9 par pas de 2 s'ouvre ; le choix « non connu »
	 * d'un champ à cases arrive dans l'événement enregistré.
	 */
	@Test
	public void entierParPasEtNonConnuEnregistre() throws Exception {
		ModuleMetier patrouillage = new ModuleMetier();
		patrouillage.setCode(0);
		session = new EcransDeTest(dossier.getRoot(), patrouillage, Collections.<String, String>emptyMap());
		// Unlike constat, this takes the first N1 and throws if there is none.
		Nature nature = DeepCopy.copy((Nature) session.ic.getNatures().stream().filter(n -> n.getCode().equals("N1")).findFirst().get());
		nature.setCode("N7");
		ChampEntier essieux = new ChampEntier("essieux");
		essieux.setValeurMin(1);
		essieux.setValeurMax(9);
		essieux.setPas(2);
		// Values run 1, 3, 5, 7, 9. The box is left unticked, so this field only has to let the
		// form open and save.
		essieux.setCheckbox(true);
		ChampMultiCheckBox temoins = new ChampMultiCheckBox("temoins");
		temoins.setValeurs(Arrays.asList("Piéton", "Automobiliste"));
		// Adds a "Non connu" box to the choices. It is found by that label below.
		temoins.setNcValeur("Non connu");
		nature.getChamps().addAll(Arrays.asList(essieux, temoins));
		session.ic.getNatures().add(nature);
		session.positionner(45.17, 5.72);
		CreerEvenementActivity fiche = session.nouvelleFiche("N7");

		caseLibellee(composant(fiche, "temoins"), "Non connu").performClick();
		fiche.findViewById(R.id.buttonSauvegarder).performClick();
		EcransDeTest.attendre(300);
		assertTrue(fiche.isFinishing());

		Evenement e = EvenementManagerFactory.getInstance(fiche).listerEvenements(10).get(0).e;
		List<String> textes = new ArrayList<String>();
		for (ValeurChamp v : e.getValeurNature().getValeurs()) {
			if (v.getChamp().equals("temoins")) {
				// The locally built temoins formats the stored value, and only the text half of
				// each pair is kept. The expected single entry means only the "Non connu" choice
				// was stored.
				for (String[] couple : temoins.valueOf(v)) {
					textes.add(couple[1]);
				}
			}
		}
		assertEquals(Arrays.asList("Non connu"), textes);
	}

	/**
	 * Localisé au GPS sur la D1075 par le serveur, un nouvel événement reçoit la catégorie et le
	 * trafic de la route et propose ses directions, données par le serveur.
	 */
	@Test
	public void caracteristiquesEtDirectionsDeLaRoute() throws Exception {
		// Automatic location is on in the configuration, and the module keeps its default code.
		session = new EcransDeTest(dossier.getRoot(), new ModuleMetier(), Collections.singletonMap("localisationAutomatique", "true"));
		// The form opens before any position is set, so the location component has to fill in once
		// the position arrives, which is why the axis is polled.
		View localisation = composant(session.nouvelleFiche("N4"), "localisation");
		session.positionner(45.17, 5.72);

		TextView axe = localisation.findViewById(R.id.editAxe);
		assertTrue(EcransDeTest.attendreQue(() -> axe.getText().toString().equals("D1075")));
		assertEquals("Catégorie 1", ((TextView) localisation.findViewById(R.id.categorie)).getText().toString());
		assertEquals("Fort", ((TextView) localisation.findViewById(R.id.trafic)).getText().toString());
		assertEquals(View.VISIBLE, localisation.findViewById(R.id.blocDirection).getVisibility());
		// Index 1 of the direction list is checked. Its entries come from the server data for the
		// located road.
		assertEquals("Vers Grenoble", ((Spinner) localisation.findViewById(R.id.valeurDirection)).getItemAtPosition(1).toString());
	}

	/**
	 * Les modalités IG4 du centre de l'agent et les rythmes, donnés par le serveur, dans des champs
	 * à cases de la fiche.
	 */
	@Test
	public void modalitesEtRythmesIG4() throws Exception {
		session = new EcransDeTest(dossier.getRoot(), new ModuleMetier(), Collections.<String, String>emptyMap());
		Nature nature = DeepCopy.copy(session.ic.natureForCode("N1"));
		ChampMultiCheckBox modalites = new ChampMultiCheckBox("modalites");
		// The choices come from the server lists named by these keys. They are checked through the
		// tags of expected entries, and no position is needed.
		modalites.setValeursSystemes("<modalite_ig4>");
		ChampMultiCheckBox rythmes = new ChampMultiCheckBox("rythmes");
		rythmes.setValeursSystemes("<rythme_ig4>");
		nature.setCode("N8");
		nature.getChamps().addAll(Arrays.asList(modalites, rythmes));
		session.ic.getNatures().add(nature);
		CreerEvenementActivity fiche = session.nouvelleFiche("N8");
		assertNotNull(composant(fiche, "modalites").findViewWithTag("Surveillance renforcée"));
		assertNotNull(composant(fiche, "rythmes").findViewWithTag("Hebdomadaire"));
	}
}
