package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack;
import com.evdedex.infra.sdkstatemachine.logout.PreLogoutCompletionListener;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;
import com.evdedex.infra.statemachine.LogoutProcess;

/**
 * Logs the messaging module out around the caller's logout steps.
 */
class Messaging$14 extends LogoutProcess {

    private final Messaging messaging;
    private final Context context;
    private final MessagingInitData initData;
    private final LogoutProcess logoutProcess;

    Messaging$14(Messaging messaging, Context context, MessagingInitData initData, LogoutProcess logoutProcess) {
        this.messaging = messaging;
        this.context = context;
        this.initData = initData;
        this.logoutProcess = logoutProcess;
    }

    @Override
    public LogoutEvdeDexCallBack getLogoutCallback() {
        return logoutProcess.getLogoutCallback();
    }

    @Override
    public void initForLogout() {
        messaging.init(context, initData);
        logoutProcess.initForLogout();
    }

    @Override
    public void preLogout(PreLogoutCompletionListener listener) {
        logoutProcess.preLogout(listener);
    }

    @Override
    public void shutDownForLogout(ShutDownCompletionListener listener) {
        logoutProcess.shutDownForLogout(listener);
    }

    @Override
    public void clearForLogout() {
        messaging.clear();
        logoutProcess.clearForLogout();
    }
}
