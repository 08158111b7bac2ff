package com.evdedex.infra.sdkstatemachine.shutdown;

public interface ShutDownCompletionListener {
    void shutDownCompleted();
}
