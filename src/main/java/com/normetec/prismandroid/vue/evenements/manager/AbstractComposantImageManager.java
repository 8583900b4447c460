/*
 * Base for components that take photos: it builds a new photo path in the event photo folder and
 * leaves recording, reading and adding photos to subclasses. The file name is the current time in
 * milliseconds plus ".jpeg", so two calls within the same millisecond produce the same path.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.net.Uri;

import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

/**
 * Composant d'ajout d'image
 * 
 * 
 */
public abstract class AbstractComposantImageManager extends ComposantManager {

	protected AbstractComposantImageManager(Context context, ChampEvenementListAdapter adapter, boolean lectureSeule) {
		super(context, adapter, lectureSeule);
	}

	protected String genereNouvellePhoto() {
		String cheminPhotoEnCoursDePrise = System.currentTimeMillis() + ".jpeg";
		return getCheminPhotosEvenement().concat(cheminPhotoEnCoursDePrise);
	}

	protected String getCheminPhotosEvenement() {
		return RessourcesControleurFactory.getInstance().getCheminRepertoirePhotoEvenements();
	}

	public abstract void savePhoto();

	public abstract String getPhotoEnCours();

	public abstract void addPhoto(Uri fileUri);

}
