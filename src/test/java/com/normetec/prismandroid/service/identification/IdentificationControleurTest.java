/*
 * Checks login against pre-initialisation data handed straight to the test harness rather than
 * fetched from a server. One user, one vehicle and one profile are built. A wrong password is
 * refused and leaves no user logged in. The right password yields the profile and a main courante
 * for the chosen vehicle.
 */
package com.normetec.prismandroid.service.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PreinitDeTest;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.service.identification.IIdentificationControleur.ETAT_IDENTIFICATION;
import com.normetec.prismcentral.beans.Profil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentificationControleurTest {

	/**
	 * Les données de pré-initialisation sont lues dans preinit.ser (le serveur ne répond pas) ; le
	 * chauffeur entre avec son mot de passe et reçoit son profil et une main courante, un mauvais
	 * mot de passe est refusé.
	 */
	@Test
	public void connexionDepuisPreinit() throws Exception {
		Utilisateur paul = new Utilisateur();
		paul.setCode("BJ");
		paul.setNom("Paul");
		// Profile id 3 must equal the Profil id set below, or getProfil would not resolve to
		// "patrouilleur" after login.
		paul.setIdProfil(3);
		// The stored hash comes from MetierCommun.hashPassword, so that seConnecter accepts
		// "secret" and refuses "faux", as the assertions below require.
		paul.setPasswordHash(MetierCommun.instanceOf().hashPassword("secret"));
		Vehicule v = new Vehicule();
		v.setCode("V12");
		Profil p = new Profil();
		p.setId(3);
		p.setName("patrouilleur");
		PreInitReponse preinit = new PreInitReponse();
		preinit.setUtilisateurs(Collections.singletonList(paul));
		preinit.setVehicules(Collections.singletonList(v));
		preinit.setProfils(Arrays.asList(p));
		PreinitDeTest.demarrer(preinit);

		IIdentificationControleur ic = IdentificationControleurFactory.getInstance();
		Utilisateur chauffeur = ic.getUtilisateur("BJ");
		assertEquals(ETAT_IDENTIFICATION.IDENTIFICATION_INVALIDE,
				ic.seConnecter(chauffeur, "faux", v, "", Collections.<Utilisateur>emptyList(), Collections.<Vehicule>emptyList()));
		// A refused attempt must leave no current user, so the later successful call starts from a
		// state with nobody logged in.
		assertNull(ic.getUtilisateur());
		assertEquals(ETAT_IDENTIFICATION.IDENTIFICATION_OK,
				ic.seConnecter(chauffeur, "secret", v, "", Collections.<Utilisateur>emptyList(), Collections.<Vehicule>emptyList()));
		assertEquals("patrouilleur", ic.getProfil().getName());
		assertEquals("V12", ic.getMainCourrante().getCodeVehicule());
	}
}
