/*
 * Singleton that binds to BluetoothGpsService and registers itself as a listener, keeping the most
 * recent non-null Position. Once a second it republishes that position to Android's
 * LocationManager through a test provider named bluetoothGpsProvider, so the Bluetooth GPS can be
 * read like any other location source. start() binds if needed, creates and enables the test
 * provider and schedules the timer. stop() cancels the timer, stops the service's read loop,
 * unbinds and stops the service, and clears the cached position.
 */
package com.normetec.prismandroid.service.bluetoothgps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.gps.ExternalGpsListener;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ExternalGpsProvider implements ExternalGpsListener {

	public static final String LOGCAT_TAG = "ExternalGpsProvider";

	public static final String BLUETOOTH_GPS_PROVIDER = "bluetoothGpsProvider";
	
	/**
	 * Written by onLocationReceived on the main thread and read by the timer thread.
	 */
	private Position position;

	/** Singleton au service du GPS */
	private static ExternalGpsProvider instance;
	
	/** Service de gestion du GPS bluetooth */
	
	private BluetoothGpsService.GpsBinder gpsBinder;
	
	/**
	 * Set when bindService succeeds and reset in stopService, so the next start() binds again.
	 */
	private boolean bound;
	
	private Thread thread;
	
	/** connection au service du gps*/
	
	public ServiceConnection connGps = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG, "Le service de gps bluetooth est maintenant d\ufffdconnect\ufffd");
			// The binder is dropped but bound stays true, so start() will not rebind on its own.
			gpsBinder=null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de saleuse est connect\ufffd !");

			gpsBinder = (BluetoothGpsService.GpsBinder) service;

			// Position updates only begin after this asynchronous connection completes, not when
			// bindService returns.
			gpsBinder.registerForGpsUpdate(ExternalGpsProvider.this);

		}
	};
	
	private LocationManager mLocManager;
	
	private Timer timer;
	
	/**
	 * The first call needs PrismUtils.getPrismContext() to be non-null, because the constructor
	 * fetches LocationManager from it.
	 */
	public static ExternalGpsProvider getInstance() {
		
		if (instance == null) instance = new ExternalGpsProvider();
		
		return instance;
	}
	
	private ExternalGpsProvider() {
		super();
		this.mLocManager= (LocationManager)PrismUtils.getPrismContext().getSystemService(Context.LOCATION_SERVICE);
		// Binding happens at construction, so the service is started as soon as the singleton
		// exists, even before start().
		initialize();
	}
	
	private void initialize() {
	
		if (this.gpsBinder == null) {
			
			bindGpsService();
			
		}

	}

	public void start(){
		// A non-null timer means start() has already run, so repeated calls do nothing until
		// stop().
		if ( timer == null){
			
			if (!bound) bindGpsService();
			
			// The test provider is added only once; later starts just re-enable it.
			if ( mLocManager.getProvider(BLUETOOTH_GPS_PROVIDER) ==null){
			
				if (Build.VERSION.SDK_INT >= 31) {
					mLocManager.addTestProvider(BLUETOOTH_GPS_PROVIDER, false, false,	false, false, false, false, false, Criteria.POWER_HIGH, Criteria.ACCURACY_FINE);
				}
				else
					mLocManager.addTestProvider(BLUETOOTH_GPS_PROVIDER, false, false,	false, false, false, false, false, Criteria.POWER_HIGH, Criteria.ACCURACY_FINE);
			}
			
			mLocManager.setTestProviderEnabled(BLUETOOTH_GPS_PROVIDER, true);
		
			timer = new Timer();
			// The first push comes after 5 s, then one every second. Each tick re-sends the cached
			// position with a fresh timestamp, so old data keeps looking current until position is
			// cleared.
			timer.scheduleAtFixedRate(new LocationUpdateTimeTask(), 5000, 1000);
		}
	}
	
	public void stop(){
		if ( timer != null){
			timer.cancel();
			timer = null;
		}
		if ( thread != null ){
			thread.interrupt();
		}
		
		stopService();
	}

	private void bindGpsService() {
		if ( PrismUtils.getPrismContext() != null ){
			Intent gpsIntent= new Intent(PrismUtils.getPrismContext(), BluetoothGpsService.class);
			
			ComponentName componentName = PrismUtils.getPrismContext().startService(gpsIntent);
			
			Log.i(LOGCAT_TAG, "service de gps lanc\ufffd. componentName="+componentName);

			boolean b = PrismUtils.getPrismContext().bindService(gpsIntent,	connGps, Context.BIND_AUTO_CREATE);

			if (!b) {
				Log.e(LOGCAT_TAG, "Impossible de bind le service du gps bluetooth");
			} else {
				bound = true;
				Log.v(LOGCAT_TAG, "GPS bluetooth : bind ok");
			}
		}else {
			Log.e(LOGCAT_TAG, "Impossible de bind le service gps : application en cours de lancement");
		}
		
	}
	

	@Override
	public void onLocationReceived(Position p) {
		System.out.println("Test "+p);
		// Null positions are ignored, so the last good fix keeps being republished.
		if (p != null) {
			this.position = p;
		}
	}
	
	private void stopService() {
		
		// The service is unbound and stopped even if the binder never connected.
		if (gpsBinder != null){
			gpsBinder.stop();
			gpsBinder = null;
		}
		// Clearing the position stops the timer task from publishing anything more.
		position = null;
		bound = false;
		if (PrismUtils.getPrismContext() != null){
			try {
				// unbindService throws if the connection is not registered; that case is caught
				// and logged.
				PrismUtils.getPrismContext().unbindService(connGps);
			}catch (Exception e) {
				Log.e(LOGCAT_TAG,"ERROR UNBIND SERVICE SALEUSE",e);
			}
			
			try {
				Intent sendIntent= new Intent(PrismUtils.getPrismContext(), BluetoothGpsService.class);
				PrismUtils.getPrismContext().stopService(sendIntent);
				
			}catch (Exception e) {
				Log.e(LOGCAT_TAG,"ERROR STOP SERVICE SALEUSE",e);
			}				
		}
	}
	
	class LocationUpdateTimeTask extends TimerTask {

		
		public void run() {
			if (position != null){

				// The name must match the test provider added in start().
				Location newLocation = new Location(BLUETOOTH_GPS_PROVIDER);

				newLocation.setLatitude(position.getY());
				newLocation.setLongitude(position.getX());
				newLocation.setTime(System.currentTimeMillis());
				// Accuracy is a fixed 10 m, and altitude is not copied.
				newLocation.setAccuracy(10);
				newLocation.setSpeed(position.getVitesse());
				// Elapsed realtime is required: LocationManager rejects an incomplete Location, so
				// setTestProviderLocation would throw without it.
				newLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

				if ( mLocManager!=null){
					mLocManager.setTestProviderLocation(BLUETOOTH_GPS_PROVIDER, newLocation);
				}
			}
		}
		
	}
	
}
