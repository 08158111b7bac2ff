/*
 * Serializes a ScreenshotAnalytics snapshot to JSON. The capture count goes under "stc" and the
 * dropped count under "sdc". Object "e" maps each error code to its count.
 */
package com.instabug.library.screenshot.analytics

import com.instabug.library.map.Mapper
import org.json.JSONObject

class ScreenShotAnalyticsMapper : Mapper<ScreenshotAnalytics, JSONObject> {
    override fun map(from: ScreenshotAnalytics): JSONObject {
        val json = JSONObject().apply {
            put("stc", from.screenShotCaptureCount.get())
            put("sdc", from.screenShotDroppedCount.get())
            put("e", JSONObject().apply {
                from.capturedErrorCodes.forEach { (errorCode, count) ->
                    put(errorCode, count)
                }
            })
        }
        return json
    }

    class MapperMarker
}
