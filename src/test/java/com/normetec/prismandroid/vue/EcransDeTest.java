package com.normetec.prismandroid.vue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.mockgps.PrismMockProvider;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.saleuse.SaleuseService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.menu.MenuListAdapter;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Une session de travail sous Robolectric : le serveur de l'application en marche, ses services
 * de localisation et de saleuse liés, l'agent BJ connecté avec le premier véhicule, le module
 * choisi (ajouté à ceux du serveur s'il n'y est pas) et son premier circuit ; l'écran à onglets
 * repris comme après le choix du circuit. À employer avec les ombres des onglets de
 * {@link com.normetec.prismandroid.Appareil} et celle de {@link OmbresDeTest}.
 */
public final class EcransDeTest {

	public final ServeurPrism serveur;
	public final ActivityController<PrismAndroidActivity> principal;
	public final IIdentificationControleur ic;
	public final LocalisationService localisation;

	public EcransDeTest(File dossier, ModuleMetier module, Map<String, String> configuration) throws Exception {
		serveur = ServeurDeTest.demarrer(new File(dossier, "depot.ser"));
		Application app = RuntimeEnvironment.getApplication();
		// le contexte du système, qui lance les écrans des onglets
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
		// positions du GPS de démonstration
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("demogps", true).commit();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
		localisation = lier(app, LocalisationService.class);
		principal = Robolectric.buildActivity(PrismAndroidActivity.class).create();
		// démarré par l'écran principal, une fois créé
		lier(app, SaleuseService.class);
		ic = IdentificationControleurFactory.getInstance();
		// délégation et centre de l'agent, comme à l'écran d'identification
		Delegation delegation = ic.getDelegations().get(0);
		ic.choisirDelegation(delegation);
		ic.choisirCentre(delegation.getCentres().get(0));
		ic.seConnecter(ic.getUtilisateur("BJ"), "prism", ic.getVehicules().get(0), "", Collections.<Utilisateur>emptyList(),
				Collections.<Vehicule>emptyList());
		SynchroControleurFactory.getInstance().applicationDemarre();
		ic.getConfigurationMap().putAll(configuration);
		ModuleMetier choisi = null;
		for (ModuleMetier m : ic.getModulesMetier()) {
			if (m.getCode() == module.getCode()) {
				choisi = m;
			}
		}
		if (choisi == null) {
			ic.getModulesMetier().add(module);
			choisi = module;
		}
		ic.choisirModuleMetier(choisi);
		ic.choisirCircuit(ic.getCircuits().isEmpty() ? MetierCommun.getAucunCircuit() : ic.getCircuits().get(0));
		principal.start().resume().visible();
		// le service de localisation reçoit le démarrage que l'écran principal lui envoie
		for (Intent demarrage; (demarrage = shadowOf(app).getNextStartedService()) != null;) {
			if (demarrage.getComponent().getClassName().equals(LocalisationService.class.getName())) {
				localisation.onStartCommand(demarrage, 0, 1);
			}
		}
		attendre(0);
	}

	private <S extends Service> S lier(Application app, Class<S> classe) {
		S service = Robolectric.buildService(classe).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, classe), new ComponentName(app, classe),
				service.onBind(new Intent(app, classe)));
		return service;
	}

	/** L'onglet choisi comme par un appui, et son écran. */
	public Activity onglet(String tag) {
		principal.get().getTabHost().setCurrentTabByTag(tag);
		attendre(0);
		return principal.get().getLocalActivityManager().getCurrentActivity();
	}

	/** La fiche d'un nouvel événement de la nature de ce code, touchée dans l'onglet des événements. */
	public CreerEvenementActivity nouvelleFiche(String code) {
		EvtsActivity evts = (EvtsActivity) onglet("evts");
		GridView natures = evts.findViewById(R.id.grid);
		int n = 0;
		while (natures.getAdapter().getItem(n) == null || !((NatureOuRaccourci) natures.getAdapter().getItem(n)).getCode().equals(code)) {
			n++;
		}
		natures.performItemClick(natures.getAdapter().getView(n, null, natures), n, n);
		attendre(600);
		CreerEvenementActivity fiche = (CreerEvenementActivity) ouvert();
		attendre(1500);
		return fiche;
	}

	/** La position du GPS de démonstration, saisie comme depuis le menu, puis publiée. */
	public void positionner(double latitude, double longitude) {
		PrismMockProvider.getInstance().afficherChoixPosition(principal.get());
		AlertDialog saisie = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup champs = (ViewGroup) shadowOf(saisie).getView();
		((EditText) champs.getChildAt(0)).setText(String.valueOf(latitude));
		((EditText) champs.getChildAt(1)).setText(String.valueOf(longitude));
		saisie.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		attendre(1200);
	}

	/** Le fil principal d'Android, pendant ms millisecondes au moins. */
	public static void attendre(long ms) {
		long avant = System.currentTimeMillis(), fin = avant + ms;
		do {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// l'horloge d'Android avance avec le temps écoulé, même sur une machine chargée
			long maintenant = System.currentTimeMillis();
			ShadowLooper.idleMainLooper(maintenant - avant, TimeUnit.MILLISECONDS);
			avant = maintenant;
		} while (avant < fin);
	}

	/** Le fil principal d'Android jusqu'à ce que la condition soit vraie, 30 s au plus. */
	public static boolean attendreQue(BooleanSupplier condition) {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			attendre(100);
		}
		return condition.getAsBoolean();
	}

	/** L'entrée de cette action, touchée dans le menu du dernier dialogue ouvert. */
	public static void choisirAuMenu(int action) {
		ListView menu = Appareil.dialogue().getListView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (((MenuListAdapter.MenuItem) menu.getAdapter().getItem(i)).action == action) {
				menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			}
		}
	}

	/**
	 * L'écran que l'application vient d'ouvrir, créé comme Android le crée ; les écrans du système
	 * (réglages de localisation demandés par le service) sont passés.
	 */
	public static Activity ouvert() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (intent != null && (intent.getComponent() == null || intent.getComponent().getClassName().endsWith(".PermissionsActivity"))) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (intent == null) {
			return null;
		}
		try {
			Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(classe, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public void arreter() {
		serveur.arreter();
	}
}
