/*
 * Fetches the cached or fresh root listing off the UI thread through getRoot(false), so only
 * top-level items load; the string arguments are ignored and any exception yields null.
 */
package com.normetec.prismandroid.service.onedrive;

import android.os.AsyncTask;

import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;

public class OneDriveAsyncTask extends AsyncTask<String,Void, PrismOneDriveFolder> {
    @Override
    protected PrismOneDriveFolder doInBackground(String... strings) {
        try {
           return OneDriveUtils.getInstance().getRoot(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
