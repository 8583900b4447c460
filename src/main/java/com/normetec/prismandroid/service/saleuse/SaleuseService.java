/*
 * Android service that reads spreader (saleuse) and temperature-probe (thermosonde) data on
 * background AsyncTasks when the stored preferences enable them, and pushes a merged snapshot to
 * registered listeners. start() reads the configuration and builds the tasks: a serial Bluetooth
 * RFCOMM reader, a BLE GATT poller, a file-based simulator or a Teconer poller. Each task parses
 * incoming data into DonneesSaleuse and hands it to onProgressUpdate on the main thread, which
 * stores the latest value in shared fields and calls publishMergedDonneeSaleuse. That method
 * merges both latest values through the binder and notifies listeners only while the data is under
 * ten seconds old. The shared stop flag ends every task loop, and clients drive start and stop
 * through SaleuseBinder.
 */
package com.normetec.prismandroid.service.saleuse;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;

import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.service.saleuse.parseur.ISaleuseParser;
import com.normetec.prismandroid.service.saleuse.parseur.SaleuseParserFactory;
import com.normetec.prismandroid.service.saleuse.parseur.ThermosondeParserFactory;
import com.normetec.prismandroid.service.thermosonde.ThermosondeTeconerBroadcaster;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Si les préférences sont bien renseignées (sur le terminal), ce service permet de intercepter les données des périphériques bluetooth (Saleuse et Thermosonde)
 */
public class SaleuseService extends Service implements ConstantesSaleuse{

	public static final String LOGCAT_TAG = "SaleuseService";
	/**
	 * Si une donnée a plus de 10 s, elle n'est pas envoyée aux afficheurs...
	 */
	private static final long VALIDITE_DONNEES_SALEUSE_THERMOSONDE = 10 * 1000L;
	// This is the object that receives interactions from clients.
	private final SaleuseBinder mBinder = new SaleuseBinder();

	/**
	 * UUID pour le port série bluetooth
	 */
	private final static String UUID_SPP = "00001101-0000-1000-8000-00805F9B34FB";
	/**
	 * Default RFCOMM UUID for the probe, used by getUUID only when the paired device reports no
	 * usable UUID of its own.
	 */
	private final static String UUID_THE = "00001101-0000-1000-8000-00805F9B34FB";

	/**
	 * UUID du service GATT et de la caractéristique de la thermosonde BLE
	 */
	private static final String UUID_CARACTERISTIQUES_KMSIME = "49535343-1E4D-4BD9-BA61-23C647249616";
	/**
	 * Only the GATT service with this UUID is scanned in onServicesDiscovered, and
	 * lireDonneesSaleuse looks it up again after each descriptor write.
	 */
	private static final String UUID_SERVICE_KMSIME_GATT = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";

	/**
	 * La tache de gestion des données venant du bluetooth
	 */
	private AsyncTask<Void, DonneesSaleuse, Void> btTaskSaleuse;
	/**
	 * La tache de gestion des données venant du bluetooth
	 */
	private AsyncTask<Void, DonneesSaleuse, Void> btTaskThermosonde;

	@Override
	public void onCreate() {
		Log.i(LOGCAT_TAG,"onCreate : " + this.toString());
		super.onCreate();
		// stop must be true before start() runs, otherwise its guard treats the service as already
		// started and neither reads the configuration nor launches any task; the listener set must
		// also exist before any task can publish.
		stop = true;
		listeners = new HashSet<SaleuseListener>();
		start();
	}

