package com.evdedex.infra.sdkstatemachine.events;

import com.evdedex.infra.sdkstatemachine.BaseInfraState;
import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.LogoutProcess;
import com.evdedex.infra.statemachine.interfaces.IState;

/**
 * Logout event carrying the logout process to run
 */
public class LogoutEvent extends BaseEvent {

    public final LogoutProcess process;
    // init event to dispatch once logout has finished
    public InitEvent pendingInitEvent = null;
    // when set, initForLogout is skipped
    public boolean alreadyInitialized;

    public LogoutEvent(LogoutProcess process) {
        super("LogoutEvent");
        this.process = process;
    }

    /**
     * Every state this event reaches must be a BaseInfraState. Otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final void accept(IState state) {
        ((BaseInfraState) state).onLogoutEvent(this);
    }
}
