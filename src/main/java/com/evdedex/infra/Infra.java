package com.evdedex.infra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.loggos.Loggos;
import com.evdedex.infra.managers.ConsumerManager;

public class Infra {

    public static final Infra instance = new Infra();

    private Context applicationContext;

    private Handler applicationHandler;

    private final Loggos loggos = new Loggos();

    private DBEncryptionService dbEncryptionService;

    private ConsumerManager consumerManager;

    public synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            applicationHandler = new Handler(Looper.getMainLooper());
        }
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
