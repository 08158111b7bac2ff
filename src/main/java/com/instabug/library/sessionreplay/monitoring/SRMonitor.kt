/*
 * Coordinates session replay monitoring. It turns the log writer, data store and analytics-event
 * subscription on and off, and turns logs, analytics events, errors and config changes into
 * data-store updates. Each entry point posts its work to the ordered executor under
 * "sr-monitor-exec", so the tasks run in the order they were submitted. A garbage-collection pass
 * is queued first, at construction. A new session shuts everything down and prunes the stored
 * session folders, then reinitializes with the new id.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.internal.filestore.CreateDirectoryOperation
import com.instabug.library.internal.filestore.CurrentSpanSelector
import com.instabug.library.internal.filestore.DeleteOldSpansOperation
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.screenshot.analytics.AnalyticsEvent
import com.instabug.library.screenshot.subscribers.ScreenshotsAnalyticsEventBus
import com.instabug.library.sessionreplay.configurations.ConfigurationsProvider
import com.instabug.library.sessionreplay.model.SRLog
import com.instabug.library.sessionreplay.monitoring.MonitoringDirectory.MonitoringDirectoryProvider
import com.instabug.library.util.extenstions.logInfo
import com.instabug.library.util.extenstions.logVerbose
import com.instabug.library.util.threading.OrderedExecutorService

internal class SRMonitor(
    private val executor: OrderedExecutorService,
    private val loggingMonitor: LogWriter,
    private val dataStore: DataStore,
    private val directoryProvider: MonitoringDirectoryProvider,
    private val analyticsEventBus: ScreenshotsAnalyticsEventBus,
    configurationsProvider: ConfigurationsProvider,
    garbageCollector: SessionGarbageCollector
) : SessionMonitor {

    /**
     * Rebuilt by initialize and by shutdownMonitoring. After a shutdown it refers to a directory
     * with no current session.
     */
    private var monitoringDirectory: MonitoringDirectory? = null

    /**
     * Assigned only in onNewSession. startMonitoring and setEnabled reuse it, so before any
     * session arrives they initialize with a null id.
     */
    private var sessionId: String? = null

    private var disposable: IBGDisposable? = null

    /**
     * Starts from the configuration, and afterwards only setEnabled changes it.
     */
    private var isEnabled = configurationsProvider.isMonitoringEnabled()

    /**
     * Queued before any other task, so collection runs ahead of the first initialize.
     */
    init {
        executor.execute(
            {
                garbageCollector()
            },
            "sr-monitor-exec"
        )
    }

    override fun startMonitoring() {
        executor.execute(
            {
                // Does nothing while monitoring is disabled.
                if (isEnabled) initialize(sessionId)
            },
            "sr-monitor-exec"
        )
    }

    override fun setEnabled(enabled: Boolean) {
        executor.execute(
            {
                "[Monitoring] Monitoring component state changed. Enabled: $enabled".logVerbose("IBG-SR")

                isEnabled = enabled

                // Disabling tears everything down. Enabling reinitializes with the last known
                // session id.
                if (!enabled) shutdownMonitoring()

                else initialize(sessionId)
            },
            "sr-monitor-exec"
        )
    }

    override fun onNewSession(sessionId: String) {
        executor.execute(
            {
                "[Monitoring] New session arriving $sessionId".logInfo("IBG-SR")

                this.sessionId = sessionId

                // Closes the previous session's writer, store and subscription before the new id
                // is used.
                shutdownMonitoring()

                initialize(sessionId)
            },
            "sr-monitor-exec"
        )
    }

    /**
     * Order matters here. The provider gets the id before invoke so the directory names that
     * session's folder, and the folder is created before the data store initializes.
     */
    fun initialize(sessionId: String?) {
        "[Monitoring] Initializing monitoring components".logInfo("IBG-SR")

        directoryProvider.setSessionId(sessionId)

        monitoringDirectory = directoryProvider.invoke()

        loggingMonitor.initialize(sessionId)

        // Subscribes only if not already subscribed, so repeated initialize calls keep a single
        // subscription.
        disposable = disposable
            ?: analyticsEventBus.subscribe(this)

        // Throws IllegalArgumentException when the provider returned null because there was no
        // context or root folder. By then the log writer and subscription are already set up.
        val directory = requireNotNull(monitoringDirectory)
        OperationScopeBuilder(CreateDirectoryOperation())
            .onSpan(CurrentSpanSelector())
            .buildAndExecute(directory)

        dataStore.initialize(sessionId)
    }

    override fun onTrimMemory(level: Int) {
        executor.execute(
            {
                dataStore.onTrimMemory(level)
                "[Monitoring] trimming done.".logVerbose("IBG-SR")
            },
            "sr-monitor-exec"
        )
    }

    override fun resetMonitoring() {
        executor.execute(
            {
                "[Monitoring] Resetting monitoring".logVerbose("IBG-SR")

                // Blocks this task until the reset future completes, so later queued tasks see the
                // reset store.
                dataStore.reset().get()
            },
            "sr-monitor-exec"
        )
    }

    override fun pauseMonitoring() {
        executor.execute(
            {
                "[Monitoring] Pausing monitoring".logVerbose("IBG-SR")

                dataStore.pause()
            },
            "sr-monitor-exec"
        )
    }

    override fun onError(e: Throwable) {
        executor.execute(
            {
                "[Monitoring] Attaching error to session analytics".logVerbose("IBG-SR")

                // The error is stored as its toString text, and the task waits for the update to
                // finish.
                dataStore
                    .update(AttachErrorCallback(e.toString()))
                    .get()

                "[Monitoring] Error attached".logVerbose("IBG-SR")
            },
            "sr-monitor-exec"
        )
    }

    override fun onAnalyticsEvent(event: AnalyticsEvent) {
        executor.execute(
            {
                "[Monitoring] Incrementing screenshots metadata count, event: $event".logVerbose("IBG-SR")

                // Unlike onError, the returned future is not awaited.
                dataStore
                    .update(IncrementScreenshotsMetadataCallback())
            },
            "sr-monitor-exec"
        )
    }

    override fun onLog(log: SRLog, level: Int) {
        executor.execute(
            {
                "[Monitoring] Incrementing log count".logVerbose("IBG-SR")

                dataStore
                    .update(IncrementLogCountCallback(level))
            },
            "sr-monitor-exec"
        )
    }

    override fun onConfigurationChanged(snapshot: SRConfigSnapshot) {
        executor.execute(
            {
                "[Monitoring] Analytics - Validating configuration is enabled".logVerbose("IBG-SR")

                // While enabled, the snapshot is validated into the store and the analytics
                // subscription is replaced with a new one.
                if (isEnabled) {
                    "[Monitoring] Analytics - Validating configuration is valid".logVerbose("IBG-SR")

                    dataStore
                        .update(ValidateConfigCallback(snapshot))

                    // Safe-call skips dispose when there is no subscription, but the also block
                    // still runs and logs.
                    disposable?.dispose()
                        .also {
                            "[Monitoring] Analytics - Validating configuration is disposed".logVerbose("IBG-SR")
                        }

                    disposable = analyticsEventBus
                        .subscribe(this)
                        .also { "[Monitoring] Analytics - Validating configuration is subscribed".logVerbose("IBG-SR") }
                } else {
                    "[Monitoring] Analytics - Validating configuration is not enabled".logVerbose("IBG-SR")
                }
            },
            "sr-monitor-exec"
        )
    }

    /**
     * Waits for the data store to finish shutting down before it touches directories.
     */
    fun shutdownMonitoring() {
        "[Monitoring] Shutting down monitoring components".logInfo("IBG-SR")

        loggingMonitor.shutdown()

        disposable?.dispose()

        disposable = null

        dataStore.shutdown().get()

        // With a null id, every session folder counts as an old span for the delete step that
        // follows.
        directoryProvider.setSessionId(null)
        monitoringDirectory = directoryProvider.invoke()

        monitoringDirectory?.let {
            DeleteOldSpansOperation().execute(it)
        }
    }
}
