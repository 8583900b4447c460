/*
 * Exchanges data with a back-office HTTP server at one configured URL. Most operations serialize a
 * request object, zip it as a single entry named "fichier", and post it as a multipart form whose
 * "type" part names the operation. The reply is also a zip. executerRequete turns it into one
 * response object, while the two download methods walk a nested zip of serialized objects and, for
 * events, photo files. execute and getReponse are the shared send path, using the resource
 * controller's temporary directory. uploadSynchro posts a prebuilt zip, such as one from zipFiles,
 * and expects "ok"; localisationPr and getMinVersion use GET requests and parse a "$"-separated
 * key=value line.
 */
package com.normetec.prismandroid.service;

import android.util.Log;

import com.normetec.deepcopyutil.FastByteArrayOutputStream;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Version;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.echanges.PreInitRequete;
import com.normetec.prismandroid.model.echanges.PrismReponse;
import com.normetec.prismandroid.model.echanges.PrismRequete;
import com.normetec.prismandroid.model.echanges.TelechargementBarreauRequete;
import com.normetec.prismandroid.model.echanges.TelechargementEvenementRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismcentral.beans.BarreauVH;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Holds no instance state: each call builds its own HTTP client, context and temporary files, so
 * separate calls share only the configured server URL, the configured directories and, after
 * localisationPr, the process-wide cookie handler.
 */
public class HttpCommunication implements ConstantesPrismCommun {
	/**
	 * Tag de log
	 */
	private static final String LOGCAT_TAG = HttpCommunication.class.getName();
	/**
	 * Le temps d'attente maximum avant d'avorter la connexion réseau : 300s
	 */
	private static final int TIME_OUT = 300000;
	/**
	 * charger une requete pre init
	 * 
	 * @param req
	 * @return la réponse du serveur, null en cas d'erreur
	 */
	public PreInitReponse chargerPreInit(final PreInitRequete req) {
		// The second argument is sent as the "type" multipart part, which selects the server
		// operation; the result is cast here, so the server must answer this operation with a
		// PreInitReponse.
		return (PreInitReponse) executerRequete(req, "pre_init");
	}

	public MainCouranteReponse chargerMainCourante(final MainCouranteRequete req) {
		// Same path as chargerPreInit with operation "main courante"; null when executerRequete
		// caught any failure.
		return (MainCouranteReponse) executerRequete(req, "main courante");
	}

	public MainCouranteReponse chargerMainCouranteHTML(final MainCouranteRequete req) {
		// Differs from chargerMainCourante only by the operation string; the reply is deserialized
		// into the same MainCouranteReponse type.
		return (MainCouranteReponse) executerRequete(req, "main courante HTML");
	}

