package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

class OnActivityResumedPostRunTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
    private val capture: EventTimeMetricCapture,
) : Runnable {

    private val callbackName = "onActivityResumedPostRun"
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    override fun run() {
        runCatching {
            // The handler creates this task only below Android Q, and passes it a capture built
            // inside the main-thread block rather than the callback's capture.
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                outerHandler.nativeScreenLoadingRepo.onResumedPostRun(
                    activityRef.getActivityName(),
                    capture
                )
            }
        }.onFailure {
            ApmLogger.log(handler.logger, errMessage, it)
        }
    }
}
