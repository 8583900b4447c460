package com.normetec.prismandroid.scoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.neogls.scooptablette.beans.DayBookElement;
import com.neogls.scooptablette.beans.MetierEvent;
import com.neogls.scooptablette.beans.MetierEventType;
import com.neogls.scooptablette.beans.PauseCause;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Commentaire;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.OverlayPermissionActivity;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauVHActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowSettings;

/**
 * Le mode embarqué : l'application menée par l'application du véhicule, un travail par test.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeScoopTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Set by every test that needs the full harness; it stays null in the test that only drives
	 * the entry activity.
	 */
	private ModeScoopDeTest scoop;

	@After
	public void arreter() {
		if (scoop != null) {
			scoop.arreter();
		}
	}

	private LocalisationService.LocalisationBinder localisation() {
		// A binder is fetched on each call so assertions read the location service's live state.
		return (LocalisationService.LocalisationBinder) scoop.localisation.onBind(null);
	}

	/** Les entrées de la main courante de la session, telles que le serveur les a reçues. */
	private List<String> mainCourante() {
		MainCouranteRequete req = new MainCouranteRequete();
		// The request carries the session's logbook taken from the controller, so only that
		// session's entries come back.
		req.setMc(scoop.ic.getMainCourrante());
		List<String> entrees = new ArrayList<String>();
		for (MainCouranteReponse.EntreeDeMainCourante e : new HttpCommunication().chargerMainCourante(req).getValeurs()) {
			entrees.add(e.valeur);
		}
		return entrees;
	}

	private MetierEvent evenementMetier(String id) {
		// A linear scan of the vehicle's current list. Null means the event is absent, which tests
		// use as "no longer reported".
		for (MetierEvent e : scoop.vehicule.getEvenementsMetier()) {
			if (e.getId().equals(id)) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void connexionEtIdentificationParLeVehicule() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		// inscrite auprès du véhicule, l'application lui donne ses causes de pause et l'état de son stockage
		List<String> pauses = new ArrayList<String>();
		for (PauseCause p : scoop.vehicule.getCausesPause()) {
			pauses.add(p.getName());
		}
		// The cause named "pause" must come first, while "pleincarburant" only has to be present.
		assertEquals("pause", pauses.get(0));
		assertTrue(pauses.contains("pleincarburant"));
		// FALSE rather than null shows the storage status was actually sent.
		assertEquals(Boolean.FALSE, scoop.vehicule.getSature());

		// Activity 2 maps to patrolling, which is expected as module code 0; circuit 11 maps to
		// circuit id "1".
		scoop.prendreService(2);
		assertEquals("BJ", scoop.ic.getUtilisateur().getCode());
		assertEquals("V01", scoop.ic.getVehicule().getCode());
		assertEquals(0, scoop.ic.getModuleMetier().getCode());
		assertEquals("1", scoop.ic.getCircuit().getId());
		assertEquals("BJ", scoop.ic.getMainCourrante().getCodeUtilisateur());
		// les natures du module deviennent les types d'événements du véhicule
		List<String> types = new ArrayList<String>();
		for (MetierEventType t : scoop.vehicule.getTypesEvenements()) {
			types.add(t.getId() + " " + t.getText());
		}
		// The exact string fixes both the order and the labels of the four natures offered to the
		// vehicle.
		assertEquals("[N1 Accident, N4 Incident, signalisationVerticaleSupport Support de signalisation, signalisationVerticalePanneau Panneau]",
				types.toString());
		assertEquals(Boolean.TRUE, scoop.vehicule.getMainCouranteOuverte());
		assertEquals(Boolean.TRUE, scoop.vehicule.getTronconsVH());
		// la prise de service part au serveur, et le véhicule apprend que la synchronisation passe
		assertTrue(EcransDeTest.attendreQue(() -> mainCourante().contains("Prise de service : BJ - V01")));
		assertTrue(EcransDeTest.attendreQue(() -> Boolean.TRUE.equals(scoop.vehicule.getConnecte())));

		// un agent sans correspondance : fin de service
		scoop.vehicule.changerUtilisateur(ModeScoopDeTest.agent(99));
		// Agent 99 has no mapping, so the controller drops its current user.
		assertTrue(EcransDeTest.attendreQue(() -> scoop.ic.getUtilisateur() == null));
	}

	@Test
	public void evenementDuVehiculeDevientEvenementDeLApplication() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		scoop.prendreService(2);
		ScoopEvent detecte = new ScoopEvent();
		detecte.setTabletId("S1");
		detecte.setEventType("ACC");
		detecte.setLatitude(45.17);
		detecte.setLongitude(5.72);
		// The millisecond time goes through the vehicle's time conversion, and the creation date
		// read back must equal it, so the conversion round-trips.
		detecte.setDetectionTime(ScoopUtils.timestampUtcToIts(1700000000000L));
		detecte.setLanePosition(1);
		detecte.setSpeedLimit(50);
		scoop.vehicule.signaler(detecte, false);
		assertTrue(EcransDeTest.attendreQue(() -> PrismUtils.getEvenement("S1") != null));
		Evenement e = PrismUtils.getEvenement("S1");
		assertEquals("N1", e.getValeurNature().getCode());
		// Type "ACC" maps to nature N1 with description "Balayage".
		assertEquals("Balayage", e.getValeurNature().getDescription().getValeur());
		assertEquals(1700000000000L, e.getDateCreation());
		// X carries the longitude (5.72), and Y holds the latitude, as the move test checks.
		assertEquals(5.72f, e.getLocalisation().getPositionDebut().getX(), 1e-4);
		// et revient au véhicule comme événement métier
		MetierEvent metier = evenementMetier("S1");
		assertEquals("N1", metier.getType());
		assertEquals(45.17f, metier.getLatitude(), 1e-4);
		assertEquals(1, metier.getLanePosition());
		assertEquals(50, metier.getSpeedLimit());

		// le véhicule le termine : il quitte les événements en cours
		detecte.setTermination(true);
		scoop.vehicule.signaler(detecte, false);
		assertTrue(EcransDeTest.attendreQue(() -> PrismUtils.getEvenement("S1") == null));
		// le véhicule l'apprend terminé, puis la liste suivante ne le porte plus
		MetierEvent termine = evenementMetier("S1");
		// Once the app drops the event, the vehicle's list may still show it as terminated or may
		// already omit it; both are accepted.
		assertTrue(termine == null || termine.isTermination());
	}

	@Test
	public void evenementCreeDeplaceEtAnnuleDepuisLeVehicule() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		scoop.prendreService(2);
		// Here the last argument is false; fichesOuvertesDepuisLeVehicule passes true and expects
		// the creation form to open.
		scoop.vehicule.creerEvenementMetier("N4", 45.2, 5.78, false);
		assertTrue(EcransDeTest.attendreQue(() -> !scoop.vehicule.getEvenementsMetier().isEmpty()));
		MetierEvent metier = scoop.vehicule.getEvenementsMetier().get(0);
		assertEquals("N4", metier.getType());
		assertEquals(5.78f, metier.getLongitude(), 1e-4);
		String id = metier.getId();
		assertTrue(EcransDeTest.attendreQue(() -> PrismUtils.getEvenement(id) != null));

		scoop.vehicule.deplacerEvenementMetier(id, 45.201, 5.8);
		// Exact equality works because both sides are the float nearest to 5.8.
		assertTrue(EcransDeTest.attendreQue(() -> PrismUtils.getEvenement(id).getLocalisation().getPositionDebut().getX() == 5.8f));
		assertEquals(45.201f, PrismUtils.getEvenement(id).getLocalisation().getPositionDebut().getY(), 1e-4);

		scoop.vehicule.annulerEvenementMetier(id);
		assertTrue(EcransDeTest.attendreQue(() -> PrismUtils.getEvenement(id) == null));
		// After cancellation the event is gone from both the app and the vehicle's list.
		assertNull(evenementMetier(id));
	}

	@Test
	public void positionEtZoneDOmbre() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		// sans activité : pas de position, zone d'ombre remise à « dehors »
		scoop.vehicule.positionner(45.17, 5.72, 40, 180);
		assertTrue(EcransDeTest.attendreQue(() -> scoop.vehicule.getZoneOmbre() != null));
		Parcel p = Parcel.obtain();
		scoop.vehicule.getZoneOmbre().writeToParcel(p, 0);
		// Rewinding to 0 makes the four reads start at the first int written; without it they
		// would start past the data.
		p.setDataPosition(0);
		assertEquals("0 -1 0 -1", p.readInt() + " " + p.readInt() + " " + p.readInt() + " " + p.readInt());

		// en activité : la position du véhicule devient celle de l'application
		scoop.prendreService(2);
		// rouler resends the position until the location service reports that latitude, which
		// makes the longitude check deterministic.
		scoop.rouler(45.15, 5.715);
		assertEquals(5.715f, localisation().getDernierePosition().getX(), 1e-4);
	}

	@Test
	public void pauseEtMainCourante() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		scoop.prendreService(2);
		scoop.rouler(45.17, 5.72);
		// "pleincarburant" is one of the pause causes the app gave the vehicle at startup.
		scoop.vehicule.commencerPause("pleincarburant");
		assertTrue(EcransDeTest.attendreQue(() -> localisation().getArretVolontaire()));
		assertTrue(EcransDeTest.attendreQue(() -> mainCourante().contains("Arrêt : arretVolontaire")));
		List<String> commentaires = new ArrayList<String>();
		for (Commentaire c : scoop.localisation.getCommentaires()) {
			commentaires.add(c.getLibelle());
		}
		assertTrue(commentaires.toString(), commentaires.contains("pleincarburant"));
		scoop.vehicule.finirPause();
		assertTrue(EcransDeTest.attendreQue(() -> !localisation().getArretVolontaire()));

		// le véhicule demande la main courante : celle du serveur, en HTML
		scoop.vehicule.demanderMainCourante();
		assertTrue(EcransDeTest.attendreQue(() -> scoop.vehicule.getMainCourante() != null));
		List<String> entrees = new ArrayList<String>();
		for (DayBookElement d : scoop.vehicule.getMainCourante()) {
			entrees.add(d.valeur);
		}
		assertTrue(entrees.toString(), entrees.contains("<b>Arrêt</b> arretVolontaire"));
	}

	@Test
	public void capteursEtConditionsDeChaussee() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		scoop.prendreService(2);
		scoop.rouler(45.17, 5.72);
		scoop.vehicule.mesurer("HW_SALTING_S", 1);
		scoop.vehicule.mesurer("GRAMMAGE_SEL", 20);
		// Both measures arrive asynchronously, so the wait keys on the salt rate reaching 20
		// before the salting flags are read.
		assertTrue(EcransDeTest.attendreQue(() -> localisation().getDerniereDonneesSaleuse() != null
				&& localisation().getDerniereDonneesSaleuse().getDebitSel() == 20));
		assertTrue(localisation().isSalageScoop());
		assertEquals(1, localisation().getEtatSalageManuel());
		assertEquals(1, localisation().getDerniereDonneesSaleuse().getEmbrayageSaleuse());
		// Value 2 turns scoop salting off and sets the clutch state back to 0.
		scoop.vehicule.mesurer("HW_SALTING_S", 2);
		assertTrue(EcransDeTest.attendreQue(() -> !localisation().isSalageScoop()));
		assertEquals(0, localisation().getDerniereDonneesSaleuse().getEmbrayageSaleuse());

		// la lame baissée est un événement du véhicule sans nature dans l'application
		ScoopEvent lame = new ScoopEvent();
		lame.setTabletId("L1");
		// "B3B" maps to no nature, so instead of an event it sets the blade state to 1 and the
		// snow-clearing flag.
		lame.setEventType("B3B");
		scoop.vehicule.signaler(lame, false);
		assertTrue(EcransDeTest.attendreQue(() -> localisation().getEtatLame() == 1));
		assertTrue(localisation().isDeneigementScoop());

		// conditions de chaussée choisies sur le véhicule, puis dans l'application
		scoop.vehicule.changerCCH(3);
		// Road condition 3 from the vehicle becomes "C3" in the app, and "C2" set in the app
		// reaches the vehicle as 2.
		assertTrue(EcransDeTest.attendreQue(() -> "C3".equals(localisation().getCch())));
		localisation().setCch("C2", true);
		assertTrue(EcransDeTest.attendreQue(() -> Integer.valueOf(2).equals(scoop.vehicule.getCch())));
	}

	@Test
	public void interventionMeneeDepuisLeVehicule() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		Application app = RuntimeEnvironment.getApplication();
		scoop.prendreService(2);
		// de la patrouille à l'intervention : départ en intervention
		scoop.vehicule.changerActivite(6);
		// Activity 6 switches the module to code 5 and records the intervention trigger date.
		assertTrue(EcransDeTest.attendreQue(() -> scoop.ic.getModuleMetier().getCode() == 5));
		assertTrue(scoop.ic.getActionsInterventions().containsKey("dateDeclenchementIntervention"));
		// l'arrêt en protection du véhicule : arrivée sur site, puis départ du site et fin d'intervention
		ScoopEvent protection = new ScoopEvent();
		protection.setTabletId("P1");
		protection.setEventType("B2C");
		scoop.vehicule.signaler(protection, false);
		// Starting the protection stop (type "B2C") records site arrival. Terminating it removes
		// that key but keeps the trigger date.
		assertTrue(EcransDeTest.attendreQue(() -> scoop.ic.getActionsInterventions().containsKey("dateArriveeSite")));
		protection.setTermination(true);
		scoop.vehicule.signaler(protection, false);
		assertTrue(EcransDeTest.attendreQue(() -> !scoop.ic.getActionsInterventions().containsKey("dateArriveeSite")));
		assertTrue(scoop.ic.getActionsInterventions().containsKey("dateDeclenchementIntervention"));
		List<String> etapes = new ArrayList<String>();
		for (Commentaire c : scoop.localisation.getCommentaires()) {
			// Each label starts with the step name followed by " - ", and only that prefix is
			// kept; a label without the separator makes indexOf return -1 and substring throw.
			etapes.add(c.getLibelle().substring(0, c.getLibelle().indexOf(" - ")));
		}
		// Three comments are expected, in this order: arrival on site, departure from site, end of
		// intervention.
		assertEquals(Arrays.asList(app.getString(R.string.arriveeSurSite), app.getString(R.string.departDuSite),
				app.getString(R.string.finIntervention)), etapes);
		// retour à la patrouille
		scoop.vehicule.changerActivite(2);
		assertTrue(EcransDeTest.attendreQue(() -> scoop.ic.getModuleMetier().getCode() == 0));
	}

	@Test
	public void fichesOuvertesDepuisLeVehicule() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		scoop.prendreService(2);
		Application app = RuntimeEnvironment.getApplication();
		// Activities started earlier are cleared so that peek sees only those triggered from here
		// on.
		shadowOf(app).clearNextStartedActivities();
		scoop.vehicule.creerEvenementMetier("N4", 45.2, 5.78, true);
		assertTrue(EcransDeTest.attendreQue(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent fiche = shadowOf(app).getNextStartedActivity();
		assertEquals(CreerEvenementActivity.class.getName(), fiche.getComponent().getClassName());
		// The form gets the event serialized under EVENEMENT_MODIF_EXTRA, and the app must then
		// hold an event with the same id.
		String id = ((Evenement) fiche.getSerializableExtra("EVENEMENT_MODIF_EXTRA")).getIdReference();
		assertTrue(EcransDeTest.attendreQue(() -> PrismUtils.getEvenement(id) != null));

		scoop.vehicule.editerEvenementMetier(id);
		assertTrue(EcransDeTest.attendreQue(() -> shadowOf(app).peekNextStartedActivity() != null));
		fiche = shadowOf(app).getNextStartedActivity();
		// Editing from the vehicle reopens the form with the same event.
		assertEquals(id, ((Evenement) fiche.getSerializableExtra("EVENEMENT_MODIF_EXTRA")).getIdReference());

		scoop.vehicule.demanderBarreaux();
		assertTrue(EcransDeTest.attendreQue(() -> shadowOf(app).peekNextStartedActivity() != null));
		assertEquals(BarreauVHActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void finDeServiceDemandeeParLeVehicule() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		scoop.prendreService(2);
		scoop.vehicule.quitter();
		// Quitting unregisters the app from the vehicle (zero clients) and clears the current
		// user.
		assertTrue(EcransDeTest.attendreQue(() -> scoop.vehicule.getNombreClients() == 0));
		assertNull(scoop.ic.getUtilisateur());
	}

	/** Un agent d'une délégation que la tablette ne connaît pas prend son service, sans délégation. */
	@Test
	public void agentDUneDelegationInconnue() throws Exception {
		scoop = new ModeScoopDeTest(dossier.getRoot());
		// BJ's delegation is set to one the tablet lacks before service starts; the user is still
		// accepted, with no delegation.
		scoop.ic.getUtilisateur("BJ").setDelegation("Vercors");
		scoop.prendreService(2);
		assertEquals("BJ", scoop.ic.getUtilisateur().getCode());
		assertNull(scoop.ic.getDelegation());
	}

	/**
	 * L'écriture sur le stockage, que les Android récents n'accordent plus, refusée : l'entrée du
	 * mode embarqué démarre quand même son service, sans la redemander.
	 */
	@Test
	public void entreeDuModeEmbarqueSansEcritureSurLeStockage() {
		Application app = RuntimeEnvironment.getApplication();
		// No harness is built here: only the overlay permission is granted, and the activity's
		// last permission request is answered with a single denial.
		ShadowSettings.setCanDrawOverlays(true);
		OverlayPermissionActivity entree = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
		PermissionsRequest demande = shadowOf(entree).getLastRequestedPermission();
		entree.onRequestPermissionsResult(demande.requestCode, demande.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });

		assertTrue(entree.isFinishing());
		// Even after the denial the activity finishes and records a start of ScoopService.
		assertEquals(new ComponentName(app, ScoopService.class), shadowOf(app).getNextStartedService().getComponent());
	}
}
