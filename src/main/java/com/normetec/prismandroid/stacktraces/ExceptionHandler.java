package com.normetec.prismandroid.stacktraces;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.service.MyHttpClient;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Rapports d'erreur : installe le gestionnaire des exceptions non interceptées et envoie les
 * rapports (.stacktrace) et les journaux au serveur.
 */
public class ExceptionHandler
{
	private static final String TAG = "ExceptionHandler";

	/**
	 * Renseigne G depuis l'application, installe DefaultExceptionHandler devant le gestionnaire
	 * en place (une seule fois) et envoie, sur un fil à part, les rapports laissés par les plantages
	 * précédents.
	 */
	public static void register(Context context, String url)
	{
		G.FILES_PATH = context.getFilesDir().getAbsolutePath();
		G.ANDROID_VERSION = Build.VERSION.RELEASE;
		G.PHONE_MODEL = Build.MODEL;
		G.URL = url;
		try
		{
			G.APP_VERSION = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (Exception e)
		{
			Log.e(TAG, "version inconnue", e);
		}
		final Thread.UncaughtExceptionHandler actuel = Thread.getDefaultUncaughtExceptionHandler();
		if (!(actuel instanceof DefaultExceptionHandler))
		{
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(actuel));
		}
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				envoyerRapports();
			}
		}).start();
	}

	/**
	 * Envoie chaque rapport d'erreur (supprimé une fois accepté), puis les journaux de PrismLogs.
	 * Un rapport dont l'envoi échoue reste pour l'envoi suivant.
	 */
	public static void submitLogs()
	{
		envoyerRapports();
		if (PrismLogs.initialised())
		{
			PrismLogs.uploadLogs2();
		}
	}

	/**
	 * Envoie chaque rapport d'erreur (.stacktrace) à G.URL ; un rapport accepté est supprimé.
	 */
	private static void envoyerRapports()
	{
		if (G.FILES_PATH != null && G.URL != null)
		{
			final File[] rapports = new File(G.FILES_PATH).listFiles(new FilenameFilter()
			{
				@Override
				public boolean accept(File dir, String name)
				{
					return name.endsWith(".stacktrace");
				}
			});
			if (rapports != null)
			{
				for (File rapport : rapports)
				{
					try
					{
						final List<NameValuePair> nvps = new ArrayList<NameValuePair>();
						nvps.add(new BasicNameValuePair("stacktrace", new String(Files.readAllBytes(rapport.toPath()), StandardCharsets.UTF_8)));
						nvps.add(new BasicNameValuePair("name", rapport.getName()));
						final HttpPost post = new HttpPost(G.URL);
						post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
						final HttpClient client = new MyHttpClient();
						if (client.execute(post).getStatusLine().getStatusCode() == 200)
						{
							rapport.delete();
						}
					}
					catch (Exception e)
					{
						Log.e(TAG, "Envoi de " + rapport.getName() + " impossible", e);
					}
				}
			}
		}
	}
}