	/**
	 * Telecharger les evenements
	 * 
	 * @param requete
	 * @return les évènements reçus, null en cas d'erreur
	 */
	@SuppressWarnings("resource")
	public List<Evenement> telechargerEvenements(final TelechargementEvenementRequete requete) {
		// Filled in the order the serialized events appear in the reply; returned empty, not null,
		// when the server sent an empty body.
		final List<Evenement> evts = new ArrayList<Evenement>();
		try {

			Log.v(LOGCAT_TAG, "Début téléchargement évènements");
			// execute returns null when the reply has a content length of zero, which is taken
			// here as "no new events".
			final ZipInputStream zipReponse = execute(requete, "reception");

			if (zipReponse != null) {
				ZipEntry ze = null;
				while ((ze = zipReponse.getNextEntry()) != null) {
					final String filename = ze.getName();
					// The reply is a zip of zips: each outer entry whose name ends with
					// "evenement" is itself a zip holding a "fichier" entry with a serialized
					// Evenement and any number of photo entries.
					if (filename.endsWith("evenement")) {
						// Wraps the outer stream positioned on the current entry, so reading this
						// inner zip to its end consumes exactly that entry; it is not closed
						// because closing a ZipInputStream also closes the stream it wraps, which
						// would end the outer loop.
						final ZipInputStream zipEvenement = new ZipInputStream(zipReponse);
						ZipEntry zeEvenement;
						// e and photos are reset for each inner zip; e keeps the last event read,
						// which decides where that zip's photos are moved.
						Evenement e = null;
						List<File> photos = null;
						while ((zeEvenement = zipEvenement.getNextEntry()) != null) {
							final String fichierDansEvenement = zeEvenement.getName();
							if (fichierDansEvenement.equals("fichier")) {
								int count;
								// getSize returns -1 when the entry header does not carry the
								// size, so 2048 is used as the initial capacity instead.
								final int taille = (int) zeEvenement.getSize();

								final FastByteArrayOutputStream baostream = new FastByteArrayOutputStream(taille > 0 ? taille : 2048);
								final byte buffer[] = new byte[2048];
								// On crée un ByteArrayOutputStream *rapide*
								while ((count = zipEvenement.read(buffer)) != -1) {
									baostream.write(buffer, 0, count);
								}
								// Créer un ObjectInputStream à partir du
								// byte array pour désérialiser l'objet envoyé
								final ObjectInputStream oistream = new ObjectInputStream(baostream.getInputStream());
								// Only classes available to the app can be rebuilt; a stream
								// holding anything else fails here, and the whole download returns
								// null through the catch.
								e = (Evenement) oistream.readObject();
								baostream.close();
								evts.add(e);
							}
							else {
								if (photos == null) {
									photos = new ArrayList<File>();
								}
								// Photos are first written flat into the photo directory, because
								// the event that names their final folder may come after them in
								// the inner zip.
								final String repertoirePhotos = RessourcesControleurFactory.getInstance().getCheminRepertoirePhotoEvenements();
								// The entry name is appended directly to the directory path
								// string, so a name containing ".." could resolve elsewhere;
								// estDansRepertoire checks the resolved path before anything is
								// written, and rejected entries are skipped unread.
								final File photo = new File(repertoirePhotos + fichierDansEvenement);
								if (!estDansRepertoire(new File(repertoirePhotos), photo)) {
									Log.w(LOGCAT_TAG, "Nom de fichier hors du repertoire des photos, ignore : " + fichierDansEvenement);
									continue;
								}
								final FileOutputStream fostream = new FileOutputStream(photo);
								int count;
								final byte[] buffer = new byte[4096];
								while ((count = zipEvenement.read(buffer)) != -1) {
									fostream.write(buffer, 0, count);
								}
								fostream.flush();
								fostream.close();
								photos.add(photo);
							}
						}
						// Photos are moved only when the same inner zip also yielded an event;
						// otherwise they stay in the flat photo directory.
						if (photos != null && !photos.isEmpty() && e != null) {
							// The target folder is derived from the photo directory, the event's
							// situation id and its reference id; verifierChemin is called on it
							// before any photo is moved there.
							final String cheminPhotos = MetierCommun.getCheminPhotosEvenement(
									RessourcesControleurFactory.getInstance().getCheminRepertoirePhotoEvenements(), e.getIdSituation(), e.getIdReference());
							MetierCommun.verifierChemin(cheminPhotos);
							for (final File photo : photos) {
								// renameTo reports failure only through its boolean result, which
								// is not checked, so a photo that cannot be moved stays where it
								// was written.
								photo.renameTo(new File(cheminPhotos + photo.getName()));
							}
						}
					} else {
						// Unknown outer entries are logged and skipped; the next getNextEntry call
						// passes over their unread bytes.
						Log.w(LOGCAT_TAG, "Type de fichier inconnu rencontr\ufffd lors du t\ufffdl\ufffdchargement des \ufffdv\ufffdnements : " + filename);
					}
				}
				zipReponse.close();
			}
			else {
				Log.d(LOGCAT_TAG, "Pas de nouveaux \ufffdv\ufffdnements.");
			}
		} catch (final Throwable e) {
			String classe = "";
			if (e.getClass() != null) {
				classe = e.getClass().getName();
			}
			// Toutes les exceptions sont capturés et loggées par logcat. Dans une version diffusé,
			// intercepter de préférence les IOException pour éviter de tout capturer...
			Log.e(LOGCAT_TAG, "Erreur durant le t\ufffdl\ufffdchargement des \ufffdv\ufffdnements : " + classe, e);
			PrismLogs.log("Erreur durant le t\ufffdl\ufffdchargement des \ufffdv\ufffdnements : " + classe);
			DefaultExceptionHandler.logException(e);
			return null;
		}
		return evts;
	}

