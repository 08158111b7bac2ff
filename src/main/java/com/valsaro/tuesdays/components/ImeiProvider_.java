/*
 * Builds a single process-wide ImeiProvider on first request, injects its logger and then runs
 * afterInject, so every caller shares one cached device identifier.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

import com.valsaro.tuesdays.logging.KLogger_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImeiProvider_ extends ImeiProvider {
    /**
     * Static, so one instance and its cached identifier last for the whole process.
     */
    private static ImeiProvider_ instance_;
    private Context context_;

    private ImeiProvider_(Context context) {
        this.context_ = context;
    }

    /**
     * The first call keeps the application context rather than the caller's, so no activity is
     * held. Later calls ignore their context argument.
     */
    public static ImeiProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // During construction the current OnViewChangedNotifier is replaced with null, and the
            // previous one is put back afterwards, so building the bean does not register with
            // whatever notifier the caller had active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ImeiProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The logger must be set before afterInject runs, because afterInject calls logger.init.
     */
    private void init_() {
        this.logger = KLogger_.getInstance_(this.context_);
        afterInject();
    }
}
