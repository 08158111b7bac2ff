package com.evdedex.infra.sdkstatemachine.events;

import com.evdedex.infra.sdkstatemachine.BaseInfraState;
import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.interfaces.IState;

/**
 * Log out events to be dispatched after pre logout has finished
 */
public class PreLogoutCompletedEvent  extends BaseEvent {

    public PreLogoutCompletedEvent() {
        super("PreLogoutCompletedEvent");
    }

    /**
     * Logout handles this by starting shutDownForLogout. The active state must be a
     * BaseInfraState.
     */
    @Override
    public final void accept(IState state) {
        ((BaseInfraState) state).onPreLogoutCompleted();
    }
}
