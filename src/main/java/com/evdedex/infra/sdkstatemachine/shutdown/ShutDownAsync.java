package com.evdedex.infra.sdkstatemachine.shutdown;

/**
 * Marks the SDK's objects that shut down asynchronously, reporting to a ShutDownCompletionListener.
 */
public interface ShutDownAsync {
}
