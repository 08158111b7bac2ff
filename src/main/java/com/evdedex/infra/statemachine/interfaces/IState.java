package com.evdedex.infra.statemachine.interfaces;

public interface IState {
    String getName();

    void resetState();
}
