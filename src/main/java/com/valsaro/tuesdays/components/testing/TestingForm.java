/*
 * Runs a two-step startup chooser for testing before the app itself starts. The first dialog picks
 * mock-server or production mode, sets the Preferences flags and starts the services, then
 * requests the promotion period. When that request succeeds or fails, the result is posted to the
 * main thread and a second dialog lets the tester force On Day or Off Day or keep the status
 * reported by the server. Every button in the second dialog ends by running runApp, which is the
 * caller's hook for continuing startup.
 */
package com.valsaro.tuesdays.components.testing;

import android.os.Handler;
import android.os.Looper;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.CmsEngine_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.caches.DataCache_;
import com.valsaro.tuesdays.services.caches.DebugParameters;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import retrofit.client.Response;

public class TestingForm {
    private MainActivity mainActivity;
    private Runnable runApp;

    /**
     * Single entry point; the instance lives only as long as the dialogs and callbacks that
     * capture it.
     */
    public static void show(MainActivity mainActivity, Runnable runApp) {
        TestingForm tf = new TestingForm();
        tf.mainActivity = mainActivity;
        tf.runApp = runApp;
        tf.show();
    }

    private void show() {
        // Showing a fragment dialog on a destroyed activity would fail, so nothing is shown in
        // that case.
        if (!mainActivity.isActivityDestroyed()) {
            OnOffDayChooseDialog.create(
                    mainActivity, "Please choose mode", true)
                    .addButton("Mock Server Test mode", v -> {

                        // Mock mode turns prize-logic production off and debug on; the host chosen
                        // in the dropdown is stored in Preferences.
                        Preferences.PRIZE_LOGIC_PROD = false;
                        Preferences.DEBUG = true;
                        Preferences.UI_DEBUG = false;
                        loadProductionMode(false);
                    }).addButton("Production mode", v -> {

                Preferences.PRIZE_LOGIC_PROD = true;
                Preferences.DEBUG = false;
                Preferences.UI_DEBUG = false;
                loadProductionMode(true);
            }).build().show(mainActivity.getSupportFragmentManager(), "ddd");
        }
    }

    /**
     * The engines and caches are initialised before the promotion request so that the services it
     * depends on are ready; AppService gets an empty completion callback, so nothing here waits
     * for it.
     */
    private void loadProductionMode(boolean isProductionMode) {
        PrizeEngine_.getInstance_(mainActivity).initialize();
        CmsEngine_.getInstance_(mainActivity).initialize();

        DataCache_.getInstance_(mainActivity).init(mainActivity.getDatabasePath("cacheFile"));
        AppService_.getInstance_(mainActivity).init(() -> {
        });


        PromotionService_.getInstance_(mainActivity).getPromotionPeriod(new ServiceCallback<PromotionPeriod>() {
            @Override
            public void success(PromotionPeriod promotionPeriod, Response response) {
                // Posting to the main looper keeps the dialog work on the UI thread whatever
                // thread delivers the callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> showProductionDialog(true, isProductionMode));
            }

            @Override
            public void failure(ServiceError error) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> showProductionDialog(false, isProductionMode));
            }
        });


    }

    /**
     * isSuccess reports whether the promotion request succeeded; isPrizeLogic is true when
     * production mode was chosen in the first dialog.
     */
    final void showProductionDialog(boolean isSuccess, boolean isPrizeLogic) {
        // The response can arrive after the activity has gone, so the dialog is skipped then.
        if (mainActivity.isActivityDestroyed()) {
            return;
        }
        String dayStatus;

        if (isSuccess) {
            Preferences.PRIZE_LOGIC_PROD = isPrizeLogic;
            // Read only after a successful request, since it depends on the fetched promotion
            // period.
            boolean isOnDay = PromotionService_.getInstance_(mainActivity).isOnDay();
            dayStatus=isOnDay?"On Day":"Off Day";
            OnOffDayChooseDialog.create(mainActivity, "Please choose day mode", false)
                    .addButton("On Day", v -> {
                        // On Day and Off Day set UI_DEBUG so the forced value stored in
                        // DebugParameters is used instead of the server's status.
                        Preferences.UI_DEBUG = true;
                        DebugParameters.setOnDay(true);
                        runApp.run();
                    })
                    .addButton("Off Day", v -> {
                        Preferences.UI_DEBUG = true;
                        DebugParameters.setOnDay(false);
                        runApp.run();
                    })
                    .addButton((isPrizeLogic ? "PL" : "Mock server") + " status day is: [" + dayStatus + "]", v -> {
                        Preferences.UI_DEBUG = false;
                        runApp.run();
                    })
                    .build().show(mainActivity.getSupportFragmentManager(), "aa");
        } else {
            // On failure, prize-logic production is forced on, even when mock mode was chosen.
            Preferences.PRIZE_LOGIC_PROD = true;
            dayStatus="No internet connection";
            OnOffDayChooseDialog.create(mainActivity, "Please choose day mode", false)
                    .addButton("On Day", v -> {
                        Preferences.UI_DEBUG = true;
                        DebugParameters.setOnDay(true);
                        runApp.run();
                    })
                    .addButton("Off Day", v -> {
                        Preferences.UI_DEBUG = true;
                        DebugParameters.setOnDay(false);
                        runApp.run();
                    })
                    .addButton("PL status day is: [" +dayStatus+ "]", v -> {
                        Preferences.UI_DEBUG = false;
                        runApp.run();
                    })
                    .build().show(mainActivity.getSupportFragmentManager(), "aa");
        }
    }

}
