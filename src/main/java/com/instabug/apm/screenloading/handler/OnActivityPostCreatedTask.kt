package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

class OnActivityPostCreatedTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
    private val capture: EventTimeMetricCapture,
) : Runnable {

    private val callbackName = "onActivityPostCreated"
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    override fun run() {
        runCatching {
            // Trackability is checked when the task runs on the executor, not when the callback
            // fires, so a configuration change in between decides the outcome.
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                with(outerHandler) {
                    nativeScreenLoadingRepo.recordEvent(
                        2,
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
