package com.normetec.prismandroid.vue.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import symelin.localisation.MetierLocalisation;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Direction;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.ValeurSens;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.EvtsActivity;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import gls.outils.GLS;
import gls.outils.GLSDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrismUtils implements ConstantesPrismCommun{
	/**
	 * Row background colours for list dialogs, used for even row indices.
	 */
	public static int COULEUR_LIGNE_PAIRE = Color.rgb(232, 232, 232);
	/**
	 * Row background colour for odd row indices.
	 */
	public static int COULEUR_LIGNE_IMPAIRE = Color.rgb(200, 200, 200);
	

	
public static boolean ajouterLocalisationCommentaire() {
		
		return getBooleanConfig("mce.commentaire.localisation",false);
	}

	public static boolean peutEtreBloque() {
		try {
			// This also requires the main activity to exist. Any exception while reading gives
			// false.
			if (configEstChargee()
					&& PrismAndroidActivity.getInstance() != null){
				return (MetierCommun.getBoolean(
					(String) IdentificationControleurFactory.getInstance()
							.getConfigurationMap().get
							("mce.blocagePrism"),
					false));
			}
			
		}
		catch (Exception ex) {
			Log.e("PRISMUTILS", "err peut etre bloque", ex);
		}
		return false;
	}

	public static boolean isConfirmationC4() {
		try {
			if (configEstChargee()){
				return (MetierCommun.getBoolean(
					(String) IdentificationControleurFactory.getInstance()
							.getConfigurationMap().get
							("mce.vh.confirmc4"),
					false));
			}
		}
		catch (Exception ex) {
			Log.e("PRISMUTILS", "err config C4", ex);
		}
		return false;
	}

	public static boolean isForceSSL() {
		// Unlike the two methods above, there is no try here, so an exception while reading the
		// map reaches the caller.
		if (configEstChargee()){
			return (MetierCommun.getBoolean(
				(String) IdentificationControleurFactory.getInstance()
						.getConfigurationMap().get
						("mce.forceSSL"),
				false));
		}
		
		return false;
		
	}
	public static boolean getBoolean(String aBoolean, boolean valeurDefaut){
		return MetierCommun.getBoolean(aBoolean,  valeurDefaut);
	}

	public static boolean getBooleanConfig(String config, boolean valeurDefaut){
		if (configEstChargee()){
			return (MetierCommun.getBoolean(
				(String) IdentificationControleurFactory.getInstance()
						.getConfigurationMap().get
						(config),
				valeurDefaut));
		}
		return valeurDefaut;
	}
	public static boolean estRepositionnementInterventionAutomatique(){
		// There is no configEstChargee check here, so the configuration map must already be
		// available.
		return MetierCommun.getBoolean(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.intervention.repositionnement.automatique")), false);
	}

	public static boolean affichePointPassage() {
		return MetierCommun.getBoolean(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.affichePP")), true);
	}
	
	public static boolean afficheTraceGpsCarto(){
		return MetierCommun.getBoolean(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.carto.gps.trace")), true);
	}

	/**
	 * @return le nombre maxi de captures en mémoire
	 */
	public static int getMaxCapturesGPS() {
		return GLS.getInt(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.captureSaisieGPS.max")), 3);
	}
	
	public static boolean autoriserClotureRapide() {
		return MetierCommun.getBoolean(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.clotureRapide")), true);
	}
	
	public static String getFiltreBarreauxVH(){
		return getString("barreauvh.filtre","*");
		
	}

	public static boolean peutCapturerSaisieGPS()
	{
		return MetierCommun.getBoolean(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.captureSaisieGPS")), false);
	}

	public static boolean gestionRouteSansReferentiel() {
		return MetierCommun.getBoolean(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("gestionRouteSansReferentiel")),true);
	}

	public static int getSeuilAffichageZoneSensible()
	{
		return getInt("seuilAfficheZoneOmbreProche",1000);
	}

	public static int getSeuilValidationPointPassage() {
		return getInt("mce.pointPassageAuto.distance",100);
	}
	
	public static int getDeltaDeclenchementIntervention() {
		return getInt("mce.intervention.delta_declenchement",45);
	}

	public static int getLargeurPhotoCompresseeDefaut() {
		return getInt("photo.largeur",640);
	}
	
	public static int getTailleMaxPhotoCompresseeDefaut() {
		return getInt("photo.tailleMax",200000);
	}
	public static int getQualitePhotoCompresseeDefaut() {
		return getInt("photo.qualite",40);
	}
	public static String getChampLargeurPhotoCompresseeNature(String code) {
		// A nature code prefixes the key, for example "ABC" gives "ABC.photo.largeur". An empty
		// code gives the global key.
		if (!GLS.estVide(code)){
			return code.concat(".").concat("photo.largeur");
		}
		return "photo.largeur";
	}
	
	public static String getChampQualitePhotoCompresseeNature(String code) {
		if (!GLS.estVide(code)){
			return code.concat(".").concat("photo.qualite");
		}
		return "photo.qualite";
	}
	public static String getChampTailleMaxPhotoCompresseeNature(String code) {
		if (!GLS.estVide(code)){
			return code.concat(".").concat("photo.tailleMax");
		}
		return "photo.tailleMax";
	}
	public static int getLargeurPhotoCompresseeNature(String code) {
		// A nature without its own value falls back to the global value, then to 640.
		return getInt(getChampLargeurPhotoCompresseeNature(code),getLargeurPhotoCompresseeDefaut());
	}
	/**
	 * 4 << 24 is 0x04000000, the value of PendingIntent.FLAG_IMMUTABLE. The shift binds before |,
	 * so with flagsToAdd 0x08000000 the result is 0x0C000000 on API 23 and above, and flagsToAdd
	 * unchanged below.
	 */
	public static int getPendingIntentFlags(int flagsToAdd ){
		//android 23+ -> PendingIntent.FLAG_IMMUTABLE
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 4 << 24 | flagsToAdd : flagsToAdd;
	}
	public static int getQualitePhotoCompresseeNature(String code) {
		return getInt(getChampQualitePhotoCompresseeNature(code),getQualitePhotoCompresseeDefaut());
	}
	
	public static int getTailleMaxPhotoCompresseeNature(String code) {
		return getInt(getChampTailleMaxPhotoCompresseeNature(code),getTailleMaxPhotoCompresseeDefaut());
	}
	public static int getDeltaDeclenchementInterventionRenfort()
	{
		return getInt("mce.intervention.renfort.delta_declenchement",15);
	}
	public static int getNiveauCommentaireEsh() {
		return getInt("mce.esh.mcig.niveau",0);
	}
	
	public static int getZoneUTM(){		
		
		// The default zone 30 pairs with the default EPSG 32630 below.
		return GLS.getInt(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("zoneUTM")), 30);
	}
	
	/**
	 * @return epsg de la localisation (defaut 32630 pour la zoneUTM par defaut)
	 */
	public static int getEpsg(){

		// 32630 is the WGS 84 / UTM zone 30 north code, matching the default zoneUTM of 30. The
		// two keys are read independently, so changing one does not change the other.
		return GLS.getInt(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("epsg")), 32630);
	}
	public static int getInt(String aString, int valeurDefaut){
		// There is no configEstChargee check, unlike getString and getBooleanConfig. A missing or
		// unparsable value gives valeurDefaut.
		return GLS.getInt(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get(aString)), valeurDefaut);
	}
	public static String getString(String aString, String valeurDefaut){
		if (configEstChargee()){

			return GLS.getString(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get(aString)), valeurDefaut);
		}
		return valeurDefaut;
	}
	public static boolean configEstChargee(){
		try{
			// Any Throwable, including an unavailable factory instance, means the configuration is
			// not loaded.
			return IdentificationControleurFactory.getInstance().aDonneesPreinit();
		}
		catch(Throwable e){ return false;}
	}
	public static String getVersionCartoFondMin(){
		return ((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("minVersionCartoFondEmbarque"));
	}
	public static boolean estSaleuseUtilisee(){
		return ConfigurationControleurFactory.getInstance().isSaleuseUtilisee();
	}
	public static boolean estThermosondeUtilisee(){
		return ConfigurationControleurFactory.getInstance().isThermosondeUtilisee();
	}

	/** @return les natures du module métier sélectionné, plus celles de patrouille (code 0) si le module l'autorise */
	public static List<NatureOuRaccourci> getNaturesModulesMetier()
	{
		List<NatureOuRaccourci> naturesPricipales = new ArrayList<>();
		if (aUnModuleMetierSelectionne())
		{
			ModuleMetier mm = IdentificationControleurFactory.getInstance().getModuleMetier();
			int codemm = mm.getCode();
			// Module code 0 is excluded here because its natures already match the first test, so
			// nothing is added twice.
			boolean afficherEvenementPatrouillage = mm.isCreationEvenementPatrouille() && codemm != 0;
			for (NatureOuRaccourci nat : IdentificationControleurFactory.getInstance().getNatures())
			{
				if (nat.getCodeMM() == codemm || (afficherEvenementPatrouillage && nat.getCodeMM() == 0))
				{
					naturesPricipales.add(nat);
				}
			}
		}
		return naturesPricipales;
	}

	public static boolean peutCreerDesEvenements()
	{
		return !getNaturesModulesMetier().isEmpty();
	}

	public static boolean estEnTrainDeRouler()
	{
		return estEnTrainDeRouler(getDernierePosition());
	}

	/** @return true si la vitesse de la position est d'au moins 5 */
	public static boolean estEnTrainDeRouler(Position p)
	{
		// Speed of 5 or more counts as moving, as does NaN, since NaN < 5 is false. A null
		// position counts as stopped.
		return p != null && !(p.getVitesse() < 5.0F);
	}

	private static void afficherDialogInterdictionSaisieEnRoulant()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(getPrismContext());

		alert.setTitle(R.string.titreInterdictionSaisieEnRoulant);
		alert.setMessage(R.string.messageInterdictionSaisieEnRoulant);
		alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		});
		alert.create();

		// The dialog sizes (150, 50) are passed straight to afficherDialog.
		afficherDialog(getPrismActivity(), alert.create(), 150, 50);
	}

	public static void capturePositionGPS()
	{
		capturePositionGPS(getDernierePosition());
	}

	/** Supprime la plus ancienne capture si le nombre maximum de captures est atteint.
	*/
	private static void verifierMaxCaptureSGPS()
	{
		if (IdentificationControleurFactory.getInstance().getCapturesGPS().size() >= getMaxCapturesGPS())
		{
			// firstKey takes the lowest key in the sorted map's order, and only one entry goes per
			// call. If the map is empty, firstKey throws NoSuchElementException, which can only
			// happen when the maximum is 0 or less.
			IdentificationControleurFactory.getInstance().getCapturesGPS().remove(IdentificationControleurFactory.getInstance().getCapturesGPS().firstKey());
		}
	}

	public static String getModeSuppressionCaptureGps() {
		// Accepted modes are "manuel", "auto" and "demande", and "demande" is the default. Any
		// other value matches none of the three tests below.
		return getString("mce.captureSaisieGPS.suppression","demande");
	}


	public static boolean getModeSuppressionCaptureGpsManuel() {
		return  GLS.egal(getModeSuppressionCaptureGps(), "manuel");
	}

	public static boolean getModeSuppressionCaptureGpsAuto() {
		return  GLS.egal(getModeSuppressionCaptureGps(), "auto");
	}

	
	public static boolean getModeSuppressionCaptureGpsALaDemande() {
		return  GLS.egal(getModeSuppressionCaptureGps(), "demande");
	}

	/// Ajoute la position capturée par GPS à la liste des positions.
	public static void capturePositionGPS(final Position p)
	{
		if (p != null)
		{
			// The key is the formatted capture date followed by " (x;y) ". The same string is
			// rebuilt with toString() in the thread so the provisional entry can be removed.
			final StringBuffer key = new StringBuffer();
			GLS.getDate();
			GLS.getDate();
			Calendar dateCapture = GLSDate.toDate(p.getDate());
			GLS.getDate();
			key.append(GLSDate.toDate(dateCapture, GLSDate.formatDateComplete));
			key.append(" (" + p.getX() + ";" + p.getY() + ") ");
			// Trimming runs before the put, so a map already at the maximum (default 3) loses one
			// entry and ends at the maximum again.
			verifierMaxCaptureSGPS();
			IdentificationControleurFactory.getInstance().getCapturesGPS().put(key.toString(), p);

			Thread t = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try{
						// Runs off the UI thread. On success the provisional key is replaced by
						// one prefixed with the located road text. On any exception the capture
						// keeps its date-and-coordinates key.
						HttpCommunication.RetourLocalisationPr ret = MetierLocalisation.getPrAtClic(p);
						IdentificationControleurFactory.getInstance().getCapturesGPS().remove(key.toString());
						final String keyLoc = PrismUtils.toString(ret).concat(" - ").concat(key.toString());
						IdentificationControleurFactory.getInstance().getCapturesGPS().put(keyLoc, p);
						Toast.makeText(PrismApplication.getContext(), keyLoc.toString(), Toast.LENGTH_LONG).show();
					}
					catch (Exception e){}
				}
			});
			t.start();
		}
		else
		{
			Toast.makeText(PrismApplication.getContext(), R.string.noposition, Toast.LENGTH_LONG).show();
		}
	}	
	
	public static String[] getModuleMetierCapture(){
		
		return getTableauString(((String) IdentificationControleurFactory.getInstance().getConfigurationMap().get("mce.captureSaisieGPS.mm")), MM_CAPTURE_SAISIE_GPS_DEFAUT);
	}
	
	public static boolean estMMCaptureGPS() {
		String[] mmCapture = getModuleMetierCapture();
		// A null list from getTableauString means no module allows capture.
		return mmCapture!=null?MetierCommun.estDedans(mmCapture, getModuleMetierSelectionne().getNom()):false;
	}
	/** Les géolocalisations ne doivent pas être faites dans l'UI Thread.
	 * @param activity
	 * @param evt
	 * @param termine
	 */
	public static void localiseEtSauvegarde(Activity activity,final Evenement evt, final boolean termine){
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Log.d("PrismUtils", "evt.getLocalisation().getPositionDebut() : " + evt.getLocalisation().getPositionDebut());
					// sauvegardeEvenement is inside the try, so if the lookup or a setter throws,
					// the event is not saved by this call.
					HttpCommunication.RetourLocalisationPr ret = MetierLocalisation.getPrAtClic(evt.getLocalisation().getPositionDebut());
					evt.getLocalisation().setCommune(ret.commune);
					evt.getLocalisation().setAxe(ret.axe);
					evt.getLocalisation().setPrDebut(GLS.getInt(ret.pr));
					evt.getLocalisation().setAbsPrDebut(GLS.getInt(ret.abscissepr));
					sauvegardeEvenement(evt, termine);
				}
				catch (Exception e)
				{
					Log.e("PrismUtils", "err loc", e);
					// Erreur de la localisation : tant pis on continue sans... On est dans un thread donc impossible d'afficher la boîte de dialogue.
				}
			}
		});
		t.start();
	}
	/** Les géolocalisations ne doivent pas être faites dans l'UI Thread.
	 * @param evt
	 */
	public static void localiseEtSauvegarde(final Evenement evt, final boolean termine){
		Thread t = new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					Log.d("PrismUtils", "evt.getLocalisation().getPositionDebut() : " + evt.getLocalisation().getPositionDebut());
					HttpCommunication.RetourLocalisationPr ret = MetierLocalisation.getPrAtClic(evt.getLocalisation().getPositionDebut());
					evt.getLocalisation().setCommune(ret.commune);
					evt.getLocalisation().setAxe(ret.axe);
					evt.getLocalisation().setPrDebut(GLS.getInt(ret.pr));
					evt.getLocalisation().setAbsPrDebut(GLS.getInt(ret.abscissepr));
					// The PR direction is forced to 1 before the direction label is looked up, and
					// the label is the entry at that sense's index.
					evt.getLocalisation().setSensPr(1);
					Direction direction = getDirection(evt.getLocalisation());
					if (direction != null)
					{
						int indiceDirection = MetierCommun.getIndiceSens(direction.getListeSens(), evt.getLocalisation().getSensPr());
						evt.getLocalisation().setDirection(((ValeurSens) direction.getListeSens().get(indiceDirection)).getLibelle());
					}
					else
					{
						// With no direction found, the label is set to an empty string.
						evt.getLocalisation().setDirection("");
					}
					sauvegardeEvenement(evt, termine);
				}
				catch (Exception e)
				{
					Log.e("PrismUtils", "err loc", e);
					// Erreur de la localisation : tant pis on continue sans... On est dans un thread donc impossible d'afficher la boîte de dialogue.
				}
			}
		});
		t.start();
	}


	public static void passerActiviteInvisible(Activity activity)
	{
		//Set Ghost Theme
		activity.moveTaskToBack(true);
		// The task is sent to the back first. The content view is then hidden so nothing shows if
		// the activity comes back to the front.
		activity.setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		((ViewGroup) activity.findViewById(android.R.id.content)).setVisibility(View.GONE);
	}
	
	/* Supprimer position, avec boite de dialogue de confirmation si le mode de suppression est "demande" */
	public static void supprimerCapturePositionGPS(final Position capture)
	{
		supprimerCapturePositionGPS(capture, getModeSuppressionCaptureGpsALaDemande());
	}

	public static void supprimerCapturePositionGPS(final Position capture, boolean afficherDialogue){
		if (afficherDialogue)
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(getPrismContext());

			alert.setTitle(R.string.titreSupprimerCaptureGps);
			alert.setMessage(R.string.messageSupprimerCaptureGps);
			alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					// Calls back with false so the removal runs without a second confirmation
					// dialog.
					supprimerCapturePositionGPS(capture, false);
				}
			});

			// Annuler

			alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
				}
			});
			alert.create();

			afficherDialog(getPrismActivity(), alert.create(), 150, 30);
		}
		else
		{
			String cleASupprimer = null;
			// Matching is on the capture date, not the key. If several captures share a date, the
			// last one iterated is removed. Removal happens after the loop so the key set is not
			// modified while it is iterated.
			for (String k : IdentificationControleurFactory.getInstance().getCapturesGPS().keySet())
			{
				Position p = IdentificationControleurFactory.getInstance().getCapturesGPS().get(k);
				if (capture.getDate() == p.getDate())
				{
					cleASupprimer = k;
				}
			}
			if (cleASupprimer != null)
			{
				try
				{
					IdentificationControleurFactory.getInstance().getCapturesGPS().remove(cleASupprimer);
					if (PrismAndroidActivity.getInstance() != null)
					{
						PrismAndroidActivity.getInstance().miseAJourLibelleCaptureGPS();
					}
					Toast.makeText(PrismApplication.getContext(), R.string.clearposition, Toast.LENGTH_LONG).show();
				}
				catch (Exception e)
				{
					Log.e("PRISM_UTILS", "", e);
				}
			}
		}
	}

	public static void supprimerCapturesPositionGPS()
	{
		IdentificationControleurFactory.getInstance().getCapturesGPS().clear();
		Toast.makeText(PrismApplication.getContext(), R.string.clearpositions, Toast.LENGTH_LONG).show();
	}
	public static final boolean aUnAccompagnateur()
	{
		return !GLS.estVide(IdentificationControleurFactory.getInstance().getAccompagnateur());
	}
	public static final boolean aAutreVehicule()
	{
		return !GLS.estVide(IdentificationControleurFactory.getInstance().getAutresVehicules());
	}
	
	/** @return true s'il y a au moins une capture GPS */
	public static boolean aPositionsGPSCapturees()
	{
		// A null map counts as no capture.
		return IdentificationControleurFactory.getInstance().getCapturesGPS() != null && IdentificationControleurFactory.getInstance().getCapturesGPS().size() > 0;
	}
	/** @return le nombre de captures GPS */
	public static int getNbPositionsGPSCapturees()
	{
		if (IdentificationControleurFactory.getInstance().getCapturesGPS() == null) return 0;
		else return IdentificationControleurFactory.getInstance().getCapturesGPS().size();
	}

	public static void afficherChoixCaptureGPS(final EvtsActivity evts, final View v)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(evts);
		builder.setTitle(R.string.choixcapturegps);
		// One extra slot for the current position at index 0, so capture k is at index k+1. The
		// array size is read before the keys are copied, so the map must not grow in between.
		String localisations[] = new String[PrismUtils.getNbPositionsGPSCapturees() + 1];
		int i = 1;
		localisations[0] = evts.getString(R.string.positionactuelle);
		for (String k : IdentificationControleurFactory.getInstance().getCapturesGPS().keySet())
		{
			localisations[i++] = k;
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(evts, android.R.layout.simple_list_item_1, localisations)
		{
			public View getView(int position, View convertView, ViewGroup parent)
			{
				TextView text_view = (TextView) super.getView(position, convertView, parent);
				text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				// Row height is 140 dp in pixels, for example 280 px at density 2.0.
				text_view.setHeight((int) (140.0 * ConfigurationUI.instanceOf().getDensity()));
				text_view.setWidth(parent.getWidth());
				text_view.setGravity(Gravity.CENTER);
				// Odd rows get the darker grey (200), even rows the lighter one (232). The text
				// stays black on both.
				if (position % 2 == 1)
				{
					text_view.setBackgroundColor(COULEUR_LIGNE_IMPAIRE);
					text_view.setTextColor(Color.parseColor("#000000"));
				}
				else
				{
					text_view.setBackgroundColor(COULEUR_LIGNE_PAIRE);
					text_view.setTextColor(Color.parseColor("#000000"));
				}
				return text_view;
			}
		};
		builder.setSingleChoiceItems(arrayAdapter, -1, new DialogInterface.OnClickListener()
		{
			public void onClick(final DialogInterface dialogInterface, int numLoc)
			{
				final Position p;
				// Index 0 is "current position" and passes a null position to action. Higher
				// indices look the capture up by its key text.
				if (numLoc > 0)
				{
					final String loc = localisations[numLoc];
					p = IdentificationControleurFactory.getInstance().getCapturesGPS().get(loc);
				}
				else
				{
					p = null;
				}
				evts.runOnUiThread(new Runnable()
				{
					public void run()
					{
						if (p != null){ evts.action(-1, p); }
						else{ evts.action(-1, null); }
						try
						{
							dialogInterface.dismiss();
						}
						catch (Exception e){}
					}
				});
			}
		});
		// The dialog can only be closed by choosing a line, which always dismisses it after action
		// runs.
		builder.setCancelable(false);
		afficherDialog(evts, builder.create(), 200, 50);
	}

	public static String toString(HttpCommunication.RetourLocalisationPr ret)
	{
		StringBuffer sb = new StringBuffer();
		if (ret != null)
		{
			if (!GLS.estVide(ret.axe)){
				// A " - " separator is added only when something was already appended. For
				// example, axe "A", pr "12", abscissepr "350" and commune "C" give "A - 12+350 (C)
				// ". A pr of "-1" or empty drops the PR part.
				sb.append(sb.length()>0?" - ":"");
				sb.append(ret.axe);
			}
			if (!GLS.estVide(ret.pr) && !ret.pr.equals("-1")){
				sb.append(sb.length()>0?" - ":"");
				sb.append(ret.pr).append("+").append(ret.abscissepr);
			}
			if (!GLS.estVide(ret.commune)){
				sb.append(" (" + ret.commune + ") ");
			}
		}
		return sb.toString();
	}

	/** Affiche l'interdiction de saisie si l'utilisateur roule sans y être autorisé. */
	public static boolean dialogPeutCreerDesEvenementsEnRoulant()
	{
		// Shows the dialog and returns false, so the caller must stop the creation on false.
		if (!peutCreerDesEvenementsEnRoulant())
		{
			afficherDialogInterdictionSaisieEnRoulant();
			return false;
		}
		return true;
	}

	public static boolean peutCreerDesEvenementsEnRoulant()
	{
		// When entering data while driving is allowed, the position is not read at all.
		if (peutSaisirEnRoulant())
		{
			return true;
		}
		return !estEnTrainDeRouler();
	}

	public static boolean isSQLBarreauVHEnable()
	{
		return ConfigurationControleurFactory.getInstance().isSQLiteBarreauVHEnabled();
	}

}
