/*
 * Converts a session's SRAnalytics into the compact JSON reported as session data, using short
 * keys and a derived total. Drop counters are also summarised as loss-reason labels.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

internal class SRAnalyticsMapper : Mapper<SRAnalytics, JSONObject> {
    override fun map(params: SRAnalytics): JSONObject {
        val s = params

        return JSONObject()
            .apply {
                // Loss Reasons Array: SDK may report multiple loss reasons
                val lossReasons = JSONArray()
                    .also { array ->
                        if (s.samplingDrops > 0) array.put("Sampling")
                        // Each reason is added only when its own counter is positive, or the flag
                        // is set for DiskSize, so several labels can appear together.
                        if (s.sessionStorageViolationDrops > 0) array.put("SessionSize")
                        if (s.aggregateStorageViolation) array.put("DiskSize")
                        if (s.screenshotsStorageViolationDrops > 0) array.put("ScreenshotsSize")
                    }
                // "dd" is left out entirely when no reason applies, rather than written as an
                // empty array.
                if (lossReasons.length() != 0) {
                    put("dd", lossReasons)
                }
                put("il", s.ibgLogsCount)
                put("nl", s.networkLogsCount)
                put("ul", s.userStepsCount)
                put("sml", s.screenshotsMetadataCount)
                // Sum of the four log-type counts, leaving out screenshots and drops. For example,
                // 2 IBG logs, 3 network logs, 1 step and 4 metadata entries give 10.
                put("t", s.ibgLogsCount + s.networkLogsCount + s.userStepsCount + s.screenshotsMetadataCount)
                put("st", s.screenshotsCount)
                put("s", s.samplingDrops)
                put("ss", s.sessionStorageViolationDrops)
                put("sss", s.screenshotsStorageViolationDrops)
                put("e", JSONArray(s.errors))
            }
    }

    private class Holder
}
