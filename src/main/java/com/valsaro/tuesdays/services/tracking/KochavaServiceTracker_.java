/*
 * Supplies one shared KochavaServiceTracker on the application context. The first getInstance_
 * builds it, assigns kyobiApp, dataCache and logger, and runs afterInject to set the log mode.
 * Later calls return the cached instance. The Kochava Feature still needs configure.
 */
package com.valsaro.tuesdays.services.tracking;

import android.content.Context;

import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.caches.DataCache_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KochavaServiceTracker_
    extends KochavaServiceTracker
{

    private Context context_;

    private KochavaServiceTracker_(Context context) {
        context_ = context;
    }

    public static KochavaServiceTracker_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared for the duration of construction and the caller's notifier
            // is restored right after.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used instead of the caller's context, so the instance
            // does not keep an Activity alive.
            instance_ = new KochavaServiceTracker_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static KochavaServiceTracker_ instance_;

    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        dataCache = DataCache_.getInstance_(context_);
        logger = KLogger_.getInstance_(context_);
        // Comes after the assignments because afterInject reads kyobiApp and logger.
        afterInject();
    }

}
