/*
 * Tracks when the custom store-rating API was called and tags stored rating dialog data with a
 * custom store-rate mode. setLastShownTime hands the timestamp to RatingDialogTask on the
 * executor, which may set customRatingStartTime. getStoredValue later reads that time to add a csr
 * field to the JSON, and reset clears the time on the same executor.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import com.instabug.library.sessionV3.configurations.RatingDialogDetectionConfigs
import com.instabug.library.sessionV3.configurations.SessionConfigurations
import com.instabug.library.sessionV3.providers.DefaultSessionProviders
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject
import java.util.concurrent.Executor

internal class RatingDialogDataCollector(
    rateDetectionConfigurations: RatingDialogDetectionConfigs,
    sessionConfigurations: SessionConfigurations,
    private val executor: Executor
) : RatingDialogTracker {

    val dataProvider = DefaultSessionProviders
    val sessionConfigs = sessionConfigurations
    val rateConfigurations = rateDetectionConfigurations
    /**
     * Null means no custom rating call is recorded, so getStoredValue returns its input unchanged.
     */
    var customRatingStartTime: Long? = null

    override fun setLastShownTime(timestamp: Long) {
        // task type 1: records when the custom rating API was invoked
        executor.execute(RatingDialogTask(this, timestamp, 1))
    }

    override fun getStoredValue(currentTime: Long, storedData: String?): String? {
        var dialogData = storedData
        val customRatingStart = customRatingStartTime
        if (customRatingStart != null) {
            val isEnabled =
                sessionConfigs.isV3SessionsEnabled() && rateConfigurations.isEnabled && rateConfigurations.isCustomStoreRateEnabled()

            val customRatingStartFinal = if (isEnabled) customRatingStart else null
            if (customRatingStartFinal != null) {
                // Mode is 2 when the elapsed time exceeds the threshold, else 1. With start
                // 1000000, current 6000000 and threshold 3000000, the gap of 5000000 gives 2.
                val storeRateMode = if ((currentTime - (customRatingStartTime ?: 0L)) > rateConfigurations.customStoreRateThreshold()){
                    2
                }else {
                    1
                }
                val updated = runCatching {
                    // A null input starts a fresh JSON object. Unparsable input fails here and is
                    // logged, and the original string is returned.
                    val json = dialogData?.let { JSONObject(it) } ?: JSONObject()
                    json.put("csr", storeRateMode)
                    json.toString()
                }.onFailure {
                    val error = "Something Went Wrong While adding Custom Store Rate Mode in Rating Dialog Data"
                    InstabugSDKLogger.e("IBG-Core", error, it)
                }.getOrNull()

                if (updated != null) {
                    dialogData = updated
                }
            }
        }
        return dialogData
    }


    override fun reset() {
        executor.execute { customRatingStartTime = null }
    }
}
