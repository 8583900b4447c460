/*
 * Keeps a disk queue of outgoing data and synchronises it with the server from one background
 * thread. Position batches, events with their photos and bars are written as files in a storage
 * directory. The sender thread repeatedly zips all queued files into one upload and deletes them
 * on success, then downloads events and, when enabled, bars, and reports the connection state.
 * applicationDemarre starts the thread; applicationVaQuitter and applicationVaDeconnecter set
 * doitQuitter, join it and post a Handler message. State shared across threads includes
 * cheminRepertoire, the cached zip (dernierZip/recreeZip), etatSynchro and the last-success time,
 * and verrouEnvoi serialises every upload.
 */
package com.normetec.prismandroid.service.synchro;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import symelin.localisation.CartoLocalisationAndroid;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.AirplaneModeManager;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.echanges.TelechargementBarreauRequete;
import com.normetec.prismandroid.model.echanges.TelechargementEvenementRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.AucunCentre;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;
import gls.outils.Nombre;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Handler type argument is the callback target that applicationVaQuitter and
 * applicationVaDeconnecter post their completion message to.
 */
public class SynchroControleur implements ISynchroControleur<Handler> {

	private static final String LOGCAT_TAG = SynchroControleur.class.getName();
	private static final String NOM_REPERTOIRE = "synchronisation";
	private static final int LIMIT_TAILLE_PHOTO = 200000;

	/**
	 * Keys in the default SharedPreferences that record the delegation and centre used for
	 * downloads and the last successful download times.
	 */
	public static final String CENTRE_SYNCHRO_EVENEMENT = "CENTRE_SYNCHRO_EVENEMENT";
	public static final String CENTRE_UTILISE_PRECEDEMENT = "CENTRE_UTILISE_PRECEDEMENT";
	public static final String DELEGATION_SYNCHRO_EVENEMENT = "DELEGATION_SYNCHRO_EVENEMENT";
	/**
	 * Holds the epoch millis of the last successful event download; the value -1 makes the
	 * computed age larger than any threshold, which forces a download on the next pass.
	 */
	public static final String DATE_DERNIER_RECEPTION_EVENEMENT = "DATE_DERNIER_RECEPTION_EVENEMENT";
	public static final String DATE_DERNIER_RECEPTION_BARREAUX = "DATE_DERNIER_RECEPTION_BARREAUX";

	/**
	 * Queue directory path ending with a separator, set lazily by several methods;
	 * recevoirPositions, recevoirEvenement and recevoirBarreauVH read it without initialising it,
	 * so one of those methods must have run first.
	 */
	private String cheminRepertoire;
	private Thread threadEnvoi;
	/**
	 * Volatile because the UI side writes it while the sender thread reads it between passes.
	 */
	private volatile boolean doitQuitter;
	/**
	 * Null until a start method runs; getEtatSynchro maps null to ERREUR, while estDeconnecte
	 * treats null as connected.
	 */
	private ETAT_SYNCHRO etatSynchro;
	/**
	 * Starts at construction time, so the airplane-mode rule cannot fire during the first 60
	 * seconds.
	 */
	private long lastSuccessfullSyncDate = System.currentTimeMillis();
	/**
	 * Starts at 0, so only lastSuccessfullSyncDate limits the first airplane-mode switch.
	 */
	private long dateDernierPassageModeAvion;
	private boolean applicationDemarreHorsConnexion = false;
	/**
	 * Le temps entre deux tentatives de synchro
	 */
	private static final int TEMPS_ENTRE_TENTATIVES_SYNCHRO = 5000;

	/**
	 * Delai minimum entre deux téléchargement d'évenements arrivants
	 */
	private static final int TEMPS_ENTRES_TELECHARGEMENT_EVENEMENTS = 30000;
	/**
	 * Delai minimum entre deux téléchargements de barreaux arrivant
	 */
	private static final int TEMPS_ENTRES_TELECHARGEMENT_BARREAUX = 60000;

	/**
	 * Délai sans synchro réussie avant le passage en mode avion
	 */
	private static final long TEMPS_AVANT_MODE_AVION = 60000;

	/**
	 * Set after a new file is queued, so traiterFichiers discards a cached zip that no longer
	 * matches the directory contents.
	 */
	private boolean recreeZip = false;
	/**
	 * Zip built for an upload that failed, kept so the next attempt can resend it without
	 * recompressing.
	 */
	private File dernierZip;
	/**
	 * Dedicated lock so uploads from the sender thread and from quit or last-sync calls on other
	 * threads never overlap.
	 */
	private final Object verrouEnvoi = new Object();

