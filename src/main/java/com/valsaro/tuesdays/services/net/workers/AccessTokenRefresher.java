/*
 * Declares the collaborators that AccessTokenRefresher_ injects, three timing constants and a
 * scheduler that afterInject creates.
 */
package com.valsaro.tuesdays.services.net.workers;

import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.UserProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AccessTokenRefresher {

    protected KyobiApp kyobiApp;
    protected ConnectivityReceiver connectivityReceiver;
    protected AccountService accountService;
    protected UserProvider userProvider;

    private ScheduledExecutorService service;

    /**
     * Only the products are fixed here: SERVICE_DELAY is 10000 and the other two are each 1000 *
     * 60 = 60000.
     */
    private final int SERVICE_DELAY      = 10000;
    private final int SERVICE_INTERVAL   = 1000 * 60;
    private final int EXPIRATION_PERIOD  = 1000 * 60;

    protected void afterInject() {
        // The single worker thread is given the name "OnDay Switcher", the same name that
        // OnDaySwitcher gives its own thread.
        service = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "OnDay Switcher"));
    }

    public void start() {
    }
}
