/*
 * Keeps one process-wide event collector that hands client-side events to an EventManager,
 * alongside static switches for test mode, roaming uploads and suspended sending.
 * getEventCollector builds the single instance, and the constructor fetches the EventManager that
 * the post, delete, print, configure and terminate calls forward to. The post methods discard
 * events without error while ConnectionSdk reports it is dropping events. Static helpers use the
 * context held by ConnectionSdk to query the connectivity and telephony services, telling whether
 * a Wi-Fi or cellular network is up and whether it is roaming. The suspend, resume and tickle
 * calls flip the shared flag and nudge the manager.
 */
package com.valsaro.pr.eventcollector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonElement;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EventCollector {

    /**
     * Action names are prefixed with the class's canonical name, so this one reads
     * com.valsaro.pr.eventcollector.EventCollector.cycle_complete.
     */
    public static final String CYCLE_COMPLETE = EventCollector.class.getCanonicalName() + ".cycle_complete";

    /**
     * Unlike CYCLE_COMPLETE, these three action names are not final, so code elsewhere may
     * reassign them at run time.
     */
    public static String ACTION_DAT_TOKEN_EXPIRED = EventCollector.class.getCanonicalName() + ".dat_token_expired";
    public static String ACTION_NO_DAT = EventCollector.class.getCanonicalName() + ".no_dat";
    public static String ACTION_NO_AGENT = EventCollector.class.getCanonicalName() + ".no_agent";
    /**
     * Set by the constructor and read through getEventManager; it stays null until the first
     * EventCollector is built.
     */
    public static EventManager eventManager = null;
    /**
     * Assigned by getEventCollector only after the constructor returns, which is why the
     * constructor's null check lets the first construction through.
     */
    public static EventCollector eventCollector = null;
    /**
     * When true, getEventCollector may create the instance off the main thread.
     */
    public static boolean testConfigurationFlag = false;
    public static boolean roamingUploadsAllowed = false;
    /**
     * Set by suspendSendingAnalytics, cleared by resumeSendingAnalytics, read through suspended().
     */
    public static boolean sendingSuspended = false;

    /**
     * Locks on the class, which is the same lock the other static synchronized methods take.
     */
    public static synchronized EventManager getEventManager() {
        return eventManager;
    }

    /**
     * Once getEventCollector has stored an instance, any direct construction throws. The duplicate
     * check runs before the context check, so a null context with an existing instance reports the
     * duplicate.
     */
    public EventCollector(Context context) {
        synchronized (this) {
            if (eventCollector != null) {
                throw new RuntimeException("Use getEventCollector() only to create instance of EventCollector.");
            }
            if (context == null) {
                throw new IllegalStateException("EventCollect cannot function without a Context.  Context must be set in ConnectionSdk.");
            }
        }
        synchronized (this) {
            // Storing the manager in a static field lets the static and instance methods share it.
            eventManager = EventManager.getEventManager(context);
        }
    }

    public static boolean areRoamingUploadsAllowed() {
        return roamingUploadsAllowed;
    }

    /**
     * Minutes are not capped at 59: 125000 ms gives 2 min and 125 - 120 = 5 s, so "02min, 05secs",
     * while 3725000 ms gives "62min, 05secs".
     */
    public static String formatMilliSeconds(long milliSeconds) {
        return String.format("%02dmin, %02dsecs",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    /**
     * On the main thread, or with the test flag set, a null context throws even if the instance
     * already exists, and only the first call builds it; later contexts are ignored. Off the main
     * thread the method only returns an existing instance and throws if none has been built yet.
     */
    public static synchronized EventCollector getEventCollector(Context context) throws IllegalStateException {
        if (Looper.getMainLooper() == Looper.myLooper() || getTestConfigurationFlag()) {

            if (context == null) {
                throw new IllegalStateException("ConnectionSdk must be supplied with a Context before EventCollector can be used.");
            }

            if (eventCollector == null) {
                eventCollector = new EventCollector(context);
            }
        } else {
            if (eventCollector == null) {
                throw new IllegalStateException("EventCollector can only be initialized from main thread.");
            }
        }

        return eventCollector;
    }

    public static boolean getTestConfigurationFlag() {
        return testConfigurationFlag;
    }

    /**
     * Returns true only when ConnectionSdk has a context, the connectivity service is available,
     * ACCESS_NETWORK_STATE is granted, and the active network lists Wi-Fi or cellular transport.
     * Each earlier failure is logged and yields false.
     */
    public static boolean isNetworkConnected() {

        boolean retVal = false;

        Context ctx = ConnectionSdk.getContext();
        if (ctx == null) {
            CsdkLog.e("CSDK requires a non null context.");
            return retVal;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            CsdkLog.e("CSDK cannot get System Service: ConnectionManager");
            return retVal;
        }

        int static_permission = ctx.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);
        if (android.content.pm.PackageManager.PERMISSION_GRANTED != static_permission) {
            CsdkLog.e("CSDK lacks permission: " + android.Manifest.permission.ACCESS_NETWORK_STATE);
            return retVal;
        }

        boolean connected = false;

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (null != activeNetwork) {
            NetworkCapabilities nwc = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (null != nwc) {
                // An active network with only other transports, such as Ethernet, returns false
                // here without reaching the log below.
                connected = nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                return connected;
            }
        }

        CsdkLog.e("Network is reporting not connected.");

        return retVal;
    }

    /**
     * Defaults to true, meaning roaming, whenever the state cannot be learned: there is no
     * context, or neither the capability check nor TelephonyManager gives an answer.
     */
    public static boolean isNetworkRoaming() {

        Context ctx = ConnectionSdk.getContext();
        if (ctx == null) {
            return true;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (null != activeNetwork) {
                NetworkCapabilities nwc = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (null != nwc) {
                    // Capability 18 is NET_CAPABILITY_NOT_ROAMING.
                    boolean is_home = nwc.hasCapability(18);
                    boolean is_roaming = !is_home;
                    return is_roaming;
                }
            }

            // Need to use deprecated functionality if above fails
            TelephonyManager tel_mgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Reached when there is no active network or it reports no capabilities, so the
            // telephony service answers instead.
            if (tel_mgr != null) {
                return tel_mgr.isNetworkRoaming();
            }
        } else {

            // Throw back to the user the deprecated stuff if connectivityManager == null
            TelephonyManager tel_mgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tel_mgr != null) {
                return tel_mgr.isNetworkRoaming();
            }
        }

        // No source answered, so the network is treated as roaming.
        return true;
    }

    /**
     * Clears the flag, then tickles the manager if one exists; with no manager only the flag
     * changes.
     */
    public static synchronized void resumeSendingAnalytics() {
        sendingSuspended = false;
        if (getEventManager() != null) {
            getEventManager().tickleEventManager();
        }
        CsdkLog.d("Sending Analytics and Diagnostics resumed.");
    }

    public static void setAllowRoamingUploads(boolean tf) {
        roamingUploadsAllowed = tf;
    }

    public static void setTestConfigurationFlag(boolean TestConfigurationFlag) {
        EventCollector.testConfigurationFlag = TestConfigurationFlag;
    }

    /**
     * Only sets the flag and logs; the manager is not tickled.
     */
    public static void suspendSendingAnalytics() {
        sendingSuspended = true;
        CsdkLog.d("Sending Analytics and Diagnostics suspended.");
    }

    public static boolean suspended() {
        return sendingSuspended;
    }

    /**
     * Resuming already tickles the manager once, so a present manager is tickled twice and then
     * receives a reason transaction labelled TickleStart EventManager.
     */
    public static synchronized void tickleEventCollector() {
        resumeSendingAnalytics();
        if (getEventManager() != null) {
            getEventManager().tickleEventManager();
            getEventManager().sendReasonTransaction("TickleStart EventManager");
        }
    }

    /**
     * Expects getEventManager() to be non-null, as postEvent, postEvents and setConfiguraion also
     * do.
     */
    public synchronized void deleteAllEventsInDatabase() {
        getEventManager().deleteAllEvents();
    }

    /**
     * Wraps the single event in a one-element list for addEvents; while ConnectionSdk is dropping
     * events, the event is discarded without notice.
     */
    public synchronized void postEvent(ClientSideEvent event) {
        if (!ConnectionSdk.isDroppingEvents()) {
            ArrayList<ClientSideEvent> list = new ArrayList<>(1);
            list.add(event);
            getEventManager().addEvents(list);
            return;
        }
    }

    public synchronized void postEvents(List<ClientSideEvent> listEvents) {
        if (!ConnectionSdk.isDroppingEvents()) {
            // Because of the copy, items added to or removed from the caller's list afterwards do
            // not change the list passed to addEvents.
            getEventManager().addEvents(new ArrayList<>(listEvents));
            return;
        }
    }

    /**
     * Unlike the list variants, this returns quietly when no manager exists; the name and raw JSON
     * string go to addStringEvents unchanged.
     */
    public synchronized void postJsonEvent(String eventName, String jsonStr) {
        if (ConnectionSdk.isDroppingEvents()) {
            return;
        }

        if (getEventManager() == null) {
            return;
        }

        getEventManager().addStringEvents(eventName, jsonStr);
    }

    public synchronized void printEventsDatabase() {
        if (getEventManager() != null){
            getEventManager().printEventCollectorDB();
        }
    }

    public synchronized void setConfiguraion(JsonElement jsonElement) {
        getEventManager().setConfiguration(jsonElement);
    }

    public synchronized void terminate() {
        if (getEventManager() != null){
            getEventManager().terminate();
        }
    }
}
