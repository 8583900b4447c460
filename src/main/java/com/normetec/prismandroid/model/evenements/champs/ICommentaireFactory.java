/*
 * Builds a text describing how a field changed from an old value to a new one. There is one
 * createCommentaire overload per field type, each paired with that type's value class. Java picks
 * the overload from the static argument types at compile time, so the caller must hold the
 * concrete field and value types. ChampDecimal, ChampImages and ChampSignature, which
 * IComposantFactory can render, have no overload here.
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampAlternat;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDate;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampEntier;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampMultiple;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampPatrouilleProcedure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVehiculeEnCause;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampVraiFaux;

public interface ICommentaireFactory {
	/**
	 * Every overload takes its arguments in the same order: the field, then the previous value,
	 * then the new value.
	 */
	public String createCommentaire(ChampAlternat champAlternat, ValeurChampAlternat valeurChampOld,
			ValeurChampAlternat valeurChampNew);

	public String createCommentaire(ChampDate champDate, ValeurChampDate valeurChampOld, ValeurChampDate valeurChampNew);

	public String createCommentaire(ChampDateHeure champDateHeure, ValeurChampDateHeure valeurChampOld,
			ValeurChampDateHeure valeurChampNew);

	/**
	 * The drop-list and radio-button overloads take the same value class,
	 * ValeurChampCollectionChoixUnique. Only the field argument tells them apart.
	 */
	public String createCommentaire(ChampDropListe champDropListe, ValeurChampCollectionChoixUnique valeurChampOld,
			ValeurChampCollectionChoixUnique valeurChampNew);

	public String createCommentaire(ChampEntier champEntier, ValeurChampEntier valeurChampOld, ValeurChampEntier valeurChampNew);

	public String createCommentaire(ChampHeure champHeure, ValeurChampHeure valeurChampOld, ValeurChampHeure valeurChampNew);

	/**
	 * ChampLabel shares ValeurChampTexte with ChampTexte, so these two overloads differ only by
	 * the type of the field.
	 */
	public String createCommentaire(ChampLabel champLabel, ValeurChampTexte valeurChampOld, ValeurChampTexte valeurChampNew);

	public String createCommentaire(ChampLocalisation champLocalisation, ValeurChampLocalisation valeurChampOld,
			ValeurChampLocalisation valeurChampNew);

	public String createCommentaire(ChampMultiCheckBox champMultiCheckBox, ValeurChampMultiCheckBox valeurChampOld,
			ValeurChampMultiCheckBox valeurChampNew);

	public String createCommentaire(ChampMultiple champMultiple, ValeurChampMultiple valeurChampOld,
			ValeurChampMultiple valeurChampNew);

	public String createCommentaire(ChampPatrouilleProcedure champPatrouilleProcedure,
			ValeurChampPatrouilleProcedure valeurChampOld, ValeurChampPatrouilleProcedure valeurChampNew);
	
	public String createCommentaire(ChampRadioBouton champRadioBouton, ValeurChampCollectionChoixUnique valeurChampOld,
			ValeurChampCollectionChoixUnique valeurChampNew);

	public String createCommentaire(ChampTexte champTexte, ValeurChampTexte valeurChampOld, ValeurChampTexte valeurChampNew);

	public String createCommentaire(ChampVehiculeEnCause champVehiculeEnCause, ValeurChampVehiculeEnCause valeurChampOld,
			ValeurChampVehiculeEnCause valeurChampNew);

	public String createCommentaire(ChampVraiFaux champVraiFaux, ValeurChampVraiFaux valeurChampOld, ValeurChampVraiFaux valeurChampNew);
}
