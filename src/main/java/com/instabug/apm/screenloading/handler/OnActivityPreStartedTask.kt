package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

class OnActivityPreStartedTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
    private val capture: EventTimeMetricCapture,
) : Runnable {

    private val callbackName = "onActivityPreStarted"
    /**
     * The message is built once, when the task is constructed, from the callback name.
     */
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    override fun run() {
        runCatching {
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                with(outerHandler) {
                    nativeScreenLoadingRepo.recordEvent(
                        3,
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
