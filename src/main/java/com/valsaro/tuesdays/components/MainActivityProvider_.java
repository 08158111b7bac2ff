/*
 * Builds a MainActivityProvider for a given context. Each getInstance_ call makes a new object
 * rather than reusing one. It fetches the five helpers for that context and keeps the context as
 * mainActivity when it is a MainActivity. It then runs init to pass the activity to the helpers.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;
import android.util.Log;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.components.sharing.ShareHelper_;
import com.valsaro.tuesdays.fragments.ondayhomescreen.PlayOnPrize_;

public final class MainActivityProvider_
    extends MainActivityProvider
{

    private Context context_;

    private MainActivityProvider_(Context context) {
        context_ = context;
        init_();
    }

    public static MainActivityProvider_ getInstance_(Context context) {
        return new MainActivityProvider_(context);
    }

    private void init_() {
        connectivityReceiver = ConnectivityReceiver_.getInstance_(context_);
        changeFragment = ChangeFragment_.getInstance_(context_);
        changeHomeScreen = ChangeHomeScreen_.getInstance_(context_);
        playOnPrize = PlayOnPrize_.getInstance_(context_);
        shareHelper = ShareHelper_.getInstance_(context_);
        // Any other context, such as an application context, leaves mainActivity null; init still
        // runs, so the helpers receive null.
        if (context_ instanceof MainActivity) {
            mainActivity = ((MainActivity) context_);
        } else {
            Log.w("MainActivityProvider_", ("Due to Context class "+ context_ .getClass().getSimpleName())+", the @RootContext MainActivity won't be populated");
        }
        init();
    }

}
