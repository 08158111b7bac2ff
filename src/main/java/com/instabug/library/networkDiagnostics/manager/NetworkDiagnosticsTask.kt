package com.instabug.library.networkDiagnostics.manager

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventBus
import com.instabug.library.networkDiagnostics.model.DiagnosticsSnapshot
import com.instabug.library.networkDiagnostics.model.RequestCounts
import com.instabug.library.util.DayUtils
import com.instabug.library.util.InstabugSDKLogger

/**
 * A very simple task class that is executed on the ordered executor in order
 * to coordinate access to the [NetworkDiagnosticsManager.snapshot] object.
 */
internal class NetworkDiagnosticsTask(
        private val manager: NetworkDiagnosticsManager,
        private val taskType: Int
) : Runnable {

    /**
     * Codes 0 to 4 are set by NetworkDiagnosticsManager and the timer; any code above 3 dumps.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // Increase failed request counter for any request that fails
                if (manager.config.isEnabled) {
                    // Requests reported before start has loaded a snapshot are dropped, not
                    // counted.
                    manager.snapshot?.let { snapshot ->
                        manager.requestCount += 1
                        // Only today's failed count changes; lastActiveDay is carried over by
                        // copy.
                        manager.snapshot = snapshot.copy(today = snapshot.today.copy(failed = snapshot.today.failed + 1))
                        InstabugSDKLogger.debug("IBG-Core", "ND: Number of failed requests increased: ${manager.snapshot?.today}")

                        manager.checkThresholdAndDump()
                    }
                }
            }
            1 -> {
                // increase succeeded counter for any request that succeeds
                if (manager.config.isEnabled) {
                    manager.snapshot?.let { snapshot ->
                        manager.requestCount += 1
                        manager.snapshot = snapshot.copy(today = snapshot.today.copy(succeeded = snapshot.today.succeeded + 1))
                        InstabugSDKLogger.debug("IBG-Core", "ND: Number of succeeded requests increased: ${manager.snapshot?.today}")
                        manager.checkThresholdAndDump()
                    }
                }
            }
            // Loading runs only when enabled. If disabled, snapshot stays null and all later
            // counting is skipped.
            2 -> {
                if (manager.config.isEnabled) {
                    InstabugSDKLogger.info(
                            "IBG-Core",
                            "Loading cached network diagnostics"
                    )

                    // Load snapshot from persistent storage and register to SDK session finishing.
                    manager.snapshot = manager.cache.load()
                    // A new subscription is made on every start.
                    manager.coreEventSubscription = IBGCoreEventBus.subscribe(SdkCoreEventSubscriber(manager))

                    // If it's a new day, update the last active day.
                    manager.snapshot?.let { snapshot ->
                        if (snapshot.today.day != DayUtils.currentDay()) {
                            // A stored today from any earlier day becomes lastActiveDay, and today
                            // restarts empty. The previous lastActiveDay is discarded.
                            manager.snapshot = DiagnosticsSnapshot(today = RequestCounts(), lastActiveDay = snapshot.today)
                        }
                    }
                }

            }
            // Runs on the scheduler thread and touches no state; it only posts code 4.
            3 -> {
                // The timed dump is handed over to the ordered executor so it runs
                // in order with the other tasks.
                manager.executor.executeInOrder(NetworkDiagnosticsTask(manager, 4), "NetworkDiagnostics")
            }
            else ->  {
                InstabugSDKLogger.info(
                        "IBG-Core",
                        "Network diagnostics timed dumping to cache"
                )
                InstabugSDKLogger.debug("IBG-Core", "ND: ${manager.snapshot}")
                // Does not check isEnabled; it writes whatever unsaved counts exist.
                manager.dumpToCache()
            }
        }
    }
}
