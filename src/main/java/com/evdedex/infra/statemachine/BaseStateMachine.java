package com.evdedex.infra.statemachine;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.statemachine.interfaces.IState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseStateMachine {

    public final String tag;

    public volatile IState activeState;

    private final ExecutorService eventQueue = Executors.newSingleThreadExecutor();

    public BaseStateMachine(String tag) {
        this.tag = tag;
    }

    public final void postEvent(final BaseEvent event) {
        eventQueue.execute(() -> {
            LPLog.debug(tag, "dispatching " + event + " to " + activeState.getName());
            event.accept(activeState);
        });
    }

    public final void changeState(IState state) {
        LPLog.debug(tag, "changing state: " + activeState.getName() + " -> " + state.getName());
        state.resetState();
        activeState = state;
    }

    public final void changeStateAndDispatchEvent(IState state, BaseEvent event) {
        changeState(state);
        event.accept(state);
    }
}
