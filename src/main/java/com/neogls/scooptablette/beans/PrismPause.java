package com.neogls.scooptablette.beans;

/**
 * Pause proposée à l'agent : l'image (nom d'une ressource drawable), l'étiquette notée dans la main
 * courante, et sa description.
 */
public class PrismPause {
	private int id;
	private String imageName;
	private String tag;
	private String description;

	public PrismPause(int id, String imageName, String tag, String description) {
		this.id = id;
		this.imageName = imageName;
		this.tag = tag;
		this.description = description;
	}

	public int getId() {
		return id;
	}

	public String getImageName() {
		return imageName;
	}

	public String getTag() {
		return tag;
	}

	public String getDescription() {
		return description;
	}
}
