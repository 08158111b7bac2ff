/*
 * Ties activity lifecycle callbacks to UI traces by wrapping each callback in a task queued on the
 * executor, with this handler as both the gating and the target handler. Pre-create and create
 * store timestamps, onActivityTimed starts a trace and onActivityDrawn ends it, all keyed per
 * activity instance. The tasks read repository, logger and deviceStateProvider and call the three
 * internal helpers below. Between app start and stop, the handler is also a session observer.
 */
package com.instabug.apm.uitrace.handler

import android.app.Activity
import android.os.Bundle
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.di.ApmServiceLocator
import com.instabug.apm.handler.session.SessionObserver
import com.instabug.apm.handler.session.SessionObserverRegistry
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallbacks
import com.instabug.apm.uitrace.model.UiTraceInitParams
import com.instabug.apm.uitrace.repo.UiTraceRepository
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.device.DeviceStateProvider
import com.instabug.apm.util.device.DeviceStateProviderImpl
import com.instabug.apm.util.logAndReportError
import com.instabug.library._InstabugActivity
import com.instabug.library.model.common.Session
import java.util.concurrent.Executor

internal class NativeUiTraceHandler(
    private val executor: Executor,
    internal val repository: UiTraceRepository,
    configurationProvider: ApmConfigurationProvider,
    internal val logger: InternalLogger,
    deviceStateProvider: DeviceStateProviderImpl,
) : UiTraceActivityCallbacks,
    SessionObserver {
    private val configurationProvider: ConfigurationProvider = configurationProvider
    internal val deviceStateProvider: DeviceStateProvider = deviceStateProvider

    override fun onActivityPreCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        createData: EventTimeMetricCapture?,
        timestamp: Long,
    ) {
        // The callback returns at once with the timestamp already captured; the repository write
        // happens later on the executor. savedInstanceState and createData are not used.
        executor.execute(
            ActivityPreCreatedTask(
                activity = activity,
                handler = this,
                targetHandler = this,
                targetActivity = activity,
                timestamp = timestamp,
            ),
        )
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        createData: EventTimeMetricCapture?,
        timestamp: Long,
    ) {
        executor.execute(
            ActivityCreatedTask(
                activity = activity,
                handler = this,
                targetHandler = this,
                targetActivity = activity,
                timestamp = timestamp,
            ),
        )
    }

    override fun onActivityDrawn(
        activity: Activity,
        drawData: EventTimeMetricCapture,
    ) {
        // The drawn callback ends the trace: the paused task closes it using drawData's elapsed
        // real time.
        executor.execute(
            ActivityPausedTask(
                activity = activity,
                handler = this,
                targetHandler = this,
                targetActivity = activity,
                capture = drawData,
            ),
        )
    }

    override fun onActivityTimed(
        timestamp: Long,
        activity: Activity,
        drawData: EventTimeMetricCapture,
    ) {
        // The timed callback starts the trace, taking the start times from drawData and the given
        // timestamp.
        executor.execute(
            ActivityResumedTask(
                activity = activity,
                handler = this,
                targetHandler = this,
                targetActivity = activity,
                timestamp = timestamp,
                capture = drawData,
            ),
        )
    }

    override fun onNewSessionStarted(
        current: Session?,
        total: Session?,
    ) {
        executor.execute {
            // Only a non-null current session's id reaches the repository; total is not used.
            current?.let { repository.onNewSession(it.id) }
        }
    }

    override fun onAppStarted() {
        try {
            // Registration goes through SessionObserverRegistry, while removal below goes through
            // the service locator's session observer handler; failures in either are logged and
            // reported, not thrown.
            SessionObserverRegistry.addObserver(this)
        } catch (error: Throwable) {
            logAndReportError(logger, "error while registering native ui trace handler as SessionObserver", error)
        }
    }

    override fun onAppStopped() {
        try {
            ApmServiceLocator.getSessionObserverHandler().removeObserver(this)
        } catch (error: Throwable) {
            logAndReportError(logger, "error while unregistering native ui trace handler as SessionObserver", error)
        }
    }

    /**
     * Returns false for _InstabugActivity instances or when UI traces are disabled. It runs inside
     * each task on the executor, so the configuration is read at task time, not at callback time.
     */
    internal fun shouldTrace(activity: Activity): Boolean =
        !(activity is _InstabugActivity) && configurationProvider.isUiTraceEnabled()

    internal fun createUiTraceModel(
        timestamp: Long,
        data: EventTimeMetricCapture,
        targetActivity: Activity,
    ): UiTraceInitParams {
        // Both start times come from one capture, so the wall and elapsed baselines refer to the
        // same instant; the end duration later subtracts startTimeElapsedRealtime.
        val startTimeMicro = data.getTimeStampMicro()
        val startTimeElapsedRealtime = data.getElapsedRealTime()
        val deviceStateProvider = deviceStateProvider

        return UiTraceInitParams(
            timestamp = timestamp,
            startTimeMicro = startTimeMicro,
            startTimeElapsedRealtime = startTimeElapsedRealtime,
            batteryLevel = deviceStateProvider.getBatteryLevel(targetActivity),
            isPowerSaveModeEnabled = deviceStateProvider.isPowerSaveModeEnabled(targetActivity),
            screenOrientation = deviceStateProvider.getScreenOrientation(targetActivity),
            name = getActivityName(targetActivity),
            screenTitle = targetActivity.title?.toString() ?: "",
        )
    }

    /**
     * Example: if getActivityName gives "MainActivity" and hashCode is 12345, the key is
     * "MainActivity-12345". Two live instances of one class therefore keep separate traces, while
     * all tasks for one instance share a key.
     */
    internal fun generateUiTraceKey(activity: Activity) = "${getActivityName(activity)}-${activity.hashCode()}"
}
