package com.normetec.prismandroid.model.evenements;

import java.util.ArrayList;
import java.util.List;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;

/**
 * Nature d'événement (accident, chantier...) : ses champs, dont la liste des descriptions et la
 * localisation. Les valeurs saisies vivent dans les champs ; extraireValeurs() les copie dans un
 * ValeurNature, chargerValeurs() les y remet.
 */
public class Nature implements NatureOuRaccourci, ConteneurDeChamp {
	private static final long serialVersionUID = 1L;
	private String code;
	private String label;
	private int codeMM;
	private int indice;
	private byte[] image;
	private List<Champ> champs;
	private ChampDropListe description;
	private ChampLocalisation localisation;

	public Nature() {
		champs = new ArrayList<Champ>();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCodeMM() {
		return codeMM;
	}

	public void setCodeMM(int codeMM) {
		this.codeMM = codeMM;
	}

	/** Rang de la nature dans les listes */
	public int getIndice() {
		return indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public String getUniqueId() {
		return code;
	}

	public List<Champ> getChamps() {
		return champs;
	}

	public void setChamps(List<Champ> champs) {
		this.champs = champs;
	}

	public ChampDropListe getDescription() {
		return description;
	}

	public void setDescription(ChampDropListe description) {
		this.description = description;
	}

	public ChampLocalisation getLocalisation() {
		return localisation;
	}

	public void setLocalisation(ChampLocalisation localisation) {
		this.localisation = localisation;
	}

	/**
	 * Copie des valeurs saisies : une par champ, dans l'ordre des champs, plus celles de la
	 * description et de la localisation. La copie ne change plus quand les champs changent.
	 */
	public ValeurNature extraireValeurs() {
		ValeurNature valeurNature = new ValeurNature();
		valeurNature.setCode(code);
		List<ValeurChamp> valeurs = new ArrayList<ValeurChamp>(champs.size());
		for (Champ champ : champs) {
			valeurs.add(champ.getValeurChamp());
		}
		valeurNature.setValeurs(valeurs);
		if (description != null) {
			valeurNature.setDescription((ValeurChampCollectionChoixUnique) description.getValeurChamp());
		}
		if (localisation != null) {
			valeurNature.setLocalisation((ValeurChampLocalisation) localisation.getValeurChamp());
		}
		// Copiées ensemble, la description et la localisation restent les mêmes objets que dans la
		// liste des valeurs.
		return DeepCopy.copy(valeurNature);
	}

	/**
	 * Remet dans chaque champ une copie de la valeur de même nom ; un champ sans valeur garde la
	 * sienne.
	 */
	public void chargerValeurs(ValeurNature valeurs) {
		ValeurNature valeurNature = DeepCopy.copy(valeurs);
		for (Champ champ : champs) {
			for (ValeurChamp valeur : valeurNature.getValeurs()) {
				if (valeur != null && valeur.getChamp() != null && valeur.getChamp().equals(champ.getNom())) {
					champ.setValeurChamp(valeur);
					break;
				}
			}
		}
		if (description != null && !champs.contains(description) && valeurNature.getDescription() != null) {
			description.setValeurChamp(valeurNature.getDescription());
		}
		if (localisation != null && !champs.contains(localisation) && valeurNature.getLocalisation() != null) {
			localisation.setValeurChamp(valeurNature.getLocalisation());
		}
	}

	@Override
	public String toString() {
		return label;
	}
}
