/*
 * Lazily builds one shared Resources over the application context; the context given on the first
 * call is used from then on, and later arguments are ignored. The view-changed notifier is cleared
 * during construction and restored afterwards.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Resources_
    extends Resources
{

    private static Resources_ instance_;
    private Context context_;

    private Resources_(Context context) {
        super(context);
        this.context_ = context;
    }

    public static Resources_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Resources_ (context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
