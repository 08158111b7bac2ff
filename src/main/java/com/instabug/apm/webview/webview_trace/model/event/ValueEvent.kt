/*
 * Trace event of type 10 carrying an optional label and a score; it starts disabled and not
 * deferred with a fresh time capture.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

internal class ValueEvent : TraceEvent {

    val label: String?
    val score: Double

    constructor(label: String?, score: Double) : super(
        type = 10,
        timeCapture = EventTimeMetricCapture(),
        enabled = false,
        deferred = false,
        retryCount = 0
    ) {
        this.label = label
        this.score = score
    }

    /**
     * Copies keep label and score, while the base raises retryCount and may replace enabled.
     */
    constructor(from: ValueEvent, enabled: Boolean?) : super(from, enabled) {
        label = from.label
        score = from.score
    }

    override fun copyWith(enabled: Boolean?): TraceEvent {
        return ValueEvent(this, enabled)
    }
}