	/**
	 * Telecharger les barreaux
	 * 
	 * @param requete
	 * @return les barreaux reçus, null en cas d'erreur
	 */
	@SuppressWarnings("resource")
	public List<BarreauVH> telechargerBarreau(final TelechargementBarreauRequete requete) {
		// Same layout as the event download, without photos: each outer entry ending in "barreau"
		// is an inner zip whose "fichier" entries each hold one serialized BarreauVH.
		final List<BarreauVH> barreaux = new ArrayList<BarreauVH>();
		try {
			Log.v(LOGCAT_TAG, "D\ufffdbut t\ufffdl\ufffdchargement barreaux");
			final ZipInputStream zipReponse = execute(requete, "reception barreaux");

			if (zipReponse != null) {
				ZipEntry ze = null;
				while ((ze = zipReponse.getNextEntry()) != null) {
					final String filename = ze.getName();
					if (filename.endsWith("barreau")) {
						// Left open for the same reason as in telechargerEvenements: closing it
						// would close zipReponse.
						final ZipInputStream zipBarreau = new ZipInputStream(zipReponse);
						ZipEntry zeBarreau;
						while ((zeBarreau = zipBarreau.getNextEntry()) != null) {
							// Every "fichier" entry in the inner zip adds a barreau; other inner
							// entries are ignored without a log.
							if (zeBarreau.getName().equals("fichier")) {
								int count;
								final int taille = (int) zeBarreau.getSize();
								final FastByteArrayOutputStream baostream = new FastByteArrayOutputStream(taille > 0 ? taille : 2048);
								final byte buffer[] = new byte[2048];
								// On crée un ByteArrayOutputStream *rapide*
								while ((count = zipBarreau.read(buffer)) != -1) {
									baostream.write(buffer, 0, count);
								}
								// Créer un ObjectInputStream à partir du
								// byte array pour désérialiser l'objet envoyé
								final ObjectInputStream oistream = new ObjectInputStream(baostream.getInputStream());
								final BarreauVH barreau = (BarreauVH) oistream.readObject();
								baostream.close();
								barreaux.add(barreau);
							}
						}
					} else {
						Log.w(LOGCAT_TAG, "Type de fichier inconnu rencontr\ufffd lors du t\ufffdl\ufffdchargement des barreaux : " + filename);
					}
				}
				zipReponse.close();
			} else {
				Log.d(LOGCAT_TAG, "Pas de nouveaux barreaux.");
			}
		} catch (final Throwable e) {
			String classe = "";
			if (e.getClass() != null) {
				classe = e.getClass().getName();
			}
			// Toutes les exceptions sont capturés et loggées par logcat. Dans une version diffusé,
			// intercepter de préférence les IOException pour éviter de tout capturer...
			Log.e(LOGCAT_TAG, "Erreur durant le t\ufffdl\ufffdchargement des barreaux : " + classe, e);
			PrismLogs.log("Erreur durant le t\ufffdl\ufffdchargement des barreaux : " + classe);
			DefaultExceptionHandler.logException(e);

			return null;
		}
		return barreaux;
	}

