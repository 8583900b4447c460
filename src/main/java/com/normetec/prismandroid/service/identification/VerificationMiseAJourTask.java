/*
 * A background thread loops until stopper is called: each pass runs verifier, logs any exception
 * and sleeps. verifier skips the pass when no minimum version is set or when the installed or
 * already downloaded version meets it, waits for WiFi if required, builds the APK address from the
 * road zone, blocks on the download and hands the file to the installer.
 */
package com.normetec.prismandroid.service.identification;

import android.content.Context;
import android.util.Log;

import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.model.Version;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.update.UpdateTask;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.File;

/**
 * En mode Scoop (sans écran d'identification), vérifie régulièrement la version minimale exigée
 * par la configuration, télécharge l'application de cette version et en lance l'installation.
 */
public class VerificationMiseAJourTask extends Thread
{
	private static final String LOGCAT_TAG = "VerificationMiseAJour";

	/**
	 * 15 × 60 × 1000 = 900000 ms, that is 15 minutes.
	 */
	private static final int INTERVALLE_VERIFICATION = 15 * 60 * 1000;

	/**
	 * volatile so that a stopper call made on another thread is seen by the loop.
	 */
	private volatile boolean stop;

	/**
	 * Version déjà téléchargée : elle n'est pas téléchargée une seconde fois.
	 */
	private Version versionTelechargee;

	@Override
	public void run()
	{
		while (!stop)
		{
			// A failing check is only logged, so the loop keeps running.
			try
			{
				verifier();
			}
			catch (Exception e)
			{
				Log.e(LOGCAT_TAG, "Erreur de vérification de mise à jour", e);
			}
			try
			{
				// The interrupt sent by stopper cuts this sleep short; the loop then rereads stop
				// and exits.
				Thread.sleep(INTERVALLE_VERIFICATION);
			}
			catch (InterruptedException e)
			{
				// arrêt demandé
			}
		}
	}

	private void verifier() throws Exception
	{
		if (!IdentificationControleurFactory.getInstance().aDonneesPreinit())
		{
			return;
		}
		final Version versionActuelle = new Version(PrismUtils.getApplicationVersion());
		final Version versionMin = new Version(PrismUtils.getVersionMin());
		// Because of the last clause a given minimum version is downloaded only once, even if its
		// installation is not completed.
		if (versionMin.estNulle() || !versionMin.estSuperieure(versionActuelle)
				|| (versionTelechargee != null && !versionMin.estSuperieure(versionTelechargee)))
		{
			return;
		}
		if (AndroidUtils.doitEtreConfigureEnWIFIPourMiseAAJour())
		{
			Log.i(LOGCAT_TAG, "Mise à jour " + versionMin + " en attente du WIFI");
			return;
		}
		final String cg = ConfigurationControleurFactory.getInstance().getZoneRoutiere();
		// The address is the update base, the zone, a slash, then "prismandroid", the zone again,
		// "v", the minimum version and ".apk".
		final String url = PrismUtils.getUrlMaj() + cg + "/" + "prismandroid" + cg + "v" + versionMin + ".apk";
		final Context context = PrismApplication.getContext();
		// get() blocks this thread until the download ends; a null file leaves versionTelechargee
		// unchanged, so the next pass tries again.
		final File apk = new UpdateTask(context, url, false, false).execute().get();
		if (apk != null)
		{
			versionTelechargee = versionMin;
			PrismUtils.installApk(context, apk);
		}
	}

	public void stopper()
	{
		stop = true;
		interrupt();
	}
}
