package com.evdedex.infra.statemachine;

import com.evdedex.infra.callbacks.InitEvdeDexCallBack;

public abstract class InitProcess {
    public abstract InitEvdeDexCallBack initCallback();

    public abstract void startFlow();
}
