/*
 * Runnable that records the creation timestamp under the target activity's UI trace key in the
 * target handler's repository. It does this only when the source handler's shouldTrace accepts the
 * source activity. Any thrown error is logged and reported instead of propagating.
 */
package com.instabug.apm.uitrace.handler

import android.app.Activity
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.logAndReportError

internal class ActivityCreatedTask(
    private val activity: Activity,
    private val handler: NativeUiTraceHandler,
    private val targetHandler: NativeUiTraceHandler,
    private val targetActivity: Activity,
    private val timestamp: Long,
) : Runnable {
    private val eventName: String = "onActivityCreated"

    override fun run() {
        val taskDescription = "error while handling ui trace for ${getActivityName(activity)} at $eventName"
        val logger = handler.logger
        runCatching {
            if (handler.shouldTrace(activity)) {
                targetHandler.repository.saveCreatedTime(timestamp, targetHandler.generateUiTraceKey(targetActivity))
            }
        }.exceptionOrNull()?.let { logAndReportError(logger, taskDescription, it) }
    }
}
