/*
 * Supplies one shared GoogleAnalyticsServiceTracker on the application context. The first
 * getInstance_ creates it, assigns kyobiApp, dataCache and logger, and then runs afterInject,
 * which also fetches the GoogleAnalytics instance. Every later call returns the same object.
 * configure must still be called separately before events can be sent.
 */
package com.valsaro.tuesdays.services.tracking;

import android.content.Context;

import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.caches.DataCache_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoogleAnalyticsServiceTracker_
    extends GoogleAnalyticsServiceTracker
{

    private Context context_;

    private GoogleAnalyticsServiceTracker_(Context context) {
        context_ = context;
    }

    public static GoogleAnalyticsServiceTracker_ getInstance_(Context context) {
        if (instance_ == null) {
            // Null is set as the notifier during construction and the previous one is restored
            // once init_ finishes.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context outlives any Activity, so the singleton holds no Activity
            // reference.
            instance_ = new GoogleAnalyticsServiceTracker_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static GoogleAnalyticsServiceTracker_ instance_;

    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        dataCache = DataCache_.getInstance_(context_);
        logger = KLogger_.getInstance_(context_);
        // Runs after the three fields are set, because afterInject uses kyobiApp and logger.
        afterInject();
    }

}
