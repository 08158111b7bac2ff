package com.evdedex.infra.statemachine;

import com.evdedex.infra.statemachine.interfaces.IState;

public abstract class BaseEvent {
    public final String name;

    public BaseEvent(String name) {
        this.name = name;
    }

    public abstract void accept(IState state);

    @Override
    public String toString() {
        return name;
    }
}
