package com.normetec.prismandroid.model.evenements.champs;

import java.io.Serializable;
import java.util.List;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

/**
 * Champ d'une nature d'événement ou d'un paramètre : sa définition (nom, libellé, restrictions
 * d'affichage) et la valeur saisie.
 */
public interface Champ extends Serializable {

	String getNom();

	String getLibelle();

	/**
	 * Définitions des restrictions, chacune "nom=..;code=..;operateur=egal;valeur=a,b" ; null sans
	 * restriction.
	 */
	List<String> getRestrictions();

	/** Vrai pour un champ qui n'est pas affiché */
	boolean estCache();

	/** Vrai pour un champ qui doit être renseigné */
	boolean estObligatoire();

	ValeurChamp getValeurChamp();

	void setValeurChamp(ValeurChamp valeurChamp);

	/**
	 * Le composant d'affichage du champ, construit par la fabrique selon le type du champ.
	 */
	Object getView(IComposantFactory iFactory);

	/**
	 * Une valeur de ce champ lue dans le texte que donne valueOf().
	 */
	ValeurChamp parseValeur(String valeur);

	/**
	 * La valeur saisie en texte : des couples {nom, valeur} ; vide quand rien n'est saisi.
	 */
	List<String[]> valueOf();

	List<String[]> valueOf(ValeurChamp valeurChamp);
}
