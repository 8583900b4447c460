/*
 * Runs lancementScoop on the IdentificationControleurFactory instance on an AsyncTask background
 * thread, producing a null result.
 */
package com.normetec.prismandroid.service.identification;

import android.os.AsyncTask;

public class IdentificationTask extends AsyncTask {


    @Override
    protected Object doInBackground(Object... params) {
        IdentificationControleurFactory.getInstance().lancementScoop();
        return null;
    }

}
