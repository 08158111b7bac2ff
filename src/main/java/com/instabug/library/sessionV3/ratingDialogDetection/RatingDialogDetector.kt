/*
 * Recognizes the rating dialog activity by its simple class name, measures how long it stayed up,
 * and emits the result as a session change. On Android R and above, creating that activity
 * attaches keyboard tracking. Resuming it records a monotonic start time. Destroying it records
 * monotonic and wall-clock end times, submits the data and resets all state. Start and end work
 * both pass through the ordered RATING_DIALOG_EXECUTOR queue and then the executor, so the fields
 * are written there rather than on the calling thread.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity
import android.os.Build
import com.instabug.library.model.v3Session.SessionStateChange
import com.instabug.library.sessionV3.configurations.RatingDialogDetectionConfigs
import com.instabug.library.sessionV3.configurations.SessionConfigurations
import com.instabug.library.sessionV3.manager.SessionManager
import com.instabug.library.sessionV3.providers.DefaultSessionProviders
import com.instabug.library.sessionV3.providers.SessionProvider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.Executor

internal class RatingDialogDetector(
    private val executor: Executor,
    private val keyboardTracker: RatingDialogDurationTracker,
    private val ratingDialogDetectionConfigs: RatingDialogDetectionConfigs,
    private val sessionConfigurations: SessionConfigurations,
) : RatingDialogCallback {

    private val sessionProvider: SessionProvider = DefaultSessionProviders
    /**
     * Written by RatingDialogTask type 0; null until the dialog activity resumes, and null again
     * after each submission.
     */
    var startTimeMicros: Long? = null
    private var endTimeMicros: Long? = null
    private var endWallClockMicros: Long? = null

    override fun onDialogDismissed(dialogClass: String?) {
        // Time is captured on the calling thread so that queueing delay does not stretch the
        // measured duration.
        val dismissTimeMicros = System.nanoTime() / 1000
        if (dialogClass.isRatingDialogActivity()) {
            PoolProvider.postOrderedTask({
                // task type 0: records the dialog start time
                executor.execute(
                    RatingDialogTask(
                        this,
                        dismissTimeMicros,
                        0
                    )
                )
            }, "RATING_DIALOG_EXECUTOR")
        }
    }

    override fun onDialogError(dialogClass: String?) {
        // nanoTime divided by 1000 gives the monotonic end used for the duration, while wall-clock
        // milliseconds times 1000 give the reported end timestamp in microseconds.
        val dismissTimeMicros = System.nanoTime() / 1000
        val endWallClockMicros = System.currentTimeMillis() * 1000
        if (dialogClass.isRatingDialogActivity()) {
            PoolProvider.postOrderedTask({
                executor.execute {
                    runCatching {
                        this.endTimeMicros = dismissTimeMicros
                        this.endWallClockMicros = endWallClockMicros
                        submitRatingDialogData()

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Runs after submitRatingDialogData has read the keyboard duration,
                            // because this call detaches the insets listener and zeroes the
                            // accumulated total.
                            keyboardTracker.onRatingDialogShown()
                        }

                        // Reset state
                        startTimeMicros = null
                        this.endTimeMicros = null
                        this.endWallClockMicros = null
                    }.onFailure {
                        val errorMessage = "Error while ending RatingDialogDetection "
                        InstabugSDKLogger.e("IBG-Core", errorMessage, it)
                    }
                }
            }, "RATING_DIALOG_EXECUTOR")
        }
    }

    override fun onDialogAttached(activity: Activity) {
        executor.execute {
            // The class check runs on the executor, and only a match queues keyboard tracking on
            // the ordered queue.
            if (activity::class.simpleName.isRatingDialogActivity()) {
                PoolProvider.postOrderedTask({
                    runCatching {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            keyboardTracker.onActivityResumed(activity)
                        } else {
                            InstabugSDKLogger.logAssertion("IBG-Core", "Skipping keyboard duration detection")
                        }
                    }.onFailure {
                        val error = "Error while initializing RatingDialogDetection "
                        InstabugSDKLogger.e("IBG-Core", error, it)
                    }
                }, "RATING_DIALOG_EXECUTOR")
            }
        }
    }

    private fun submitRatingDialogData() {
        val endTimeMicros = endTimeMicros ?: 0L
        // With start 2000000 and end 5500000 the duration is 3500000. Missing values become 0 here
        // but are rejected by the check below.
        val dialogDurationMicros = endTimeMicros - (startTimeMicros ?: 0L)
        val endWallClockMicros = endWallClockMicros ?: 0L


        // Data is emitted only if the provider allows storing, all three timestamps are positive
        // and the end comes after the start, so a destroy with no recorded resume emits nothing.
        val validDuration = sessionProvider.canStoreData()
                && (startTimeMicros ?: 0L) > 0
                && (this.endTimeMicros ?: 0L) > 0
                && (this.endWallClockMicros ?: 0L) > 0
                && (this.endTimeMicros ?: 0L) > (startTimeMicros ?: 0L)

        if (validDuration) {
            val keyboardDurationMicros = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Null when no keyboard time was accumulated.
                keyboardTracker.getDuration()
            } else 0L
            val data = RatingDialogData(
                endWallClockMicros,
                dialogDurationMicros,
                keyboardDurationMicros
            )
            SessionManager.emit(SessionStateChange.RatingDialogDataChange(data), true)
        }
    }

    companion object {
        internal fun String?.isRatingDialogActivity(): Boolean {
            // Trims the name and compares it exactly; a null name never matches.
            return this?.trim() == "PlayCoreDialogWrapperActivity"
        }
    }
}
