/*
 * Runs one UpdateTask at a time behind a horizontal ProgressDialog. setupTask registers the
 * manager as tracker and starts the task on the thread pool. Progress callbacks show and update
 * the dialog. Completion dismisses the dialog, passes the task to the listener and clears it.
 * Cancelling the dialog cancels the task and notifies the listener as well. retainTask and
 * handleRetainedTask move a running task from one manager to another; isWorking is true while a
 * task is held.
 */
package com.normetec.prismandroid.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.normetec.prismandroid.R;

public final class UpdateTaskManager implements IProgressTracker, DialogInterface.OnCancelListener {

    private final ProgressDialog mProgressDialog;
    private UpdateTask mAsyncTask;
    private final OnUpdateTaskCompleteListener mTaskCompleteListener;

    public UpdateTaskManager(Context context, OnUpdateTaskCompleteListener listener) {
        this.mTaskCompleteListener = listener;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(this);
        mProgressDialog.setTitle(R.string.updating);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    public void setupTask(UpdateTask task) {
        mAsyncTask = task;
        if(mProgressDialog != null) {
            // A task flagged initialiser makes the dialog non-cancellable, so the user cannot back
            // out of it.
            if (task.initialiser) {
                mProgressDialog.setCancelable(false);
            } else {
                mProgressDialog.setCancelable(true);
            }
        }
        mAsyncTask.setProgressTracker(this);
        // An AsyncTask can execute only once, so passing the same task instance twice throws
        // IllegalStateException.
        mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onProgress(int message) {
        // The dialog appears on the first progress callback, which setProgressTracker triggers
        // right away with the stored value.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mProgressDialog.setProgress(message);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            mAsyncTask.cancel(true);
            // The listener gets the cancelled task; its getResult stays null, since onPostExecute
            // does not run after cancellation.
            mTaskCompleteListener.onUpdateTaskComplete(mAsyncTask);
        }catch(Exception e){
            Log.e("MAJ", "MAJ", e);
        }
        mAsyncTask = null;
    }

    @Override
    public void onComplete() {
        mProgressDialog.dismiss();
        mTaskCompleteListener.onUpdateTaskComplete(mAsyncTask);
        mAsyncTask = null;
    }

    @Override
    public void onComplete(UpdateCartoTask carto) {
        onComplete();
    }

    /**
     * The empty body leaves the dialog shown and the listener uncalled when a document task
     * finishes through onPostExecute.
     */
    @Override
    public void onComplete(UpdateDocumentTask document) {
    }

    /**
     * Detaching stops callbacks into this manager's dialog; returns null when no task is running.
     */
    public Object retainTask() {
        if (mAsyncTask != null) {
            mAsyncTask.setProgressTracker(null);
        }
        return mAsyncTask;
    }

    /**
     * Ignores null and any object that is not an UpdateTask; reattaching replays the current
     * progress and any completion.
     */
    public void handleRetainedTask(Object retainObject) {
        if (retainObject instanceof UpdateTask) {
            mAsyncTask = (UpdateTask) retainObject;
            mAsyncTask.setProgressTracker(this);
        }
    }

    public boolean isWorking() {
        return mAsyncTask != null;
    }
}
