package com.normetec.prismandroid.vue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TabHost;

import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.serveur.ServeurDeTest;
import com.normetec.prismandroid.serveur.ServeurPrism;
import com.normetec.prismandroid.service.identification.IIdentificationControleur;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExploTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void explo() throws Exception {
		ServeurPrism serveur = ServeurDeTest.demarrer(new File(dossier.getRoot(), "depot.ser"));
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
			ActivityController<PrismAndroidActivity> c = Robolectric.buildActivity(PrismAndroidActivity.class).create();
			IIdentificationControleur ic = IdentificationControleurFactory.getInstance();
			System.out.println("ETAT " + ic.seConnecter(ic.getUtilisateur("BJ"), "prism", ic.getVehicules().get(0), "", Collections.<Utilisateur>emptyList(),
					Collections.<Vehicule>emptyList()));
			for (ModuleMetier m : ic.getModulesMetier()) System.out.println("MM " + m.getCode() + " " + m.getNom());
			ic.choisirModuleMetier(ic.getModulesMetier().get(0));
			ic.choisirCircuit(ic.getCircuits().get(0));
			c.start().resume().visible();
			ShadowLooper.idleMainLooper();
			PrismAndroidActivity a = c.get();
			TabHost th = a.getTabHost();
			System.out.println("TABS " + th.getTabWidget().getTabCount());
			for (int i = 0; i < th.getTabWidget().getTabCount(); i++) {
				th.setCurrentTab(i);
				ShadowLooper.idleMainLooper();
				System.out.println("TAB " + i + " " + th.getCurrentTabTag() + " " + th.getCurrentView() + " " + a.getLocalActivityManager().getCurrentActivity());
			}
			Intent next = shadowOf(a).getNextStartedActivity();
			while (next != null) { System.out.println("STARTED " + next); next = shadowOf(a).getNextStartedActivity(); }
		} finally {
			serveur.arreter();
		}
	}
}
