/*
 * Turns a model's six captures into a JSON array with one object per phase. Each object holds the
 * phase name as n, the start timestamp as st and the duration in microseconds as dmus. It returns
 * null unless every capture is present, so only complete spans are cached.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.compose.compose_spans.model.ComposeSpansModel
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class ComposeSpansJsonMapper : Mapper<ComposeSpansModel, ComposeSpansCacheModel?> {
    override fun map(from: ComposeSpansModel): ComposeSpansCacheModel? {
        val captures = from.captures
        // Only fully captured spans (all start/end points present) are cached
        if (captures.any { it == null }) return null

        val spansArray =
            JSONArray().apply {
                // Slots 0 and 1 hold composition, 2 and 3 measuring and layout, and 4 and 5
                // rendering; the array keeps that order.
                buildMetricJson(captures, "composition", 0, 1)?.let { put(it) }
                buildMetricJson(captures, "measuringAndLayout", 2, 3)?.let { put(it) }
                buildMetricJson(captures, "rendering", 4, 5)?.let { put(it) }
            }
        val spansJsonString = spansArray.toString()
        return ComposeSpansCacheModel(from.composableName, spansJsonString)
    }

    private fun buildMetricJson(
        captures: Array<EventTimeMetricCapture?>,
        name: String,
        startIndex: Int,
        endIndex: Int,
    ): JSONObject? {
        val start = captures[startIndex] ?: return null
        val end = captures[endIndex] ?: return null

        return JSONObject().apply {
            put("n", name)
            put("st", start.timestamp)
            // The duration comes from the nanos difference, converted with truncation: 2,500,000
            // ns gives 2500, while 1,999 ns gives 1.
            put(
                "dmus",
                TimeUnit.NANOSECONDS.toMicros(end.nanos - start.nanos),
            )
        }
    }
}
