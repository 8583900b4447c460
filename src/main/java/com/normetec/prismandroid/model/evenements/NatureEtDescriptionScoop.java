package com.normetec.prismandroid.model.evenements;

/**
 * Type d'événement du véhicule (Scoop) correspondant à une nature et une description.
 */
public class NatureEtDescriptionScoop extends NatureEtDescription {
	private static final long serialVersionUID = 1L;

	public NatureEtDescriptionScoop(String codeNature, String codeDescription) {
		super(codeNature, codeDescription);
	}
}
