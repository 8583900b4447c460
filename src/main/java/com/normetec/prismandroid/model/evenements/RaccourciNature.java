package com.normetec.prismandroid.model.evenements;

/**
 * Raccourci vers une nature dont la description est déjà choisie (indexDescription) ; il a son
 * propre libellé et sa propre image, sinon ceux de la description et de la nature.
 */
public class RaccourciNature implements NatureOuRaccourci {
	private static final long serialVersionUID = 1L;
	private Nature nature;
	private int indexDescription;
	private String label;
	private byte[] image;

	public Nature getNature() {
		return nature;
	}

	public void setNature(Nature nature) {
		this.nature = nature;
	}

	public int getIndexDescription() {
		return indexDescription;
	}

	public void setIndexDescription(int indexDescription) {
		this.indexDescription = indexDescription;
	}

	public String getCode() {
		return nature.getCode();
	}

	public int getCodeMM() {
		return nature.getCodeMM();
	}

	public String getLabel() {
		if (label == null && nature.getDescription() != null) {
			return nature.getDescription().getValeurs().get(indexDescription);
		}
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public byte[] getImage() {
		return image != null ? image : nature.getImage();
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public String getUniqueId() {
		return nature.getCode() + "-" + indexDescription;
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
