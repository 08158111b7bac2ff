/*
 * Runnable that ends the target activity's UI trace when shouldTrace accepts the source activity.
 * It builds a filled model from the target activity, the device state and the capture's elapsed
 * real time, then hands it to the repository under the activity's key. Failures are caught and
 * then logged and reported with the event name.
 */
package com.instabug.apm.uitrace.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.createUiTrace
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.uitrace.util.logUiTraceEnd
import com.instabug.apm.util.logAndReportError

internal class ActivityPausedTask(
    private val activity: Activity,
    private val handler: NativeUiTraceHandler,
    private val targetHandler: NativeUiTraceHandler,
    private val targetActivity: Activity,
    private val capture: EventTimeMetricCapture,
) : Runnable {
    private val eventName: String = "onActivityPaused"

    override fun run() {
        val taskDescription = "error while handling ui trace for ${getActivityName(activity)} at $eventName"
        val logger = handler.logger
        runCatching {
            if (handler.shouldTrace(activity)) {
                val uiTraceKey = targetHandler.generateUiTraceKey(targetActivity)
                val elapsedRealTimeNanos = capture.getElapsedRealTime()
                val filledModel =
                    createUiTrace(
                        targetActivity,
                        targetHandler.deviceStateProvider,
                        elapsedRealTimeNanos,
                    )

                val cachedModel =
                    targetHandler.repository
                        .endUiTrace(uiTraceKey, filledModel)

                // endUiTrace may return null, and then nothing is logged; the end log uses the
                // target handler's logger rather than the error logger taken from handler.
                cachedModel?.let { model ->
                    logUiTraceEnd(
                        logger = targetHandler.logger,
                        key = getActivityName(targetActivity),
                        uiTraceCacheModel = model,
                    )
                }
            }
        }.exceptionOrNull()?.let { logAndReportError(logger, taskDescription, it) }
    }
}
