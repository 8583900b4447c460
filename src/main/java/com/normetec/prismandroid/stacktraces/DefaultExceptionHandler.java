/*
 * Writes a throwable's stack trace to a ".stacktrace" file under G.FILES_PATH and to logcat.
 * uncaughtException always writes a header first: G.ANDROID_VERSION, G.PHONE_MODEL, the
 * configuration's getZoneRoutiere() value, two timestamps, the exception class and the last user.
 * It then adds a fatal marker and the trace, and finally hands the throwable to the handler it
 * wraps. logException writes the same header with a non-fatal marker, but only when forced or when
 * configuration debug is on, and also sends the trace to PrismLogs. The static utilisateur field
 * is shared by both paths.
 */
package com.normetec.prismandroid.stacktraces;

import android.util.Log;

import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

import gls.outils.GLS;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeoutException;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UNHANDLED_EXCEPTION";

    /**
     * Handler this one wraps; every uncaught throwable is passed on to it once the report has been
     * attempted.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Public static and not assigned in this class; string concatenation prints it as "null" while
     * unset.
     */
    public static String utilisateur;

    public DefaultExceptionHandler(Thread.UncaughtExceptionHandler pDefaultExceptionHandler) {
        defaultExceptionHandler = pDefaultExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
	// The trace, including any causes, is rendered to a string first so the same text can go to
	// the file and to logcat even if file writing fails.
	Writer result = new StringWriter();
	PrintWriter printWriter = new PrintWriter(result);
	e.printStackTrace(printWriter);

	boolean errFinalize = false;
	// Marks a TimeoutException raised on the finalizer watchdog thread; any exception from the
	// check is swallowed and the flag stays false.
	try {
	    if (t != null && (GLS.egal(t.getName(), "FinalizerWatchdogDaemon") && e instanceof TimeoutException)) {
		errFinalize = true;
	    }
	} catch (Exception ex) {
	    // rien
	}
	try {

	    // Ecriture dans un fichier

	    Random generator = new Random();
	    // Suffix in 0..99998, e.g. 4217 gives "<APP_VERSION>-4217.stacktrace"; a repeated number
	    // reuses the name and FileWriter truncates the older file.
	    int random = generator.nextInt(99999);
	    String filename = G.APP_VERSION + "-" + Integer.toString(random);
	    Log.d(TAG, "Writing unhandled exception to: " + G.FILES_PATH + "/" + filename + ".stacktrace");
	    BufferedWriter bos = new BufferedWriter(new FileWriter(G.FILES_PATH + "/"
		    + filename + ".stacktrace"));
	    bos.write(G.ANDROID_VERSION + "\n");
	    bos.write(G.PHONE_MODEL + "\n");
	    bos.write(ConfigurationControleurFactory.getInstance().getZoneRoutiere() + "\n");

	    // Machine-sortable timestamp, written before the human-readable date line that follows.
	    SimpleDateFormat formatAlpha = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	    bos.write(formatAlpha.format(new Date()) + "\n");

	    bos.write(e.getClass().getSimpleName() + "\n");

	    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	    bos.write("Date de l'exception : " + format.format(new Date()) + "\n");
	    bos.write("Dernier utilisateur connecté : " + utilisateur + "\n");
	    
	    // Only the marker line differs between the two crash cases; the header and trace are
	    // identical.
	    if(errFinalize){
		bos.write("\nERREUR FATALE OU PAS FINALIZE TIMEOUT INTERCEPT !!!\n\n");
	    }else{
		bos.write("\nERREUR FATALE !!!\n\n");
	    }
		
	    
	    bos.write(result.toString());
	    bos.flush();
	    bos.close();
	} catch (Exception ebos) {
	    ebos.printStackTrace();
	}

	Log.d(TAG, result.toString());

	// Forwarding last lets the previous handler's crash handling run only after the report is
	// saved.
	defaultExceptionHandler.uncaughtException(t, e);
    }

    public static void logException(Throwable e) {
	// With force false, the report is written only when configuration debug is enabled.
	logException(e, false);
    }

    public static void logException(Throwable e, boolean force) {
	if (force || ConfigurationControleurFactory.getInstance().getDebug()) {
	    Writer result = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(result);
	    e.printStackTrace(printWriter);
	    try {

		// Ecriture dans un fichier

		Random generator = new Random();
		int random = generator.nextInt(99999);
		String filename = G.APP_VERSION + "-" + Integer.toString(random);
		Log.d(TAG, "Writing unhandled exception to: " + G.FILES_PATH + "/" + filename + ".stacktrace");
		BufferedWriter bos = new BufferedWriter(new FileWriter(G.FILES_PATH + "/"
			+ filename + ".stacktrace"));
		bos.write(G.ANDROID_VERSION + "\n");
		bos.write(G.PHONE_MODEL + "\n");
		bos.write(ConfigurationControleurFactory.getInstance().getZoneRoutiere() + "\n");

		SimpleDateFormat formatAlpha = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

		bos.write(formatAlpha.format(new Date()) + "\n");

		bos.write(e.getClass().getSimpleName() + "\n");

		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		bos.write("Date de l'exception : " + format.format(new Date()) + "\n");
		bos.write("Dernier utilisateur connecté : " + utilisateur + "\n");

		// Marker that tells these reports apart from the crash reports written by
		// uncaughtException.
		bos.write("\nCette erreur n'a pas causé l'arrêt de l'application\n\n");

		bos.write(result.toString());
		bos.flush();
		bos.close();
	    } catch (Exception ebos) {
		ebos.printStackTrace();
	    }

	    // PrismLogs receives the trace even when the file could not be written.
	    PrismLogs.log("Exception rencontrée : " + result.toString());

	}
    }
}
