package com.instabug.library.networkDiagnostics.manager

import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.networkDiagnostics.caching.NetworkDiagnosticsCache
import com.instabug.library.networkDiagnostics.caching.SharedPrefsDiagnosticsCache
import com.instabug.library.networkDiagnostics.configuration.NetworkDiagnosticsEnabledChecker
import com.instabug.library.networkDiagnostics.configuration.NetworkDiagnosticsGate
import com.instabug.library.networkDiagnostics.model.DiagnosticsSnapshot
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.MainThreadExecutor
import com.instabug.library.util.threading.OrderedExecutor
import com.instabug.library.util.threading.OrderedExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Manager responsible for coordinating the flow of network request statuses, whether
 * they be successes or failures.
 *
 * It also keeps the stats of today and of the last active day. Updates of these stats
 * are posted as [NetworkDiagnosticsTask]s to the ordered executor.
 */
internal class NetworkDiagnosticsManager(
        executor: OrderedExecutor,
        config: NetworkDiagnosticsEnabledChecker,
        cache: SharedPrefsDiagnosticsCache,
        scheduler: ScheduledThreadPoolExecutor,
        mainExecutor: MainThreadExecutor) : NetworkDiagnosticsController {

    /**
     * Concrete types are taken in the constructor but kept only through their narrower interfaces.
     */
    internal val executor: OrderedExecutorService = executor
    internal val config: NetworkDiagnosticsGate = config
    internal val cache: NetworkDiagnosticsCache = cache
    private val scheduler: ScheduledExecutorService = scheduler
    private val mainExecutor: Executor = mainExecutor

    // The cached stats of today and the last active day.
    internal var snapshot: DiagnosticsSnapshot? = null

    // The number of requests that have not been saved to persistent storage.
    internal var requestCount: Int = 0

    // A future for the timed dumping of the snapshot stats.
    internal var dumpFuture: ScheduledFuture<*>? = null

    /**
     * Set by the start task when it subscribes to SDK core events.
     */
    internal var coreEventSubscription: IBGDisposable? = null

    /**
     * Removes only the stored entry. The in-memory snapshot and requestCount are untouched, so the
     * next dump writes them again.
     */
    override fun clearCache() {
        cache.clear()
    }

    override fun onRequestFailed() {
        // Task codes: 0 failed, 1 succeeded, 2 start, 3 timer fired, 4 dump. All use the same key,
        // so they run in posting order.
        executor.executeInOrder(NetworkDiagnosticsTask(this, 0), "NetworkDiagnostics")
    }

    override fun start() {
        executor.executeInOrder(NetworkDiagnosticsTask(this, 2), "NetworkDiagnostics")
    }

    override fun onRequestSucceeded() {
        executor.executeInOrder(NetworkDiagnosticsTask(this, 1), "NetworkDiagnostics")
    }

    /**
     * Runs on the ordered executor after each counted request. The pending timer is cancelled
     * first, so at most one timed dump is pending and every request restarts the 10 s window.
     * cancel(false) never interrupts a dump already running.
     */
    internal fun checkThresholdAndDump() {
        dumpFuture?.cancel(false)
        dumpFuture = null

        // For example, the fifth unsaved request is written at once; with four, the write waits
        // until 10 s pass with no new request.
        if (requestCount >= DUMP_REQUEST_COUNT_THRESHOLD) {
            InstabugSDKLogger.info(
                    "IBG-Core",
                    "Request count threshold reached. Dumping network diagnostics to cache"
            )
            InstabugSDKLogger.debug("IBG-Core", "ND: $snapshot")
            dumpToCache()
        } else {
            // Schedule a timed dump
            dumpFuture = scheduler.schedule(NetworkDiagnosticsTask(this, 3),
                    DUMP_TIME_INTERVAL,
                    TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Dump the cached stats of today and the last active day if there are unsaved
     * requests. The stats are preserved, but the number of accumulated requests is reset.
     */
    fun dumpToCache() {
        snapshot?.let {
            // Skips the write when nothing changed since the last save. Before start loads a
            // snapshot, nothing is written.
            if (requestCount > 0) {
                cache.save(it)
                requestCount = 0
            }
        }
    }

    companion object {
        private const val DUMP_REQUEST_COUNT_THRESHOLD = 5
        /**
         * Milliseconds, so 10 seconds.
         */
        private const val DUMP_TIME_INTERVAL = 10000L
    }
}
