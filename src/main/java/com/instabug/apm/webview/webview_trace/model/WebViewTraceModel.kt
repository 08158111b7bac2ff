/*
 * Holds a trace while events arrive. A null field means that part has not been seen yet, and
 * uiTraceId and firstEventTimeCapture stay fixed from the start event onward.
 */
package com.instabug.apm.webview.webview_trace.model

import com.instabug.apm.model.EventTimeMetricCapture

/**
 * mutable means n event based updation of holder before caching the object
 */
internal data class WebViewTraceModel(
    val uiTraceId: Long,
    var url: String? = null,
    val firstEventTimeCapture: EventTimeMetricCapture?,
    var lastEventTimeCapture: EventTimeMetricCapture? = null,
    var isFullScreen: Boolean? = null,
    var vitals: MutableMap<String, Double?>? = null
) {

    override fun toString(): String {
        return "WebViewTraceModel(uiTraceId=$uiTraceId, url=$url, firstEventTimeCapture=$firstEventTimeCapture, lastEventTimeCapture=$lastEventTimeCapture, isFullScreen=$isFullScreen, vitals=$vitals)"
    }

}
