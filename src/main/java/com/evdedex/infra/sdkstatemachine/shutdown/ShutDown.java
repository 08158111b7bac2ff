package com.evdedex.infra.sdkstatemachine.shutdown;

/**
 * Marks the SDK's objects that hold state released when the SDK shuts down.
 */
public interface ShutDown {
}
