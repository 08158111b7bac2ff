/*
 * Runnable that starts a UI trace for the target activity when shouldTrace accepts the source
 * activity. The target handler builds init params from the timestamp and capture, and the
 * repository starts the trace under the same key the other activity tasks use. Errors are caught,
 * logged and reported.
 */
package com.instabug.apm.uitrace.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.uitrace.util.logUiTraceStart
import com.instabug.apm.util.logAndReportError

internal class ActivityResumedTask(
    private val activity: Activity,
    private val handler: NativeUiTraceHandler,
    private val targetHandler: NativeUiTraceHandler,
    private val targetActivity: Activity,
    private val timestamp: Long,
    private val capture: EventTimeMetricCapture,
) : Runnable {
    private val eventName: String = "onActivityResumed"

    override fun run() {
        val taskDescription = "error while handling ui trace for ${getActivityName(activity)} at $eventName"
        val logger = handler.logger
        runCatching {
            if (handler.shouldTrace(activity)) {
                targetHandler.repository.startUiTrace(
                    targetHandler.generateUiTraceKey(targetActivity),
                    targetHandler.createUiTraceModel(timestamp, capture, targetActivity),
                )
                // The start is logged only after startUiTrace returns without throwing; a failure
                // skips this log and goes to the error report instead.
                logUiTraceStart(
                    logger = targetHandler.logger,
                    key = getActivityName(targetActivity),
                )
            }
        }.exceptionOrNull()?.let { logAndReportError(logger, taskDescription, it) }
    }
}
