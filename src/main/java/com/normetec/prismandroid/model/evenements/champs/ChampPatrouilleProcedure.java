/*
 * Describes the follow-up to a patrol finding: lists of competences and of immediate and deferred
 * measures define the choices, and the choice itself lives in a ValeurChampPatrouilleProcedure.
 * valueOf writes "competence - mesure" and parseValeur splits that text back, deciding whether the
 * measure is immediate by looking it up in mesuresImmediate; no other value field is written to
 * the text.
 */
package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampPatrouilleProcedure;

/**
 * Procédure de suite d'un constat : la compétence en charge (competenceCg étant celle du
 * gestionnaire), l'urgence, et la mesure immédiate ou différée. En texte : "compétence - mesure".
 */
public class ChampPatrouilleProcedure extends ChampAbstrait {
	private static final long serialVersionUID = 1L;
	private String competenceCg;
	private List<String> competences;
	private List<String> mesuresImmediate;
	private List<String> mesureDifferee;
	private ValeurChampPatrouilleProcedure valeur;

	public ChampPatrouilleProcedure(String nom) {
		super(nom);
		competences = new ArrayList<String>();
		mesuresImmediate = new ArrayList<String>();
		mesureDifferee = new ArrayList<String>();
		valeur = new ValeurChampPatrouilleProcedure(nom);
	}

	public String getCompetenceCg() {
		return competenceCg;
	}

	public void setCompetenceCg(String competenceCg) {
		this.competenceCg = competenceCg;
	}

	public List<String> getCompetences() {
		return competences;
	}

	public void setCompetences(List<String> competences) {
		this.competences = competences;
	}

	public List<String> getMesuresImmediate() {
		return mesuresImmediate;
	}

	public void setMesuresImmediate(List<String> mesuresImmediate) {
		this.mesuresImmediate = mesuresImmediate;
	}

	public List<String> getMesureDifferee() {
		return mesureDifferee;
	}

	public void setMesureDifferee(List<String> mesureDifferee) {
		this.mesureDifferee = mesureDifferee;
	}

	/**
	 * Returns the same object as getValeurChamp, typed concretely.
	 */
	public ValeurChampPatrouilleProcedure getValeur() {
		return valeur;
	}

	public Object getView(IComposantFactory iFactory) {
		return iFactory.createView(this);
	}

	@Override
	public ValeurChamp getValeurChamp() {
		return valeur;
	}

	@Override
	public void setValeurChamp(ValeurChamp valeurChamp) {
		this.valeur = (ValeurChampPatrouilleProcedure) valeurChamp;
	}

	@Override
	public List<String[]> valueOf(ValeurChamp valeurChamp) {
		List<String[]> value = new ArrayList<String[]>();
		ValeurChampPatrouilleProcedure v = (ValeurChampPatrouilleProcedure) valeurChamp;
		if (v.getCompetence() != null && !v.getCompetence().isEmpty()) {
			// No competence means no entry; competence "A" with mesure "B" gives "A - B", and with
			// a null mesure just "A".
			value.add(valueOf(nom, v.getMesure() == null ? v.getCompetence() : v.getCompetence() + " - " + v.getMesure()));
		}
		return value;
	}

	@Override
	public ValeurChamp parseValeur(String valeur) {
		ValeurChampPatrouilleProcedure valeurChamp = new ValeurChampPatrouilleProcedure(nom);
		if (valeur != null && !valeur.isEmpty()) {
			// Splits at the first " - ": "A - B - C" gives competence "A" and mesure "B - C", and
			// text without the separator becomes the competence alone.
			int pos = valeur.indexOf(" - ");
			valeurChamp.setCompetence(pos < 0 ? valeur : valeur.substring(0, pos));
			if (pos >= 0) {
				valeurChamp.setMesure(valeur.substring(pos + 3));
				// Immediate is derived, not read: true only when the measure is in
				// mesuresImmediate, so a measure missing from the current list reads back as not
				// immediate; without a measure it stays as the new value holds it.
				valeurChamp.setImmediate(mesuresImmediate.contains(valeurChamp.getMesure()));
			}
		}
		return valeurChamp;
	}
}
