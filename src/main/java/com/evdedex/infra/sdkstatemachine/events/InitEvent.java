package com.evdedex.infra.sdkstatemachine.events;

import com.evdedex.infra.sdkstatemachine.BaseInfraState;
import com.evdedex.infra.statemachine.BaseEvent;
import com.evdedex.infra.statemachine.InitProcess;
import com.evdedex.infra.statemachine.interfaces.IState;

public class InitEvent extends BaseEvent {

    public final InitProcess process;

    public InitEvent(InitProcess process) {
        super("InitEvent");
        this.process = process;
    }

    @Override
    public final void accept(IState state) {
        ((BaseInfraState) state).onInitEvent(this);
    }
}
