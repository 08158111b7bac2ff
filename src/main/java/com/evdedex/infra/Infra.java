package com.evdedex.infra;

import com.evdedex.infra.analytics.AnalyticsService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.loggos.Loggos;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.sdkstatemachine.InfraStateMachine;
import com.evdedex.infra.sdkstatemachine.events.InitEvent;
import com.evdedex.infra.sdkstatemachine.events.LogoutEvent;
import com.evdedex.infra.statemachine.InitProcess;
import com.evdedex.infra.statemachine.LogoutProcess;
import com.evdedex.messaging.MessagingInitData;

public class Infra {

    public static final Infra instance = new Infra();

    private Context applicationContext;

    private Handler applicationHandler;

    private final Loggos loggos = new Loggos();

    private final AnalyticsService analyticsService = new AnalyticsService();

    private DBEncryptionService dbEncryptionService;

    private ConsumerManager consumerManager;

    private final InfraStateMachine stateMachine = new InfraStateMachine();

    public synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        if (applicationHandler == null) {
            applicationHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Runs the init process through the SDK state machine, with the account's consumer manager.
     */
    public void init(Context context, MessagingInitData initData, InitProcess initProcess) {
        init(context);
        synchronized (this) {
            if (consumerManager == null) {
                consumerManager = new ConsumerManager(applicationContext, initData.accountId == null ? "" : initData.accountId);
            }
        }
        stateMachine.postEvent(new InitEvent(initProcess));
    }

    public void logout(Context context, MessagingInitData initData, LogoutProcess logoutProcess) {
        init(context);
        stateMachine.postEvent(new LogoutEvent(logoutProcess));
    }

    /**
     * Takes the application context and hands the account to the analytics service.
     */
    public void initAnalyticsService(Context context, String accountId, String appId) {
        init(context);
        analyticsService.setBrandId(accountId);
    }

    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Handler getApplicationHandler() {
        return applicationHandler;
    }

    public synchronized DBEncryptionService getDbEncryptionService() {
        if (dbEncryptionService == null) {
            dbEncryptionService = new DBEncryptionService();
        }
        return dbEncryptionService;
    }

    public ConsumerManager getConsumerManager() {
        return consumerManager;
    }

    public Loggos getLoggos() {
        return loggos;
    }

    public void postOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
