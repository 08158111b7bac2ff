/*
 * Supplies one shared FlurryServiceTracker built on the application context. The first
 * getInstance_ call creates it, fills kyobiApp, dataCache and logger from their own getInstance
 * calls, then runs afterInject. Later calls return that same object.
 */
package com.valsaro.tuesdays.services.tracking;

import android.content.Context;

import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.caches.DataCache_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlurryServiceTracker_
    extends FlurryServiceTracker
{

    private Context context_;

    private FlurryServiceTracker_(Context context) {
        context_ = context;
    }

    public static FlurryServiceTracker_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active OnViewChangedNotifier is swapped for null while the instance is built and
            // put back afterwards, so the caller's notifier is in place again on return.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the passed one, so the long-lived
            // singleton never holds an Activity.
            instance_ = new FlurryServiceTracker_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static FlurryServiceTracker_ instance_;

    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        dataCache = DataCache_.getInstance_(context_);
        logger = KLogger_.getInstance_(context_);
        // Must come last, because afterInject reads the kyobiApp and logger assigned just above.
        afterInject();
    }

}