	/**
	 * Delegates to the binder's stop(), which raises the stop flag and cancels both tasks; the BLE
	 * task disconnects its GATT link only when it leaves its loop.
	 */
	@Override
	public void onDestroy() {
		mBinder.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(final Intent intent) {
		Log.i(LOGCAT_TAG, "onBind");
		return mBinder;
	}

	/**
	 * START_STICKY asks Android to recreate the service after it is killed; onCreate then calls
	 * start() again, so no work is needed here.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(LOGCAT_TAG, "Received start id " + startId + ": " + intent);
		return START_STICKY;
	}

	/**
	 * Shared by the binder (register and unregister) and publishMergedDonneeSaleuse; being a
	 * HashSet, registering the same listener twice keeps a single entry.
	 */
	private Set<SaleuseListener> listeners;

	/**
	 * Latest parsed value per device, replaced on each update and merged on demand by
	 * getDerniereDonnee.
	 */
	private DonneesSaleuse derniereSaleuse;
	private DonneesSaleuse derniereThermosonde;

	/**
	 * Arrival times in milliseconds of the latest values, compared against
	 * VALIDITE_DONNEES_SALEUSE_THERMOSONDE; they stay at zero until the first value, which makes
	 * them count as stale.
	 */
	private long dateDernierDonneeSaleuse;
	private long dateDernierDonneeThermosonde;

	/**
	 * Copied from the configuration at each effective start(); a device whose flag is false is
	 * ignored by both getters of the binder.
	 */
	private boolean saleuseUtilisee;
	private boolean thermosondeUtilisee;

	/**
	 * Indique si le service est arrêté...
	 */
	private boolean stop;

	/**
	 * Handle returned by onBind; every method works on the enclosing service's fields, so clients
	 * see the same state as the tasks.
	 */
	public class SaleuseBinder extends Binder {

		public void registerForSaleuseUpdate(SaleuseListener selfUpdateListener) {
			listeners.add(selfUpdateListener);
		}

		public void unregister(SaleuseListener selfUpdateListener) {
			listeners.remove(selfUpdateListener);
		}

		/**
		 * Builds a fresh merged snapshot: the spreader value first, then the probe value laid over
		 * it, so probe fields win where both are present; returns null when neither device is
		 * enabled and fresh. Example: spreader updated 4 s ago and probe 12 s ago gives a copy of
		 * the spreader value alone.
		 */
		public DonneesSaleuse getDerniereDonnee() {
			DonneesSaleuse result = null;

			if (saleuseUtilisee) {
				if (System.currentTimeMillis() - dateDernierDonneeSaleuse < VALIDITE_DONNEES_SALEUSE_THERMOSONDE) {
					result = mergeDonneeSaleuse(result, derniereSaleuse);
				}
			}

			if (thermosondeUtilisee) {
				if(System.currentTimeMillis() - dateDernierDonneeThermosonde < VALIDITE_DONNEES_SALEUSE_THERMOSONDE) {
					// The BLE callback can refresh the probe date before any value has reached
					// derniereThermosonde, hence the null check.
					if(derniereThermosonde != null) {
						result = mergeDonneeSaleuse(result, derniereThermosonde);
					}
				}
			}

			return result;
		}

		public void stop() {
			// Les deux tâches sont annulées : elles quittent leur boucle à leur prochain tour même
			// si un start() remet stop à false entre-temps.
			stop = true;
			// cancel(true) also interrupts the worker thread, which cuts short the 5 s and 2.5 s
			// sleeps so the loops see the cancellation sooner; the fields are then cleared so the
			// next start() assigns new tasks.
			try {
				if (btTaskSaleuse != null) {
					btTaskSaleuse.cancel(true);
				}
				btTaskSaleuse = null;
				if (btTaskThermosonde != null) {
					btTaskThermosonde.cancel(true);
				}
				btTaskThermosonde = null;
			} catch (Exception e) {
				Log.w(LOGCAT_TAG,	"Erreur lors de la fermeture de la socket bluetooth : " + e.getMessage());
			}
		}

		/**
		 * Returns the older of the fresh timestamps of the enabled devices, or -1 when none is
		 * fresh; in debug mode it returns the current time. Example: spreader at now-2 s and probe
		 * at now-7 s gives now-7 s, so publishMergedDonneeSaleuse measures freshness from the
		 * older value.
		 */
		public long getDateDerniereDonnee() {
			long result = Long.MAX_VALUE;


			if (PrismUtils.isDebugMode()) {
				/*
				 * En mode debug, toutes les données sont considérées comme valides
				 */
				result = System.currentTimeMillis();
			} else {

				if (saleuseUtilisee) {
					if (System.currentTimeMillis() - dateDernierDonneeSaleuse < VALIDITE_DONNEES_SALEUSE_THERMOSONDE) {
						result = Math.min(result, dateDernierDonneeSaleuse);
					}
				}

				if (thermosondeUtilisee) {
					if (System.currentTimeMillis() - dateDernierDonneeThermosonde < VALIDITE_DONNEES_SALEUSE_THERMOSONDE) {
						result = Math.min(result, dateDernierDonneeThermosonde);
					}
				}
			}

			// Long.MAX_VALUE marks that no device contributed; -1 then makes the age check in
			// publishMergedDonneeSaleuse fail, since now minus -1 is far above ten seconds.
			if (result == Long.MAX_VALUE) {
				result = -1;
			}

			return result;
		}


		/**
		 * Permet de démarrer le service après un stop ou une mise en pause
		 */
		public boolean start() {
			return SaleuseService.this.start();
		}

		/**
		 * Reflects only the shared flag: it can already be false while a task is finishing its
		 * current read or sleep.
		 */
		public boolean isRunning() {
			return !stop;
		}
	}

	/**
	 * Permet de démarrer le service après un stop ou une mise en pause
	 */
	public synchronized boolean start() {
		// The guard makes repeated calls harmless: while stop is false, further calls only log and
		// return true, so configuration changes take effect only after stop(). synchronized keeps
		// two concurrent callers from both launching tasks.
		if (stop) {

			// Cleared before the tasks are built because their constructors start them at once,
			// and their loops would exit immediately while stop is true.
			stop = false;

			/*
			 * Lecture des préférences pour voir si le service doit faire quelque chose...
			 */
			try {
				// A failure while reading the configuration disables both devices, so start()
				// still returns true but launches nothing.
				saleuseUtilisee = ConfigurationControleurFactory.getInstance().isSaleuseUtilisee();
				thermosondeUtilisee = ConfigurationControleurFactory.getInstance().isThermosondeUtilisee();
			} catch (Exception e) {
				Log.e(LOGCAT_TAG, e.getMessage());
				saleuseUtilisee = false;
				thermosondeUtilisee = false;
			}

			if (saleuseUtilisee) {

				String modeleSaleuse = ConfigurationControleurFactory.getInstance().getModeleSaleuse();
				String btAdress = ConfigurationControleurFactory.getInstance().getSaleuseBtAdress();


				// The mere presence of simulation_saleuse.txt in the storage directory switches
				// the spreader to replay mode without Bluetooth; SimulateurSaleuseTask reads the
				// same file.
				File simulateurSaleuse = new File(RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + "simulation_saleuse.txt");
				ISaleuseParser saleuseParser = SaleuseParserFactory.parserForSaleuse(modeleSaleuse);

				if (simulateurSaleuse.exists()) {
					/*
					 * Mode SIMULATION on n'a pas besoin du bluetooth...
					 */
					Log.i(LOGCAT_TAG, "Saleuse en mode simulation !");
					SimulateurSaleuseTask ss = new SimulateurSaleuseTask(
							saleuseParser);
					btTaskSaleuse = ss;
				} else {

					// Only bonded devices are searched; an unknown address gives null and no
					// spreader task is created.
					BluetoothDevice device = getBluetoothDevice(btAdress);

					if (saleuseParser == null || device == null) {
						Log.e(LOGCAT_TAG, "Impossible de trouver un parser pour ce type de saleuse.");
					} else {
						// The spreader always connects with the fixed UUID_SPP, whereas the probe
						// first tries the UUIDs advertised by the device.
						SaleuseBtTask ss = new SaleuseBtTask(device,
								saleuseParser, UUID_SPP);
						btTaskSaleuse = ss;
					}
				}
			}


			if (thermosondeUtilisee) {

				String modeleSaleuse = ConfigurationControleurFactory.getInstance().getModeleThermosonde();
				String btAdress = ConfigurationControleurFactory.getInstance().getThermosondeBtAdress();

				ISaleuseParser thermosondeParser = ThermosondeParserFactory.parserForThermosonde(modeleSaleuse);

				if (thermosondeParser == null) {
					Log.e(LOGCAT_TAG, "Impossible de trouver un parser pour ce type de thermosonde.");
				} else {

					// Bluetooth tasks are built when no probe model is selected or the model is a
					// Bluetooth one; Teconer models use a broadcaster instead, and any other model
					// starts no probe task.
					if (ThermosondeParserFactory.aucuneSondeSelectionnee(modeleSaleuse)
							|| ThermosondeParserFactory.estSondeBluetooth(modeleSaleuse)) {


						BluetoothDevice device = null;
						if(!GLS.estVide(btAdress)) {
							device = getBluetoothDevice(btAdress);
						} else {
							Log.e(LOGCAT_TAG,"ERREUR - L'adresse du périphérique bluetooth est requise pour ce modéle de thermosonde -." );
						}

						if (device != null) {

							// KmSim/KmTech and other Bluetooth models use the serial task; only
							// the KmSime LE model uses the GATT task, which is given the UUID but
							// connects through connectGatt and the fixed GATT UUIDs.
							if (ThermosondeParserFactory.estKmSimOuKmTech(modeleSaleuse)) {
										
								ThermosondeBtTask ss = new ThermosondeBtTask(device,	thermosondeParser, getUUID(device,UUID_THE));
								btTaskThermosonde = ss;										
										
							} else if (ThermosondeParserFactory.estKmSimeLE(modeleSaleuse)) {
						
								ThermosondeLEBtTask ss = new ThermosondeLEBtTask(device,	thermosondeParser, getUUID(device,UUID_THE));
								btTaskThermosonde = ss;										
							} else {
								ThermosondeBtTask ss = new ThermosondeBtTask(device,	thermosondeParser, getUUID(device,UUID_THE));
								btTaskThermosonde = ss;								
							}
						} else {
							Log.e(LOGCAT_TAG, "ERREUR - Le périphérique bluetooth n'est pas connecté - " + btAdress);
						}
					} else if (ThermosondeParserFactory.estTeconer(modeleSaleuse)) {
                        // The broadcaster's onCreate is called by hand here, then the task polls
                        // it every 2.5 s.
                        ThermosondeTeconerBroadcaster teconer = new ThermosondeTeconerBroadcaster(this);
                        teconer.onCreate();
                        TeconerSaleuseTask task = new TeconerSaleuseTask(teconer);
                        btTaskThermosonde = task;

					}
				}
			}

			return true;
		} else {
			Log.d(LOGCAT_TAG, "start : déjà demarré !");
			return true;
		}
	}

	/**
	 * Renvoi l'UUID associé au device passé en paramètre
	 */
	private String getUUID(final BluetoothDevice d, final String uuidDefaut) {
		// Returns the first non-null, non-empty UUID in the order getUuids() gives them, otherwise
		// uuidDefaut; a null or empty array also keeps the default.
		String uuid = uuidDefaut;
		ParcelUuid[] idArray = d.getUuids();
		
		
		if(idArray != null && idArray.length > 0) {
			for(ParcelUuid u: idArray) {
				if(u != null) {
					/*
					 * On n'utilise que le premier UUID
					 */
					String uu = u.toString();										
					if(!GLS.estVide(uu)) {
						uuid = uu;
						break;
					}
				}
			}
		}
		return uuid;
	}

	private BluetoothDevice getBluetoothDevice(final String btAdress) {
		BluetoothDevice device = null;
		// Matches the configured address exactly against bonded devices, logging each pair on the
		// way; String.equals is case-sensitive, so the stored address must be written as the
		// adapter reports it.
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		/*
		 * Récupération des paires bluetooth...
		 */
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

		for (BluetoothDevice df : pairedDevices) {
			Log.d(LOGCAT_TAG,df.getAddress()+" => "+df.getName());
			if (df.getAddress().equals(btAdress)) {
				device = df;
				break;
			}
		}
		if (device == null) {
			Log.e(LOGCAT_TAG,	"Impossible de trouver l'adaptateur bluetooth. Vérifier les préférence...");
			return null;
		}
		return device;
	}

	/**
	 * 
	 * Les données des deux afficheurs sont différentes (étant donné que les données ne sont pas les mêmes... mais en mode PRISM,
	 * les SMS doivent s'appuyer sur un ensemble complet de données...
	 * 
	 * @param base
	 * @param d
	 */
	private DonneesSaleuse mergeDonneeSaleuse(final DonneesSaleuse base, final DonneesSaleuse d) {

		// Fills base in place when given, otherwise a new init()-ed object; each field of d that
		// is not ABSENT overwrites the target, so later merges take precedence. Example: a base
		// temperature of 2 stays 2 if d has ABSENT and becomes 5 if d has 5. getDerniereDonnee
		// only passes null or the object it created, so the stored latest values are never
		// modified here.
		DonneesSaleuse result = base;

		if (result == null) {
			result = new DonneesSaleuse();
			result.init();
		}

		if (d.getDebitSaumure() != DonneesSaleuse.ABSENT) {
			result.setDebitSaumure(d.getDebitSaumure());
		}
		if (d.getDebitSel() != DonneesSaleuse.ABSENT) {
			result.setDebitSel(d.getDebitSel());
		}
		if (d.getDebitSaumure() != DonneesSaleuse.ABSENT) {
			result.setDebitSaumure(d.getDebitSaumure());
		}
		if (d.getDebitSelDoubleTremie() != DonneesSaleuse.ABSENT) {
			result.setDebitSelDoubleTremie(d.getDebitSelDoubleTremie());
		}
		if (d.getEmbrayageSaleuse() != DonneesSaleuse.ABSENT) {
			result.setEmbrayageSaleuse(d.getEmbrayageSaleuse());
		}
		if (d.getEmbrayageSaumure() != DonneesSaleuse.ABSENT) {
			result.setEmbrayageSaumure(d.getEmbrayageSaumure());
		}
		if (d.getKmParcouru() != DonneesSaleuse.ABSENT) {
			result.setKmParcouru(d.getKmParcouru());
		}
		if (d.getKmSale() != DonneesSaleuse.ABSENT) {
			result.setKmSale(d.getKmSale());
		}
		if (d.getLameBaissee() != DonneesSaleuse.ABSENT) {
			result.setLameBaissee(d.getLameBaissee());
		}
		if (d.getLargeurTravail() != DonneesSaleuse.ABSENT) {
			result.setLargeurTravail(d.getLargeurTravail());
		}
		if (d.getTauxHumidite() != DonneesSaleuse.ABSENT) {
			result.setTauxHumidite(d.getTauxHumidite());
		}
		if(d.getTemperature() != DonneesSaleuse.ABSENT) {
			result.setTemperature(d.getTemperature());
		}		
		if(d.getTemperatureAir() != DonneesSaleuse.ABSENT) {
			result.setTemperatureAir(d.getTemperatureAir());
		}		
		if(d.getTemperatureSol() != DonneesSaleuse.ABSENT) {
			result.setTemperatureSol(d.getTemperatureSol());
		}
		if(d.getTemperaturePointRose() != DonneesSaleuse.ABSENT) {
			result.setTemperaturePointRose(d.getTemperaturePointRose());
		}
		if (d.getVitesseCamion() != DonneesSaleuse.ABSENT) {
			result.setVitesseCamion(d.getVitesseCamion());
		}

		return result;
	}


	/**
	 * Correspond au service bluetooth permettant de récupérer les données de la saleuse
	 */
	private abstract class GestionBtTask extends
			AsyncTask<Void, DonneesSaleuse, Void> {
		/**
		 * Device, parser and UUID are fixed per task; btSocket is recreated on each connection
		 * attempt.
		 */
		private BluetoothDevice device;
		private ISaleuseParser saleuseParser;
		private BluetoothSocket btSocket = null;
		private String uuid;

		public GestionBtTask(final BluetoothDevice device,
				final ISaleuseParser saleuseParser, final String uuid) {
			super();
			this.device = device;
			this.saleuseParser = saleuseParser;
			this.uuid = uuid;
			// Each task starts itself from its constructor on the thread pool, so the spreader and
			// probe tasks run in parallel rather than on AsyncTask's default serial executor, and
			// constructing one in start() is enough to launch it.
			executeOnExecutor(THREAD_POOL_EXECUTOR);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d(LOGCAT_TAG, "onPreExecute");
		}

		@Override
		protected Void doInBackground(Void... params) {

			Log.d(LOGCAT_TAG, "doInBackground");
			int nbTentatives = 0;

			BufferedOutputStream bos = null;
			// With the debug preference on, every raw byte received is copied to a timestamped
			// -trace-saleuse.txt file and flushed at each line end.
			boolean bStockage = ConfigurationControleurFactory.getInstance().getDebug();

			if (bStockage) {
				try {
					bos = new BufferedOutputStream ( new FileOutputStream (
							RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + System.currentTimeMillis() + "-trace-saleuse.txt"));
				} catch (FileNotFoundException e) {
					Log.wtf(LOGCAT_TAG, "Erreur ouverture fichier",e);
				}
			}

			try {

				// Outer loop: one connection per pass, retried every 5 s after the first attempt
				// until stop or cancellation; a dropped link or any error just ends the current
				// pass.
				while (!stop && !isCancelled()) {

					/*
					 * Nouvelle tentative de connexion si la réception a été perdue
					 */
					if (nbTentatives != 0) {
						try {
							Thread.sleep(5 * 1000); // Toutes les 5 secondes
						} catch (InterruptedException e) {
							;
						}
					}

					nbTentatives++;

					try {

						// connect() blocks until the link is up or throws; the exception is caught
						// below, the socket closed and a new attempt made 5 s later.
						btSocket = device.createRfcommSocketToServiceRecord(UUID
								.fromString(uuid));

						btSocket.connect();
						Log.d(LOGCAT_TAG,"Adaptateur connect\ufffd ! Tentative n\ufffd" + nbTentatives);
						StringBuffer ligne = new StringBuffer();

						while (true) {

							// Bytes are read one at a time; -1 means the stream ended, which
							// closes the socket and leads to a reconnection.
							int lu = btSocket.getInputStream().read();

							if (lu == -1 || stop || isCancelled()) {
								break;
							}

							if (bStockage) {
								try {
									bos.write(lu);
								} catch (Exception e) {
									Log.wtf(LOGCAT_TAG, "Erreur d'écriture dans la trace",e);
								}
							}

							// Each byte maps to the char of the same value (0 to 255), so lines
							// are built as single-byte text.
							char c = (char) lu;

							// CR and LF both end a line, so a CRLF pair yields one line followed
							// by an empty one, which is only logged.
							if (c == '\n' || c == '\r') {

								if (bStockage) {
									try {
										bos.flush();
									} catch (Exception e) {
										Log.wtf(LOGCAT_TAG, "Erreur d'écriture dans la trace",e);
									}
								}

								if (ligne.length() > 0) {
									try {
										Log.d(LOGCAT_TAG,"la saleuse dit : "+ ligne.toString());
										// A RuntimeException from the parser drops that line only
										// and reading goes on; the raw line is kept in d.text for
										// the progress logs.
										DonneesSaleuse d = saleuseParser.parse(ligne.toString());
										d.text = ligne.toString();
										// publishProgress hands the value to the subclass's
										// onProgressUpdate on the main thread, where the shared
										// fields are written.
										publishProgress(d);
									} catch (RuntimeException e) {
										Log.e(LOGCAT_TAG,"Exception durant le parse de la donnée saleuse. Vérifier le modèle de la saleuse dans les préférences ?",e);
									}

									ligne = new StringBuffer();
								} else {
									Log.v(LOGCAT_TAG,"ligne vide reçu de la saleuse");
								}

							} else {
								ligne.append(c);
							}
						}

					} catch (Throwable e) {
						Log.e(LOGCAT_TAG,"Erreur de communication avec le periphérique bluetooth : " + e.getMessage());
					} finally {

						try {
							// The socket is closed after every pass, whether the read loop ended
							// normally or by an error.
							btSocket.close();
						} catch (Exception e) {
							Log.w(LOGCAT_TAG,
									"Erreur lors de la fermeture de la socket bluetooth : " + e.getMessage());
						}
					}
				}
			} finally {

				if (bStockage && bos != null) {
					try {
						bos.close();
					} catch (Throwable e) {
						Log.wtf(LOGCAT_TAG, "Impossible de fermer la trace",e);
					}
				}
			}

			Log.d(LOGCAT_TAG, "Fin de la boucle du service saleuse");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d(LOGCAT_TAG, "le service s'est terminé");
		}
	}

	/**
	 * Correspond au service bluetooth basse consommation permettant de récupérer les données de la thermosonde
	 */
	private abstract class GestionLEBtTask extends AsyncTask<Void, DonneesSaleuse, Void> {
		private BluetoothDevice device;
		private ISaleuseParser saleuseParser;
		private BluetoothGatt gatt;
		private MyBluetoothGattCallback callback;
		
		private String uuid;

		public GestionLEBtTask(final BluetoothDevice device, final ISaleuseParser saleuseParser, final String uuid) {
			super();
			this.uuid = uuid;
			this.device = device;
			this.saleuseParser = saleuseParser;				
			executeOnExecutor(THREAD_POOL_EXECUTOR);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d(LOGCAT_TAG, "onPreExecute");
		}
		

		/**
		 * Called from the GATT callback thread: decodes the notified bytes as UTF-8, parses them
		 * and keeps the result only if it carries a valid temperature, otherwise returns null.
		 */
		public DonneesSaleuse parseDonnee(byte[] data) {

			String ligne = new String(data,StandardCharsets.UTF_8);				
			DonneesSaleuse d = saleuseParser.parse(ligne);

			if(d != null && d.estTemperatureValide()) {
				return d;
			}
			/*
			 * La donnée n'est pas valide...
			 */
			return null;
		}


		/**
		 * A null value still publishes an empty DonneesSaleuse, so onProgressUpdate runs on each
		 * polling cycle even without a valid reading.
		 */
		public void nouvelleDonnee(DonneesSaleuse d) {	
			if(d != null) {
				publishProgress(d);
			} else {
				/*
				 * Pas de donnée valide : on publie une donnée vide
				 */
				publishProgress(DonneesSaleuse.nouvelleDonneesSaleuse());
			}
		}


		@Override
		protected Void doInBackground(Void... params) {

			Log.d(LOGCAT_TAG, "doInBackground");
			int nbTentatives = 0;

			BufferedOutputStream bos = null;
			boolean bStockage = ConfigurationControleurFactory.getInstance().getDebug();

			if (bStockage) {
				try {
					bos = new BufferedOutputStream ( new FileOutputStream (
							RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + System.currentTimeMillis() + "-trace-saleuse.txt"));
				} catch (FileNotFoundException e) {
					Log.wtf(LOGCAT_TAG, "Erreur ouverture fichier",e);
				}
			}
			
			

			try {

				// autoConnect set to true lets Android reconnect on its own when the probe comes
				// back in range, so the loop below only polls the callback's latest value and
				// never reconnects itself.
				callback = new MyBluetoothGattCallback(this);				
				gatt = device.connectGatt(PrismApplication.getContext(), true, callback);
				
				while (!stop && !isCancelled()) {
					try {
						
						// Polling happens only while PrismUtils reports both estConnecte and
						// estEnVH; otherwise the task just sleeps 5 s and checks again.
						if(PrismUtils.estConnecte() && PrismUtils.estEnVH()) {
														
							/*
							 * Attente entre deux lectures de la dernière donnée reçue
							 */
							if (nbTentatives != 0) {
								try {
									Thread.sleep(5 * 1000); // Toutes les 5 secondes
								} catch (InterruptedException e) {
									;
								}
							}

							nbTentatives++;
														
							// The callback keeps the last valid reading, so the same value is
							// republished every 5 s until a newer notification replaces it.
							nouvelleDonnee(callback.getDerniereDonneeSaleuse());
														
						} else {
							try {
								Thread.sleep(5 * 1000); // Toutes les 5 secondes
							} catch (InterruptedException e) {
								;
							}
						}
					} catch (Throwable e) {
						Log.e(LOGCAT_TAG,"Erreur de communication avec le periphérique bluetooth : " + e.getMessage());
					}

				}

				try {

					// Reached only after the polling loop exits on stop or cancellation.
					gatt.disconnect();
					
				} catch (Exception e) {
					Log.e(LOGCAT_TAG, "err gatt disconnect",e);
				}

				
			} finally {

				if (bStockage && bos != null) {
					try {
						bos.close();
					} catch (Throwable e) {
						Log.wtf(LOGCAT_TAG, "Impossible de fermer la trace",e);
					}
				}
			}

			Log.d(LOGCAT_TAG, "Fin de la boucle du service saleuse");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d(LOGCAT_TAG, "le service s'est terminé");
		}
	}

	/**
	 * Tâche de simulation lisant les données de la saleuse depuis un fichier
	 */
	private class SimulateurSaleuseTask extends
			AsyncTask<Void, DonneesSaleuse, Void> {
		private ISaleuseParser saleuseParser;

		public SimulateurSaleuseTask(ISaleuseParser saleuseParser) {
			super();
			this.saleuseParser = saleuseParser;
			executeOnExecutor(THREAD_POOL_EXECUTOR);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				File simulateurSaleuse = new File(RessourcesControleurFactory.getInstance().getCheminRepertoireStockage() + "simulation_saleuse.txt");
				BufferedReader br;

				// The file is replayed from its first line in a loop, one line every 2.5 s, until
				// stop or cancellation; an IOException ends the task for good.
				while (!stop && !isCancelled()) {
					br = new BufferedReader(new FileReader(simulateurSaleuse));
					String ligne = br.readLine();
					while (ligne != null) {
						DonneesSaleuse d = saleuseParser.parse(ligne);
						d.text = ligne;
						Log.v(LOGCAT_TAG,d.toString());
						
						publishProgress(d);

						ligne = br.readLine();

						try {

							Thread.sleep(2500);
						} catch (InterruptedException e) {
							Log.w(LOGCAT_TAG, e);
						}
					}

					br.close();
				}
			} catch (IOException e) {
				Log.e(LOGCAT_TAG, "",e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d(LOGCAT_TAG, "le service s'est terminé");
		}

		@Override
		protected void onProgressUpdate(DonneesSaleuse... values) {
			// Only the last of possibly several batched values is used, since each would replace
			// the previous one anyway.
			DonneesSaleuse d = values[values.length - 1];
			Log.d(LOGCAT_TAG, "ligne reçue du simulateur saleuse : " + d.text);
			
			// Stamped on the main thread when the value arrives, which keeps it fresh for the
			// ten-second checks in the binder.
			dateDernierDonneeSaleuse = System.currentTimeMillis();

			derniereSaleuse = d;

			publishMergedDonneeSaleuse();

		}
	}

    /**
     * Tâche récupérant les données de la thermosonde Teconer
     */
    private class TeconerSaleuseTask extends
            AsyncTask<Void, DonneesSaleuse, Void> {
        private ThermosondeTeconerBroadcaster parser;

        public TeconerSaleuseTask(ThermosondeTeconerBroadcaster parser) {
            super();
            this.parser = parser;
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                while (!stop && !isCancelled()) {
                    // The broadcaster is polled every 2.5 s; a null result publishes nothing, so
                    // the probe timestamp is left to age past ten seconds.
                    DonneesSaleuse d = parser.parse(null);
                    if(d != null) {
                        publishProgress(d);
                    }
                    try {

                        Thread.sleep(2500);
                    } catch (InterruptedException e) {
                        Log.w(LOGCAT_TAG, e);
                    }
                }
            } catch (Exception e) {
                Log.e(LOGCAT_TAG, "",e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d(LOGCAT_TAG, "le service s'est terminé");
        }

        @Override
        protected void onProgressUpdate(DonneesSaleuse... values) {
            DonneesSaleuse d = values[values.length - 1];
            Log.d(LOGCAT_TAG, "ligne reçue du simulateur saleuse : " + d.text);

            // Teconer values count as probe data: they refresh the probe timestamp and value, not
            // the spreader ones.
            dateDernierDonneeThermosonde = System.currentTimeMillis();;

            derniereThermosonde = d;

            publishMergedDonneeSaleuse();
        }
    }

	/**
	 * Unlike the serial probe task, this one does not stamp the arrival time:
	 * MyBluetoothGattCallback sets dateDernierDonneeThermosonde when a valid notification is
	 * parsed, so republished values age from that notification.
	 */
	class ThermosondeLEBtTask extends GestionLEBtTask {

		public ThermosondeLEBtTask(BluetoothDevice device,
				ISaleuseParser saleuseParser, String uuid) {
			super(device, saleuseParser, uuid);
		}

		@Override
		protected void onProgressUpdate(DonneesSaleuse... values) {
			DonneesSaleuse d = values[values.length - 1];
			Log.d(LOGCAT_TAG, "ligne reçue de la thermosonde : " + d.text);
			derniereThermosonde = d;
			publishMergedDonneeSaleuse();
		}


	}

	/**
	 * Serial probe reader: each parsed line refreshes the probe value and its timestamp before the
	 * merged publication.
	 */
	class ThermosondeBtTask extends GestionBtTask {

		public ThermosondeBtTask(BluetoothDevice device,
				ISaleuseParser saleuseParser, String uuid) {
			super(device, saleuseParser, uuid);
		}

		@Override
		protected void onProgressUpdate(DonneesSaleuse... values) {
			DonneesSaleuse d = values[values.length - 1];
			Log.d(LOGCAT_TAG, "ligne reçue de la thermosonde : " + d.text);
			dateDernierDonneeThermosonde = System.currentTimeMillis();
			derniereThermosonde = d;
			publishMergedDonneeSaleuse();
		}

	}

	/**
	 * Serial spreader reader: each parsed line refreshes the spreader value and its timestamp
	 * before the merged publication.
	 */
	private class SaleuseBtTask extends GestionBtTask {

		public SaleuseBtTask(BluetoothDevice device,
				ISaleuseParser saleuseParser, String uuid) {
			super(device, saleuseParser, uuid);
		}

		@Override
		protected void onProgressUpdate(DonneesSaleuse... values) {
			DonneesSaleuse d = values[values.length - 1];
			Log.d(LOGCAT_TAG, "ligne reçue de la saleuse : " + d.text);
			dateDernierDonneeSaleuse = System.currentTimeMillis();
			derniereSaleuse = d;
			publishMergedDonneeSaleuse();
		}
	}

	/**
	 * Envoie la dernière donnée fusionnée (saleuse et thermosonde) à tous les listeners, si elle est encore valide
	 */
	void publishMergedDonneeSaleuse() {
		// Runs on the main thread from each onProgressUpdate. The merged snapshot is sent only if
		// the older of the fresh timestamps is under ten seconds old; a -1 from
		// getDateDerniereDonnee sends nothing. Listeners are called synchronously in HashSet
		// iteration order, which is unspecified.
		DonneesSaleuse result = null;

		result = mBinder.getDerniereDonnee();

		if (result != null) {

			if (System.currentTimeMillis() - mBinder.getDateDerniereDonnee() < VALIDITE_DONNEES_SALEUSE_THERMOSONDE) {

				for (SaleuseListener l : listeners) {
					l.onDonneeSaleuseReceived(result);
				}
			}
		}
	}

	/**
	 * Callback GATT de la thermosonde bluetooth basse consommation
	 */
	class MyBluetoothGattCallback extends BluetoothGattCallback {

		/**
		 * Stocke le dernière donnée de la saleuse...
		 */
		private DonneesSaleuse derniereDonnee;
		/**
		 * Evite d'avoir trop de ligne à l'écran, ne pas traiter les informations trop rapidement...
		 */
		private long dateDerniereDonnee = -1;
		/**
		 * Minimum spacing of 3 s between accepted notifications; those arriving sooner are dropped
		 * without parsing.
		 */
		private static final int delta = 3 * 1000;
		private GestionLEBtTask tache;

		public MyBluetoothGattCallback(GestionLEBtTask gestionLEBtTask) {
			tache = gestionLEBtTask;
			derniereDonnee = null;
		}

		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
			// Service discovery starts on each connection, which autoConnect can bring about again
			// after a drop.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				gatt.discoverServices();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// Enables notifications on the probe characteristic: local notification is switched
			// on, then ENABLE_NOTIFICATION_VALUE is written to each of its descriptors so the
			// device starts sending changes.
			if (status == BluetoothGatt.GATT_SUCCESS) {

				// parcours des services
				List<BluetoothGattService> services = gatt.getServices();
				for (BluetoothGattService service : services) {
					// si le service est celui que l'on cherche
					if (service.getUuid().equals(UUID.fromString(UUID_SERVICE_KMSIME_GATT))) {
						// recuperation des charactéristiques
						List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
						for (BluetoothGattCharacteristic characteristic : characteristics) {
							// si la characteristic est celle que l'on cherche
							if (characteristic.getUuid().equals(UUID.fromString(UUID_CARACTERISTIQUES_KMSIME))) {
								gatt.setCharacteristicNotification(characteristic, true);
								// on recupere le descriptor
								List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
								for (BluetoothGattDescriptor descriptor : descriptors) {
									// on modifie sa valeur
									descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
									// Write the value
									gatt.writeDescriptor(descriptor);
								}
							}
						}
					}
				}
			}
		}

		@Override
		public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
			super.onCharacteristicWrite(gatt, characteristic, status);
			Log.d(LOGCAT_TAG, "Characteristic " + characteristic.getUuid() + " written");								
		}


		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			readCounterCharacteristic(characteristic);
		}

		/**
		 * Lecture de la caractéristique notifiée par la thermosonde
		 */
		private void readCounterCharacteristic(final BluetoothGattCharacteristic characteristic) {
			if(characteristic != null && characteristic.getUuid().equals(UUID.fromString(UUID_CARACTERISTIQUES_KMSIME))){
				long now = System.currentTimeMillis();
				// Example: with a value accepted at 10000 ms, notifications up to 13000 ms are
				// skipped and the first later one is parsed. The initial -1 lets the first
				// notification through, and only a valid reading advances dateDerniereDonnee, so
				// an invalid one does not start the 3 s pause.
				if(dateDerniereDonnee + delta < now) {		
					byte[] bytes = characteristic.getValue();
					Log.d(LOGCAT_TAG, "Charac changed " + characteristic.getUuid() + " v "+ bytes);
					DonneesSaleuse d = tache.parseDonnee(bytes);
					if(d != null) {
						dateDerniereDonnee = now;
						// Writes the service's probe timestamp directly from the GATT thread; this
						// is how freshness of the BLE probe is tracked.
						dateDernierDonneeThermosonde = now;
						derniereDonnee = d;						
					}
				}
			}
		}

		/**
		 * Read by the LE task's polling loop on its worker thread.
		 */
		public DonneesSaleuse getDerniereDonneeSaleuse() {
			return derniereDonnee;
		}

		@Override
		public void onCharacteristicRead(
				final BluetoothGatt gatt,
				final BluetoothGattCharacteristic characteristic, final int status) {
			super.onCharacteristicRead(gatt, characteristic, status);
			if(characteristic != null) {
				byte[] value = characteristic.getValue();
				Log.d(LOGCAT_TAG, "characteristic UUID " + characteristic.getUuid());
				Log.d(LOGCAT_TAG, "value UUID " + value.toString());
			}
		}


		@Override
		public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {		
			Log.d(LOGCAT_TAG, "descriptor UUID " + descriptor.getUuid());
			// Each descriptor write completion triggers one explicit read of the characteristic,
			// whose result is only logged in onCharacteristicRead.
			lireDonneesSaleuse(gatt);
		}

		/**
		 * Looks the characteristic up again from the discovered service and requests a read when
		 * it exists.
		 */
		public void lireDonneesSaleuse(final BluetoothGatt mBluetoothGatt) {
			BluetoothGattService	local =  mBluetoothGatt.getService(java.util.UUID.fromString(UUID_SERVICE_KMSIME_GATT));
			BluetoothGattCharacteristic charac = local.getCharacteristic(java.util.UUID.fromString(UUID_CARACTERISTIQUES_KMSIME));
			if(charac != null) {
				mBluetoothGatt.readCharacteristic(charac);
			}
		}	
	}
}
