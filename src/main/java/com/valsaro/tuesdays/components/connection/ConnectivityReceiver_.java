/*
 * Generated singleton for the receiver. The first getInstance_ call builds it on the application
 * context and injects the app, the fragment changer and the home-screen changer. Later calls
 * return the same instance, whatever context they pass.
 */
package com.valsaro.tuesdays.components.connection;

import android.content.Context;

import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectivityReceiver_
    extends ConnectivityReceiver
{
    private Context context_;
    private static ConnectivityReceiver_ instance_;

    private ConnectivityReceiver_(Context context) {
        context_ = context;
    }

    public static ConnectivityReceiver_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ConnectivityReceiver_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * mainActivity is not injected here and stays null until setMainActivity is called.
     */
    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        changeFragment = ChangeFragment_.getInstance_(context_);
        changeHomeScreen = ChangeHomeScreen_.getInstance_(context_);
    }

}
