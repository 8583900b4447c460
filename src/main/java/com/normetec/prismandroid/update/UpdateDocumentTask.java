/*
 * Same download flow as UpdateCartoTask, writing to a "prism-document-update" temp zip. Completion
 * goes through onComplete(UpdateDocumentTask), which UpdateTaskManager implements with an empty
 * body. A late tracker still gets progress and a plain onComplete() through setProgressTracker.
 * The one-argument constructor sets initialiser to false.
 */
package com.normetec.prismandroid.update;

import android.util.Log;

import com.normetec.prismandroid.service.MyHttpClient;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class UpdateDocumentTask extends UpdateTask {

	/**
	 * Hides UpdateTask.mUrl, which the protected super constructor sets to an empty string.
	 */
	protected final String mUrl;

	public UpdateDocumentTask(String updateUrl, boolean initialiser) {
		mUrl = updateUrl;
		mProgress = 0;
		this.initialiser = initialiser;
	}

	public UpdateDocumentTask(String updateUrl) {
		this(updateUrl, false);
	}

	@Override
	public File getResult() {
		return mResult;
	}

	@Override
	public void setProgressTracker(IProgressTracker progressTracker) {
		mProgressTracker = progressTracker;
		if (mProgressTracker != null) {
			mProgressTracker.onProgress(mProgress);
			if (mResult != null) {
				mProgressTracker.onComplete();
			}
		}
	}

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
		// Stores the file, or null after a failure, so a tracker attached later can still be told
		// of completion.
		mResult = result;
		if (mProgressTracker != null) {
			mProgressTracker.onComplete(this);
		}
		mProgressTracker = null;
	}

	@Override
	protected File doInBackground(Void... arg0) {
		File cartoZip;
		InputStream in = null;
		OutputStream out = null;
		try {
			HttpClient client = new MyHttpClient();
			HttpGet httpget = new HttpGet(mUrl);
			HttpResponse resp = client.execute(httpget);

			int length = (int) resp.getEntity().getContentLength();

			byte[] buff = new byte[4096];
			in = resp.getEntity().getContent();

			cartoZip = File.createTempFile("prism-document-update", ".zip", new File(RessourcesControleurFactory
					.getInstance().getCheminRepertoireTemporaire()));
			out = new FileOutputStream(cartoZip);
			// Progress is throttled as in UpdateCartoTask: a publish on chunks 0, 1000, 2000 and
			// so on, computed as total / length * 100 in float.
			int lu = in.read(buff);
			int total = lu;
			int counter = 0;
			while (lu > -1) {
				// Unlike UpdateCartoTask, the partially written file is not deleted on
				// cancellation.
				if (isCancelled()) {
					out.close();
					in.close();
					return null;
				}
				out.write(buff, 0, lu);
				if (counter++ % 1000 == 0) {
					float val = (((float) total) / length) * 100;
					int v = new Float(val).intValue();
					publishProgress(v);
				}
				lu = in.read(buff);
				total += lu;
			}
			in.close();
			out.close();
			return cartoZip;
		} catch (Exception e) {
			Log.e("UpdateTask", "Erreur http lors de la maj", e);
			DefaultExceptionHandler.logException(e);
			return null;
		} finally {
			// Uses the base class helper; a stream closed on the normal path is closed again
			// without effect on the result.
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	@Override
	public boolean isInitialiser() {
		return initialiser;
	}

	@Override
	public void setInitialiser(boolean initialiser) {
		this.initialiser = initialiser;
	}
}
