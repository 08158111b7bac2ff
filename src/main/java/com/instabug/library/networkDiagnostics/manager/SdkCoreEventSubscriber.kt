/*
 * Persists the owner's network diagnostics when the core event bus reports a finished V3 session,
 * and ignores every other event. The dump cancels any pending timed dump and calls dumpToCache,
 * which writes only when there are unsaved requests.
 */
package com.instabug.library.networkDiagnostics.manager

import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.settings.SettingsManager
import com.instabug.library.settings.SettingsStore
import com.instabug.library.util.InstabugSDKLogger

/**
 * `IBGCoreEventBus` subscriber class that hooks into SDK-level events like `V3SessionFinished`.
 */
internal class SdkCoreEventSubscriber(val owner: NetworkDiagnosticsManager) : Subscriber<IBGSdkCoreEvent> {

    override fun onEvent(event: IBGSdkCoreEvent) {
        if (event == IBGSdkCoreEvent.V3Session.V3SessionFinished) {
            SettingsManager.getInstance()
            SettingsStore.getInstance()
            val isAnrFlow = SettingsStore.getInstance().isAnrFlow

            InstabugSDKLogger.info("IBG-Core", "Session ended. Dumping network diagnostics to cache")
            InstabugSDKLogger.debug("IBG-Core", "ND: ${owner.snapshot}")

            val dump = {
                owner.dumpFuture?.cancel(false)
                owner.dumpFuture = null
                owner.dumpToCache()
            }
            // Dump right away in that flow, otherwise in order on the executor.
            if (isAnrFlow) {
                dump()
            } else {
                owner.executor.executeInOrder(Runnable { dump() }, "NetworkDiagnostics")
            }
        }
    }

}
