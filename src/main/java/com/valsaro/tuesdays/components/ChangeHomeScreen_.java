/*
 * Generated subclass that lazily builds the single instance from the application context and fills
 * its service fields. It reroutes the public change entry points and both day flows through
 * UiThreadExecutor, so the inherited logic runs on the main thread. The on-day and off-day
 * fragment changes therefore reach the main thread even when a service callback calls them.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;

import com.valsaro.tuesdays.components.ChangeFragment.TransactionInterceptor;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeHomeScreen_ extends ChangeHomeScreen {
    /**
     * Created on the first getInstance_ call and then returned on every later call.
     */
    private static ChangeHomeScreen_ instance_;
    private Context context_;

    private ChangeHomeScreen_(Context context) {
        this.context_ = context;
    }

    /**
     * Stores the application context rather than the caller's context. The current view-change
     * notifier is cleared during construction and restored afterwards, so building the singleton
     * does not attach to whichever notifier was active.
     */
    public static ChangeHomeScreen_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChangeHomeScreen_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * mainActivity is not set here; callers must still use setMainActivity.
     */
    private void init_() {
        this.kyobiApp = KyobiApp_.getInstance();
        this.connectivityReceiver = ConnectivityReceiver_.getInstance_(this.context_);
        this.appVersionProvider = AppVersionProvider_.getInstance_(this.context_);
    }

    /**
     * Queued for the main thread with zero delay and an empty task id, then handed to the
     * inherited method.
     */
    public void change() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeHomeScreen_.super.change();
            }
        }, 0);
    }

    public void change(final boolean reversAnimation) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeHomeScreen_.super.change(reversAnimation);
            }
        }, 0);
    }

    public void change(final Runnable onChanged, final boolean reversAnimation) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeHomeScreen_.super.change(onChanged, reversAnimation);
            }
        }, 0);
    }

    /**
     * Wrapped the same way as the change overloads.
     */
    public void changeDayOnHomeScreen() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeHomeScreen_.super.changeDayOnHomeScreen();
            }
        }, 0);
    }

    /**
     * Lets the fragment change requested from an on-day answer run on the main thread, whatever
     * thread delivered the answer.
     */
    protected void onDayFlow(final Runnable onChanged, final boolean reversAnimation, final TransactionInterceptor transactionInterceptor) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeHomeScreen_.super.onDayFlow(onChanged, reversAnimation, transactionInterceptor);
            }
        }, 0);
    }

    /**
     * Same main-thread routing for the off-day countdown.
     */
    protected void offDayFlow(final Runnable onChanged, final boolean reversAnimation, final TransactionInterceptor transactionInterceptor) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ChangeHomeScreen_.super.offDayFlow(onChanged, reversAnimation, transactionInterceptor);
            }
        }, 0);
    }
}
