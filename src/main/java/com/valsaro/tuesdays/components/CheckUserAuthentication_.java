/*
 * Serves a single CheckUserAuthentication instance. It is built on the first getInstance_ call
 * with the application context, and kyobiApp and changeFragment are filled in right after
 * construction. onSuccess and onFailure are overridden to post the parent's listener call to the
 * main thread, so callers may report results from any thread.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckUserAuthentication_
    extends CheckUserAuthentication
{

    private static CheckUserAuthentication_ instance_;
    private Context context_;

    private CheckUserAuthentication_(Context context) {
        context_ = context;
    }

    public static CheckUserAuthentication_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is detached while the instance is built and
            // injected, then restored. That way construction cannot register with whatever
            // notifier is active at the time.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's context, since this
            // instance lives as long as the process.
            instance_ = new CheckUserAuthentication_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        kyobiApp = KyobiApp_.getInstance();
        changeFragment = ChangeFragment_.getInstance_(context_);
    }

    @Override
    protected void onSuccess(final OnUserAuthenticatedListener onUserAuthenticatedListener) {
        // The empty id and zero delay queue the parent call on the main thread with no wait.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckUserAuthentication_.super.onSuccess(onUserAuthenticatedListener);
            }

        }
        , 0L);
    }

    @Override
    protected void onFailure(final OnUserAuthenticatedListener onUserAuthenticatedListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckUserAuthentication_.super.onFailure(onUserAuthenticatedListener);
            }

        }
        , 0L);
    }

}
