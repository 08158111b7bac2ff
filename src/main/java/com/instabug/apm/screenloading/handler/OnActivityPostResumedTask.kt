package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

class OnActivityPostResumedTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
    private val capture: EventTimeMetricCapture,
) : Runnable {

    private val callbackName = "onActivityPostResumed"
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    /**
     * This task runs once for each post-resumed callback the handler receives.
     */
    override fun run() {
        runCatching {
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                with(outerHandler) {
                    nativeScreenLoadingRepo.recordEvent(
                        8,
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
