package com.normetec.prismandroid.model.evenements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;

/**
 * Valeurs d'un événement pour les champs de sa nature (code) : une par champ, dans l'ordre des
 * champs ; la description et la localisation sont aussi dans la liste quand la nature y a ces
 * champs.
 */
public class ValeurNature implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private List<ValeurChamp> valeurs;
	private ValeurChampCollectionChoixUnique description;
	private ValeurChampLocalisation localisation;

	public ValeurNature() {
		valeurs = new ArrayList<ValeurChamp>();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<ValeurChamp> getValeurs() {
		return valeurs;
	}

	public void setValeurs(List<ValeurChamp> valeurs) {
		this.valeurs = valeurs;
	}

	public ValeurChampCollectionChoixUnique getDescription() {
		return description;
	}

	public void setDescription(ValeurChampCollectionChoixUnique description) {
		this.description = description;
	}

	public ValeurChampLocalisation getLocalisation() {
		return localisation;
	}

	public void setLocalisation(ValeurChampLocalisation localisation) {
		this.localisation = localisation;
	}
}
