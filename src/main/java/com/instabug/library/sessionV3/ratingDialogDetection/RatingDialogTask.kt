/*
 * Runnable that applies one timestamp to a rating-detection object on the executor, with taskType
 * choosing the target. A taskType of 0 sets a RatingDialogDetector's start time, and any other
 * value treats the target as a RatingDialogDataCollector. The target must have the type that the
 * taskType implies, or the cast throws.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import com.instabug.library.sessionV3.manager.SessionManager
import com.instabug.library.util.extenstions.logDebug

class RatingDialogTask(
    private val target: Any,
    private val timestampMicros: Long,
    private val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            // records when the rating dialog started
            0 -> {
                (target as RatingDialogDetector).startTimeMicros = timestampMicros
            }
            // records when the custom rating API was invoked
            else -> {
                val dataCollector = target as RatingDialogDataCollector
                val isEnabled = dataCollector.sessionConfigs.isV3SessionsEnabled()
                        && dataCollector.rateConfigurations.isEnabled
                        && dataCollector.rateConfigurations.isCustomStoreRateEnabled()
                val processor = if (isEnabled) dataCollector else null
                val canStore = processor?.dataProvider?.canStoreData() ?: false
                // The custom rating time is stored only when every config allows it, the provider
                // can store data and a session is running; otherwise the call is dropped.
                if (canStore && SessionManager.currentSession != null) {
                    dataCollector.customRatingStartTime = timestampMicros
                    "Custom Ratting Dialog API is invoked at $timestampMicros".logDebug()
                }
            }
        }
    }
}
