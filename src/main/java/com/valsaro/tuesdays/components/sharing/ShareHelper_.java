/*
 * Process-wide ShareHelper that wires in its tracking and home-screen dependencies and runs
 * setContent() on the UI thread. getInstance_() builds one instance on the application context and
 * reuses it, so every caller shares the same stored selection.
 */
package com.valsaro.tuesdays.components.sharing;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareHelper_ extends ShareHelper {

    private Context context_;

    /**
     * One instance per process; later getInstance_() calls ignore their context argument.
     */
    private static ShareHelper_ instance_;

    private ShareHelper_(Context context) {
        context_ = context;
    }

    public static ShareHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier =
                    OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ShareHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        trackingSystem = TrackingSystem_.getInstance_(context_);
        changeHomeScreen = ChangeHomeScreen_.getInstance_(context_);
    }

    protected void setContent(final Context context, final String contentKey, final boolean isGifting, final String bodyKey, final String subjectKey, final String code, final ResolveInfo info) {
        // Posts the parent's setContent() to the UI thread with no delay, so the CMS load, the
        // dialog and the activity launch start from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ShareHelper_.super.setContent(context, contentKey, isGifting, bodyKey, subjectKey, code, info);
            }
        }, 0L);
    }
}
