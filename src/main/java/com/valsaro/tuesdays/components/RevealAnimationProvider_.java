/*
 * Lazily creates one shared RevealAnimationProvider over the application context. It injects the
 * tracking system before the instance is first returned, so the instance is ready for use. The
 * view-changed notifier is cleared during construction and restored afterwards.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RevealAnimationProvider_
    extends RevealAnimationProvider
{

    private Context context_;
    private static RevealAnimationProvider_ instance_;

    private RevealAnimationProvider_(Context context) {
        this.context_ = context;
    }

    public static RevealAnimationProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RevealAnimationProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        trackingSystem = TrackingSystem_.getInstance_(context_);
    }

}