	/**
	 * Serialises the batch into a .donneessynchrotmp temp file and renames it to
	 * "<millis>-<id>.donneessynchro" only after a complete write. traiterFichiers ignores the tmp
	 * extension, so it never picks up a half-written file. For example, id 42 at millis 1000 gives
	 * "1000-42.donneessynchro".
	 */
	public void recevoirPositions(DonneesSynchro donnee) {
		PrismLogs.log("Réception d'une DonneesSynchro à envoyer au serveur");
		if (donnee.getMainCourrante() != null) {

			if (donnee.isFinService()) {
				Log.w(LOGCAT_TAG, "Fin de service pour la main courrante " + donnee.getMainCourrante());
			}

			final String nomDuFichierFinal = cheminRepertoire + File.separator + System.currentTimeMillis() + "-"
					+ donnee.getMainCourrante().getId() + ".donneessynchro";

			try {
				// Creating the temp file inside the queue directory keeps the later rename within
				// one directory.
				File tmpFile = File.createTempFile("donneessynchro", ".donneessynchrotmp", new File(cheminRepertoire));

				FileOutputStream fos = new FileOutputStream(tmpFile);
				// ecrit stays false if serialisation throws, and the finally block then deletes
				// the partial temp file.
				boolean ecrit = false;
				try {
					ObjectOutputStream os = new ObjectOutputStream(fos);
					os.writeObject(donnee);
					os.flush();
					os.close();
					ecrit = true;
				} finally {
					fos.close();
					if (!ecrit) {
						tmpFile.delete();
					}
				}
				tmpFile.renameTo(new File(nomDuFichierFinal));

				// The next upload must rebuild its zip so that it includes this new file.
				recreeZip = true;
			} catch (Exception e) {
				Log.wtf(LOGCAT_TAG, e);
				DefaultExceptionHandler.logException(e);
				PrismLogs.log("ERREUR PENDANT LA SAUVEGARDE DE LA DONNEE SYNCHRO POUR ENVOI : " + e.getClass().getSimpleName() + " : " + e.getMessage());
			}
		} else {
			// A batch with no main courante is dropped without being queued.
			Log.e(LOGCAT_TAG, "ERR MCI NULL");
		}
	}

