/*
 * Connects the app to a separate Android bound service and exchanges Message objects with it over
 * Messenger IPC. connect resolves the service action to exactly one explicit component and binds
 * to it. Each time onServiceConnected fires, the class registers its own reply Messenger and then
 * pushes the cached saturation flags, the event types and the pause list. Outgoing setters wrap a
 * value in a Message and send it only while mService is non-null, silently dropping send failures.
 * Incoming messages are handled on a dedicated HandlerThread. Notifications are reposted to the
 * main looper for the ScoopListener, while responses fill a per-query result field and wake the
 * get method blocked on it for up to WAIT_TIME milliseconds.
 */
package com.normetec.prismandroid.scoop;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.neogls.scooptablette.beans.DayBookElement;
import com.neogls.scooptablette.beans.MetierEvent;
import com.neogls.scooptablette.beans.MetierEventType;
import com.neogls.scooptablette.beans.PauseCause;
import com.neogls.scooptablette.beans.PrismPause;
import com.neogls.scooptablette.beans.ScoopCircuit;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.neogls.scooptablette.beans.ScoopSensorData;
import com.neogls.scooptablette.beans.ScoopShadowZone;
import com.neogls.scooptablette.beans.ScoopUser;
import com.neogls.scooptablette.beans.ScoopVehicle;
import com.neogls.scooptablette.beans.VehiclePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Most outgoing calls are fire-and-forget. The five get methods are synchronous round trips, each
 * guarded by its own lock object, so different queries do not block one another.
 */
public class ScoopConnectionImpl implements ScoopConnection {

    private final static String LOGCAT_TAG = "ScoopConnectionImpl";

    private Context context;
    private ScoopListener listener;
    
    /**
     * Last flags passed to setSaturationStatus, both false initially. They are kept so
     * onServiceConnected can send them again whenever a binding is established.
     */
    private boolean saturated;
    private boolean blocked;

    /**
     * Argument handed unchanged to listerEvenements when sendMetierEventsList builds the event
     * list for the service.
     */
    private static final int LIMIT_EVENT = 0;

    /**
     * Maximum time, in milliseconds, that each get method waits for its reply before returning
     * whatever its result field then holds.
     */
    private static final int WAIT_TIME = 2000;

