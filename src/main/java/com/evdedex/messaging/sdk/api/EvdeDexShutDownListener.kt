package com.evdedex.messaging.sdk.api

import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener

/**
 * Shutdown completion listener; shutDownCompleted() never returns normally.
 */
class EvdeDexShutDownListener : ShutDownCompletionListener {
    override fun shutDownCompleted() {
        // No API version is available for the shutdown analytics call, so its non-null check always fails
        throw NullPointerException("version")
    }
}
