/*
 * Converts a completed trace model into its storable form, computing the duration from the two
 * time captures and serializing the vitals map with the injected serializer.
 */
package com.instabug.apm.webview.webview_trace.model

import com.instabug.library.map.Mapper
import java.util.concurrent.TimeUnit

internal class WebViewTraceModelMapper
(
    private val serializer: Mapper<Map<String, Double?>?, String?>
) : Mapper<WebViewTraceModel, WebViewCacheModel?> {

    // Returns null if any required field is still null. The duration is the difference in nanoTime
    // converted to microseconds, so nanoTime 1,000,000 and 3,500,000 give 2,500.
    override fun map(from: WebViewTraceModel): WebViewCacheModel? = from.run {
        if (listOf<Any?>(
                url,
                firstEventTimeCapture,
                lastEventTimeCapture,
                isFullScreen
            ).any { it == null }
        ) null else WebViewCacheModel(
            url!!,
            firstEventTimeCapture!!.getTimeStampMicros(),
            TimeUnit.NANOSECONDS.toMicros(lastEventTimeCapture!!.nanoTime - firstEventTimeCapture.nanoTime), // duration
            isFullScreen!!,
            serializer.map(vitals)
        )
    }

}