    /**
     * Only the listener is checked, because every notification handled in IncomingHandler ends in
     * a listener call on the main thread. The context is used later for binding, the package
     * query, the event manager, pause conversion and the overlay check.
     */
    public ScoopConnectionImpl(Context context, ScoopListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sends every nature, converted to MetierEventType, without filtering by business module. It
     * returns silently while unbound. When getNatures() is null it sends nothing at all, so the
     * service keeps whatever types it already had. It is called from onServiceConnected right
     * after registration.
     */
    public void initialisationEventTypes() {

        Log.d(LOGCAT_TAG, "initialiseMetierEvents debut ");

        if (mService == null) {
            return;
        }

        ArrayList<MetierEventType> types = new ArrayList<MetierEventType>();

        Log.d(LOGCAT_TAG, "initialiseMetierEvents types init");

        if (IdentificationControleurFactory.getInstance().getNatures() != null) {
            Log.d(LOGCAT_TAG, "initialiseMetierEvents IdentificationControleurFactory.getInstance().getNatures() != null");
            for (NatureOuRaccourci nature : IdentificationControleurFactory.getInstance().getNatures()) {
                types.add(Convert.toScoop(nature));
            }
            Log.d(LOGCAT_TAG, "initialiseMetierEvents types : " + types.size());
            setMetierEventsType(types);
        }

    }

    /**
     * Sends the event types for one activity. Natures whose codeMM equals the module's code come
     * first, followed by every other nature in list order, but only when "voir plus" is enabled.
     * Example: natures A (mm 3), B (mm 5) and C (mm 3) with a module of code 3 give [A, C, B] with
     * voir plus on, and [A, C] with it off.
     */
    public void initialisationEventTypesByModuleMetier(int activityId) {

        Log.d(LOGCAT_TAG, "initialiseMetierEvents debut ");

        if (mService == null) {
            return;
        }

        ArrayList<MetierEventType> types = new ArrayList<MetierEventType>();

        ArrayList<MetierEventType> typesModuleMetier = new ArrayList<MetierEventType>();

        // An activityId of zero or less, or a null nature list, skips the whole block, and the
        // still-empty typesModuleMetier is sent as an empty list.
        Log.d(LOGCAT_TAG, "initialiseMetierEvents types init activityId : " + activityId);

        // Pas d'affichage d'evenements si on est a l'arret

        if ((activityId > 0) && (IdentificationControleurFactory.getInstance().getNatures() != null)) {
            ModuleMetier mm;
            try {
                // An activityId that ScoopUtils cannot map also ends with an empty list: types has
                // not been filled yet at this point.
                mm = ScoopUtils.instanceOf().getModuleMetier(activityId);
            } catch (ScoopException e) {
                Log.e(LOGCAT_TAG, "Module métier inconnu");
                setMetierEventsType(types);
                return;
            }
            Log.d(LOGCAT_TAG, "initialiseMetierEvents IdentificationControleurFactory.getInstance().getNatures() != null");
            for (NatureOuRaccourci nature : IdentificationControleurFactory.getInstance().getNatures()) {

                if (nature.getCodeMM() == mm.getCode()) {
                    typesModuleMetier.add(Convert.toScoop(nature));
                } else {
                    if (ConfigurationControleurFactory.getInstance().isAfficheVoirPlus()) {
                        types.add(Convert.toScoop(nature));
                    }
                }
            }

            // Appending the other natures only after the loop is what places the module's own
            // natures ahead of them.
            typesModuleMetier.addAll(types);

        }
        Log.d(LOGCAT_TAG, "initialiseMetierEvents types : " + typesModuleMetier.size());
        setMetierEventsType(typesModuleMetier);

    }

    @Override
    public void sendMetierEventsList() {

        // getCurrentActivity blocks for up to WAIT_TIME and yields -2 when no reply arrives. A
        // null ModuleMetier from the conversion selects the -1 path below.
        ModuleMetier moduleMetier = Convert.fromScoop(getCurrentActivity());
        Log.d(LOGCAT_TAG, "sendMetrierEventsList moduleMetier : " + moduleMetier);

        if (moduleMetier != null) {

            sendMetierEventsList(moduleMetier.getCode());

        } else {

            // Si le module metier courant n'est pas connu, on envoie tout de
            // meme la liste vide de MetierEvents

            sendMetierEventsList(-1);

        }

    }

    /**
     * Rebuilds the whole event list from the local event manager and hands it to the service in
     * one message. The code acts only as a gate. A value of -1 produces an empty list, while any
     * other value sends every listed event, each converted with toScoopMetierEvent and none
     * filtered by module.
     */
    @Override
    public void sendMetierEventsList(int code_mm) {

        ArrayList<MetierEvent> metierEventList = new ArrayList<MetierEvent>();

        // The list is fetched even when code_mm is -1, so the log below still reports how many
        // events are stored.
        List<EvenementAvecDistance> listeEvents = EvenementManagerFactory.getInstance(context).listerEvenements(LIMIT_EVENT);

        Log.d(LOGCAT_TAG, "sendMetierEventsList : nbEvtInBDD " + listeEvents.size());

        MetierEvent metierEvent;
        Log.d(LOGCAT_TAG, "sendMetierEventsList : code_mm " + code_mm);
        for (EvenementAvecDistance event : listeEvents) {

            if (code_mm != -1) {

                metierEvent = Convert.toScoopMetierEvent(event.e);

                Log.d(LOGCAT_TAG, "evenement idReference : " + event.e.getIdReference());
                Log.d(LOGCAT_TAG, "metierEvent id : " + metierEvent.getId());
                Log.d(LOGCAT_TAG, "metierEvent tabletId : " + metierEvent.getTabletId());

                metierEventList.add(metierEvent);
            }

        }

        // The list is sent even when empty, which is how the -1 case still delivers a list to the
        // service.
        setMetierEventsList(metierEventList);

        Log.d(LOGCAT_TAG, "sendMetierEventsList : nbEvt " + metierEventList.size());
    }

    // ********* GETTERS ********//

    @Override
    public int getCurrentActivity() {
        // Synchronous round trip. Under the lock, the result is reset to -2 and the request is
        // sent with mMessenger as replyTo. wait then releases the lock so the handler thread can
        // store the MSG_ACTIVITY_RESPONSE value and call notifyAll. Because that reply is handled
        // on the handler thread, this method must not be called from that thread; otherwise the
        // reply is only processed after the wait times out.
        try {
            synchronized (getCurrentActivityLock) {
                getCurrentActivityResult = -2;
                Message msg = Message.obtain(null, MSG_ACTIVITY_REQUEST);
                msg.replyTo = mMessenger;
                // While unbound, mService is null and this send throws. The outer catch then logs
                // it, and the -2 set just above is returned.
                mService.send(msg);
                try {
                    // A single timed wait is enough to avoid missing the reply. The handler needs
                    // this same lock to store the reply, so it cannot do so before this thread
                    // enters wait.
                    getCurrentActivityLock.wait(WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Unable to communicate with scoop", e);
            // Wakes one thread that may be waiting on this lock after the send failed.
            synchronized (getCurrentActivityLock) {
                getCurrentActivityLock.notify();
            }
        }
        return getCurrentActivityResult;
    }

    /**
     * Same round trip as getCurrentActivity. Null is returned when the service does not answer
     * within WAIT_TIME or the send fails. The user in the reply carries only id, nom and prenom.
     */
    @Override
    public ScoopUser getCurrentUser() {
        try {
            synchronized (getCurrentUserLock) {
                getCurrentUserResult = null;
                Message msg = Message.obtain(null, MSG_USER_REQUEST);
                msg.replyTo = mMessenger;
                mService.send(msg);
                try {
                    getCurrentUserLock.wait(WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Unable to communicate with scoop", e);
            synchronized (getCurrentUserLock) {
                getCurrentUserLock.notify();
            }
        }
        return getCurrentUserResult;
    }

    /**
     * Same round trip for the circuit. The reply yields only id and nom, so the returned
     * ScoopCircuit has just those two fields set, or is null on timeout or failure.
     */
    @Override
    public ScoopCircuit getCurrentCircuit() {
        try {
            synchronized (getCurrentCircuitLock) {
                getCurrentCircuitResult = null;
                Message msg = Message.obtain(null, MSG_CIRCUIT_REQUEST);
                msg.replyTo = mMessenger;
                mService.send(msg);
                try {
                    getCurrentCircuitLock.wait(WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ;
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Unable to communicate with scoop", e);
            synchronized (getCurrentCircuitLock) {
                getCurrentCircuitLock.notify();
            }
        }
        return getCurrentCircuitResult;
    }

    /**
     * Same round trip for the event list. The result is the list unparcelled from the reply's
     * "events" entry, or null on timeout or failure.
     */
    @Override
    public List<ScoopEvent> getCurrentEvents() {
        try {
            synchronized (getCurrentEventsLock) {
                getCurrentEventsResult = null;
                Message msg = Message.obtain(null, MSG_EVENT_LIST_REQUEST);
                msg.replyTo = mMessenger;
                mService.send(msg);
                try {
                    getCurrentEventsLock.wait(WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ;
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Unable to communicate with scoop", e);
            synchronized (getCurrentEventsLock) {
                getCurrentEventsLock.notify();
            }
        }
        return getCurrentEventsResult;
    }

    /**
     * Same round trip for the vehicle, which is rebuilt from the reply's id, nom and
     * immatriculation entries.
     */
    @Override
    public ScoopVehicle getCurrentVehicle() {
        try {
            synchronized (getCurrentVehicleLock) {
                getCurrentVehicleResult = null;
                Message msg = Message.obtain(null, MSG_VEHICLE_REQUEST);
                msg.replyTo = mMessenger;
                mService.send(msg);
                try {
                    getCurrentVehicleLock.wait(WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(LOGCAT_TAG, "Unable to communicate with scoop", e);
            synchronized (getCurrentVehicleLock) {
                getCurrentVehicleLock.notify();
            }
        }
        return getCurrentVehicleResult;
    }

    // ******** SETTERS *********//

    @Override
    public void setMetierEventsType(ArrayList<MetierEventType> types) {

        // Fire-and-forget: the list travels in the Message's data Bundle under "types". Nothing is
        // sent while unbound, and a failed send is dropped without telling the caller.
        if (mService != null) {
            try {
                Message msg = Message.obtain(null, MSG_METIER_EVENT_SET_TYPES);
                msg.getData().putParcelableArrayList("types", types);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }

    @Override
    public void setMetierEventsList(ArrayList<MetierEvent> events) {

        // Gives the service the complete event list built by sendMetierEventsList. The "events"
        // key is also the one read back from MSG_EVENT_LIST_RESPONSE in handleMessage.
        if (mService != null) {
            try {
                Message msg = Message.obtain(null, MSG_METIER_EVENT_SET_LIST);
                Bundle data = msg.getData();
                data.putParcelableArrayList("events", events);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }

    }

    @Override
    public void addorUpdateMetierEvent(MetierEvent event) {
        // Sends a single event under "event" with no replyTo, so no answer is expected.
        if (mService != null) {
            try {
                Message msg = Message.obtain(null, MSG_METIER_EVENT_ADD_OR_REPLACE);
                msg.getData().putParcelable("event", event);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }

    }

    @Override
    public void removeMetierEvents(String eventid) {
        // The id goes under "eventid", the same key the service uses in the edit, cancellation and
        // edited-position messages handled in IncomingHandler.
        if (mService != null) {
            try {
                Message msg = Message.obtain(null, MSG_METIER_EVENT_REMOVE);
                msg.getData().putString("eventid", eventid);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }

    @Override
    public void setConnectivityStatus(boolean ok) {
        if (mService != null) {
            try {
                // The flag travels in arg1 as 1 or 0 rather than in the Bundle.
                Message msg = Message.obtain(null, MSG_CONNECTIVITY_STATUS, ok ? 1 : 0, 0);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }

    /**
     * Starts an asynchronous bind. mService stays null, and every setter does nothing, until
     * onServiceConnected runs. If the action does not resolve to exactly one service, nothing is
     * bound and the caller gets no error. BIND_AUTO_CREATE starts the service if it is not already
     * running.
     */
    @Override
    public void connect() {
        Log.d(LOGCAT_TAG, "connect");
        Intent intent = new Intent("com.neogls.scoop.SCOOP_METIER_SERVICE");
        // bindService rejects implicit service intents from Android 5.0 onward, so the action must
        // first be resolved to a component.
        intent = convertImplicitIntentToExplicitIntent(intent, context);
        if (intent != null) {
            context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Resolves an implicit service intent through PackageManager.queryIntentServices. Null is
     * returned when no service matches and also when two or more match, so an ambiguous match
     * never picks one. The error log names the service action whatever intent was passed in.
     */
    public static Intent convertImplicitIntentToExplicitIntent(Intent implicitIntent, Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentServices(implicitIntent, 0);

        if (resolveInfoList == null || resolveInfoList.size() != 1) {
            Log.e(LOGCAT_TAG, "com.neogls.scoop.SCOOP_METIER_SERVICE not found");
            return null;
        }

        ResolveInfo serviceInfo = resolveInfoList.get(0);
        ComponentName component = new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name);

        // Copying the intent keeps its action and extras while adding the resolved component.
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * Safe to call when never connected: the unregister message needs mService, and the unbind
     * error is caught below.
     */
    @Override
    public void disconnect() {
        Log.d(LOGCAT_TAG, "disconnect");
        // If we have received the service, and hence registered with it, then
        // now is the time to unregister.
        if (mService != null) {
            // Unregister before unbinding so the service drops our Messenger while the binding
            // still exists. This step is skipped when not connected, and exceptions from both
            // steps are swallowed.
            try {
                Message msg = Message.obtain(null, MSG_UNREGISTER);
                msg.replyTo = mMessenger;
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
        // Detach our existing connection.
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // for example after connect found no service. The catch turns that into a log line.
            if (mConnection != null)
                context.unbindService(mConnection);
        } catch (Exception e) {
            Log.d(LOGCAT_TAG, "disconnect -- unbindService exception");
        }
    }

    // ******* BINDER ******** //
    /**
     * Class for interacting with the main interface of the service.
     */
    Messenger mService = null;
    /**
     * The reply address given to the service in MSG_REGISTER, MSG_UNREGISTER and every get
     * request. It is built during construction, so its HandlerThread starts as soon as the object
     * exists, and all incoming messages are handled on that thread rather than the caller's.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler(new MyHandlerThread()));

    /**
     * Starts itself in the constructor, so IncomingHandler can call getLooper right away.
     * HandlerThread.getLooper blocks until the thread's looper is prepared.
     */
    static class MyHandlerThread extends HandlerThread {
        public MyHandlerThread() {
            super("ScoopConnectionIncomingHandler");
            start();
        }
    }

    /**
     * Notifications copy what they need from msg into final locals and post a Runnable to the main
     * looper, so every listener callback runs on the UI thread. The Message is recycled once
     * handleMessage returns, which is why it is not read inside the Runnables. Responses instead
     * complete a pending get call under that call's lock.
     */
    class IncomingHandler extends Handler { // Handler of incoming messages from the service.
        HandlerThread thread;

        public IncomingHandler(MyHandlerThread thread) {
            super(thread.getLooper());
            this.thread = thread;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(LOGCAT_TAG, "handleMessage : " + msg.what);
            switch (msg.what) {
                case MSG_CCH_CHANGE_REQUEST:
                    // The CCH value from arg1 is passed on as a raw int; no conversion back to a
                    // string happens here.
                    final int cch = msg.arg1;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCCHChanged(cch);
                        }
                    });
                    break;
                // Received and ignored here. setCCHChanged uses this same code to send a CCH
                // change out to the service.
                case MSG_CCH_CHANGE_NOTIFICATION:
                    break;
                case MSG_MC_GET_NOTIFICATION:
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDayBookAsked();
                        }
                    });
                    break;
                case MSG_METIER_EVENT_ASK_EDIT:
                    final String eventIdedit = msg.getData().getString("eventid");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMetierEventEditionAsked(eventIdedit);
                        }
                    });
                    break;
                case MSG_BARREAU_VH_EDITED_REQUEST:
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBarreauVHEditAsked();
                        }
                    });
                    break;
                case MSG_METIER_EVENT_EDITED_FROM_SCOOP:
                    final String eventIdfs = msg.getData().getString("eventid");
                    // A missing key reads as 0.0 through Bundle.getDouble.
                    final double lat = msg.getData().getDouble("lat");
                    final double lon = msg.getData().getDouble("lon");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMetierEventPositionEdited(eventIdfs, lat, lon);
                        }
                    });
                    break;
                case MSG_METIER_EVENT_CANCELLED_FROM_SCOOP:
                    final String eventIdcs = msg.getData().getString("eventid");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMetierEventCancellationRequested(eventIdcs);
                        }
                    });
                    break;
                case MSG_METIER_EVENT_CREATE_FROM_SCOOP:
                    Log.d(LOGCAT_TAG, "MSG_METIER_EVENT_CREATE_FROM_SCOOP - " + msg.getData().getString("code"));
                    // arg1 equal to 1 means true; any other value means false.
                    final boolean openMetierApp = msg.arg1 == 1 ? true : false;
                    final String eventTypeId = msg.getData().getString("code");
                    final double latCreation = msg.getData().getDouble("lat");
                    final double lonCreation = msg.getData().getDouble("lon");
                    Handler handler =  new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Longitude is passed before latitude here, the reverse of the lat,
                            // lon order used for onMetierEventPositionEdited.
                            listener.onMetierEventCreateFromScoop(eventTypeId, lonCreation, latCreation, openMetierApp);
                        }
                    });

                    break;
                case MSG_KEEPALIVE:
                    final int counter = msg.arg1;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onKeepAlive(counter);
                        }
                    });
                    break;
                case MSG_EXIT:
                    Log.d(LOGCAT_TAG, "MSG_EXIT Received") ;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onApplicationMustExit();
                        }
                    });
                    break;
                case MSG_SENSOR_NOTIFICATION:
                    // The Bundle must get this class loader before getParcelable. Otherwise the
                    // ScoopSensorData class cannot be found when the Bundle received from another
                    // process is unparcelled.
                    msg.getData().setClassLoader(ScoopConnectionImpl.class.getClassLoader());
                    final ScoopSensorData sensorData = msg.getData().getParcelable("sensor");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSensorDataUpdate(sensorData);
                        }
                    });
                    break;
                case MSG_CIRCUIT_CHANGED_NOTIFICATION:
                    // The circuit is rebuilt from plain id and nom entries rather than a
                    // Parcelable, so no class loader is needed here.
                    final ScoopCircuit circuit = new ScoopCircuit();
                    circuit.setId(msg.getData().getLong("id"));
                    circuit.setNom(msg.getData().getString("nom"));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCircuitChanged(circuit);
                        }
                    });
                    break;
                case MSG_PAUSE_BEGIN_NOTIFICATION:
                    final String cause = msg.getData().getString("cause");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPauseBegin(cause);
                        }
                    });
                    break;
                case MSG_PAUSE_END_NOTIFICATION:
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPauseEnd();
                        }
                    });
                    break;
                case MSG_ACTIVITY_CHANGED_NOTIFICATION:
                    final int activityId = msg.arg1;
                    Log.d(LOGCAT_TAG, "MSG_ACTIVITY_CHANGED_NOTIFICATION ");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onActivityChanged(activityId);

                        }
                    });
                    // Runs on the handler thread right after posting, so the troncon display
                    // setting is sent again on every activity change. This can happen before the
                    // listener's onActivityChanged has run on the main thread.
                    setTronconsVHDisplay(ConfigurationControleurFactory.getInstance().isBarreauxEnable());
                    break;
                case MSG_VEHICLE_CHANGED_NOTIFICATION:
                    final ScoopVehicle vehicle = new ScoopVehicle();
                    vehicle.setId(msg.getData().getLong("id"));
                    vehicle.setNom(msg.getData().getString("nom"));
                    vehicle.setImmatriculation(msg.getData().getString("immatriculation"));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVehicleChanged(vehicle);
                        }
                    });
                    break;
                case MSG_USER_CHANGED_NOTIFICATION:
                    final ScoopUser user = new ScoopUser();
                    user.setId(msg.getData().getLong("id"));
                    user.setNom(msg.getData().getString("nom"));
                    user.setPrenom(msg.getData().getString("prenom"));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUserChanged(user);
                        }
                    });
                    break;
                case MSG_EVENT_CREATED_OR_UPDATED_NOTIFICATION:
                    // Same convention as event creation: arg1 equal to 1 means true.
                    final boolean openMetierApp1 = msg.arg1 == 1 ? true : false;
                    msg.getData().setClassLoader(ScoopConnectionImpl.class.getClassLoader());
                    final ScoopEvent event = msg.getData().getParcelable("scoopEvent");
                    Log.d(LOGCAT_TAG, "MSG_EVENT_CREATED_OR_UPDATED_NOTIFICATION - " + event.getEventType() + " - " + event.getTabletId());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEventCreated(event, openMetierApp1);
                        }
                    });
                    break;
                case MSG_POSITION_NOTIFICATION:
                    msg.getData().setClassLoader(ScoopConnectionImpl.class.getClassLoader());
                    final VehiclePosition pos = msg.getData().getParcelable("vehiclePosition");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVehiclePositionUpdate(pos);
                        }
                    });
                    break;
                case MSG_ACTIVITY_RESPONSE:
                    // Takes the lock that the waiting getCurrentActivity released in wait, stores
                    // arg1 and wakes the caller.
                    synchronized (getCurrentActivityLock) {
                        getCurrentActivityResult = msg.arg1;
                        getCurrentActivityLock.notifyAll();
                    }
                    break;
                case MSG_USER_RESPONSE:
                    // The user object is built before taking the lock, so the critical section
                    // only assigns and notifies.
                    final ScoopUser user1 = new ScoopUser();
                    user1.setId(msg.getData().getLong("id"));
                    user1.setNom(msg.getData().getString("nom"));
                    user1.setPrenom(msg.getData().getString("prenom"));
                    synchronized (getCurrentUserLock) {
                        getCurrentUserResult = user1;
                        getCurrentUserLock.notifyAll();
                    }
                    break;
                case MSG_CIRCUIT_RESPONSE:
                    final ScoopCircuit circuit1 = new ScoopCircuit();
                    circuit1.setId(msg.getData().getLong("id"));
                    circuit1.setNom(msg.getData().getString("nom"));
                    synchronized (getCurrentCircuitLock) {
                        getCurrentCircuitResult = circuit1;
                        getCurrentCircuitLock.notifyAll();
                    }
                    break;
                case MSG_VEHICLE_RESPONSE:
                    final ScoopVehicle vehicle1 = new ScoopVehicle();
                    vehicle1.setId(msg.getData().getLong("id"));
                    vehicle1.setNom(msg.getData().getString("nom"));
                    vehicle1.setImmatriculation(msg.getData().getString("immatriculation"));
                    synchronized (getCurrentVehicleLock) {
                        getCurrentVehicleResult = vehicle1;
                        getCurrentVehicleLock.notifyAll();
                    }
                    break;
                case MSG_EVENT_LIST_RESPONSE:
                    synchronized (getCurrentEventsLock) {
                        // The class loader is set before getParcelableArrayList so the ScoopEvent
                        // items can be unparcelled. The notifyAll then releases getCurrentEvents.
                        msg.getData().setClassLoader(ScoopConnectionImpl.class.getClassLoader());
                        getCurrentEventsResult = msg.getData().getParcelableArrayList("events");
                        getCurrentEventsLock.notifyAll();
                    }
                    break;
                case MSG_OVERLAY_PERMISSION_CHECK:
                    // Answers the service's permission probe from this thread: arg1 is 1 when
                    // overlays may be drawn, else 0. Nothing is sent while unbound.
                    if (mService != null) {
                        try {
                            Log.d(LOGCAT_TAG, "handleMessage send : "+ MSG_OVERLAY_PERMISSION_RESPONSE);
                            Message msgRep = Message.obtain(null, MSG_OVERLAY_PERMISSION_RESPONSE);
                            msgRep.arg1 = canDrawOverlays() ? 1 : 0;
                            mService.send(msgRep);
                        } catch (RemoteException e) {
                            // In this case the service has crashed before we could even do
                            // anything with it
                        } catch (Throwable e) {
                            // In this case the service has crashed before we could even do
                            // anything with it
                        }
                    }
                    break;
                default:
                    // Unknown codes fall through to Handler.handleMessage, whose default does
                    // nothing.
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Keeps mService in step with the binding. Registration is sent first, so the service has
     * mMessenger before the follow-up messages. The saturation flags, nature types and pause list
     * are then pushed, so every new binding receives the same state.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.
            mService = new Messenger(service);
            // We want to monitor the service for as long as we are
            // connected to it.
            if (mService != null) {
                try {
                    // Registering with replyTo is what allows the service to send notifications
                    // and responses back. Failures are swallowed, and the follow-up messages are
                    // still attempted.
                    Message msg = Message.obtain(null, MSG_REGISTER);
                    msg.replyTo = mMessenger;
                    mService.send(msg);
                } catch (Exception e) {
                } catch (Throwable e) {
                }
            }
            // Sends the values cached by the last setSaturationStatus call, or false and false if
            // it was never called.
            setSaturationStatus(saturated, blocked);

            initialisationEventTypes();
            initialisationPauseList();
        }

        // Only clears mService, which turns every setter into a no-op. The binding itself remains,
        // and Android calls onServiceConnected again if the service restarts, which registers
        // again.
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
        }
    };

    // *******ACTIVITY********//

    private Object getCurrentActivityLock = new Object();
    /**
     * Set to -2 before each request. A -2 on return means no MSG_ACTIVITY_RESPONSE was stored in
     * time.
     */
    private int getCurrentActivityResult = -2;

    // *******USER********//

    private Object getCurrentUserLock = new Object();
    /**
     * Each result field is written only while holding the lock declared just above it: reset by
     * its get method, filled by the matching response case.
     */
    private ScoopUser getCurrentUserResult = null;

    // *******CIRCUIT********//

    private Object getCurrentCircuitLock = new Object();
    /**
     * Null until a MSG_CIRCUIT_RESPONSE is stored; each getCurrentCircuit call resets it to null.
     */
    private ScoopCircuit getCurrentCircuitResult = null;

    // *******EVENTS********//

    private Object getCurrentEventsLock = new Object();
    /**
     * Null until a MSG_EVENT_LIST_RESPONSE is stored; each getCurrentEvents call resets it to
     * null.
     */
    private List<ScoopEvent> getCurrentEventsResult = null;

    // *******VEHICLE********//

    private Object getCurrentVehicleLock = new Object();
    /**
     * Null until a MSG_VEHICLE_RESPONSE is stored; each getCurrentVehicle call resets it to null.
     */
    private ScoopVehicle getCurrentVehicleResult = null;

    // ********CONSTANTES MESSAGES BINDER ********//
    static final int MSG_REGISTER = 1;
    /**
     * Sent in disconnect with the same mMessenger as replyTo that MSG_REGISTER carried.
     */
    static final int MSG_UNREGISTER = 2;
    static final int MSG_KEEPALIVE = 3;
    static final int MSG_EXIT = 4;
    static final int MSG_CONNECTIVITY_STATUS = 5;
    static final int MSG_POSITION_NOTIFICATION = 6;
    /**
     * These codes must agree with the service's values. Within 10–12, 20–22, 30–32 and 80–82, the
     * first code is a change notification, the second a request and the third its response.
     */
    static final int MSG_ACTIVITY_CHANGED_NOTIFICATION = 10;
    static final int MSG_ACTIVITY_REQUEST = 11;
    static final int MSG_ACTIVITY_RESPONSE = 12;
    static final int MSG_USER_CHANGED_NOTIFICATION = 20;
    static final int MSG_USER_REQUEST = 21;
    static final int MSG_USER_RESPONSE = 22;
    static final int MSG_CIRCUIT_CHANGED_NOTIFICATION = 30;
    static final int MSG_CIRCUIT_REQUEST = 31;
    static final int MSG_CIRCUIT_RESPONSE = 32;
    static final int MSG_EVENT_CREATED_OR_UPDATED_NOTIFICATION = 40;
    /**
     * The event list request and response pair is 44 and 45, while 40 is the created-or-updated
     * notification.
     */
    static final int MSG_EVENT_LIST_REQUEST = 44;
    static final int MSG_EVENT_LIST_RESPONSE = 45;
    static final int MSG_VEHICLE_CHANGED_NOTIFICATION = 80;
    static final int MSG_VEHICLE_REQUEST = 81;
    static final int MSG_VEHICLE_RESPONSE = 82;
    static final int MSG_METIER_EVENT_SET_LIST = 60;
    static final int MSG_METIER_EVENT_ADD_OR_REPLACE = 61;
    static final int MSG_METIER_EVENT_REMOVE = 62;
    static final int MSG_METIER_EVENT_ASK_EDIT = 63;
    static final int MSG_METIER_EVENT_EDITED_FROM_SCOOP = 64;
    static final int MSG_METIER_EVENT_CANCELLED_FROM_SCOOP = 65;
    static final int MSG_METIER_EVENT_CREATE_FROM_SCOOP = 66;
    static final int MSG_METIER_EVENT_SET_TYPES = 69;
    static final int MSG_SENSOR_NOTIFICATION = 71;
    static final int MSG_PAUSE_BEGIN_NOTIFICATION = 50;
    static final int MSG_PAUSE_END_NOTIFICATION = 51;
    static final int MSG_PAUSE_SET_LIST = 90;
    static final int MSG_CCH_CHANGE_REQUEST = 100;
    static final int MSG_CCH_CHANGE_NOTIFICATION = 101;
    static final int MSG_MC_GET_NOTIFICATION = 102;
    static final int MSG_MC_GET_RESPONSE = 103;
    static final int MSG_SHADOW_ZONE_NOTIFICATION = 104;
    static final int MSG_ACTIVITY_DAY_BOOK_NOTIFICATION = 105;
    static final int MSG_SATURATION_STATUS_NOTIFICATION = 106;
    static final int MSG_TRONCON_VH_SET = 107;
    static final int MSG_BARREAU_VH_EDITED_REQUEST = 108;
    /**
     * The service sends the check code. This class answers with the response code, either from
     * handleMessage or from setOVerlayPermissionRequest.
     */
    static final int MSG_OVERLAY_PERMISSION_CHECK = 9998;
    static final int MSG_OVERLAY_PERMISSION_RESPONSE = 9999;
    // ********CONSTANTES MESSAGES BINDER ********//

    @Override
    public void setPauseList(ArrayList<PauseCause> pauses) {
        // Sends the pause causes under "pauseCause"; like the other setters, it does nothing while
        // unbound.
        if (mService != null) {
            try {
                Message msg = Message.obtain(null, MSG_PAUSE_SET_LIST);
                Bundle data = msg.getData();
                data.putParcelableArrayList("pauseCause", pauses);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }

    /**
     * Unlike initialisationEventTypes, a null pause list still sends an empty list here. Each
     * PrismPause is converted with the context and the result goes out through setPauseList. It is
     * called from onServiceConnected after the event types.
     */
    public void initialisationPauseList() {
        Log.d(LOGCAT_TAG, "initialisationPauseList debut ");

        if (mService == null) {
            return;
        }

        ArrayList<PauseCause> pauses = new ArrayList<PauseCause>();

        Log.d(LOGCAT_TAG, "initialisationPauseList types init");

        if (IdentificationControleurFactory.getInstance().getPauseList() != null) {
            Log.d(LOGCAT_TAG, "initialisationPauseList IdentificationControleurFactory.getInstance().getPauseList() != null");
            for (PrismPause ppause : IdentificationControleurFactory.getInstance().getPauseList()) {
                pauses.add(Convert.toScoop(ppause,this.context));
            }
        }

        Log.d(LOGCAT_TAG, "initialiseMetierEvents types : " + pauses.size());
        setPauseList(pauses);

    }

    @Override
    public void setCCHChanged(String cch) {
        if (mService != null) {
            try {
                Message msg = Message.obtain(null, MSG_CCH_CHANGE_NOTIFICATION);
                // The CCH string travels as an int in arg1; see convertCCHToInt.
                msg.arg1 = convertCCHToInt(cch);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }

    /**
     * Exact, case-sensitive mapping from "C1" to 1 up to "C4" to 4. Anything else, such as "c2" or
     * "C5", gives -1.
     */
    private int convertCCHToInt(String cch) {
        if (cch.equals("C1")) {
            return 1;
        } else if ("C2".equals(cch)) {
            return 2;
        } else if ("C3".equals(cch)) {
            return 3;
        } else if ("C4".equals(cch)) {
            return 4;
        } else {
            return  -1;
        }
    }

    @Override
    public void setDayBook(ArrayList<DayBookElement> daybook) {
        // Answers the day-book request. MSG_MC_GET_RESPONSE is the code after
        // MSG_MC_GET_NOTIFICATION, which handleMessage forwards to onDayBookAsked. The entries go
        // under "daybook".
        Log.d(LOGCAT_TAG, "setDayBook -- "+daybook.size());
        if (mService != null) {

            try {
                Message msg = Message.obtain(null, MSG_MC_GET_RESPONSE);
                Bundle data = msg.getData();
                data.putParcelableArrayList("daybook", daybook);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }

    @Override
    public void setShadowZone(boolean innerLaneStatus,int innerLaneDistance,
                              boolean outerLaneStatus,int outerLaneDistance) {
        Log.d(LOGCAT_TAG, "setShadowZone");
        if (mService != null) {

            try {
                Message msg = Message.obtain(null, MSG_SHADOW_ZONE_NOTIFICATION);
                Bundle data = msg.getData();
                // The four lane values are wrapped in one ScoopShadowZone Parcelable under
                // "shadowZone" instead of separate Bundle entries.
                ScoopShadowZone shadowZone = new ScoopShadowZone(innerLaneStatus, innerLaneDistance, outerLaneStatus, outerLaneDistance);
                data.putParcelable("shadowZone", shadowZone);
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }

    }

    @Override
    public void setActivityDayBookEnabled(boolean b) {
        Log.d(LOGCAT_TAG, "setShadowZone");
        if (mService != null) {

            try {
                Message msg = Message.obtain(null, MSG_ACTIVITY_DAY_BOOK_NOTIFICATION);
                // The boolean is encoded as 1 or 0 in arg1.
                msg.arg1 = b ? 1 :0;
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }

    }

    @Override
    public void setSaturationStatus(boolean saturated, boolean blocked) {
        Log.d(LOGCAT_TAG, "setSaturationStatus:"+saturated+" - "+blocked);
        // The flags are cached before the bound check, so a value set while unbound is still
        // delivered later by onServiceConnected.
        this.saturated = saturated;
        this.blocked = blocked;
        if (mService != null) {

            try {
                Message msg = Message.obtain(null, MSG_SATURATION_STATUS_NOTIFICATION);
                // saturated travels in arg1 and blocked in arg2, each as 1 or 0.
                msg.arg1 = saturated ? 1:0;
                msg.arg2 = blocked ? 1:0;
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }

    /**
     * Always reports 0 under MSG_OVERLAY_PERMISSION_RESPONSE, whatever canDrawOverlays would
     * return. The probe answered in handleMessage is the path that sends the actual value.
     */
    public void setOVerlayPermissionRequest() {
        Log.d(LOGCAT_TAG, "setOVerlayPermissionREquest");
        if (mService != null) {

            try {
                Message msg = Message.obtain(null, MSG_OVERLAY_PERMISSION_RESPONSE);
                msg.arg1 = 0;
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }
    }


    /**
     * Vérifie que l'appli a le droit de dessiner par dessus SCOOP.
     */
    public boolean canDrawOverlays() {
        // Before Android 6.0 (API 23, M), overlay permission is granted at install time, so the
        // check through Settings.canDrawOverlays only applies from M onward.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            Settings.canDrawOverlays(context);
    }


    @Override
    public void setTronconsVHDisplay(boolean ok) {
        // Sends the troncon display flag as 1 or 0 in arg1. It is also called from the handler
        // thread on each MSG_ACTIVITY_CHANGED_NOTIFICATION, with the isBarreauxEnable
        // configuration value.
        Log.d(LOGCAT_TAG, "initialiserTronconVHStatus");
        if (mService != null) {
            try {
                Log.d(LOGCAT_TAG, "setTronconsVHDisplay: "+ok);
                Message msg = Message.obtain(null, MSG_TRONCON_VH_SET);
                msg.arg1 = ok ? 1 : 0;
                mService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            } catch (Throwable e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }

    }
}
