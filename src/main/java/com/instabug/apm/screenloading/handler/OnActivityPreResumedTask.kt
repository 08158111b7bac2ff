package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

class OnActivityPreResumedTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
    private val capture: EventTimeMetricCapture,
) : Runnable {

    private val callbackName = "onActivityPreResumed"
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    override fun run() {
        runCatching {
            // The check reads handler and activity, while the recording reads outerHandler and
            // activityRef, so the two pairs must stay the same objects.
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                with(outerHandler) {
                    nativeScreenLoadingRepo.recordEvent(
                        6,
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
