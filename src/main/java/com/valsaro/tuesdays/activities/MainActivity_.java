/*
 * Subclass of MainActivity that fills in its dependencies, binds its views and moves several of
 * its UI methods onto the main thread, in the AndroidAnnotations style. onCreate injects the
 * component instances and restores saved fields before MainActivity.onCreate runs, so that code
 * already finds them set. Each setContentView overload then notifies this activity, which looks up
 * the toolbar and hamburger views. onSaveInstanceState writes four fields under fixed keys, and
 * restoreSavedInstanceState_ reads them back on the next creation.
 */
package com.valsaro.tuesdays.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.valsaro.tuesdays.App_;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.AppVersionProvider_;
import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.MainActivityProvider_;
import com.valsaro.tuesdays.components.Resources_;
import com.valsaro.tuesdays.components.ScreenLockReceiver_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.components.dialog.DialogOnCancel;
import com.valsaro.tuesdays.components.hamburger.Hamburger;
import com.valsaro.tuesdays.components.sharing.ShareHelper_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.providers.WalletProvider_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
        extends MainActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; the setContentView overloads fire it so onViewChanged can
     * bind views once a layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and MainActivity.onCreate
        // run, so the listener registered in init_ is attached to it. The previous notifier is put
        // back afterwards, so objects built later are not tied to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection and state restore come before super.onCreate so the fields are already set
        // when MainActivity.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Assigns fields declared in MainActivity from the component factories. KyobiApp_ is the only
     * one fetched without this activity as context.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        kyobiApp = KyobiApp_.getInstance();
        app = App_.getInstance_(this);
        resources = Resources_.getInstance_(this);
        changeFragment = ChangeFragment_.getInstance_(this);
        changeHomeScreen = ChangeHomeScreen_.getInstance_(this);
        shareHelper = ShareHelper_.getInstance_(this);
        connectivityReceiver = ConnectivityReceiver_.getInstance_(this);
        screenLockReceiver = ScreenLockReceiver_.getInstance_(this);
        mainActivityProvider = MainActivityProvider_.getInstance_(this);
        trackingSystem = TrackingSystem_.getInstance_(this);
        appVersionProvider = AppVersionProvider_.getInstance_(this);
        walletProvider = WalletProvider_.getInstance_(this);
        promotionService = PromotionService_.getInstance_(this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A new layout can bring new toolbar and hamburger views, so the notifier fires after
        // every content change; the other two overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: because of erasure, a view of a type other than the caller expects only
        // fails where the result is cast or assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the current layout has no view with this id, findViewById returns null and the field
        // stays null; a view of a different class throws ClassCastException here.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        hamburger = ((Hamburger) hasViews.internalFindViewById(R.id.hamburger));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // These four keys must match the ones read in restoreSavedInstanceState_; renaming a key
        // on only one side loses that value when the activity is recreated.
        bundle_.putInt("hamburgerIconVisibility", hamburgerIconVisibility);
        bundle_.putInt("appVolume", appVolume);
        bundle_.putInt("phoneVolume", phoneVolume);
        bundle_.putBoolean("appIsGoingFromBackground", appIsGoingFromBackground);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // With no saved bundle the fields keep their initial values; a key missing from a non-null
        // bundle reads as 0 or false.
        if (savedInstanceState != null) {
            hamburgerIconVisibility = savedInstanceState.getInt("hamburgerIconVisibility");
            appVolume = savedInstanceState.getInt("appVolume");
            phoneVolume = savedInstanceState.getInt("phoneVolume");
            appIsGoingFromBackground = savedInstanceState.getBoolean("appIsGoingFromBackground");
        }
    }

    @Override
    protected void openSplashScreen() {
        // Queues the call on the main thread through UiThreadExecutor with no delay, so this
        // returns before the splash screen opens. The inner call reaches MainActivity's method
        // through MainActivity_.super; calling the override again would just queue itself once
        // more.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.openSplashScreen();
                    }
                },
                0L);
    }

    @Override
    public void showProgressDialog() {
        // Same pattern: the dialog is shown on the main thread, whichever thread calls this.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.showProgressDialog();
                    }
                },
                0L);
    }

    @Override
    public void dismissProgressDialog() {
        // Dismissal is queued the same way, so a dismiss queued after a show runs after it on the
        // main thread.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.dismissProgressDialog();
                    }
                },
                0L);
    }

    @Override
    public void showErrorFragmentDialog(final String errorCode) {
        // errorCode is final so the Runnable can capture it; it reaches MainActivity's version
        // unchanged.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.showErrorFragmentDialog(errorCode);
                    }
                },
                0L);
    }

    @Override
    public void showErrorFragmentDialog(final String errorCode, final DialogOnCancel dialogOnCancelListener) {
        // Both arguments are captured and passed unchanged to MainActivity's version on the main
        // thread.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.showErrorFragmentDialog(errorCode, dialogOnCancelListener);
                    }
                },
                0L);
    }

    @Override
    public void showCallDialog(final String title, final String content) {
        // Title and content are captured the same way; the call returns before the dialog is
        // shown.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.showCallDialog(title, content);
                    }
                },
                0L);
    }

    @Override
    public void showErrorDialog(final ServiceError errorResponse) {
        // The error response is captured and shown later on the main thread.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.showErrorDialog(errorResponse);
                    }
                },
                0L);
    }

    @Override
    public void showErrorDialog(final ServiceError errorResponse, final DialogInterface.OnClickListener onClickListener) {
        // The click listener is captured along with the response and passed on unchanged.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.showErrorDialog(errorResponse, onClickListener);
                    }
                },
                0L);
    }

    @Override
    public void runFragmentServerError() {
        // Also queued on the main thread, so it can be called from any thread.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        MainActivity_.super.runFragmentServerError();
                    }
                },
                0L);
    }
}