	/**
	 * Stops the sender loop and waits up to getTempsMaxAttenteFermeture() seconds for the thread,
	 * which makes its own final send attempts. If files are still queued and the device is
	 * connected, one more send runs on the caller's thread. Message type 101 is posted whether or
	 * not anything was sent.
	 */
	public void applicationVaQuitter(Handler h) {
		doitQuitter = true;

		if (threadEnvoi != null) {
			try {
				// The loop checks doitQuitter only after its 5 s sleep, so the wait covers at
				// least that delay plus a pass.
				threadEnvoi.join(PrismUtils.getTempsMaxAttenteFermeture() * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (threadEnvoi.isAlive()) {
				Log.w(LOGCAT_TAG, "Le thread d'envoi est toujours en cours alors que son arrêt a été demandé !");
			}

			if (fichiersATraiter()) {
				Log.e(LOGCAT_TAG, "Il reste encore des fichiers à traiter");
				if (AndroidUtils.estConnecte()) {
					traiterFichiers();
				}
			}

		}

		// On signale qu'on quitte définitivement
		Message m = new Message();
		// Type 101 means final exit; applicationVaDeconnecter posts 102.
		m.getData().putInt("type", 101);
		h.sendMessage(m);
	}

	/**
	 * Supprimes les éventuels fichiers présents dans le répertoire temporaire
	 */
	public void supprimeDonneesTemporaires() {
		// Deletes the direct entries of the temporary directory. If that directory is missing,
		// listFiles returns null and the resulting exception is caught and logged at debug level.
		try {
			File tmpFolder = new File(RessourcesControleurFactory.getInstance().getCheminRepertoireTemporaire());
			File[] tmpFiles = tmpFolder.listFiles();
			for (File temporaire : tmpFiles) {
				try {
					temporaire.delete();
				} catch (Exception e) {
					Log.d(LOGCAT_TAG, "", e);
				}
			}
		} catch (Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
	}

	/**
	 * Order matters: the state is set to ERREUR, temp files are cleared, scoop is told the device
	 * is disconnected, the queue directory is ensured, localisation is initialised and
	 * delegation/centre changes are checked before the thread starts. An existing thread is
	 * replaced only once TERMINATED. A thread still alive after a timed-out join keeps doitQuitter
	 * true, so it finishes and no new thread is started.
	 */
	public void applicationDemarre() {
		Log.d(LOGCAT_TAG, "applicationDemarre");

		etatSynchro = ETAT_SYNCHRO.ERREUR;

		// On supprime les fichiers temporaires
		supprimeDonneesTemporaires();

		// Informe de l'état de la synchro au groupe scoop
		ScoopUtils.instanceOf().informeEtatSynchro(etatSynchro != ISynchroControleur.ETAT_SYNCHRO.ERREUR);

		if (cheminRepertoire == null) {
			cheminRepertoire = RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + NOM_REPERTOIRE
					+ File.separator;
			File f = new File(cheminRepertoire);
			// mkdirs returns false when the directory already exists, so isDirectory separates
			// that case from a real failure.
			if (!f.mkdirs()) {
				if (!f.isDirectory()) {
					Log.w(LOGCAT_TAG, "impossible de créer " + cheminRepertoire);
				}
			}
		}
		// Initialisation de l'outil de localisation
		CartoLocalisationAndroid.initialisationLocalisationInfoDefaut();

		// Enregistre l'identification pour la récupération des évenements
		verificationChangementDelegationCentre();

		if (threadEnvoi == null) {
			threadEnvoi = new Thread(runnableEnvoi);
			threadEnvoi.start();
			Log.d(LOGCAT_TAG, "threadEnvoi créé");
		} else {
			Log.d(LOGCAT_TAG, "threadEnvoi existe déjà: " + threadEnvoi.getState());

			if (threadEnvoi.getState() == Thread.State.TERMINATED) {
				// doitQuitter is reset before the new thread starts; otherwise its loop would exit
				// at once.
				doitQuitter = false;
				threadEnvoi = null;
				threadEnvoi = new Thread(runnableEnvoi);
				threadEnvoi.start();
			}
		}
	}

	/**
	 * Computes the delegation (fixed configuration, else the identified delegation, else "") and
	 * the centre (fixed configuration, else the identified centre only when filtering by centre,
	 * else "") and stores both. Events are reinitialised when no delegation was stored, when it
	 * differs, or when the centre differs. Example: stored centre "A" with filtering now off gives
	 * "" and triggers initialiserEvenement.
	 */
	private void verificationChangementDelegationCentre() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext());
		String delegationSynchro = prefs.getString(DELEGATION_SYNCHRO_EVENEMENT, "");
		String centreSynchro = prefs.getString(CENTRE_SYNCHRO_EVENEMENT, "");
		String delegationSelectionnee;
		if (PrismUtils.aDelegationFixe()) {
			delegationSelectionnee = ConfigurationControleurFactory.getInstance().getDelegation();
		} else {
			if (IdentificationControleurFactory.getInstance().getDelegation() != null) {
				delegationSelectionnee = IdentificationControleurFactory.getInstance().getDelegation().getNom();
			} else {
				delegationSelectionnee = "";
			}
		}
		String centreSelectionne;
		if (PrismUtils.aCentreFixe()) {
			centreSelectionne = ConfigurationControleurFactory.getInstance().getCentre();
		} else {
			if (ConfigurationControleurFactory.getInstance().isFiltreParCentre()) {
				if (IdentificationControleurFactory.getInstance().getCentre() != null) {
					centreSelectionne = IdentificationControleurFactory.getInstance().getCentre().getNom();
				} else {
					centreSelectionne = "";
				}
			} else {
				centreSelectionne = "";
			}
		}
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(DELEGATION_SYNCHRO_EVENEMENT, delegationSelectionnee);
		edit.commit();
		boolean centreAChange = false;
		edit.putString(CENTRE_SYNCHRO_EVENEMENT, centreSelectionne);
		edit.commit();
		if (!centreSynchro.equals(centreSelectionne)) {
			centreAChange = true;
		}
		if (delegationSynchro.isEmpty() || !delegationSynchro.equals(delegationSelectionnee) || centreAChange) {
			IdentificationControleurFactory.getInstance().initialiserEvenement();
		}
		edit.commit();
	}

	/**
	 * Offline variant of applicationDemarre: it does the same preparation without localisation
	 * setup or a delegation check. It overwrites centre and delegation only when they are fixed by
	 * configuration, then runs one synchro pass on the caller's thread instead of starting the
	 * sender thread.
	 */
	public void applicationDemarreHorsConnexion() {
		Log.d(LOGCAT_TAG, "applicationDemarre");

		etatSynchro = ETAT_SYNCHRO.ERREUR;

		// On supprime les fichiers temporaires
		supprimeDonneesTemporaires();

		// Informe de l'état de la synchro au groupe scoop
		ScoopUtils.instanceOf().informeEtatSynchro(etatSynchro != ISynchroControleur.ETAT_SYNCHRO.ERREUR);

		if (cheminRepertoire == null) {
			cheminRepertoire = RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + NOM_REPERTOIRE
					+ File.separator;
			File f = new File(cheminRepertoire);
			if (!f.mkdirs()) {
				if (!f.isDirectory()) {
					Log.w(LOGCAT_TAG, "impossible de créer " + cheminRepertoire);
				}
			}
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext());
		SharedPreferences.Editor edit = prefs.edit();
		if (PrismUtils.aCentreFixe()) {
			edit.putString(CENTRE_SYNCHRO_EVENEMENT, ConfigurationControleurFactory.getInstance().getCentre());
		}
		if (PrismUtils.aDelegationFixe()) {
			edit.putString(DELEGATION_SYNCHRO_EVENEMENT, ConfigurationControleurFactory.getInstance().getDelegation());
		}
		edit.commit();
		// Resetting the bar date to -1 forces a bar download in the pass that follows.
		PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext()).edit()
				.putLong(DATE_DERNIER_RECEPTION_BARREAUX, -1l).commit();

		synchro(new File(cheminRepertoire));
	}

	/**
	 * Body of the sender thread. Being synchronized, it holds the instance monitor for the whole
	 * loop, so a synchro call from another thread waits until the loop ends.
	 */
	private synchronized void synchroEvenements() {
		Log.d(LOGCAT_TAG, "debut du thread de synchro");

		final File f = new File(cheminRepertoire);
		File[] fichiers;
		// The bar timestamp is reset, so the first pass of each thread run downloads bars.
		if (!applicationDemarreHorsConnexion) {
			PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext()).edit()
					.putLong(DATE_DERNIER_RECEPTION_BARREAUX, -1l).commit();
		}

		while (!doitQuitter) {
			// Exceptions are caught per pass so that one failure does not end the thread; the
			// thread then sleeps 5 s before retrying.
			try {
				synchro(f);

			} catch (Exception e) {
				Log.e(LOGCAT_TAG, "Erreur synchro fichier: ", e);
			}

			try {
				Thread.sleep(TEMPS_ENTRE_TENTATIVES_SYNCHRO);
			} catch (InterruptedException e) {
				Log.e(LOGCAT_TAG, "ERR SYNCHRO", e);
			}
		}

