/*
 * Writes debug messages to rolling text files in a log directory and later posts those files to a
 * remote endpoint. init must run first: it creates the directory and, on later calls, only updates
 * the zone code and the on/off switch. log appends an entry to the current file under a lock on
 * the directory, and starts a new file once the limit is passed. uploadLogs2 closes the current
 * file by resetting it, sends each file, and renames it on success. The remaining methods gather
 * device, version, network and airplane-mode state into log messages.
 */
package com.normetec.prismandroid.logs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.normetec.prismandroid.service.MyHttpClient;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.stacktraces.ExceptionHandler;
import com.normetec.prismandroid.stacktraces.G;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class PrismLogs {

	private static final String TAG = "PrismLogs";
	/**
	 * Shared by every thread to build file names, so date() guards it with a lock, since
	 * SimpleDateFormat is not thread-safe.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH-mm-ss-SSS", Locale.FRANCE);
	/**
	 * 500 * 1024 = 512000 bytes; it is checked only after a write, so a file can exceed it by one
	 * entry.
	 */
	private static final long MAX_SIZE = 500 * 1024; // 500 Ko
	/**
	 * Set only by init, after dir has been assigned, so dir is never null inside log while this is
	 * true.
	 */
	private static boolean activated;
	private static File currentFile;
	private static File dir;
	private static String imei;
	private static String zr;

	private static final String URL = "http://logs-server.example/logs.php";

	public static void log(String message) {
		log(message, null);
	}

	public static void log(String message, Throwable t) {
		if (activated) {
			final String date = date();
			synchronized (dir) {
				Log.d(TAG, message);
				// The file is named from the date of the first message written into it, so names
				// sort in time and differ after each rollover.
				if (currentFile == null) {
					currentFile = new File(dir, imei + "-" + zr + "-" + date
							+ ".logs.txt");
				}
				FileWriter writer = null;
				try {
					writer = new FileWriter(currentFile, true);
					// Every entry repeats the Android version, the phone model, the zone and two
					// timestamps before the message, so each entry can be read on its own after
					// upload.
					writer.write(G.ANDROID_VERSION + "\n");
					writer.write(G.PHONE_MODEL + "\n");
					writer.write(ConfigurationControleurFactory.getInstance()
							.getZoneRoutiere() + "\n");
					SimpleDateFormat formatAlpha = new SimpleDateFormat(
							"yyyy-MM-dd-HH-mm-ss");
					writer.write(formatAlpha.format(new Date()) + "\n");
					SimpleDateFormat format = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm:ss");
					writer.write("Date de l'exception : "
							+ format.format(new Date()) + "\n");
					writer.append(message).append("\n");
					// When a Throwable is given, its simple class name and full stack trace follow
					// the message.
					if (t != null) {
						Writer result = new StringWriter();
						PrintWriter printWriter = new PrintWriter(result);
						t.printStackTrace(printWriter);
						writer.write(t.getClass().getSimpleName() + "\n");
						writer.append(result.toString());
					}
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
					DefaultExceptionHandler.logException(e);
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Clearing the file rather than truncating it makes the next call open a new file,
				// which leaves the full one for upload.
				if (currentFile.length() > MAX_SIZE) {
					currentFile = null;
				}
			}
		}
	}

	private static String date() {
		synchronized (dateFormat) {
			return dateFormat.format(new Date(System.currentTimeMillis()));
		}
	}

	public static String getDir() {
		return dir.getAbsolutePath();
	}

	/**
	 * Only the first call creates the directory and prunes old files through
	 * PrismUtils.deleteOldFiles. Repeated calls only update zr and activated, and the new zr
	 * appears only in file names created afterwards.
	 */
	public static void init(String logpath, String zr, boolean debug) {
		if (dir == null) {
			dir = new File(logpath);
			dir.mkdirs();
			currentFile = null;
			TelephonyManager telephonyManager = (TelephonyManager) PrismUtils
					.getPrismContext().getSystemService(Context.TELEPHONY_SERVICE);
			imei = "";
			PrismUtils.deleteOldFiles(logpath, 15);
		}
		PrismLogs.zr = zr;
		activated = debug;
	}

	public static boolean initialised() {
		return dir != null;
	}

	public static void uploadLogs() {
		ExceptionHandler.submitLogs();
	}

	/**
	 * The listing and the reset of currentFile happen under the same lock as log, so the next
	 * message starts a new file and no file being sent is written to again.
	 */
	public static void uploadLogs2() {
		Log.d(TAG, "Looking for logs in: " + dir.getAbsolutePath());
		File[] files;
		synchronized (dir) {
			files = dir.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String filename) {
					return filename.endsWith(".logs.txt");
				}
			});
			currentFile = null;
		}
		// On envoie les logs un par un : si erreur pendant l'envoi, le
		// fichier n'est pas renommé et sera renvoyé plus tard
		if (files != null && files.length > 0) {
			Log.d(TAG, "Found " + files.length + " log file(s)");
			for (int i = 0; i < files.length; i++) {
				try {
					File logfile = files[i];
					String line;
					StringBuilder contents = new StringBuilder();
					BufferedReader input = new BufferedReader(new FileReader(
							logfile));
					while ((line = input.readLine()) != null) {
						contents.append(line);
						contents.append(System.getProperty("line.separator"));
					}
					input.close();
					HttpClient httpClient = new MyHttpClient();
					HttpPost httpPost = new HttpPost(URL);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("log", contents.toString()));
					nvps.add(new BasicNameValuePair("name", logfile.getName()));
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
					int status = httpClient.execute(httpPost).getStatusLine()
							.getStatusCode();
					// Integer division keeps only the status class: 204 / 100 = 2 passes, while
					// 404 / 100 = 4 throws. The throw skips the rename, so the file is picked up
					// again on the next call.
					if (status / 100 != 2) {
						throw new IOException("HTTP status " + status);
					}
					// The added suffix no longer ends in ".logs.txt", so the filter above excludes
					// sent files from later uploads.
					File archivefile = new File(dir, logfile.getName() + ".sended");
					logfile.renameTo(archivefile);
					Log.d(TAG, "logfile sended : " + logfile.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Logs the device model, the Android release, and the application's versionName and
	 * versionCode. A missing package only prints a stack trace.
	 */
	public static void logStartupInformation() {
		PrismLogs.log("onCreate de PrismAndroidActivity... type de tablette="
				+ Build.MODEL + " version android" + Build.VERSION.RELEASE);
		PackageManager pm = PrismUtils.getPrismContext()
				.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(PrismUtils.getPrismContext()
					.getPackageName(), 0);
			PrismLogs.log("Version de l'application : " + pi.versionName
					+ "code=" + pi.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects the mobile network state, network type, operator, country, SIM state, extra info
	 * and failure reason into one message. Any exception, for example when no mobile network info
	 * is returned, is replaced by a short fallback message.
	 */
	public static void logTelephonyStatus() {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) PrismUtils
					.getPrismContext().getSystemService(Context.TELEPHONY_SERVICE);
			ConnectivityManager manager = (ConnectivityManager) PrismUtils
					.getPrismContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nwif = manager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			String state = nwif.getDetailedState().name();
			String type = networkTypeName(telephonyManager.getNetworkType());
			String operatorName = telephonyManager.getNetworkOperatorName();
			String country = telephonyManager.getNetworkCountryIso();
			String simstate = simStateName(telephonyManager.getSimState());
			String extraInfo = nwif.getExtraInfo();
			String failReason = nwif.getReason();
			StringBuffer buff = new StringBuffer();
			buff.append("Etat actuel du réseau : state=");
			buff.append(state);
			buff.append(", type=");
			buff.append(type);
			buff.append(", operatorName=");
			buff.append(operatorName);
			buff.append(", country=");
			buff.append(country);
			buff.append(", simstate=");
			buff.append(simstate);
			buff.append(", extraInfo=");
			buff.append(extraInfo);
			buff.append(", failReason=");
			buff.append(failReason);
			PrismLogs.log(buff.toString());
		} catch (Exception e) {
			PrismLogs.log("impossible de tracer l'état de la 3G");
		}
	}

	/**
	 * Maps the listed SIM-state constants to their names; any other value gives "OTHER".
	 */
	private static String simStateName(int simState) {
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			return "SIM_STATE_ABSENT";
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			return "SIM_STATE_NETWORK_LOCKED";
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			return "SIM_STATE_PIN_REQUIRED";
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			return "SIM_STATE_PUK_REQUIRED";
		case TelephonyManager.SIM_STATE_READY:
			return "SIM_STATE_READY";
		case TelephonyManager.SIM_STATE_UNKNOWN:
			return "SIM_STATE_UNKNOWN";
		}
		return "OTHER";
	}

	/**
	 * UMTS, HSDPA, HSUPA, HSPA and HSPAP all map to "3G". Unlisted codes give "OTHER?!".
	 */
	private static String networkTypeName(int networkType) {
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return "EDGE";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "GPRS";
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return "UNKNOWN";
		}
		return "OTHER?!";
	}

	/**
	 * When airplane mode is on, this logs a warning, records an AirplaneModeActivatedException,
	 * and then tries to switch the mode off. Otherwise it only logs that the mode is off.
	 */
	public static void logAirplane(Context context) {
		if (AirplaneModeManager.isAirplaneModeOn(context)) {
			PrismLogs.log("ATTENTION : MODE AVION ACTIVE !");
			DefaultExceptionHandler
					.logException(new AirplaneModeManager.AirplaneModeActivatedException());
			AirplaneModeManager.desactivateAirPlaneMode(context);
		} else {
			PrismLogs.log("Mode avion d\ufffdsactiv\ufffd...ok");
		}
	}

}
