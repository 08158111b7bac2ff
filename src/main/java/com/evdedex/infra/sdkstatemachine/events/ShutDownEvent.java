/*
 * Carries the ShutDownProcess that ShuttingDown starts. accept casts the state to BaseInfraState
 * and calls its onShutDownEvent, so a state of any other type causes a ClassCastException.
 */
package com.evdedex.infra.sdkstatemachine.events;

import com.evdedex.infra.sdkstatemachine.BaseInfraState;
import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.ShutDownProcess;
import com.evdedex.infra.statemachine.interfaces.IState;

/**
 * ShutDown event carrying the shut down process to run
 */
public class ShutDownEvent extends BaseEvent {

    public final ShutDownProcess process;

    public ShutDownEvent(ShutDownProcess process) {
        super("ShutDownEvent");
        this.process = process;
    }

    @Override
    public final void accept(IState state) {
        ((BaseInfraState) state).onShutDownEvent(this);
    }
}
