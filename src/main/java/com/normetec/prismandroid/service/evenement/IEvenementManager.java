/*
 * Contract for the local event store: saving one event with a flag telling whether it came from
 * the server, deleting one event, the unlocated ones or all of them, resetting the database,
 * listing events paired with a distance, and testing for new events near a position.
 */
package com.normetec.prismandroid.service.evenement;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;

import java.util.List;

/**
 * Stockage local des événements reçus du serveur ou saisis sur la tablette.
 */
public interface IEvenementManager
{
	void sauvegarderEvenement(Evenement e, boolean duServeur);

	boolean supprimerEvenement(Evenement e);

	void supprimerEvenementsNonLocalises();

	void supprimerEvenements();

	void resetBD();

	List<EvenementAvecDistance> listerEvenements(Position position, int distance);

	List<EvenementAvecDistance> listerEvenements(int maxEvents);

	List<EvenementAvecDistance> listerEvenements(int maxEvents, String[] params, String[] args, String[] ops);

	boolean nouveauEvenementsProches(Position position, int distance, int codeMM, boolean filtreAxe, boolean signaleEvenementsProgrammesOuTraite);
}
