/*
 * Traces screens named by the caller rather than by the activity lifecycle. traceScreen starts a
 * repository trace keyed by the screen name and reads device state from the currently tracked
 * activity. onActivityDrawn ends the repository's traces for the drawn activity on the executor.
 * The handler joins the session observers when the app starts and leaves when it stops, and it
 * forwards each new session id to the repository on the executor.
 */
package com.instabug.apm.uitrace.handler

import android.app.Activity
import android.os.SystemClock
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
import com.instabug.apm.uitrace.util.logUiTraceStart
import com.instabug.apm.util.device.DeviceStateProvider
import com.instabug.apm.util.device.DeviceStateProviderImpl
import com.instabug.apm.util.logAndReportError
import com.instabug.library._InstabugActivity
import com.instabug.library.model.common.Session
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

internal class CpUiTraceHandler(
    private val trackingDelegate: InstabugInternalTrackingDelegate,
    private val executor: Executor,
    configurationProvider: ApmConfigurationProvider,
    private val repository: UiTraceRepository,
    private val logger: InternalLogger,
    deviceStateProvider: DeviceStateProviderImpl,
) : UiTraceActivityCallbacks,
    SessionObserver {
    private val configurationProvider: ConfigurationProvider = configurationProvider
    private val deviceStateProvider: DeviceStateProvider = deviceStateProvider
    private var lastScreenName = ""

    /**
     * startTimeMicro must be a wall-clock time in microseconds, because it is subtracted from the
     * current wall time below; timestamp is passed through unchanged.
     */
    fun traceScreen(
        startTimeMicro: Long,
        timestamp: Long,
        screenName: String,
    ) {
        val activity = trackingDelegate.getActivity()
        // With no tracked activity, the error is logged and no trace starts, since the let block
        // below is skipped.
        if (activity == null) {
            logger.logError("Can not trace the current screen because Activity is null")
        }
        activity?.let {
            // Activities implementing _InstabugActivity are skipped without any log.
            if (it is _InstabugActivity) {
                return
            }
            // The elapsed-realtime start is derived from startTimeMicro on the elapsed-realtime clock.
            // The trace end subtracts startElapsedRealtime from its end time, so this value is the
            // duration baseline.
            val nowElapsedMicro = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos())
            val nowWallMicro = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
            // Example: with elapsed now 5,000,000 µs, wall now 1,000,000,000 µs and startTimeMicro
            // 999,800,000, the screen began 200,000 µs ago, so startTimeElapsedRealtime is
            // 4,800,000.
            val traceParams =
                UiTraceInitParams(
                    timestamp = timestamp,
                    startTimeMicro = startTimeMicro,
                    startTimeElapsedRealtime = nowElapsedMicro - (nowWallMicro - startTimeMicro),
                    batteryLevel = deviceStateProvider.getBatteryLevel(it),
                    isPowerSaveModeEnabled = deviceStateProvider.isPowerSaveModeEnabled(it),
                    screenOrientation = deviceStateProvider.getScreenOrientation(it),
                    name = screenName,
                    screenTitle = screenName,
                )
            // The screen name is both the repository key and the trace name, so two calls with the
            // same name use the same key.
            repository.startUiTrace(screenName, traceParams)
            logUiTraceStart(logger, screenName)
        }
    }

    override fun onNewSessionStarted(
        current: Session?,
        total: Session?,
    ) {
        executor.execute {
            // A null current session is ignored, and total is not used.
            current?.let { repository.onNewSession(it.id) }
        }
    }

    override fun onAppStarted() {
        try {
            SessionObserverRegistry.addObserver(this)
        } catch (error: Throwable) {
            logAndReportError(logger, "error while registering cp ui trace handler as SessionObserver", error)
        }
    }

    override fun onAppStopped() {
        try {
            ApmServiceLocator.getSessionObserverHandler().removeObserver(this)
        } catch (error: Throwable) {
            logAndReportError(logger, "error while unregistering cp ui trace handler as SessionObserver", error)
        }
    }

    override fun onActivityDrawn(
        activity: Activity,
        drawData: EventTimeMetricCapture,
    ) {
        // The repository receives the activity and the draw capture, not a screen-name key, so
        // matching the draw to started traces happens there.
        executor.execute { repository.endUiTraces(activity, drawData) }
    }
}
