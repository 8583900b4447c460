/*
 * Restriction on the user's profile rather than on a field value. accept(Profil) checks the
 * profile name against the comma-separated list. A separate "affichage" key says whether the field
 * may be shown.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismcentral.beans.Profil;

public class RestrictionProfil extends RestrictionAbstrait {
	public final static String CHAMP_AFFICHAGE = "affichage";
	private static final long serialVersionUID = -3241349570938379277L;
	private String[] valeur;
	private boolean affichage;

	public RestrictionProfil(RestrictionDefinition resdef) {
		super(resdef);
		initialisationAffichage(resdef);
	}

	protected void initialisationAffichage(RestrictionDefinition resdef) {
		// Reads the "affichage" key, passing true as the second argument to getBoolean.
		affichage = MetierCommun.getBoolean(resdef.get(CHAMP_AFFICHAGE), true);
	}

	public boolean peutAfficherChamp() {
		return this.affichage;
	}

	/**
	 * Equality requires the profile name to be in the list; inequality requires it to be absent.
	 */
	public boolean accept(Profil profil) {

		if (this.equal) {
			return (MetierCommun.getIndiceObjetListe(valeur, profil.getName()) > -1);
		} else {
			return (MetierCommun.getIndiceObjetListe(valeur, profil.getName()) == -1);
		}
	}

	@Override
	public boolean accept(ValeurChamp valeurChamp) {
		// A field value never satisfies this restriction. Only the Profil overload evaluates it.
		return false;
	}

	@Override
	public void initialisationValeur(String valeur) {
		this.valeur = valeur.split(",");
	}

	public String toString() {
		String ret = "profil" + (isEqual() ? "=" : "\u2260");
		StringBuffer buff = new StringBuffer();
		for (String val : valeur) {
			if (buff.length() > 0)
				buff.append(",");
			buff.append(val);
		}
		return ret + buff;
	}

}
