/*
 * Holds one lazily created SynchroControleur shared through getInstance; clear drops it so the
 * next getInstance builds a fresh controller, then requests garbage collection.
 */
package com.normetec.prismandroid.service.synchro;

import android.os.Handler;

public class SynchroControleurFactory {

    private static ISynchroControleur<Handler> instance;

    private SynchroControleurFactory() {

    }

    public static ISynchroControleur<Handler> getInstance() {
        if (instance == null) {
            instance = new SynchroControleur();
        }
        return instance;
    }

    public static void clear() {
        instance = null;
        System.gc();
    }

}