		// Arrêt demandé : dernier envoi des fichiers restants
		fichiers = f.listFiles();
		Log.d(LOGCAT_TAG, "Derniere synchro : " + fichiers.length + " fichier(s) à envoyer avant de quitter.");
		traiterFichiers(fichiers);

		// Tentatives supplémentaires si des fichiers sont encore présents :
		fichiers = f.listFiles();
		if (fichiers.length > 0) {
			Log.w(LOGCAT_TAG, "Il reste " + fichiers.length + " fichiers à envoyer, nouvelle tentative (2/3)...");
			traiterFichiers(fichiers);
		}
		fichiers = f.listFiles();
		if (fichiers.length > 0) {
			Log.w(LOGCAT_TAG, "Il reste " + fichiers.length + " fichiers à envoyer, nouvelle tentative (3/3)...");
			traiterFichiers(fichiers);
		}

		fichiers = f.listFiles();
		if (fichiers.length > 0) {
			Log.e(LOGCAT_TAG, "Impossible d'envoyer les fichiers avant l'arrêt de l'application.");
		}
	}

	/**
	 * La synchronisation est de plusieurs étapes, selon la connectivité
	 * <ul>
	 * <li>Envoi des fichiers
	 * <li>Réception des évenements
	 * <li>Réception des barreaux
	 * </ul>
	 * 
	 * @param f
	 */
	private synchronized void synchro(File f) {
		int nbEnvoyes;
		long dateDernierTelechargementEvenements;
		long dateDernierTelechargementBarreaux;
		String centrePrecedent;
		String centre;

		if (!f.isDirectory()) {
			throw new AssertionError();
		}

		PrismLogs.log("Début boucle synchro...");
		etatSynchro = ETAT_SYNCHRO.ENVOI;
		long t1;

		final File[] fichiers = f.listFiles();

		// The result is -1 on upload or zip failure, 0 when nothing was queued, otherwise the
		// number of files sent and deleted.
		nbEnvoyes = traiterFichiers(fichiers);
		PrismLogs.log(nbEnvoyes + " fichiers envoyés au serveur.");

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrismUtils.getPrismContext());
		dateDernierTelechargementEvenements = prefs.getLong(DATE_DERNIER_RECEPTION_EVENEMENT, -1);

		if (nbEnvoyes == -1) {
			etatSynchro = ETAT_SYNCHRO.ERREUR;
		} else {
			etatSynchro = ETAT_SYNCHRO.OK;
		}

		List<Evenement> evts = null;
		long ageDernierTelechargement = System.currentTimeMillis() - dateDernierTelechargementEvenements;
		// Events are downloaded when something was just sent or more than 30 s have passed. With a
		// stored -1 the age is now+1 ms, so the download always happens; after a download at T, a
		// pass at T+20000 skips it unless files were sent. A successful download resets
		// etatSynchro to OK even after an upload failure.
		if (nbEnvoyes > 0 || ageDernierTelechargement > TEMPS_ENTRES_TELECHARGEMENT_EVENEMENTS) {
			etatSynchro = ETAT_SYNCHRO.RECEPTION;
			// En cas d'envoi, alors on a besoins de vérifier les évènements
			// qui corresponde à
			// l'identification de l'agent.
			PrismLogs.log("Téléchargement de évenements... dateDernierTelechargementEvenements="
					+ dateDernierTelechargementEvenements);

			TelechargementEvenementRequete treq = new TelechargementEvenementRequete();
			treq.setDateDernierTelechargement(dateDernierTelechargementEvenements);
			String delegationSelectionnee;
			if (IdentificationControleurFactory.getInstance().getDelegation() != null) {
				delegationSelectionnee = IdentificationControleurFactory.getInstance().getDelegation().getNom();
			} else {
				delegationSelectionnee = null;
			}
			// The stored preference wins; the identified delegation is used only when the key is
			// absent.
			treq.setDelegation(prefs.getString(DELEGATION_SYNCHRO_EVENEMENT, delegationSelectionnee));
			treq.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
			// A fixed centre comes from the stored preference, falling back to configuration.
			// Otherwise the identified centre is used only when filtering by centre, else null.
			if (PrismUtils.aCentreFixe()) {
				treq.setCentre(prefs.getString(CENTRE_SYNCHRO_EVENEMENT,
						ConfigurationControleurFactory.getInstance().getCentre()));
			} else {
				if (ConfigurationControleurFactory.getInstance().isFiltreParCentre()) {
					if (IdentificationControleurFactory.getInstance().getCentre() != null) {
						treq.setCentre(IdentificationControleurFactory.getInstance().getCentre().getNom());
					} else {
						treq.setCentre(null);
					}
				} else {
					treq.setCentre(null);
				}
			}
			HttpCommunication comm = new HttpCommunication();
			evts = comm.telechargerEvenements(treq);
			if (evts != null) {
				etatSynchro = ETAT_SYNCHRO.OK;
				PrismLogs.log("Début de la sauvegarde de " + evts.size() + " evenments reçus du serveur");
				t1 = System.currentTimeMillis();

				for (int i = 0; i < evts.size(); i++) {
					EvenementManagerFactory.getInstance(PrismUtils.getPrismContext()).sauvegarderEvenement(evts.get(i),
							true);
				}

				PrismLogs.log("Evenements sauvegardés en " + (System.currentTimeMillis() - t1) + "ms.");
				lastSuccessfullSyncDate = System.currentTimeMillis();
				// The timestamp is written only on success, so a failed download is retried on the
				// next pass 5 s later.
				prefs.edit().putLong(DATE_DERNIER_RECEPTION_EVENEMENT, System.currentTimeMillis()).commit();
			} else {
				etatSynchro = ETAT_SYNCHRO.ERREUR;
			}
			// on prévient scoop
			if (ScoopService.getInstance() != null) {
				if (evts != null) {
					Log.d(LOGCAT_TAG, "SynchroControleur sendMetier : nb evts : " + evts.size());
				} else {
					Log.d(LOGCAT_TAG, "SynchroControleur sendMetier : null");
				}
				try {
					ScoopService.getInstance().getScoopConnection().sendMetierEventsList();
				} catch (Exception e) {
				}
			}

			// LES BARREAUX
			if (ConfigurationControleurFactory.getInstance().isBarreauxEnable()) {

				centrePrecedent = prefs.getString(CENTRE_UTILISE_PRECEDEMENT, "");
				dateDernierTelechargementBarreaux = prefs.getLong(DATE_DERNIER_RECEPTION_BARREAUX, -1);
				long ageDernierTelechargementBarreau = System.currentTimeMillis() - dateDernierTelechargementBarreaux;

				List<BarreauVH> barreaux;
				// Bars are downloaded when something was sent or more than 60 s have passed since
				// the last bar download.
				if (nbEnvoyes > 0 || ageDernierTelechargementBarreau > TEMPS_ENTRES_TELECHARGEMENT_BARREAUX) {

					TelechargementBarreauRequete breq = new TelechargementBarreauRequete();
					breq.setDateDernierTelechargement(dateDernierTelechargementBarreaux);
					// This delegation comes from identification only, not from the stored
					// preference used for events.
					breq.setDelegation(delegationSelectionnee);
					breq.setZoneRoutiere(ConfigurationControleurFactory.getInstance().getZoneRoutiere());
					// The identified centre is used only when present, non-empty and not an
					// AucunCentre; otherwise the delegation name is sent as the centre.
					if (IdentificationControleurFactory.getInstance().getCentre() != null && !(IdentificationControleurFactory.getInstance().getCentre().getNom().equals("")) && !(IdentificationControleurFactory.getInstance().getCentre() instanceof AucunCentre)) {
						breq.setCentre(IdentificationControleurFactory.getInstance().getCentre().getNom());
					} else {
						breq.setCentre(delegationSelectionnee);
					}
					centre = breq.getCentre();
					// Coordinates are omitted when the centre is unchanged or SQL bar storage is
					// on.
					breq.setSansCoordonnees(centrePrecedent.equals(centre) || PrismUtils.isSQLBarreauVHEnable());

					// A centre change without SQL storage clears the local bar store before a full
					// download. Example: stored "" on first run and centre "X" clears the store
					// and requests coordinates.
					if (!centrePrecedent.equals(centre) && !PrismUtils.isSQLBarreauVHEnable()) {
						BarreauManagerFactory.getInstance(PrismUtils.getPrismContext()).resetBD();
					}
					barreaux = comm.telechargerBarreau(breq);

					if (barreaux != null) {
						etatSynchro = ETAT_SYNCHRO.OK;
						PrismLogs.log("Début de la sauvegarde de " + barreaux.size() + " barreaux reçus du serveur");
						t1 = System.currentTimeMillis();

						BarreauManagerFactory.getInstance(PrismUtils.getPrismContext()).sauvegarderBarreauVH(barreaux,
								centrePrecedent.equals(centre) || PrismUtils.isSQLBarreauVHEnable(), true);
						PrismLogs.log("Barreaux sauvegardés en " + (System.currentTimeMillis() - t1) + "ms.");
						// The date and centre are stored only on success, so a failed download
						// after a reset repeats the full request next time.
						prefs.edit().putLong(DATE_DERNIER_RECEPTION_BARREAUX, System.currentTimeMillis()).commit();
						prefs.edit().putString(CENTRE_UTILISE_PRECEDEMENT, centre).commit();
					} else {
						etatSynchro = ETAT_SYNCHRO.ERREUR;
					}

				}
			}
		}

		// Informe scoop si l'application est déconnecté ou non
		ScoopUtils.instanceOf().informeEtatSynchro(
				etatSynchro != ISynchroControleur.ETAT_SYNCHRO.ERREUR);

		// Mode avion si aucune synchro n'a réussi depuis 60 secondes.
		if (System.currentTimeMillis() - lastSuccessfullSyncDate > 60000
				&& System.currentTimeMillis() - dateDernierPassageModeAvion > 60000) {
			dateDernierPassageModeAvion = System.currentTimeMillis();
			AirplaneModeManager.activateAirPlaneMode(PrismUtils.getPrismContext());
		}

		PrismLogs.log("Fin de la boucle synchro. Attente avant nouvelle synchro...");
	}

	/**
	 * Lazily sets up the queue directory, then returns true when it holds any entry, including
	 * files that traiterFichiers ignores.
	 */
	public boolean fichiersATraiter() {
		if (cheminRepertoire == null) {
			cheminRepertoire = RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + NOM_REPERTOIRE
					+ File.separator;
			File f = new File(cheminRepertoire);
			if (!f.mkdirs()) {
				if (!f.isDirectory()) {
					Log.w(LOGCAT_TAG, "impossible de créer " + cheminRepertoire);
				}
			}
		}

		File f = new File(cheminRepertoire);
		if (f.isDirectory() && f.listFiles() != null) {
			return f.listFiles().length > 0;
		}
		return false;
	}

	/**
	 * Nombre de fichiers à traiter, ou -1 si pas trouvé
	 */
	public int nbFichiersATraiter() {
		if (cheminRepertoire == null) {
			cheminRepertoire = RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + NOM_REPERTOIRE
					+ File.separator;
			File f = new File(cheminRepertoire);
			if (!f.mkdirs()) {
				if (!f.isDirectory()) {
					Log.w(LOGCAT_TAG, "impossible de créer " + cheminRepertoire);
				}
			}
		}

		File f = new File(cheminRepertoire);
		if (f.isDirectory() && f.listFiles() != null) {
			return f.listFiles().length;
		}
		return -1;
	}

	/**
	 * Taille totale des fichiers à traiter, ou -1 si pas trouvé
	 */
	public double tailleFichiersATraiter() {
		if (cheminRepertoire == null) {
			cheminRepertoire = RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + NOM_REPERTOIRE
					+ File.separator;
			File f = new File(cheminRepertoire);
			if (!f.mkdirs()) {
				if (!f.isDirectory()) {
					Log.w(LOGCAT_TAG, "impossible de créer " + cheminRepertoire);
				}
			}
		}

		File f = new File(cheminRepertoire);
		if (f.isDirectory() && f.listFiles() != null) {
			double taille = 0;
			for (File fichier : f.listFiles()) {
				taille += fichier.length();
			}
			return taille;
		}
		return -1d;
	}

	/**
	 * Returns an empty string when nothing is queued. Example: 3 files totalling 5120 bytes pass
	 * count 3 and 5120/1024 = 5.0 KB, formatted with 0 decimals.
	 */
	public String getLibelleFichiersATraiter() {

		StringBuffer sb = new StringBuffer();
		if (cheminRepertoire == null) {
			cheminRepertoire = RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + NOM_REPERTOIRE
					+ File.separator;
			File f = new File(cheminRepertoire);
			if (!f.mkdirs()) {
				if (!f.isDirectory()) {
					Log.w(LOGCAT_TAG, "impossible de créer " + cheminRepertoire);
				}
			}
		}

		File f = new File(cheminRepertoire);
		if (f.isDirectory() && f.listFiles() != null) {
			if (f.listFiles().length > 0) {
				double taille = 0;
				for (File fichier : f.listFiles()) {
					taille += fichier.length();
				}
				GLS.getNombre();
				sb.append(PrismUtils.getString(R.string.fichiersAEnvoyer) + " " + f.listFiles().length + " / "
						+ Nombre.getNombre(taille / 1024, 0) + " Ko");
			}
		}
		return sb.toString();
	}

	/**
	 * Sends whatever the queue directory currently holds.
	 */
	private int traiterFichiers() {
		File f;
		f = new File(cheminRepertoire);
		return traiterFichiers(f.listFiles());
	}

	/**
	 * Runs under verrouEnvoi. Only .donneessynchro, .evenement and .barreau files are sent. The
	 * extension is the text after the last dot, or the whole name when there is no dot, so the
	 * .donneessynchrotmp, .evttmp and .barreautmp temp files are skipped.
	 */
	private int traiterFichiers(File[] fichiers) {
		synchronized (verrouEnvoi) {
		File fichier;
		int nbFichierEnvoyes;

		// A null listing, such as a missing directory, is treated as an empty queue and returns 0.
		if (fichiers == null) {
			fichiers = new File[0];
		}

		String extention;
		List<File> fichierATraiter = new ArrayList<File>(fichiers.length);
		// on supprime de la liste les fichiers divers ; car supprimés s'ils sont ok
		for (int i = 0, n = fichiers.length; i < n; i++) {
			fichier = fichiers[i];
			extention = fichier.getName().substring(fichier.getName().lastIndexOf('.') + 1);
			if (!("donneessynchro".equals(extention)) && !("evenement".equals(extention))
					&& !("barreau".equals(extention))) {
				Log.i(LOGCAT_TAG, "Type de fichier inconnu... ignoré ! (" + fichier.getAbsolutePath() + ")");
			} else if (fichier.exists()) {
				fichierATraiter.add(fichier);
			}
		}

		// A file queued since the cached zip was built makes that zip stale, so it is deleted and
		// rebuilt below.
		if (recreeZip && dernierZip != null) {
			try {
				dernierZip.delete();
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, "imposstible de supprimer le dernier zip", e);
			}
			dernierZip = null;
			recreeZip = false;
		}

		if (fichierATraiter.size() > 0) {
			// Upload et suppression des fichiers si l'upload est un succès.

			HttpCommunication comm = new HttpCommunication();

			PrismLogs.log(fichierATraiter.size() + " fichiers à traiter/envoyer...");

			long heureDebut = System.currentTimeMillis();

			try {
				File zipFiles;
				// Reusing dernierZip is valid only because recreeZip was false, meaning no file
				// was queued after it was built and it still holds the files being deleted on
				// success.
				if (dernierZip == null) {
					zipFiles = comm.zipFiles(fichierATraiter);
					long tempsEcoule = System.currentTimeMillis() - heureDebut;
					PrismLogs.log("Fichiers compressés en " + tempsEcoule + "ms dans " + zipFiles.getName());
				} else {
					zipFiles = dernierZip;
					PrismLogs.log("Réutilisation d'un fichier zip existant " + zipFiles.getName());
				}

				// On success the source files and the zip are deleted and the cache is cleared. On
				// failure the zip is kept for the next attempt and the files stay queued.
				if (comm.uploadSynchro(zipFiles)) {
					lastSuccessfullSyncDate = System.currentTimeMillis();

					// Envoi réussi, on peut supprimer les fichiers.
					nbFichierEnvoyes = fichierATraiter.size();
					for (File f : fichierATraiter) {
						f.delete();
					}
					zipFiles.delete();
					dernierZip = null;
					PrismLogs.log("Tous les fichiers ont été envoyés.");
				} else {
					PrismLogs.log("Erreur, impossible d'envoyer les fichiers.");
					nbFichierEnvoyes = -1;
					dernierZip = zipFiles;
				}
			} catch (IOException e) {
				nbFichierEnvoyes = -1;
				PrismLogs.log("Erreur lors de la compression ZIP");
				DefaultExceptionHandler.logException(e);
			}
		} else {
			Log.v(LOGCAT_TAG, "pas de fichier à envoyer");
			nbFichierEnvoyes = 0;
		}
		return nbFichierEnvoyes;
		}
	}

	/**
	 * True only in state ERREUR; before any start method runs the state is null, so this returns
	 * false.
	 */
	public boolean estDeconnecte() {
		return etatSynchro == ETAT_SYNCHRO.ERREUR;
	}

	/**
	 * Executes the sender loop on threadEnvoi.
	 */
	private Runnable runnableEnvoi = new Runnable() {
		public void run() {
			synchroEvenements();
		}
	};

	/**
	 * La réception d'un évenement n'envoi pas systématiquement l'évenement au serveur
	 */
	public void recevoirEvenement(Evenement e) {
		Log.d(LOGCAT_TAG, "Réception d'un Evenement à envoyer au serveur");

		long tDebut;

		final String cheminFinal = cheminRepertoire + File.separator + e.getValeurNature().getCode()
				+ System.currentTimeMillis() + ".evenement";

		try {
			tDebut = System.currentTimeMillis();
			File zip = zipEvenement(e, false);
			Log.d(LOGCAT_TAG,
					"Evénement sauvegardé sans compression en "
							+ (System.currentTimeMillis() - tDebut)
							+ "ms avec ses photos dans "
							+ zip.getName()
							+ ". Taille du fichier : "
							+ (((double) zip.length()) / 1000) + "Ko");

			zip.renameTo(new File(cheminFinal));
			recreeZip = true;

		} catch (IOException ioE) {
			Log.e(LOGCAT_TAG, "Erreur grave lors de la préparation d'un événement pour envoi !!!", ioE);
			DefaultExceptionHandler.logException(ioE);
			throw new RuntimeException(ioE);
		}
	}

	/**
	 * Writes a temp zip in the queue directory: entry "fichier" holds the serialised event,
	 * followed by one entry per existing photo, named after the photo. The caller renames it;
	 * until then the .evttmp extension keeps it out of uploads.
	 */
	public File zipEvenement(Evenement evt, boolean compresser) throws IOException {

			File rep = new File(cheminRepertoire);
			File zipFile = File.createTempFile("evt", ".evttmp", rep);
			FileOutputStream fos = new FileOutputStream(zipFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos, 32000);

			ZipOutputStream zos = new ZipOutputStream(bos);
			if (compresser) {
				// Level 1 favours speed; level 0 keeps the DEFLATED format but stores the data
				// without compressing it.
				zos.setLevel(1);
			} else {
				zos.setLevel(0);
			}

			zos.setMethod(ZipEntry.DEFLATED);

			// Ecriture du fichier en mémoire tmp
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(evt);
			oos.flush();
			oos.close();

			ZipEntry entryfichier = new ZipEntry("fichier");
			zos.putNextEntry(entryfichier);
			baos.writeTo(zos);
			zos.closeEntry();
			// Per-nature photo limits: the size threshold decides whether to recompress, and the
			// width and quality are passed to the recompression.
			int tailleMaxPhoto = PrismUtils.getTailleMaxPhotoCompresseeNature(evt.getValeurNature().getCode());
			int largeurMaxPhoto = PrismUtils.getLargeurPhotoCompresseeNature(evt.getValeurNature().getCode());
			int qualiteMaxPhoto = PrismUtils.getQualitePhotoCompresseeNature(evt.getValeurNature().getCode());

			for (String nomphoto : evt.getPhotos()) {
				try {
					File fichierPhoto = new File(MetierCommun.getCheminPhotosEvenement(
							RessourcesControleurFactory.getInstance().getCheminRepertoirePhotoEvenements(), evt)
							+ nomphoto);
					if (fichierPhoto.exists()) {
						ZipEntry entry = new ZipEntry(nomphoto);
						zos.putNextEntry(entry);
						Log.d(LOGCAT_TAG, "Taille de " + nomphoto + " : " + fichierPhoto.length());

						// compressPhoto is called on the photo file itself, and its length is read
						// again afterwards, before its bytes are copied.
						if (fichierPhoto.length() > tailleMaxPhoto) {
							RessourcesControleurFactory.getInstance().compressPhoto(fichierPhoto,
									largeurMaxPhoto, qualiteMaxPhoto);
							Log.d(LOGCAT_TAG, "Taille après compression : " + fichierPhoto.length());
						}
						BufferedInputStream rphoto = new BufferedInputStream(new FileInputStream(fichierPhoto), 32000);
						try {
							// Copies the photo into its entry in 4096-byte chunks until read
							// returns -1.
							byte[] b = new byte[4096];
							int length = rphoto.read(b, 0, b.length);
							while (length != -1) {
								zos.write(b, 0, length);
								length = rphoto.read(b, 0, b.length);
							}
						} finally {
							rphoto.close();
						}
						zos.closeEntry();
					}
				} catch (Exception e) {
				}
			}
			zos.finish();
			zos.close();

			return zipFile;
	}

	public long getLastSuccessfullSyncDate() {
		return lastSuccessfullSyncDate;
	}

	/**
	 * Maps a null state, before any start, to ERREUR.
	 */
	public ETAT_SYNCHRO getEtatSynchro() {
		return etatSynchro != null ? etatSynchro : ETAT_SYNCHRO.ERREUR;
	}

	/**
	 * La réception d'un barreau n'envoi pas systématiquement le barreau au serveur
	 */
	public void recevoirBarreauVH(final BarreauVH barreau) {
		Log.d(LOGCAT_TAG, "Réception d'un BarreauVH à envoyer au serveur");

		long tDebut;

		final String cheminFinal = cheminRepertoire + File.separator + barreau.getTronconID()
				+ System.currentTimeMillis() + ".barreau";

		try {
			tDebut = System.currentTimeMillis();

			File zip = zipBarreauVH(barreau, false);
			Log.d(LOGCAT_TAG, "BarreauVH sauvegardé sans compression en " + (System.currentTimeMillis() - tDebut)
					+ "ms. Taille du fichier : " + (((double) zip.length()) / 1000) + "Ko");

			zip.renameTo(new File(cheminFinal));
			recreeZip = true;

		} catch (IOException ioE) {
			Log.e(LOGCAT_TAG, "Erreur grave lors de la préparation d'un BarreauVH pour envoi !!!", ioE);
			DefaultExceptionHandler.logException(ioE);
			throw new RuntimeException(ioE);
		}
	}

	/**
	 * Crée un zip barreauxVH dans un fichier temporaire. Le barreau sérialisé est placé dans l'entrée "fichier" du zip.
	 * 
	 * @param barreau
	 *            le barreau à sauvegarder
	 * @param compresser
	 *            vrai pour compresser le contenu du zip
	 * @return l'objet File correspondant au fichier zip
	 * @throws IOException
	 *             erreurs lors de l'ecriture
	 */
	public File zipBarreauVH(BarreauVH barreau, boolean compresser) throws IOException {

			File rep = new File(cheminRepertoire);
			File zipFile = File.createTempFile("barreau", ".barreautmp", rep);
			FileOutputStream fos = new FileOutputStream(zipFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos, 32000);

			ZipOutputStream zos = new ZipOutputStream(bos);
			if (compresser) {
				zos.setLevel(1);
			} else {
				zos.setLevel(0);
			}

			zos.setMethod(ZipEntry.DEFLATED);

			// Ecriture du fichier en mémoire tmp
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(barreau);
			oos.flush();
			oos.close();

			ZipEntry entryfichier = new ZipEntry("fichier");
			zos.putNextEntry(entryfichier);
			baos.writeTo(zos);
			zos.closeEntry();
			zos.finish();
			zos.close();

			return zipFile;
	}

	public void applicationEstLancee() {

	}

	/**
	 * Stops the sender thread, waiting at most 30 s, without the extra send that
	 * applicationVaQuitter makes, then posts message type 102. applicationDemarre starts a new
	 * thread only once this one is TERMINATED.
	 */
	public void applicationVaDeconnecter(Handler h) {
		doitQuitter = true;

		if (threadEnvoi != null) {
			try {
				threadEnvoi.join(30000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (threadEnvoi.isAlive()) {
				Log.w(LOGCAT_TAG, "Le thread d'envoi est toujours en cours alors que son arrêt a été demandé !");
			}

		}

		// On signale qu'on s'est terminé la déconnexion
		Message m = new Message();
		m.getData().putInt("type", 102);
		h.sendMessage(m);
	}

	/**
	 * Runs a single send on the caller's thread when the directory holds any entry; verrouEnvoi
	 * serialises it with the sender thread.
	 */
	@Override
	public void lancerDerniereSynchro() {
		if (fichiersATraiter()) {
			traiterFichiers();
		}
	}

}
