/*
 * Android service that, when preferences enable an external Bluetooth GPS, finds the bonded device
 * with the configured address. It then runs a background task that connects over RFCOMM, reads the
 * stream byte by byte, splits it into lines, parses each line into a Position and publishes it to
 * the main thread. There the latest position and its arrival time are stored and pushed to every
 * registered listener. Clients drive it through GpsBinder, whose stop sets the shared flag and
 * closes the socket to end the read loop. Every raw byte is also copied to a trace file.
 */
package com.normetec.prismandroid.service.bluetoothgps;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.gps.ExternalGpsListener;
import com.normetec.prismandroid.service.gps.parser.ExternalGpsParserFactory;
import com.normetec.prismandroid.service.gps.parser.IExternalGpsParser;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BluetoothGpsService extends Service {

	public static final String LOGCAT_TAG = "GpsService";
	
	/**
	 * Standard Serial Port Profile service UUID.
	 */
	private static final String UUID_SPP = "00001101-0000-1000-8000-00805F9B34FB"; 
	
	private final IBinder mBinder = new GpsBinder();
	/**
	 * Listeners called on the main thread for each parsed position; being a HashSet, registering
	 * the same listener twice has no extra effect.
	 */
	private Set<ExternalGpsListener> listeners;
	/**
	 * Last parsed position: null before the first line is parsed, and reset to null when the read
	 * loop ends.
	 */
	private Position derniere;
	/**
	 * Wall-clock millis at which derniere arrived; set to -1 when the loop ends.
	 */
	private long dateDernierDonnee;
	/**
	 * True while no read loop should run: start() only launches a task when it is true, and the
	 * background loop keeps going while it is false.
	 */
	private boolean stop;
	private BluetoothDevice device = null;
	private BluetoothSocket socket = null;
	private IExternalGpsParser parser;
	/**
	 * Non-null from task creation until onPostExecute clears it; start() refuses to launch while
	 * it is set.
	 */
	private AsyncTask<Void, Position, Void> btTask;
	
	@Override
	public void onCreate() {
		Log.i(LOGCAT_TAG, "onCreate : " + this.toString());
		super.onCreate();

		// Starts in the stopped state so that the start() call just below takes the launch branch.
		stop=true;
		listeners=new HashSet<ExternalGpsListener>();

		// The loop begins as soon as the service is created, if the preferences enable the
		// Bluetooth GPS.
		start();
	}

	@Override
	public IBinder onBind(Intent intent) {

		Log.i(LOGCAT_TAG, "onBind");

		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(LOGCAT_TAG, "Received start id " + startId + ": " + intent);
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY; 
	}

	/**
	 * Returns false only when no bonded device matches, a previous task still exists, or no parser
	 * is found. In every other case it returns true: when already running, when the external GPS
	 * is disabled, or when no address is set (a toast is shown).
	 */
	public synchronized boolean start() {
		boolean retour = true;

		if (stop) {
			boolean utiliserGpsExterne = ConfigurationControleurFactory
					.getInstance().isGpsBluetoothUtilise();

			if (utiliserGpsExterne) {

				String btAdress = ConfigurationControleurFactory
						.getInstance().getGpsBtAdress();

				if (btAdress != null) {
					
					Log.d(LOGCAT_TAG, "Lancement du service de gps. Adaptateur BT : "+btAdress);

					BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					//recherche de l'adaptater
					Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
					device = null;
					// Only already-paired devices are searched, matching the exact address string.
					for ( BluetoothDevice bluetoothDevice : devices ) {
						Log.d(LOGCAT_TAG,bluetoothDevice.getAddress()+" => "+bluetoothDevice.getName());
						if ( bluetoothDevice.getAddress().equals(btAdress)){
							device = bluetoothDevice;
							
							Log.d(LOGCAT_TAG,"Device bond state : "+device.getBondState());
							break;
						}
						
					}
					
					if ( device == null ){
						Log.e(LOGCAT_TAG, "Impossible de trouver l'adaptateur bluetooth. V\ufffdrifier les pr\ufffdf\ufffdrence...");
						return false;
					}
					
					//le service bluetooth n'a pas été arrêté alors qu'il aurait du 
					if ( btTask != null ){
						Log.e(LOGCAT_TAG, "stop=true mais le service n'est pas arret\ufffd ! Bug dans l'application");
						return false;
					}
					
					//le task qui gère le bluetooth
					btTask = new GestionBtTask();
					
					// Cleared before execute, because the background loop runs only while stop is
					// false and would otherwise exit at once.
					stop=false;
					
					// The NMEA parser is always requested, whatever the device.
					parser = ExternalGpsParserFactory.parserForGps("NMEA");
					if ( parser == null ){
						Log.e(LOGCAT_TAG, "Impossible de trouver un parser pour ce type de saleuse.");
						return false;
					}
					//LANCEMENT DU TASK : QU'IL SOIT GERER ENSUITE DANS onPostExecute
					btTask.execute();
					
				} else {
					
					
					Toast.makeText(PrismUtils.getPrismContext(), "Impossible de configurer le GPS bluetooth. V\ufffdrifiez qu'il est connect\ufffd", Toast.LENGTH_LONG).show();
				}

			}
			
		} else {
			Log.d(LOGCAT_TAG, "start : d\ufffdj\ufffd demarr\ufffd !");
		}

		return retour;
	}
	
	private class GestionBtTask extends AsyncTask<Void, Position, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			Log.d(LOGCAT_TAG, "onPreExecute");
		}
		
		/**
		 * Loops until stop is set. Each pass opens a socket, reads characters until the stream
		 * ends or stop is seen, then closes the socket in finally, so an IO error simply leads to
		 * a new connection attempt.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			
			Log.d(LOGCAT_TAG, "doInBackground");
			int cpt = 0;
			BufferedOutputStream tee=null;
			
			try {
				// The trace file name is the storage directory plus the current millis; if it
				// cannot be opened, tee stays null and tracing is skipped.
				tee=new BufferedOutputStream(new FileOutputStream(RessourcesControleurFactory.getInstance().getCheminRepertoireStockage()+System.currentTimeMillis()+"-trace-gps.txt"));
			} catch (FileNotFoundException erreurOuverture) {
				Log.wtf(LOGCAT_TAG, "Erreur ouverture fichier", erreurOuverture);
			}
			
			while (! stop) {
				try {
					
					// There is no delay before the first attempt; each later attempt waits 5 s,
					// e.g. attempt 2 starts about 5 s after attempt 1 ends.
					if ( cpt != 0){
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							//Interromption innatendue mais pas gênante
						}
					}
					cpt++;
					
					//connection
					socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(UUID_SPP));
					try {
						socket.connect();
						Log.e("", "Connected");
					}catch (IOException e) {
						Log.e("", e.getMessage());
						try {
							socket.close();
						} catch (IOException erreurFermeture) {
							Log.w(LOGCAT_TAG, "Erreur lors de la fermeture de la socket bluetooth : " + erreurFermeture.getMessage());
						}
						try {
							Log.e("", "trying fallback...");
							// Fallback: reflection calls BluetoothDevice's non-public
							// createRfcommSocket on channel 1.
							socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[] { int.class }).invoke(device, Integer.valueOf(1));
							socket.connect();
							Log.e("","Connected");
						}catch (Exception e2) {
							Log.e("", "Couldn't establish Bluetooth connection!");
						}
					}
					
					Log.d(LOGCAT_TAG, "Adaptateur connect\ufffd ! Tentative n\ufffd"+cpt);
					
					int c;
					StringBuffer input = new StringBuffer();
					// read() blocks until a byte arrives; closing the socket from GpsBinder.stop
					// makes it throw, which ends the pass.
					while ((c = socket.getInputStream().read()) != -1) {
					    if (stop) {
					        break;
					    }
					    try {
					    	
					    	if ( tee != null ){
					    		// Every raw byte, line terminators included, is written to the
					    		// trace.
					    		tee.write(c);
					    	}
					    } catch ( Exception erreurEcriture ) {
					    	Log.wtf(LOGCAT_TAG, "Erreur d'\ufffdcriture dans la trace", erreurEcriture);
					    }
					    
					    // Both CR and LF end a line. With CRLF the LF finds input empty, so it is
					    // only logged as an empty line and no second parse happens.
					    if (((char) c) == '\n' || ((char) c) == '\r') {
					    	try {
					    	if ( tee != null ){
					    		tee.flush();
					    	}
						    } catch ( Exception erreurEcriture ) {
						    	Log.wtf(LOGCAT_TAG, "Erreur d'\ufffdcriture dans la trace", erreurEcriture);
						    }

					    	if ( input.length() > 0 ){
						    	try {
									
						    		Log.d(LOGCAT_TAG, "le gps dit : "+input.toString());
									// A RuntimeException during parsing drops only that line;
									// input is still reset after the catch.
									Position donnee = parser.parse(input.toString());
									//dès qu'une donnée est créé on la transfer dans le thread principal via publish progress
									publishProgress(donnee);
						        	
								} catch (RuntimeException e) {
						        	Log.e(LOGCAT_TAG, "Exception durant le parse de la donn\ufffde saleuse. V\ufffdrifier le mod\ufffdle de la saleuse dans les pr\ufffdf\ufffdrences ?", e);
					        	}
					        	input = new StringBuffer();
					    	}else {
					    		Log.v(LOGCAT_TAG, "ligne vide re\ufffdu de la saleuse");
					    	}
					    } else {
					        // Each byte is cast straight to char, so only single-byte text such as
					        // ASCII NMEA sentences is read correctly.
					        input.append((char) c);
					    }
					}
					
				} catch (IOException erreurIO) {
					Log.e(LOGCAT_TAG, "Erreur de communication avec le periph\ufffdrique bluetooth : " + erreurIO.getMessage());
					//continue la boucle pour réinitialiser le tout
				} finally {
					try {
						// The socket is closed after every pass, whether the stream ended, stop
						// was set or an IO error occurred.
						socket.close();
					}catch (Exception e) {
						Log.w(LOGCAT_TAG, "Erreur lors de la fermeture de la socket bluetooth : " + e.getMessage());
						
					}
				}

				
			}
			
			if ( tee != null){
				try {
					tee.close();
				} catch (IOException erreurFermetureTrace) {
					Log.wtf(LOGCAT_TAG, "Impossible de fermer la trace", erreurFermetureTrace);
				}
			}
			
			// Clears the last data so that clients see a null position and date -1 once the loop
			// has ended.
			derniere=null;
			dateDernierDonnee=-1;
			
			Log.d(LOGCAT_TAG, "Fin de la boucle du service saleuse");
			
			return null;
		}
		
		/**
		 * Appelé dès qu'une nouvelle donnée est transférée au thread de l'ui via le publish progress
		 */
		@Override
		protected void onProgressUpdate(Position... values) {
			super.onProgressUpdate(values);
			// Runs on the main thread, so listeners are called there; each publishProgress call
			// passes exactly one Position.
			derniere = values[0];
			dateDernierDonnee=System.currentTimeMillis();
			
			for (ExternalGpsListener listener : listeners) {
				listener.onLocationReceived(derniere);
			}
		}
		
		@Override
		protected void onPostExecute(Void result) {
			//le service se termine donc on met le service à null pour l'instancier la prochaine fois
			Log.d(LOGCAT_TAG, "le service s'est termin\ufffd");
			// Lets a later start() create a new task; without this, start() would refuse with its
			// "not stopped" error.
			btTask = null;
		}
		
	}

	/**
	 * Binder handed to bound clients; each method acts on the enclosing service's fields.
	 */
	public class GpsBinder extends Binder {

		public void registerForGpsUpdate(ExternalGpsListener listener){
			listeners.add(listener);
		}

		public void unregister(ExternalGpsListener listener){
			listeners.remove(listener);
		}

		public Position getDerniereDonnee(){
			return derniere;
		}

		/**
		 * Setting the flag alone would not end a read that is blocked; closing the socket makes it
		 * throw. A null socket also throws here and is caught.
		 */
		public void stop(){
			stop=true;
			
			try {
				socket.close();
			}catch (Exception e) {
				Log.w(LOGCAT_TAG, "Erreur lors de la fermeture de la socket bluetooth : " + e.getMessage());
			}
		}

		public long getDateDerniereDonnee(){
			return dateDernierDonnee;
		}

		public boolean start() {
			return BluetoothGpsService.this.start();
		}

		/**
		 * True from the moment start() cleared the flag until stop(), not only while a connection
		 * is up.
		 */
		public boolean isRunning(){
			return !stop;
		}
	}

}
