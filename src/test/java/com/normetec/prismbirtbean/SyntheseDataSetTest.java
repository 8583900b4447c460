/*
 * Checks that the report synthesis beans feed their data sets correctly. An event bean with two
 * descriptions and one history entry is sent through Java serialization, and its copy fills the
 * description and history data sets, each of which must yield its rows in order and then null. Two
 * centre balances are put into a delegation, which must sum their counts and durations when read
 * back from its data set. A balance with no intervention must give zero percentages and a zero
 * mean duration once calculPourcentage has run.
 */
package com.normetec.prismbirtbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class SyntheseDataSetTest {

	/**
	 * Builds one label/value row, so the event's description list can be written inline.
	 */
	private static SyntheseDescriptionEvenement description(String libelle, String valeur) {
		SyntheseDescriptionEvenement d = new SyntheseDescriptionEvenement();
		d.setLibelle(libelle);
		d.setValeur(valeur);
		return d;
	}

	/**
	 * Les data sets d'un rapport d'evenement sont remplis depuis le bean de synthese (qui passe par
	 * la serialisation Java) : chacun rend ses lignes dans l'ordre, une seule fois, puis null.
	 */
	@Test
	public void dataSetsRemplisDepuisLaSynthese() throws Exception {
		SyntheseEvenementBean evt = new SyntheseEvenementBean();
		evt.setNumEvt("12");
		evt.setDescriptions(new ArrayList<SyntheseDescriptionEvenement>(Arrays.asList(description("Nature", "Accident"),
				description("Blesses", "2"))));
		SyntheseHistoriqueEvenement h = new SyntheseHistoriqueEvenement();
		h.setVersion("1");
		h.setAuteur("agent");
		h.setEtat("ouvert");
		evt.setHistoriques(new ArrayList<SyntheseHistoriqueEvenement>(Arrays.asList(h)));

		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		// Serializing the whole bean graph fails with NotSerializableException if any nested
		// description or history class is not Serializable.
		new ObjectOutputStream(octets).writeObject(evt);
		SyntheseEvenementBean recu = (SyntheseEvenementBean) new ObjectInputStream(new ByteArrayInputStream(octets.toByteArray()))
				.readObject();
		// The copy is compared through toString, so the check covers whatever toString prints
		// rather than equals.
		assertEquals(evt.toString(), recu.toString());

		SyntheseDescriptionEvenementDataSet descriptions = new SyntheseDescriptionEvenementDataSet();
		descriptions.setSyntheseDescriptionEvenement(recu.getDescriptions());
		// open gets a null first argument and an empty map, which is enough for next to work. The
		// history data set below is read without open at all.
		descriptions.open(null, new HashMap<String, Object>());
		assertEquals("Accident", ((SyntheseDescriptionEvenement) descriptions.next()).getValeur());
		assertEquals("2", ((SyntheseDescriptionEvenement) descriptions.next()).getValeur());
		assertNull(descriptions.next());
		// A fresh list given after the rows have run out still yields null, so the data set keeps
		// its exhausted state and does not start over.
		descriptions.setSyntheseDescriptionEvenement(evt.getDescriptions());
		assertNull(descriptions.next());
		descriptions.close();

		SyntheseHistoriqueEvenementDataSet historiques = new SyntheseHistoriqueEvenementDataSet();
		historiques.setSyntheseHistoriqueEvenement(recu.getHistoriques());
		assertEquals("agent", ((SyntheseHistoriqueEvenement) historiques.next()).getAuteur());
		assertNull(historiques.next());
	}

	/** Le bilan d'une delegation additionne les comptes de ses centres. */
	@Test
	public void bilanDelegationCumuleSesCentres() {
		SyntheseBilanInterventionCentreBean a = new SyntheseBilanInterventionCentreBean();
		// Worked numbers: "appel" is counted twice in A and once in B, giving 3; "patrouille" once
		// in B, giving 1. Durations 65 + 60 = 125 minutes become "2H05". Two interventions (one
		// per centre) give a mean of 62.5, expected as "1:02", so the mean is cut down to whole
		// minutes.
		a.addDeclenchementIntervention("appel");
		a.addDeclenchementIntervention("appel");
		a.addNbInterventions();
		a.addDureeTotaleIntervention(65);
		SyntheseBilanInterventionCentreBean b = new SyntheseBilanInterventionCentreBean();
		b.addDeclenchementIntervention("appel");
		b.addDeclenchementIntervention("patrouille");
		b.addNbInterventions();
		b.addDureeTotaleIntervention(60);
		SyntheseBilanInterventionDelegationBean delegation = new SyntheseBilanInterventionDelegationBean();
		delegation.getBilanInterventionCentre().put("A", a);
		delegation.getBilanInterventionCentre().put("B", b);

		SyntheseBilanInterventionDelegationDataSet dataSet = new SyntheseBilanInterventionDelegationDataSet();
		// The data set's row list is filled through its getter, with no setter call.
		dataSet.getSyntheseBilanInterventionDelegation().add(delegation);
		SyntheseBilanInterventionDelegationBean ligne = (SyntheseBilanInterventionDelegationBean) dataSet.next();
		// next hands back the very bean that was added, not a copy, and the totals are read from
		// that same object.
		assertSame(delegation, ligne);
		assertEquals(Integer.valueOf(3), ligne.getDeclenchementIntervention().get("appel"));
		assertEquals(Integer.valueOf(1), ligne.getDeclenchementIntervention().get("patrouille"));
		assertEquals("1:02", ligne.getDureeMoyenneInterventions());
		assertEquals("2H05", ligne.getDureeTotaleInterventions());
		assertNull(dataSet.next());
	}

	/** Un bilan sans intervention sur la période donne des pourcentages et une durée moyenne nuls. */
	@Test
	public void bilanSansIntervention() {
		SyntheseBilanInterventionCentreBean centre = new SyntheseBilanInterventionCentreBean();
		// A type is recorded but addNbInterventions is never called, so the intervention total
		// stays at zero.
		centre.addTypeIntervention("salage");
		SyntheseBilanInterventionDelegationBean delegation = new SyntheseBilanInterventionDelegationBean();
		delegation.getBilanInterventionCentre().put("A", centre);
		SyntheseBilanInterventionBean bilan = new SyntheseBilanInterventionBean();
		bilan.getBilanInterventionDelegation().put("Nord", delegation);

		// calculPourcentage must run before the percentage maps are read. With a zero total, the
		// expected 0 values show that the division by the total is avoided rather than failing or
		// giving NaN.
		bilan.calculPourcentage();
		assertEquals(Integer.valueOf(0), bilan.getPourcentageInterventionDelegation().get("Nord"));
		assertEquals(Integer.valueOf(0), bilan.getPourcentageTypeIntervention().get("salage"));
		assertEquals("0:00", bilan.getDureeMoyenneInterventions());
	}
}
