package com.normetec.prismandroid.vue.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAvecDistance;
import com.normetec.prismandroid.vue.MiseAJourLocalisationTempReelActivity;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.evenements.ActionEnCours;
import com.normetec.prismandroid.vue.evenements.ActionEnCoursCreationEvenement;
import com.normetec.prismandroid.vue.evenements.ActionEnCoursImpl;
import com.normetec.prismandroid.vue.evenements.ActionEnCoursModificationEvenement;

/**
 * Lance les actions des boutons une seule fois : tant qu'une action est en cours, un nouvel appui
 * est ignoré et le bouton reste désactivé.
 */
public class ActionUtils
{
	/**
	 * Durée pendant laquelle une action de création, modification ou sauvegarde bloque son bouton.
	 */
	private static final int DELAI_ACTION = 1000;

	/**
	 * Exécute l'action si aucune n'est en cours, puis la marque terminée après le délai.
	 *
	 * @param iAction code transmis à l'action
	 * @param tag objet transmis à l'action
	 * @param bouton bouton désactivé pendant le délai, près duquel le message s'affiche (peut être null)
	 * @param message message affiché après l'action (null : aucun)
	 * @param dureeMessage durée du message en millisecondes (0 : durée courte)
	 * @param delai délai en millisecondes avant qu'une nouvelle action soit acceptée
	 * @return false si une action était déjà en cours
	 */
	public static boolean lancer(Activity activite, final ActionEnCours action, int iAction, Object tag, final View bouton,
			String message, int dureeMessage, int delai)
	{
		if (action.aActionEnCours())
			return false;
		action.setActionEnCours();
		if (bouton != null)
			bouton.setEnabled(false);
		try
		{
			action.action(iAction, tag);
			if (message != null)
				AfficheMessage.affiche(activite, bouton, message, dureeMessage);
		}
		finally
		{
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					action.setActionTerminee();
					if (bouton != null)
						bouton.setEnabled(true);
				}
			}, delai);
		}
		return true;
	}

	/**
	 * Capture la position GPS et met à jour le libellé du bouton de capture de l'écran principal.
	 */
	public static void captureGPS(Activity activite, final Position position, View bouton)
	{
		lancer(activite, new ActionEnCoursImpl()
		{
			@Override
			public boolean action(int iAction, Object objet)
			{
				PrismUtils.capturePositionGPS(position);
				if (PrismAndroidActivity.getInstance() != null)
					PrismAndroidActivity.getInstance().miseAJourLibelleCaptureGPS();
				return true;
			}
		}, 0, null, bouton, null, 0, DELAI_ACTION);
	}

	/**
	 * Lance la création d'un événement portée par l'action (la nature choisie).
	 */
	public static void creationEvenement(Activity activite, ActionEnCours action, View vue)
	{
		lancer(activite, action, 0, null, vue, null, 0, DELAI_ACTION);
	}

	/**
	 * Lance la création d'un événement de la nature ou du raccourci de code donné.
	 */
	public static void creationEvenement(Activity activite, String nature)
	{
		creationEvenement(activite, new ActionEnCoursCreationEvenement(activite, nature), null);
	}

	/**
	 * Ouvre la fiche de l'événement pour le modifier.
	 */
	public static void modificationEvenement(Activity activite, Evenement evenement, View bouton, boolean repositionnement)
	{
		lancer(activite, new ActionEnCoursModificationEvenement(activite, evenement, repositionnement), 0, null, bouton,
				null, 0, DELAI_ACTION);
	}

	/**
	 * Ouvre la fiche de l'événement depuis un contexte qui n'est pas un écran.
	 */
	public static void modificationEvenement(Context context, Evenement evenement)
	{
		new ActionEnCoursModificationEvenement(context, evenement, false).action(0, null);
	}

	public static void sauvegardeEvenement(Activity activite, ActionEnCours action, View bouton)
	{
		lancer(activite, action, 0, null, bouton, null, 0, DELAI_ACTION);
	}

	/**
	 * Valide le passage au point proche : un commentaire de passage est ajouté, suivi du commentaire
	 * saisi s'il y en a un.
	 */
	public static void validationPointPassageProche(Context context, MiseAJourLocalisationTempReelActivity miseAJour,
			ZoneSensibleAvecDistance pointPassage, View bouton, String commentaire)
	{
		if (miseAJour == null || pointPassage == null)
			return;
		String description = pointPassage.z.getDescription();
		miseAJour.validationPointPassage();
		if (commentaire != null && commentaire.trim().length() > 0 && miseAJour.getServiceLocalisation() != null)
			miseAJour.getServiceLocalisation().ajoutCommentaire(description + " : " + commentaire);
		AfficheMessage.affiche(context, bouton, "Passage valid\u00e9 : " + description);
	}

}
