/*
 * Wraps the Google Analytics SDK. afterInject sets up logging and fetches the GoogleAnalytics
 * singleton, configure creates the Tracker for a property id, and the report methods send event,
 * activity and exception hits. Calls must follow that order, since analytics is null before
 * afterInject and tracker is null before configure; of the tracker users, only reportError checks
 * for null. initUser keeps a "GA"-prefixed random client id in the data cache and creates it only
 * on first use.
 */
package com.valsaro.tuesdays.services.tracking;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.caches.IDataCache;

import java.util.Random;

public class GoogleAnalyticsServiceTracker {

    protected KyobiApp kyobiApp;

    protected IDataCache dataCache;

    protected KLogger logger;

    private GoogleAnalytics analytics;
    private Tracker tracker;

    protected void afterInject() {
        logger.init(kyobiApp.getString(R.string.performance_logMode_googleAnalytics));

        analytics = GoogleAnalytics.getInstance(kyobiApp);

        // This is only logged at fine level. Setup continues whether or not the SDK reports itself
        // initialized.
        if (!analytics.isInitialized()) {
            logger.fine(() -> "GA: Analytics not initialized.");
        }
    }

    public void configure(String trackingPropertyId, String releaseVesion) {

        tracker = analytics.newTracker(trackingPropertyId);
        // Automatic uncaught-exception reporting is off, so this class sends exception hits only
        // from reportError.
        tracker.enableExceptionReporting(false);

        // An empty string leaves the SDK's default app version in place. releaseVesion must not be
        // null, or equals throws here.
        if (!releaseVesion.equals("")) {
            tracker.setAppVersion(releaseVesion);
        }
    }

    public void setUserId(String userId) {
        // "&uid" is the Measurement Protocol user id field. Set on the tracker, it applies to
        // every later hit from it.
        tracker.set("&uid", userId);
    }

    public void initUser() {
        String gaClientId = dataCache.get("GoogleAnalyticsClientId", String.class);
        if (gaClientId == null) {
            gaClientId = "GA" + new Random().nextLong();
            dataCache.put("GoogleAnalyticsClientId", gaClientId);
        }
    }

    public void reportEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * socialId goes into custom dimension index 1 of this hit only.
     */
    public void reportEvent(String category, String action, String label, String socialId) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(1, socialId)
                .build());
    }

    public void reportEvent(String category, String action, String label, String key, String value, String socialId) {
        String logEventName = label;
        if (value != null) {
            // Every occurrence of key is replaced, so label "PrizeRedeem_PrizeId_Success" with key
            // "PrizeId" and value "42" becomes "PrizeRedeem_42_Success". A null value sends the
            // label unchanged.
            logEventName = label.replace(key, value);
        }

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(logEventName)
                .setCustomDimension(1,socialId)
                .build());
    }

    public void reportEvent(TrackValue trackValue) {
        reportEvent(trackValue.getCategory(), trackValue.getItem());
    }

    /**
     * These calls use the GoogleAnalytics instance rather than the tracker, so they work before
     * configure.
     */
    public void reportActivityStarted(Activity activity) {
        analytics.reportActivityStart(activity);
    }

    public void reportActivityStopped(Activity activity) {
        analytics.reportActivityStop(activity);
    }

    public void reportError(String category, boolean isFatal) {
        // When configure has not yet created a tracker, the error is dropped without a hit.
        if(tracker!=null)
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(category)
                .setFatal(isFatal)
                .build());
    }

}
