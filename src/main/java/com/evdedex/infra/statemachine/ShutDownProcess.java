package com.evdedex.infra.statemachine;

import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;

public abstract class ShutDownProcess {
    public abstract void shutDown(ShutDownCompletionListener listener);
}
