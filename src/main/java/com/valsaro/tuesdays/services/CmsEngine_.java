/*
 * Process-wide singleton subclass of CmsEngine that supplies its dependencies. getInstance_ builds
 * the instance on its first call, using the application context so the static field never holds an
 * Activity. init_ then wires in the provider singletons. initialize must still be called before
 * getCmsApi.
 */
package com.valsaro.tuesdays.services;

import android.content.Context;

import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.ImeiProvider_;
import com.valsaro.tuesdays.components.connection.ConnectivityAwareUrlClient_;
import com.valsaro.tuesdays.services.caches.Preferences_;

import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class CmsEngine_ extends CmsEngine {
    private Context context_;
    private static CmsEngine_ instance_;

    private CmsEngine_(Context context) {
        context_ = context;
    }

    public static CmsEngine_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current AndroidAnnotations view-change notifier is swapped for null during
            // construction and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CmsEngine_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        connectivityAwareUrlClient = ConnectivityAwareUrlClient_.getInstance_(context_);
        preferences = Preferences_.getInstance_(context_);
        appVersionProvider = AppVersionProvider_.getInstance_(context_);
        imeiProvider = ImeiProvider_.getInstance_(context_);
        context = context_;
    }

}
