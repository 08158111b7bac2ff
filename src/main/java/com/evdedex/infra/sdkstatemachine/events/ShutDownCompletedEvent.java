package com.evdedex.infra.sdkstatemachine.events;

import com.evdedex.infra.sdkstatemachine.BaseInfraState;
import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.interfaces.IState;

public class ShutDownCompletedEvent extends BaseEvent {

    public ShutDownCompletedEvent() {
        super("ShutDownCompletedEvent");
    }

    @Override
    public final void accept(IState state) {
        ((BaseInfraState) state).onShutDownCompleted();
    }
}