	/**
	 * Upload du fichier de synchro : appel Web
	 * 
	 * @param zip
	 * @return true si ok, false sinon
	 */
	public boolean uploadSynchro(final File zip) {
		// Stays false unless the server body reads exactly "ok".
		boolean reussi = false;
		try {
			PrismLogs.logTelephonyStatus();
			final long heureDebut = System.currentTimeMillis();
			final long tempsEcoule = -1;
			// The file is posted as is under operation "envoi"; unlike the other operations it is
			// not serialized or zipped again by execute.
			final HttpResponse resp = getReponse(heureDebut, tempsEcoule, zip, "envoi");
			// Vérification de la réponse du serveur
			int taille = (int) resp.getEntity().getContentLength();
			if (taille < 0) {
				taille = 512;
			}
			final byte[] contenu = new byte[taille];
			final InputStream flux = resp.getEntity().getContent();
			// A single read call fills at most taille bytes and taille then holds the count
			// actually read, so only the start of a longer body is compared with "ok".
			taille = flux.read(contenu, 0, taille);
			final String status = new String(contenu, 0, taille);
			flux.close();
			Log.d(LOGCAT_TAG, "Le serveur a retourn\ufffd '" + status + "'");
			if (taille > 0) {
				// Exact, case-sensitive comparison: "ok" succeeds, while "OK" or "ok" followed by
				// a newline counts as failure and is reported with the received text.
				reussi = status.equals("ok");
				if (!reussi) {
					final Exception dummy = new Exception("Erreur upload syncho : la r\ufffdponse est " + status);
					DefaultExceptionHandler.logException(dummy);
				} else {
					PrismLogs.log("Envoi du fichier r\ufffdussi : ok re\ufffdu du serveur");
				}
			} else {
				final Exception dummy = new Exception("Erreur upload syncho : la r\ufffdponse est vide");
				DefaultExceptionHandler.logException(dummy);
			}
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, "Erreur d'envoi de la synchro " + e.getMessage(), e);
			PrismLogs.log("ERREUR ENVOI SYNCHRO : " + (e.getClass() != null ? e.getClass().getSimpleName() : "") + " : " + e.getMessage());
			DefaultExceptionHandler.logException(e);
			reussi = false;
		}
		return reussi;
	}

	/**
	 * Compresse un ensemble de fichiers dans un zip
	 * 
	 * @param fichiers
	 * @return le fichier zip
	 * @throws IOException
	 */
	public File zipFiles(final List<File> fichiers) throws IOException {
		// The zip is created in the temporary directory with a prefix of "synchro" plus the
		// current time in milliseconds, and is left for the caller to send and delete.
		final File rep = new File(RessourcesControleurFactory.getInstance().getCheminRepertoireTemporaire());
		final File zipFile = File.createTempFile("synchro".concat(String.valueOf(System.currentTimeMillis())), ".zip", rep);
		final FileOutputStream stream = new FileOutputStream(zipFile);
		final BufferedOutputStream bstream = new BufferedOutputStream(stream, 32000);
		final ZipOutputStream zip = new ZipOutputStream(bstream);
		// Fastest deflate level, trading archive size for compression time.
		zip.setLevel(Deflater.BEST_SPEED);
		zip.setMethod(ZipOutputStream.DEFLATED);
		for (final File fichier : fichiers) {
			// Entries use the bare file name, so two inputs with the same name make putNextEntry
			// throw a ZipException for a duplicate entry; an empty list yields a valid empty zip.
			final ZipEntry entry = new ZipEntry(fichier.getName());
			zip.putNextEntry(entry);
			final BufferedInputStream reader = new BufferedInputStream(new FileInputStream(fichier), 32000);
			final byte[] buffer = new byte[4096];
			int lu = reader.read(buffer, 0, 4096);
			while (lu != -1) {
				zip.write(buffer, 0, lu);
				lu = reader.read(buffer, 0, 4096);
			}
			reader.close();
			zip.closeEntry();
		}
		// finish writes the zip's central directory; close then flushes the buffered stream to the
		// file.
		zip.finish();
		zip.close();
		return zipFile;
	}

	/**
	 * Méthode interne pour factoriser le code des méthodes de téléchargements de données
	 * 
	 * @param req
	 * @param methode
	 * @return la réponse désérialisée, null en cas d'erreur
	 */
	private PrismReponse executerRequete(final PrismRequete req, final String methode) {
		try {
			ZipInputStream zipReponse = null;
			// A null return from execute, for an empty reply, makes getNextEntry throw a
			// NullPointerException, which the catch turns into null.
			zipReponse = execute(req, methode);
			ZipEntry entryReponse = zipReponse.getNextEntry();
			// Recherche de l'entree fichier
			byte[] contenu = null;
			while (entryReponse != null) {
				// Only an entry named "fichier" is taken; if several exist the last one wins, and
				// any other entry is logged as an intruder.
				if (entryReponse.getName().equals("fichier")) {
					final ByteArrayOutputStream contenuStream = new ByteArrayOutputStream();
					// Copies the entry byte by byte until read returns -1 at the end of that
					// entry.
					int luzip = zipReponse.read();
					while (luzip != -1) {
						contenuStream.write(luzip);
						luzip = zipReponse.read();
					}
					contenu = contenuStream.toByteArray();
				} else {
					Log.w(LOGCAT_TAG, "fichier intrus dans le zip : " + entryReponse.getName());
				}
				entryReponse = zipReponse.getNextEntry();
			}
			zipReponse.close();
			if (contenu == null) {
				// Thrown so that a zip without the payload takes the same null-returning path as
				// any other failure.
				throw new Exception("Le fichier zip de retour ne contient pas de fichier fichier");
			}

			// Rétablissement de l'objet à partir du fichier
			final ByteArrayInputStream input = new ByteArrayInputStream(contenu);
			final ObjectInputStream streamReponse = new ObjectInputStream(input);
			// Callers cast the result to the expected subclass.
			return (PrismReponse) streamReponse.readObject();
		} catch (final Throwable e) {
			Log.e(LOGCAT_TAG, "Erreur lors de l'execution de la requete " + e.getMessage(), e);
			DefaultExceptionHandler.logException(e);
			return null;
		}
	}

	/**
	 * Execute une requete aupres du backoffice : sérialise la PrismRequete, la zippe, l'envoie en http, recoit la réponse, la sauvegarde et renvoit le flux en lecture
	 * 
	 * @param req
	 * @param methode
	 * @return le flux du zip de réponse, null si la réponse est vide
	 * @throws Throwable
	 */
	private ZipInputStream execute(final PrismRequete req, final String methode) throws Throwable {
		File serialisation = null;
		File fichierzip = null;
		try {
			PrismLogs.log("Execution d'une PrismRequete avec la m\ufffdthode " + methode + " et de type " + req.getClass().getSimpleName());
			final long tRef = System.currentTimeMillis();
			final File repertoireTemporaire = new File(RessourcesControleurFactory.getInstance().getCheminRepertoireTemporaire());
			// Two temporary files are used on the way out, the serialized request and its zip;
			// both are deleted in finally whether the exchange succeeds or throws.
			serialisation = File.createTempFile("requete", ".ser", repertoireTemporaire);

			final ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(serialisation));
			stream.writeObject(req);
			stream.close();

			// Wraps the serialized bytes in a single entry named "fichier", the same name the
			// replies use for their payload.
			fichierzip = File.createTempFile("requete", ".zip", repertoireTemporaire);
			final BufferedOutputStream bstream = new BufferedOutputStream(new FileOutputStream(fichierzip), 32000);
			final ZipOutputStream zip = new ZipOutputStream(bstream);
			zip.setLevel(Deflater.BEST_SPEED);
			zip.setMethod(ZipOutputStream.DEFLATED);

			final ZipEntry entry = new ZipEntry("fichier");
			zip.putNextEntry(entry);
			final FileInputStream reader = new FileInputStream(serialisation);
			final byte[] buffer = new byte[4096];
			int lu = reader.read(buffer, 0, 4096);

			while (lu != -1) {
				zip.write(buffer, 0, lu);
				lu = reader.read(buffer, 0, 4096);
			}
			reader.close();
			zip.closeEntry();
			zip.finish();
			zip.close();

			final long tElapsed = System.currentTimeMillis() - tRef;
			PrismLogs.log("Requete serialis\ufffd et compress\ufffde en " + tElapsed + "ms dans " + fichierzip.getName() + ". Taille du zip \ufffd envoyer : " + fichierzip.length()
					+ "octets.");
			final long tRef1 = System.currentTimeMillis();
			// getReponse receives a fresh reference time, tRef1, so the HTTP timing is measured
			// separately from serialization.
			final HttpResponse res = getReponse(tRef1, tElapsed, fichierzip, methode);
			// Récupération du zip de retour
			if (res != null) {
				final InputStream in = res.getEntity().getContent();
				// The body is first stored on disk so the HTTP stream is fully read and closed
				// before any unzipping starts.
				final File ret = File.createTempFile("response", ".zip", repertoireTemporaire);
				final FileOutputStream out = new FileOutputStream(ret);
				int b = in.read(buffer, 0, buffer.length);
				while (b != -1) {
					out.write(buffer, 0, b);
					b = in.read(buffer, 0, buffer.length);
				}
				out.flush();
				out.close();
				in.close();
				final long tElapsed1 = System.currentTimeMillis() - tRef1;
				PrismLogs.log("R\ufffdponse enregistr\ufffde sur la m\ufffdmoire interne. Taille : " + ret.length() + "o. Temps total http : " + tElapsed1 + "ms.");
				final ZipInputStream zipRet = new ZipInputStream(new FileInputStream(ret));
				// Deleted while still open: on Android's Linux file system the stream keeps
				// reading the unlinked file until it is closed, so no reply file is left behind.
				ret.delete();
				return zipRet;
			} else {
				return null;
			}
		} catch (final Throwable t) {
			// Rethrown unchanged; the try exists only for the cleanup in finally.
			throw t;
		} finally {
			if (serialisation != null) {
				serialisation.delete();
			}
			if (fichierzip != null) {
				try {
					fichierzip.delete();
				} catch (final Exception e1) {
				}
			}
		}
	}

	/**
	 * Envoit et recoit le zip de requête
	 * 
	 * @param methode
	 *            type de requête envoyé au serveur
	 * @param fichierzip
	 * @return la réponse http, null si elle est vide
	 * @throws IOException
	 */
	private HttpResponse getReponse(final double tRef, final double tElapsed, final File fichierzip, final String methode) throws IOException {
		// A new client for each call, so no connection or cookie state carries over between
		// requests.
		final HttpClient client = getNewHttpClient();
		final HttpPost httppost = new HttpPost(ConfigurationControleurFactory.getInstance().getServeurUrl());

		// Two parts: "type" tells the server the operation and "data" carries the zip file.
		final MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		final FileBody fichier = new FileBody(fichierzip);
		final StringBody type = new StringBody(methode);
		reqEntity.addPart("type", type);
		reqEntity.addPart("data", fichier);
		httppost.setEntity(reqEntity);
		// Sets the 300 s limit for establishing the connection of this post.
		HttpConnectionParams.setConnectionTimeout(httppost.getParams(), TIME_OUT);
		final double tElapsed1 = System.currentTimeMillis() - tRef;
		PrismLogs.log("Pr\ufffdparation de la requete HTTP en " + tElapsed1 + "ms");

		final double tRef1 = System.currentTimeMillis();
		final HttpContext localContext = new BasicHttpContext();

		// This cookie store lives only in this context, so a cookie set by the first response is
		// sent with a redirected post.
		final CookieStore cookieStore = new BasicCookieStore();
		localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		// Automatic redirects are off so that a 301 or 302 can be answered below by posting the
		// same parts again.
		httppost.getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, false);
		HttpResponse response;
		response = client.execute(httppost, localContext);
		final double tElapsed2 = System.currentTimeMillis() - tRef1;

		// Suivi des redirection si besoin (301 ou 302)
		final int responseCode = response.getStatusLine().getStatusCode();
		// 0x12d and 0x12e are 301 and 302; only one redirect is followed, and a second redirect
		// response is returned to the caller as is.
		if ((responseCode == 0x12d) || (responseCode == 0x12e)) {
			final HttpHost currentHost = (HttpHost) localContext.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
			final Header[] headers = response.getHeaders("Location");
			// The last Location header is used; consumeContent releases the first response's body
			// before the client is reused.
			final String newUrl = headers[headers.length - 1].getValue();
			response.getEntity().consumeContent();

			final HttpPost httppost1 = new HttpPost(newUrl.matches("(?i)https?://.*") ? newUrl : currentHost + newUrl);
			httppost1.getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, false);
			HttpConnectionParams.setConnectionTimeout(httppost1.getParams(), TIME_OUT);
			final MultipartEntity reqEntity1 = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// Reuses the same part objects, so the zip file is read again for the second post.
			reqEntity1.addPart("type", type);
			reqEntity1.addPart("data", fichier);
			httppost1.setEntity(reqEntity1);
			response = client.execute(httppost1, localContext);
		}
		final double tElapsed3 = System.currentTimeMillis() - tRef1;
		PrismLogs.log("Fichier envoy\ufffd en " + tElapsed3 + "ms. Vitesse :" + fichierzip.length() * 1.0 / tElapsed3 + "ko/s. Taille de la r\ufffdponse : "
				+ response.getEntity().getContentLength());
		// Only an announced length of exactly 0 gives null; -1, for an unknown length, still
		// returns the response.
		if (response.getEntity().getContentLength() == 0) {
			return null;
		} else {
			return response;
		}
	}

	/**
	 * Compares canonical paths, which resolve "..", "." and symbolic links. Example: directory
	 * /d/photos and file /d/photos/../x.jpg resolve to /d/x.jpg, which does not start with
	 * /d/photos/, so the result is false. Appending the separator keeps /d/photos2/a.jpg from
	 * matching /d/photos.
	 */
	private static boolean estDansRepertoire(final File repertoire, final File fichier) throws IOException {
		final String cheminRepertoire = repertoire.getCanonicalPath();
		final String prefixe = cheminRepertoire.endsWith(File.separator) ? cheminRepertoire : cheminRepertoire + File.separator;
		return fichier.getCanonicalPath().startsWith(prefixe);
	}

	private HttpClient getNewHttpClient() {
		return new MyHttpClient();
	}

	/**
	 * Inner, non-static class, so each instance needs an enclosing HttpCommunication;
	 * localisationPr fills only retour, commune, axe, departementpr, pr and abscissepr, and leaves
	 * the other fields null.
	 */
	public class RetourLocalisationPr {
		public String retour;
		public String commune;
		public String axe;
		public String departementpr;
		public String pr;
		public String abscissepr;

		public String x;
		public String y;
		public String abscisseprfin;
		public String prfin;
		public String xfin;
		public String yfin;
		public float[][] coorodonnees;
		public String complement;

		@Override
		public String toString() {
			// Prints only the six fields that localisationPr fills.
			return "RetourLocalisationPr [retour=" + retour + ", commune=" + commune + ", axe=" + axe + ", departementpr=" + departementpr + ", pr=" + pr
					+ ", abscissepr=" + abscissepr + "]";
		}

	}

	/**
	 * The vehicle code and road zone come from the identification and configuration controllers,
	 * so both must be set up before the call; network and HTTP errors propagate to the caller.
	 */
	public RetourLocalisationPr localisationPr(final double x, final double y, final String voie) throws Exception {
		final List<NameValuePair> params = new ArrayList<NameValuePair>(6);
		params.add(new BasicNameValuePair("type", "localisation"));
		params.add(new BasicNameValuePair("codevehicule", IdentificationControleurFactory.getInstance().getVehicule().getCode()));
		params.add(new BasicNameValuePair("zoneroutiere", ConfigurationControleurFactory.getInstance().getZoneRoutiere()));
		params.add(new BasicNameValuePair("x", "" + x));
		params.add(new BasicNameValuePair("y", "" + y));
		params.add(new BasicNameValuePair("voie", voie));
		// Encodes names and values as UTF-8 form data, so a voie containing spaces or accents
		// reaches the server intact.
		final String paramString = URLEncodedUtils.format(params, "utf-8");
		final String finalUrl = ConfigurationControleurFactory.getInstance().getServeurUrl() + "?" + paramString;

		Log.d(LOGCAT_TAG, "Url localisationPr=" + finalUrl);

		// Gestion globale des cookies
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

		// Create connection
		final URL connectURL = new URL(finalUrl);
		final HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(false);
		conn.setUseCaches(false);
		conn.setRequestMethod("GET");

		conn.connect();

		// Get Response
		final BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		final String ligne = reader.readLine();
		// Only the first line is read; a body with no line gives an empty array and an object
		// whose fields are all null.
		final String[] reponse = ligne == null ? new String[0] : ligne.split("\\$");
		conn.disconnect();

		final RetourLocalisationPr retour = new RetourLocalisationPr();
		for (final String str : reponse)
		{
			// Limit -1 keeps empty values: "commune=" gives ["commune", ""], so commune becomes an
			// empty string instead of staying null. Example: "retour=1$axe=A1" sets retour to "1"
			// and axe to "A1"; unknown keys are ignored and a repeated key keeps its last value.
			final String[] clevaleur = str.split("=", -1);
			if (clevaleur[0].equals("retour"))
				retour.retour = clevaleur[1];
			else if (clevaleur[0].equals("commune"))
				retour.commune = clevaleur[1];
			else if (clevaleur[0].equals("axe"))
				retour.axe = clevaleur[1];
			else if (clevaleur[0].equals("departementpr"))
				retour.departementpr = clevaleur[1];
			else if (clevaleur[0].equals("pr"))
				retour.pr = clevaleur[1];
			else if (clevaleur[0].equals("abscissepr"))
				retour.abscissepr = clevaleur[1];
		}

		return retour;

	}

	/**
	 * Same GET protocol as localisationPr with type "min_version"; unlike it, this call does not
	 * install a cookie handler.
	 */
	public Map<String, Version> getMinVersion() throws Exception {
		final List<NameValuePair> params = new ArrayList<NameValuePair>(5);
		params.add(new BasicNameValuePair("type", "min_version"));
		final String paramString = URLEncodedUtils.format(params, "utf-8");
		final String finalUrl = ConfigurationControleurFactory.getInstance().getServeurUrl() + "?" + paramString;
		Log.d(LOGCAT_TAG, "Url minVersion=" + finalUrl);

		// Create connection
		final URL connectURL = new URL(finalUrl);
		final HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();

		conn.setDoInput(true);
		conn.setDoOutput(false);
		conn.setUseCaches(false);
		conn.setRequestMethod("GET");

		conn.connect();

		// Get Response
		final BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		final String ligne = reader.readLine();
		final String[] reponse = ligne == null ? new String[0] : ligne.split("\\$");
		conn.disconnect();

		final Map<String, Version> retour = new HashMap<String, Version>();
		for (final String str : reponse)
		{
			final String[] clevaleur = str.split("=", -1);
			// Only the two known keys are kept, each under its own name as the map key; the value
			// string goes to the Version constructor, and a key missing from the reply is simply
			// absent from the map.
			if (clevaleur[0].equals("minVersionEmbarque"))
				retour.put(clevaleur[0], new Version(clevaleur[1]));
			else if (clevaleur[0].equals("minVersionEmbarqueInitialisation"))
				retour.put(clevaleur[0], new Version(clevaleur[1]));
		}

		return retour;

	}
}
