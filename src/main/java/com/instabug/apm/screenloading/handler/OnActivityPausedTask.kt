package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.uitrace.util.getActivityName
import com.instabug.apm.util.ApmLogger

class OnActivityPausedTask(
    private val handler: ScreenLoadingCallbackHandler,
    private val activity: Activity,
    private val outerHandler: ScreenLoadingCallbackHandler,
    private val activityRef: Activity,
) : Runnable {

    private val callbackName = "onActivityPaused"
    private val errMessage = "error while handling native screen loading callback: $callbackName"

    override fun run() {
        runCatching {
            if (ScreenLoadingCallbackHandler.isTrackable(handler, activity)) {
                outerHandler.nativeScreenLoadingRepo.onPaused(activityRef.getActivityName())
            }
        }.onFailure {
            // runCatching catches any Throwable, which is then logged with a message built from
            // the callback name.
            ApmLogger.log(handler.logger, errMessage, it)
        }
    }
}
