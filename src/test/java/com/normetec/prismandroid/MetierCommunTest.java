/*
 * Unit tests of the static and singleton helpers on MetierCommun, with model objects built by hand
 * and no Android runtime. They cover password hashing and patrol identifiers, lookups by
 * identifier or by prefix in lists, profile permissions and module selection, the split of field
 * restrictions, date values and configuration booleans, and delegation filtering. The two helpers
 * at the end build users and modules with only the fields these lookups read.
 */
package com.normetec.prismandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDate;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismcentral.beans.Profil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class MetierCommunTest {

	/**
	 * Empreinte SHA-256 hexadécimale (sensible à la casse) ; deux identifiants de patrouille
	 * demandés à la suite diffèrent.
	 */
	@Test
	public void motDePasseEtIdentifiantsUniques() {
		MetierCommun m = MetierCommun.instanceOf();
		// A fixed expected digest, so any change in algorithm, encoding or letter case of the hex
		// output fails here.
		assertEquals("31fd1cbb4c1d4aa82b07764b8456769c2de2f6ebf3842a149239de47a68108d9", m.hashPassword("toto"));
		assertNotEquals(m.hashPassword("toto"), m.hashPassword("Toto"));
		Utilisateur u = utilisateur("BJ", "Paul", 0);
		// Two calls in a row for the same user must give different identifiers, both starting with
		// PAT- followed by the user's code.
		String a = m.genereIdentifiantUniquePatrouille(u);
		String b = m.genereIdentifiantUniquePatrouille(u);
		assertTrue(a.startsWith("PAT-BJ-"));
		assertNotEquals(a, b);
	}

	/**
	 * Les objets métier se retrouvent par leur identifiant (code d'un utilisateur, code entier d'un
	 * module, nom d'un paramètre) ; les valeurs « ressemblantes » par leur début, sans la casse.
	 */
	@Test
	public void recherchesDansLesListes() {
		List<Utilisateur> utilisateurs = Arrays.asList(utilisateur("A1", "Anne", 0), utilisateur("BJ", "Paul", 0));
		assertEquals(1, MetierCommun.getIndiceObjetListe(utilisateurs, "BJ"));
		assertEquals(-1, MetierCommun.getIndiceObjetListe(utilisateurs, "ZZ"));
		// The lookup compares the integer module code, so code 5 is found at index 1.
		assertEquals(1, MetierCommun.getIndiceObjetListe(Arrays.asList(module(0, -1), module(5, -1)), 5));
		// Plain strings are found by equality.
		assertEquals(0, MetierCommun.getIndiceObjetListe(new String[] { "releve", "alerte" }, "releve"));
		ParametrePatrouille pp = new ParametrePatrouille();
		pp.setNom("km");
		assertTrue(MetierCommun.estDedans(Collections.singletonList(pp), "km"));
		// The leading space in " c2" shows that the search text is trimmed before the prefix is
		// compared.
		assertEquals(1, MetierCommun.getIndiceObjetRessemblantListe(Arrays.asList("C1 - sec", "C2 - humide"), " c2"));
		assertEquals(Arrays.asList("a", "b"), MetierCommun.getListe("a;b"));
		// The input is given in reverse, so the expected first element shows that trier orders by
		// name, ascending.
		assertEquals("Anne", MetierCommun.trier(Arrays.asList(utilisateurs.get(1), utilisateurs.get(0))).get(0).getNom());
	}

	/**
	 * Profil retrouvé par son identifiant ; actions et modules permis par ses listes, rien sans
	 * profil. Le module d'intervention est celui de code 5, ou à défaut celui qui en hérite.
	 */
	@Test
	public void profilEtModules() {
		Profil chef = new Profil();
		chef.setId(3);
		chef.setName("chef");
		// Actions 42 and 44 are permitted; 49 is not in the list, so it is refused.
		chef.setActions(Arrays.asList(42, 44));
		// Only module code 0 is permitted, which decides the two canDoMM checks below.
		chef.setModulesMetiers(Arrays.asList(0));
		assertSame(chef, MetierCommun.getProfil(Collections.singletonList(chef), 3));
		assertNull(MetierCommun.getProfil(Collections.singletonList(chef), 4));
		assertTrue(MetierCommun.canDo(chef, 44));
		assertFalse(MetierCommun.canDo(chef, 49));
		assertFalse(MetierCommun.canDo(null, 44));
		assertTrue(MetierCommun.instanceOf().canDoMM(chef, module(0, -1)));
		assertFalse(MetierCommun.instanceOf().canDoMM(chef, module(5, -1)));
		ModuleMetier herite = module(12, 5);
		// No module in the list has code 5, so the one with code 12 that inherits from 5 is
		// returned.
		assertSame(herite, MetierCommun.getModuleMetierIntervention(Arrays.asList(module(0, -1), herite)));
		// Neither module in this list is accepted by getModuleMetierVh, so it returns null.
		assertNull(MetierCommun.getModuleMetierVh(Arrays.asList(module(0, -1), herite)));
	}

	/**
	 * La restriction de profil est mise à part des restrictions sur les valeurs ; une définition
	 * de code inconnu est ignorée.
	 */
	@Test
	public void restrictionsDUnChamp() {
		ChampTexte c = new ChampTexte("commentaire");
		// Three definitions: a single-choice restriction, a profile restriction, and one whose
		// code is unknown.
		c.setRestrictions(Arrays.asList("nom=type;code=choixunique;valeur=a,b", "nom=profil;code=profil;valeur=chef;affichage=non", "code=autre"));
		List<Restriction> r = MetierCommun.getRestrictionsValeurChamp(c);
		// Only the single-choice restriction stays among the value restrictions: the profile one
		// is kept apart and the unknown one is dropped.
		assertEquals(1, r.size());
		assertTrue(r.get(0) instanceof RestrictionChoixUnique);
		Profil chef = new Profil();
		chef.setName("chef");
		// valeur=chef makes the profile restriction accept a profile named chef; affichage=non
		// makes it hide the field.
		assertTrue(MetierCommun.getRestrictionProfil(c).accept(chef));
		assertFalse(MetierCommun.getRestrictionProfil(c).peutAfficherChamp());
		assertNull(MetierCommun.getRestrictionProfil(new ChampTexte("libre")));
	}

	/**
	 * Une date non cochée vaut -1 ; le mois compte depuis 0. Booléens de configuration : un texte
	 * non reconnu donne le défaut. Un objet sans délégation vaut pour toutes.
	 */
	@Test
	public void datesBooleensEtDelegations() {
		ValeurChampDateHeure v = new ValeurChampDateHeure("dateArriveeSite");
		v.setAnnee(2024);
		v.setMois(0);
		v.setJour(31);
		v.setHeure(8);
		v.setMinute(15);
		// Unchecked, the value is -1 even though every date and time field is set.
		assertEquals(-1, MetierCommun.getValeurDateLong(v));
		v.setChecked(true);
		// Once checked, month 0 maps to January and the hour and minute are included.
		assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 31, 8, 15).getTimeInMillis(), MetierCommun.getValeurDateLong(v));
		ValeurChampDate jour = new ValeurChampDate("dateDebut");
		jour.setAnnee(2024);
		jour.setMois(1);
		jour.setJour(2);
		jour.setChecked(true);
		// A date-only value gives midnight of that day; month 1 is February.
		assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 2).getTimeInMillis(), MetierCommun.getValeurDateLong(jour));

		assertTrue(MetierCommun.getBoolean("Oui", false));
		assertFalse(MetierCommun.getBoolean("0", true));
		// An unrecognised text returns the given default, here true.
		assertTrue(MetierCommun.getBoolean("peut-être", true));

		// Empty delegation and null centre in the second pair match any first pair.
		assertTrue(MetierCommun.filtreDelegationCentre("D1", "C1", "", null));
		assertTrue(MetierCommun.filtreDelegationCentre("D1", "C1", "D1", "C1"));
		// Different delegations are refused; a matching delegation with a different centre is
		// refused too.
		assertFalse(MetierCommun.filtreDelegationCentre("D1", "C1", "D2", null));
		assertFalse(MetierCommun.filtreDelegationCentre("D1", "C1", "D1", "C2"));
		// A null first pair accepts any second pair.
		assertTrue(MetierCommun.filtreDelegationCentre(null, null, "D2", "C2"));
	}

	private static Utilisateur utilisateur(String code, String nom, int idProfil) {
		Utilisateur u = new Utilisateur();
		u.setCode(code);
		u.setNom(nom);
		u.setIdProfil(idProfil);
		return u;
	}

	/**
	 * Only the code and the inherited code are set, as used by canDoMM and the module lookups.
	 */
	private static ModuleMetier module(int code, int moduleHerite) {
		ModuleMetier mm = new ModuleMetier();
		mm.setCode(code);
		mm.setModuleHerite(moduleHerite);
		return mm;
	}
}
