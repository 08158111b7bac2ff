package com.evdedex.infra.sdkstatemachine;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.sdkstatemachine.events.InitEvent;
import com.evdedex.infra.sdkstatemachine.events.LogoutEvent;
import com.evdedex.infra.sdkstatemachine.events.ShutDownEvent;
import com.evdedex.infra.statemachine.interfaces.IState;

public abstract class BaseInfraState implements IState {

    public final String name;

    public final String logTag;

    public BaseInfraState(String name, String logTag) {
        this.name = name;
        this.logTag = logTag;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void resetState() {
    }

    public void onInitEvent(InitEvent event) {
        LPLog.debug(logTag, name + ": ignoring " + event);
    }

    public void onLogoutEvent(LogoutEvent event) {
        LPLog.debug(logTag, name + ": ignoring " + event);
    }

    public void onShutDownEvent(ShutDownEvent event) {
        LPLog.debug(logTag, name + ": ignoring " + event);
    }

    public void onShutDownCompleted() {
        LPLog.debug(logTag, name + ": ignoring shut down completed");
    }

    public void onPreLogoutCompleted() {
        LPLog.debug(logTag, name + ": ignoring pre logout completed");
    }
}
