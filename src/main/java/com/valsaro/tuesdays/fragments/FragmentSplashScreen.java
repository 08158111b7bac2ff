/*
 * Splash fragment that starts app initialization once and waits for it to finish before moving on.
 * initSplashScreen creates the Handler, caches the main activity and triggers appInit from the
 * handler's thread. appInit shows a testing form first in debuggable builds unless a QA prize flag
 * is set. onResume starts polling every 200 ms until the app reports initialized, then onAppInit
 * opens either the home screen or the not-connected screen. The paused flag set in onPause stops
 * the polling, and onDestroy clears the activity reference.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Handler;

import com.valsaro.tuesdays.App;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.testing.TestingForm;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.net.PromotionService;

public class FragmentSplashScreen extends FragmentBean {

    private static final KLogger logger = new KLogger();

    static {
        logger.init("FragmentSplashScreen");
    }

    protected App app;

    protected PromotionService promotionService;

    private boolean paused;

    private Handler handler;

    private MainActivity mainActivity;

    protected void initSplashScreen() {

        handler = new Handler();

        mainActivity = getMainActivity();

        // The thread only posts a task; the initialization check itself runs on the thread that
        // created handler in initSplashScreen. The check skips appInit if initialization has
        // already started or finished.
        Thread appLoader = new Thread(() -> {
            handler.post(() -> {
                if (!app.isInitialized() && !app.isInitializing()) {
                    appInit();
                }
            });
        });

        appLoader.start();

    }

    private void appInit() {
        // For example, a debuggable build with both QA flags false shows the testing form, while
        // either flag being true goes straight to production init.
        if (app.isDebuggable() && !Preferences.PRIZE_LOGIC_QA_OFF_DAY && !Preferences.PRIZE_LOGIC_QA_ON_DAY) {
            initAppWithTestingForm();
        } else {
            initProductionApp();
        }
    }

    private void initAppWithTestingForm() {
        // Production init runs as the form's callback, so it waits until the form hands control
        // back.
        TestingForm.show(mainActivity, () -> initProductionApp());
    }

    final void initProductionApp() {
        // completion is picked up by the polling in checkInitialized()
        app.init(mainActivity, () -> {
        });
    }

    protected void onAppInit() {

        logger.fine(() -> "splash screen proceeding from init");

        // mainActivity is null after onDestroy, so a poll that fires late only logs.
        if (mainActivity != null) {

            if (mainActivity.getConnectivityReceiver().isInternetConnection()) {

                logger.fine(() -> "proceeding");

                mainActivity.dismissProgressDialog();
                changeHomeScreen().change();

            } else {

                // The not-connected screen replaces the splash screen with no toolbar and no
                // back-stack entry, so Back does not return here.
                mainActivity.runOnUiThread(() -> {
                    changeFragment().changeBuilder(new FragmentNotConnected_())
                            .setIsToolbarVisible(false)
                            .setAddFragmentToBackStack(false)
                            .change();
                });

            }

        } else {
            logger.fine(() -> "dead");
        }

    }

    @Override
    public void onResume() {

        paused = false;

        super.onResume();

        checkInitialized();

    }

    private void checkInitialized() {

        // Each tick re-posts itself until the app is initialized. For example, if initialization
        // completes at 500 ms, the ticks at 200 and 400 ms re-post and the 600 ms tick calls
        // onAppInit. Once paused is true the chain ends, and the next onResume starts a new one.
        handler.postDelayed(() -> {
            if (!paused) {
                if (app.isInitialized()) {
                    onAppInit();
                } else {
                    checkInitialized();
                }
            }
        }, 200);

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainActivity = null;
    }
}
