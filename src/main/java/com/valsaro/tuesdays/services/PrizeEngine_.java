/*
 * Holds the single app-wide PrizeEngine instance and wires its dependencies. getInstance_ creates
 * the instance lazily on the application context, fills the injected fields from each bean's own
 * getInstance_, and restores the previous view notifier afterwards.
 */
package com.valsaro.tuesdays.services;

import android.content.Context;

import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.ImeiProvider_;
import com.valsaro.tuesdays.components.connection.ConnectivityAwareUrlClient_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.services.caches.Preferences_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrizeEngine_
        extends PrizeEngine {


    private Context context_;

    private PrizeEngine_(Context context) {
        context_ = context;
    }

    private static PrizeEngine_ instance_;

    public static PrizeEngine_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context so the long-lived instance does not hold on to an
            // Activity.
            instance_ = new PrizeEngine_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Must run before any getter triggers initialize, which reads connectivityAwareUrlClient,
     * preferences and, through the interceptor, context.
     */
    private void init_() {
        connectivityReceiver = ConnectivityReceiver_.getInstance_(context_);
        connectivityAwareUrlClient = ConnectivityAwareUrlClient_.getInstance_(context_);
        changeFragment = ChangeFragment_.getInstance_(context_);
        preferences = Preferences_.getInstance_(context_);
        appVersionProvider = AppVersionProvider_.getInstance_(context_);
        imeiProvider = ImeiProvider_.getInstance_(context_);
        context = context_;
    }

}
