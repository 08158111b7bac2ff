/*
 * Sends app analytics to three tracker fields and writes a matching fine-level log line for each
 * report through logger, with the text built by the Supplier classes of this package. Most reports
 * go to flurryServiceTracker and googleAnalyticsServiceTracker. The latter usually also gets the
 * active user's analytics id from userProvider. setScreen keeps a two-entry screen history, which
 * reportNoInternetEvent and reportServerErrorEvent read to name the screen where a problem
 * happened. configure sets up the trackers with keys from string resources.
 */
package com.valsaro.tuesdays.services.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.ServiceError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import org.androidannotations.annotations.EBean;

/**
 * Singleton scope gives one shared instance, so screensArrayList holds one history for every
 * caller.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TrackingSystem {

    protected FlurryServiceTracker   flurryServiceTracker;
    protected GoogleAnalyticsServiceTracker googleAnalyticsServiceTracker;
    protected KochavaServiceTracker  kochavaServiceTracker;
    protected UserProvider           userProvider;
    protected KLogger                logger;
    
    /**
     * Holds at most two screen names, oldest first, so the last entry is the current screen. Only
     * setScreen changes it.
     */
    private ArrayList<String> screensArrayList = new ArrayList<>(2);

    protected void init() {
        logger.init("trackingSystem");
    }

    /**
     * Each report calls userProvider.getActiveUser() and reads its analytics id, so an active user
     * must be present before any event that goes to googleAnalyticsServiceTracker.
     */
    public void reportNewEvent(final String category, final String action, final String label, final String dataType, final String data) {
        flurryServiceTracker.reportEvent(category, action, label, dataType, data);
        googleAnalyticsServiceTracker.reportEvent(category, action, label, dataType, data, userProvider.getActiveUser().getAnalyticsUserId());
        logger.fine(ReportNewEventDataLogSupplier.create(category, action, label, dataType, data));
    }

    public void reportNewEvent(final String category, final String action, final String label) {
        flurryServiceTracker.reportEvent(category, action, label);
        googleAnalyticsServiceTracker.reportEvent(category, action, label, userProvider.getActiveUser().getAnalyticsUserId());
        logger.fine(ReportNewEventLogSupplier.create(category, action, label));
    }

    /**
     * Goes only to googleAnalyticsServiceTracker, with a label built from the parts. For example
     * ("Menu", "Tap", "Share") gives the label "App_Menu_Tap_Share".
     */
    public void reportEventToBuild(final String category, final String action, final String data) {
        final String label = "App" + "_" + category + "_" + action + "_" + data;
        googleAnalyticsServiceTracker.reportEvent(category, action, label, userProvider.getActiveUser().getAnalyticsUserId());
        logger.fine(BuildEventLogSupplier.create(category, action, data));
    }
    
    public void reportNoInternetEvent(final String currentScreen, final String previousScreen) {
        // The event is reported only for a real change that lands on "NoConnectionScreen". The
        // previous screen is used as the analytics category.
        if (currentScreen != null && !currentScreen.equals(previousScreen)) {
            if (currentScreen.equals("NoConnectionScreen")) {
                // For a previous screen of "Home" this builds "App_Home_NoInternet".
                final String fullEvent = "App" + "_" + previousScreen + "_" + "NoInternet";
                googleAnalyticsServiceTracker.reportEvent(previousScreen, "NoInternet", fullEvent, userProvider.getActiveUser().getAnalyticsUserId());
                logger.fine(NoInternetLogSupplier.create(this, currentScreen, previousScreen, fullEvent));
            }
        }
        // This runs on every call, even when the screen did not change or currentScreen is null,
        // so each setScreen call with two entries in the history writes a screen log line.
        logger.fine(ScreenChangeLogSupplier.create(currentScreen, previousScreen));
    }
    
    public void reportServerErrorEvent(final ServiceError serviceError) {
        if (serviceError != null) {
            // The last history entry names the screen. Nothing is sent for a null error, an empty
            // history or maintenance mode.
            if (screensArrayList.size() > 0) {
                if (!serviceError.isMaintenanceMode()) {
                    // With history ["Home", "Cart"] this gives category "Cart" and label
                    // "App_Cart_ServerError".
                    final String fullEvent = "App" + "_" + screensArrayList.get(screensArrayList.size() - 1) + "_" + "ServerError";
                    googleAnalyticsServiceTracker.reportEvent(screensArrayList.get(screensArrayList.size() - 1), "ServerError", fullEvent, userProvider.getActiveUser().getAnalyticsUserId());
                    logger.fine(ServerErrorScreenLogSupplier.create(this, fullEvent));
                }
            }
        }
    }

    /**
     * call this method on App start
     *
     * @param context context used to look up system services
     */
    public void reportAppStartEvents(final Context context) {
        // Locale.US keeps the digits and separators fixed whatever the device locale is. The UTC
        // zone makes the time the same across devices.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String UTCdateTime = dateFormat.format(new Date());
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = null;
        String WIFIstate = null;
        // On API 21 and later, this looks through all networks and keeps the first one of Wi-Fi
        // type. Older devices ask for the Wi-Fi type directly. If no Wi-Fi network is found, the
        // value stays null and the state becomes "Disabled".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final Network[] allNetworks = connManager.getAllNetworks();
            for (final Network network : allNetworks) {
                final NetworkInfo networkInfo = connManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkInfoWifi = networkInfo;
                    break;
                }
            }
        } else {
            networkInfoWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }

        if (networkInfoWifi != null) {
            // The checks go from strongest to weakest. A connected network also counts as
            // connected-or-connecting, so "ConnectedOrConnecting" is reached only while the
            // network is still connecting.
            if (networkInfoWifi.isConnected()) {
                WIFIstate = "Connected";
            } else if (networkInfoWifi.isConnectedOrConnecting()) {
                WIFIstate = "ConnectedOrConnecting";
            } else if (networkInfoWifi.isAvailable()) {
                WIFIstate = "Available";
            } else {
                WIFIstate = "NotAvailable";
            }
        } else {
            WIFIstate = "Disabled";
        }
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String NetworkOperatorName = manager.getNetworkOperatorName();
        final String SimOperatorName = manager.getSimOperatorName();

        // Each label has the form "App_AppStarting_<name>_<value>", for example
        // "App_AppStarting_WifiState_Connected". Operator names are added as returned.
        final String eventUTCdateTime = "App" + "_" + "AppStarting" + "_" + "UTCdateTime" + "_" + UTCdateTime;
        final String eventNetworkOperatorName = "App" + "_" + "AppStarting" + "_" + "NetworkOperatorName" + "_" + NetworkOperatorName;
        final String eventSimOperatorName = "App" + "_" + "AppStarting" + "_" + "SimOperatorName" + "_" + SimOperatorName;
        final String eventWIFIstate = "App" + "_" + "AppStarting" + "_" + "WifiState" + "_" + WIFIstate;

        // The four events are sent in a fixed order, each followed by its own log line. The active
        // user is looked up again for each one.
        googleAnalyticsServiceTracker.reportEvent("AppStarting", "UTCdateTime", eventUTCdateTime, userProvider.getActiveUser().getAnalyticsUserId());
        logger.fine(AppStartUtcDateTimeLogSupplier.create(this, eventUTCdateTime));
        googleAnalyticsServiceTracker.reportEvent("AppStarting", "WifiState", eventWIFIstate, userProvider.getActiveUser().getAnalyticsUserId());
        logger.fine(AppStartWifiStateLogSupplier.create(this, eventWIFIstate));
        googleAnalyticsServiceTracker.reportEvent("AppStarting", "NetworkOperatorName", eventNetworkOperatorName, userProvider.getActiveUser().getAnalyticsUserId());
        logger.fine(AppStartNetworkOperatorLogSupplier.create(this, eventNetworkOperatorName));
        googleAnalyticsServiceTracker.reportEvent("AppStarting", "SimOperatorName", eventSimOperatorName, userProvider.getActiveUser().getAnalyticsUserId());
        logger.fine(AppStartSimOperatorLogSupplier.create(this, eventSimOperatorName));
    }

    /**
     * The TrackValue goes to both trackers as it is. No user id is passed here.
     */
    public void reportEvent(final TrackValue value) {
        flurryServiceTracker.reportEvent(value);
        googleAnalyticsServiceTracker.reportEvent(value);
        logger.fine(TrackValueLogSupplier.create(value));
    }

    public void reportKochavaEvent(final String eventName) {
        // Only kochavaServiceTracker gets this event, with an empty string as the second argument.
        kochavaServiceTracker.reportEvent(eventName, "");
        logger.fine(KochavaEventLogSupplier.create(eventName));
    }

    /**
     * Start and stop reports go to both tracker fields and are logged with the activity's simple
     * class name.
     */
    public void reportActivityStarted(final Activity activity) {
        flurryServiceTracker.reportActivityStarted(activity);
        googleAnalyticsServiceTracker.reportActivityStarted(activity);
        logger.fine(ActivityStartedLogSupplier.create(activity));
    }

    public void reportActivityStopped(final Activity activity) {
        flurryServiceTracker.reportActivityStopped(activity);
        googleAnalyticsServiceTracker.reportActivityStopped(activity);
        logger.fine(ActivityStoppedLogSupplier.create(activity));
    }

    public void reportServerError(final ServiceError serviceError) {
        if (serviceError != null) {
            // Errors in maintenance mode and null errors are dropped without a report or a log
            // line.
            if (!serviceError.isMaintenanceMode()) {
                int status = 0;
                // The status comes from the error's own code when that is nonzero, and otherwise
                // from the wrapped error's response. It stays 0 when neither is present.
                if (serviceError.getCode() != 0) {
                    status = serviceError.getCode();
                } else if (serviceError.getError() != null) {
                    if (serviceError.getError().getResponse() != null) {
                        status = serviceError.getError().getResponse().getStatus();
                    }
                }
                String message = null;
                // A non-empty own message wins. Otherwise the wrapped error's message is used, and
                // it may be null.
                if (!TextUtils.isEmpty(serviceError.getMessage())) {
                    message = serviceError.getMessage();
                } else {
                    if (serviceError.getError() != null) {
                        message = serviceError.getError().getMessage();
                    }
                }
                String url = null;
                if (serviceError.getError() != null) {
                    url = serviceError.getError().getUrl();
                }
                // A null message becomes "" so that contains and the concatenation below do not
                // throw or print "null".
                if (message == null) message = "";
                // This removes the repeated status from the message. Code 404 with message "404
                // Not Found" and URL "u" gives "PL ERROR: 404 Not Found u". replace removes every
                // "404 " in the message. A null URL prints as "null".
                if (status != 0 && message.contains(status + " ")) {
                    message = message.replace(status + " ", "");
                }           
                final String errorMessage = "PL ERROR: " + status + " " + message + " " + url;
                googleAnalyticsServiceTracker.reportError(errorMessage, false);
                logger.fine(ServerErrorMessageLogSupplier.create(errorMessage));
            }
        }
    }

    public void reportCrash(final Throwable e, final boolean fatal) {
        // A null throwable is ignored. The fatal flag is passed on to both trackers, and a null
        // message gives "APP ERROR: null".
        if (e == null) return;
        flurryServiceTracker.reportCrash(e, fatal);
        final String errorMessage = "APP ERROR: " + e.getMessage();
        googleAnalyticsServiceTracker.reportError(errorMessage, fatal);
        logger.fine(CrashMessageLogSupplier.create(errorMessage));
    }

    public void setScreen(final String activityName) {
        // For the calls Home, Cart, NoConnectionScreen: Home alone gives no report. Cart reports
        // (Cart, Home). The third call drops Home and reports (NoConnectionScreen, Cart), which
        // sends the no-internet event.
        screensArrayList.add(activityName);
        if (screensArrayList.size() > 2)
            screensArrayList.remove(0);
        // The first screen is only recorded, because there is no previous screen to compare it
        // with.
        if (screensArrayList.size() > 1) {
            final String currentScreen = screensArrayList.get(screensArrayList.size() - 1);
            final String previousScreen = screensArrayList.get(screensArrayList.size() - 2);
            reportNoInternetEvent(currentScreen, previousScreen);
        }
    }

    public void configure(final Context appContext, final String version) {
        // Looper.prepare throws if the calling thread already has a Looper, so configure must run
        // once, on a thread that has no Looper yet.
        Looper.prepare();
        flurryServiceTracker.configure(appContext, appContext.getString(R.string.flurry_analytics_key), version);
        googleAnalyticsServiceTracker.configure(appContext.getString(R.string.google_analytics_key), version);
        kochavaServiceTracker.configure(appContext, appContext.getString(R.string.kochava_account_key), version);
    }

    public void updateUserId() {
        // This sends the current active user's analytics id only to googleAnalyticsServiceTracker,
        // so call it after the active user changes.
        googleAnalyticsServiceTracker.setUserId(userProvider.getActiveUser().getAnalyticsUserId());
    }
    
    public void initUser() {
        // Only flurryServiceTracker and googleAnalyticsServiceTracker are reset.
        // kochavaServiceTracker is not touched.
        flurryServiceTracker.initUser();
        googleAnalyticsServiceTracker.initUser();
    }
}
