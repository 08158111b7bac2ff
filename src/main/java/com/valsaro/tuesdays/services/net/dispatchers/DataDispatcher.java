package com.valsaro.tuesdays.services.net.dispatchers;

import android.content.Context;

import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.workers.AccessTokenRefresher;
import com.valsaro.tuesdays.services.net.workers.OnDaySwitcher;

/**
 * Entry point for all network data related services. It brings all services to one plane and takes care
 * of the initialization the services that need explicit start.
 */
public class DataDispatcher {

    protected AccountService accountService;
    protected PrizeService prizeService;
    protected PromotionService promotionService;

    protected OnDaySwitcher onDaySwitcher;
    protected AccessTokenRefresher accessTokenRefresher;

    /**
     * Starts the token refresher before the day switcher. The fields are filled only by the
     * generated subclass, so on a plain instance this throws NullPointerException.
     */
    public void init(Context context) {
        accessTokenRefresher.start();
        onDaySwitcher.start();
    }


}
