package com.normetec.prismandroid.scoop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import com.neogls.scoop.ServiceScoopMetier;
import com.neogls.scooptablette.beans.ScoopCircuit;
import com.neogls.scooptablette.beans.ScoopUser;
import com.neogls.scooptablette.beans.ScoopVehicle;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.OverlayPermissionActivity;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/**
 * Le mode embarqué sous Robolectric : le serveur de l'application en marche, l'application du
 * véhicule (remplaçant {@link ServiceScoopMetier}) installée à côté, réglage « scoop » activé ; le
 * véhicule ouvre l'entrée du mode embarqué, qui démarre {@link ScoopService}. Les correspondances
 * Scoop / application, que le serveur de l'application donne dans les données métier (« scoop ») :
 * agent 7 = BJ, véhicule 3 = V01, circuit 11 = circuit 1, activités 2 = patrouillage (0) et
 * 6 = intervention (5), type d'événement « ACC » = nature N1 (description « Balayage »), qui porte
 * les champs des événements du véhicule (voie, vitesse limite).
 */
public final class ModeScoopDeTest {

	static final ComponentName VEHICULE = new ComponentName("com.neogls.scoop", ServiceScoopMetier.class.getName());

	final ServeurPrism serveur;
	private final ServiceController<ServiceScoopMetier> applicationDuVehicule;
	public final ServiceScoopMetier vehicule;
	final LocalisationService localisation;
	public final ServiceController<ScoopService> service;
	public final IIdentificationControleur ic;

	public ModeScoopDeTest(File dossier) throws Exception {
		serveur = ServeurDeTest.demarrer(new File(dossier, "depot.ser"));
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("scoop", true).commit();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowSettings.setCanDrawOverlays(true);
		// l'application du véhicule, installée à côté : son service est trouvé par son action et lié
		applicationDuVehicule = Robolectric.buildService(ServiceScoopMetier.class).create();
		vehicule = applicationDuVehicule.get();
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(VEHICULE);
		shadowOf(app.getPackageManager()).addIntentFilterForService(VEHICULE, new IntentFilter(ServiceScoopMetier.ACTION));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ServiceScoopMetier.ACTION).setComponent(VEHICULE), VEHICULE,
				vehicule.onBind(null));
		LocalisationService l = Robolectric.buildService(LocalisationService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LocalisationService.class),
				new ComponentName(app, LocalisationService.class), l.onBind(new Intent(app, LocalisationService.class)));
		localisation = l;
		// le véhicule ouvre l'entrée du mode embarqué
		Robolectric.buildActivity(OverlayPermissionActivity.class).setup();
		Intent demarrage = shadowOf(app).getNextStartedService();
		service = Robolectric.buildService(ScoopService.class, demarrage).create().startCommand(0, 1);
		ic = IdentificationControleurFactory.getInstance();
		// un fil du mode embarqué qui charge les données de pré-initialisation en même temps que le
		// test remplacerait ce qu'il y ajoute : il finit d'abord
		ic.getDonneesMetiers();
		EcransDeTest.attendreQue(() -> Thread.getAllStackTraces().values().stream()
				.noneMatch(pile -> Arrays.stream(pile).anyMatch(appel -> appel.getMethodName().equals("chargerEtMiseAJourDataPreInit"))));
		// les champs des événements du véhicule dans la nature N1
		Nature accident = (Nature) PrismUtils.getNature("N1");
		ChampDropListe voie = new ChampDropListe(ScoopUtils.CHAMP_LANE_POSITION);
		voie.setValeurs(new ArrayList<String>(ScoopUtils.instanceOf().getCorresLanePosition().keySet()));
		accident.getChamps().add(voie);
		accident.getChamps().add(new ChampTexte(ScoopUtils.CHAMP_SPEED_LIMIT));
		// inscrite, l'application donne ses causes de pause au véhicule
		EcransDeTest.attendreQue(() -> vehicule.getNombreClients() == 1 && !vehicule.getCausesPause().isEmpty());
	}

	static ScoopUser agent(long id) {
		ScoopUser u = new ScoopUser();
		u.setId(id);
		u.setNom("DURAND");
		u.setPrenom("Paul");
		return u;
	}

	static ScoopVehicle vehicule(long id) {
		ScoopVehicle v = new ScoopVehicle();
		v.setId(id);
		v.setNom("Fourgon");
		v.setImmatriculation("AB-123-CD");
		return v;
	}

	static ScoopCircuit circuit(long id) {
		ScoopCircuit c = new ScoopCircuit();
		c.setId(id);
		c.setNom("D1075");
		return c;
	}

	/** Le conducteur prend son service sur le véhicule : agent 7, véhicule 3, circuit 11, activité. */
	void prendreService(int activite) {
		vehicule.changerUtilisateur(agent(7));
		vehicule.changerVehicule(vehicule(3));
		vehicule.changerCircuit(circuit(11));
		vehicule.changerActivite(activite);
		// la dernière annonce traitée : l'application a dit au véhicule si la main courante est ouverte
		EcransDeTest.attendreQue(() -> vehicule.getMainCouranteOuverte() != null);
	}

	/** Le véhicule roule : il envoie sa position jusqu'à ce que la localisation de l'application l'ait. */
	void rouler(double latitude, double longitude) {
		LocalisationService.LocalisationBinder l = (LocalisationService.LocalisationBinder) localisation.onBind(null);
		EcransDeTest.attendreQue(() -> {
			vehicule.positionner(latitude, longitude, 30, 180);
			EcransDeTest.attendre(100);
			return l.getDernierePosition() != null && l.getDernierePosition().getY() == (float) latitude;
		});
	}

	public void arreter() {
		EcransDeTest.attendre(100);
		// le contrôleur se délie tant que le service embarqué donne encore le contexte ; celui que les
		// fils encore en marche recréent ne se lie plus, et le test suivant le libère sans contexte
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalisationService.class));
		IdentificationControleurFactory.clear();
		service.destroy();
		applicationDuVehicule.destroy();
		serveur.arreter();
	}
}
