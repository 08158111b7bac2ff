/*
 * Generated singleton for the URL client. The first getInstance_ call builds it on the application
 * context and injects the shared connectivity receiver and fragment changer. Later calls return
 * that same object.
 */
package com.valsaro.tuesdays.components.connection;

import android.content.Context;

import com.valsaro.tuesdays.components.ChangeFragment_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectivityAwareUrlClient_
    extends ConnectivityAwareUrlClient
{
    private Context context_;
    private static ConnectivityAwareUrlClient_ instance_;

    private ConnectivityAwareUrlClient_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call's context is used, and it is reduced to the application context, so the
     * singleton keeps no activity.
     */
    public static ConnectivityAwareUrlClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is set to null while the object is built and injected, and
            // the caller's notifier is put back afterward.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ConnectivityAwareUrlClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        connectivityReceiver = ConnectivityReceiver_.getInstance_(context_);
        changeFragment = ChangeFragment_.getInstance_(context_);
    }

}
