/*
 * Runs on the executor for the created callback. If the activity is trackable, it saves the
 * creation timestamp under the activity's name and records event code 1 with the given capture.
 * Any exception is caught and logged, so it never reaches the executor.
 */
package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

/**
 * The handler passes the same instance as handler and outerHandler, and the same activity as
 * activity and activityRef; the trackability check reads the first of each pair and the repository
 * calls read the second.
 */
class OnActivityCreatedTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
    private val timestamp: Long,
    private val capture: EventTimeMetricCapture,
) : Runnable {

    private val callbackName = "onActivityCreated"
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    override fun run() {
        runCatching {
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                with(outerHandler) {
                    // The timestamp is saved before the event is recorded, and both calls use the
                    // same activity name as their key.
                    nativeScreenLoadingRepo.saveCreatedTimestamp(timestamp, activityRef.getActivityName())
                    nativeScreenLoadingRepo.recordEvent(
                        1,
                        capture,
                        activityRef.getActivityName()
                    )
                }
            }
        }.onFailure {
            ApmLogger.log(handler.logger, errMessage, it)
        }
    }
}
