package com.evdedex.infra.statemachine;

import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack;
import com.evdedex.infra.sdkstatemachine.logout.PreLogoutCompletionListener;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;

public abstract class LogoutProcess {
    public abstract LogoutEvdeDexCallBack getLogoutCallback();

    public abstract void initForLogout();

    public abstract void preLogout(PreLogoutCompletionListener listener);

    public abstract void shutDownForLogout(ShutDownCompletionListener listener);

    public abstract void clearForLogout();

    public void logout() {
        clearForLogout();
    }
}
