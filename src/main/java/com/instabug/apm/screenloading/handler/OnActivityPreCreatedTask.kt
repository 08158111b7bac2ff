package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

class OnActivityPreCreatedTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
    private val timestamp: Long,
    private val capture: EventTimeMetricCapture
) : Runnable {

    private val callbackName = "onActivityPreCreated"
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    override fun run() {
        runCatching {
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                with(outerHandler) {
                    // This is the only task that saves a pre-creation timestamp; the created task
                    // saves its own timestamp through a separate repository call.
                    nativeScreenLoadingRepo.savePreCreatedTimestamp(timestamp, activityRef.getActivityName())
                    nativeScreenLoadingRepo.recordEvent(
                        0,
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
