/*
 * AsyncTask that downloads a URL to a file in the background and publishes percent progress to an
 * IProgressTracker on the UI thread. It keeps the last progress and the result, so a tracker
 * attached later through setProgressTracker is brought up to date at once. The tracker is dropped
 * on cancellation and after completion. UpdateTaskManager reads the initialiser flag to lock the
 * dialog. Subclasses reuse these callbacks and closeQuietly, and override doInBackground.
 */
package com.normetec.prismandroid.update;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.normetec.prismandroid.service.MyHttpClient;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class UpdateTask extends AsyncTask<Void, Integer, File> {
    /**
     * Empty when built through the protected constructor; both subclasses declare their own mUrl
     * that hides this one.
     */
    protected final String mUrl;
    /**
     * Set only in onPostExecute; it stays null after a failure or when the task is cancelled,
     * since AsyncTask then calls onCancelled instead.
     */
    protected File mResult;
    protected IProgressTracker mProgressTracker;
    /**
     * Last published percent, replayed to a newly attached tracker.
     */
    protected int mProgress;
    protected boolean initialiser = false;
    /**
     * Chooses the location in createFile: the configured temporary directory, or the app's
     * external files directory.
     */
    private boolean useTemp;
    /**
     * Used only by createFile when useTemp is false.
     */
    private Context context;

    /**
     * For subclasses that supply their own download; context stays null and useTemp false here.
     */
    protected UpdateTask(){
        mUrl = "";
    }

    public UpdateTask(Context context, String updateUrl, boolean initialiser, boolean useTemp) {
        this.mUrl = updateUrl;
        this.mProgress = 0;
        this.useTemp = useTemp;
        this.context = context;
        this.initialiser = initialiser;
    }

    public File getResult() {
        return mResult;
    }

    public void setProgressTracker(IProgressTracker progressTracker) {
        mProgressTracker = progressTracker;
        if (progressTracker != null) {
            mProgressTracker.onProgress(mProgress);
            if (mResult != null) {
                mProgressTracker.onComplete();
            }
        }
    }

    /**
     * The tracker is dropped, so the task itself makes no completion callback after cancel.
     */
    @Override
    protected void onCancelled() {
        mProgressTracker = null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        mProgress = values[0];
        if (mProgressTracker != null) {
            mProgressTracker.onProgress(mProgress);
        }
    }

    @Override
    protected void onPostExecute(File result) {
        mResult = result;
        if (mProgressTracker != null) {
            mProgressTracker.onComplete();
        }
        mProgressTracker = null;
    }

    @Override
    protected File doInBackground(Void... arg0) {
        File apk;
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpClient client = new MyHttpClient();
            HttpGet httpget = new HttpGet(this.mUrl);
            HttpResponse resp = client.execute(httpget);
            int length = (int) resp.getEntity().getContentLength();
            byte[] buff = new byte[2048];
            in = resp.getEntity().getContent();
            // createFile runs inside the try, so a storage failure ends in the catch below and
            // yields null.
            apk = createFile(useTemp);
            out = new FileOutputStream(apk);
            int lu = in.read(buff);
            int total = lu;
            // Cancellation is checked per chunk; the partial file is deleted so no truncated file
            // is left behind.
            while (lu > -1) {
                if (isCancelled()) {
                    out.close();
                    in.close();
                    apk.delete();
                    return null;
                }
                out.write(buff, 0, lu);
                // Multiplies in long before dividing: at 30,000,000 bytes, total*100 is
                // 3,000,000,000, which exceeds int. For example, 1,048,576 of 4,194,304 bytes
                // gives 25. Progress is published after every chunk, unlike in the subclasses.
                publishProgress((int) ((long) total * 100 / length));
                lu = in.read(buff);
                total += lu;
            }
            in.close();
            out.close();
            return apk;
        } catch (Exception e) {
            Log.e("UpdateTask", "Erreur http lors de la maj", e);
            DefaultExceptionHandler.logException(e);
            return null;
        } finally {
            // Repeats the close for the error path; on the normal path both streams are already
            // closed.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Swallows only IOException, so other runtime exceptions from close still propagate.
     */
    protected static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A temp name is unique per call, while the external path is always "prism-update.apk" and is
     * reused each time. Any existing file there is deleted, including the empty one
     * File.createTempFile has just created; FileOutputStream then creates it again.
     */
    protected File createFile(boolean useTemp) throws Exception{

        File apk;
        if(useTemp) {
            apk = File.createTempFile("prism-update", ".apk", new File(RessourcesControleurFactory.getInstance().getCheminRepertoireTemporaire()));
        }else {
            // getExternalFilesDir returns null when shared storage is unavailable; the exception
            // that follows is caught in doInBackground, which then returns null.
            File ext = context.getExternalFilesDir(null);
            String PATH = ext.getAbsolutePath();
            File dir = new File(PATH);
            dir.mkdirs();
            apk = new File(dir, "prism-update.apk");
        }
        if (apk.exists()) {
            apk.delete();
        }
        return apk;
    }

    public boolean isInitialiser() {
        return initialiser;
    }

    public void setInitialiser(boolean initialiser) {
        this.initialiser = initialiser;
    }
}
