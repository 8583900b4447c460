package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.io.Serializable;

/**
 * A condition on the value of another field, named nomChamp. The equal flag chooses between the
 * field matching the value and the field differing from it.
 */
public abstract class Restriction implements Serializable {

	private static final long serialVersionUID = -3741761944242044509L;

	/** 
	 * le champ sur lequel porte la restriction
	 */
	protected String nomChamp;
	/**
	 * le code qui permet d'indiquer que la restriction est valable sur la valeur du champ
	 */
	protected String code;
	/**
	 * flag qui definit le type de l'evaluation (equal)
	 * <ul>
	 * <li>equal = true&nbsp;&nbsp;=&gt;&nbsp;&nbsp;restriction acceptee si le champ est egal a la valeur</li>
	 * <li>equal = false&nbsp;&nbsp;=&gt;&nbsp;&nbsp;restriction acceptee si le champ est differente a la valeur</li>
	 * </ul>
	 */
	protected boolean equal;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNomChamp() {
		return nomChamp;
	}

	public void setNomChamp(String nomChamp) {
		this.nomChamp = nomChamp;
	}

	/**
	 * Each subclass casts obj to its own value type and has its own rule for an empty value. Some
	 * accept it and some reject it.
	 */
	public abstract boolean accept(ValeurChamp obj);

	@Override
	public abstract String toString();

	public boolean isEqual() {
		return equal;
	}

	public void setEqual(boolean equal) {
		this.equal = equal;
	}
}
