/*
 * Clears cached promotion, wallet and rewards data once, an hour after start, and clears prize
 * data whenever the promotion service reports a change. afterInject has to create the scheduler
 * before start is called, because start hands its task to that scheduler. The generated subclass
 * injects every collaborator.
 */
package com.valsaro.tuesdays.services.net.workers;

import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.services.net.NotificationService;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.providers.RewardsProvider;
import com.valsaro.tuesdays.services.net.providers.WalletProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class OnDaySwitcher {

    protected KyobiApp              kyobiApp;
    protected PromotionService      promotionService;
    protected ChangeHomeScreen      changeHomeScreen;
    protected ChangeFragment        changeFragment;
    protected DateHelper            dateHelper;
    protected NotificationService   notificationService;
    protected PrizeService          prizeService;
    protected WalletProvider        walletProvider;
    protected RewardsProvider       rewardsProvider;

    /**
     * Passed with TimeUnit.MINUTES, so 60 gives a one-hour delay.
     */
    private final long SERVICE_DELAY = 60;

    private ScheduledExecutorService service;

    protected void afterInject() {
        service = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "OnDay Switcher"));
    }

    public void start() {
        // The isOnDay value is ignored: any change clears the prize cache. Each call to start
        // registers one more listener.
        promotionService.addListener((isOnDay) -> onPromotionChanged());

        // schedule runs the task only once, and nothing reschedules it.
        service.schedule(() -> {
            // If the app is paused when the hour is up, the run ends here and no cache is cleared
            // by this switcher afterwards.
            if (kyobiApp.isPaused()) {
                return;
            }

            // The promotion cache is emptied before checkStatus runs, so the check starts from a
            // cleared cache.
            promotionService.clearCache();
            promotionService.checkStatus();

            walletProvider.clearCache();
            rewardsProvider.clearCache();

        }, SERVICE_DELAY, TimeUnit.MINUTES);
    }

    // Runs on the UI thread through the generated subclass
    protected void onPromotionChanged() {
        // Cleared for either direction of the promotion change.
        prizeService.clearCache();
    }
}
