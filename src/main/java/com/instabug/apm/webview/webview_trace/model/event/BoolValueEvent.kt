/*
 * Trace event of type 11 that carries a muted flag; new instances start disabled and not deferred,
 * with a fresh time capture.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

internal class BoolValueEvent : TraceEvent {

    val muted: Boolean

    constructor(muted: Boolean) : super(
        type = 11,
        timeCapture = EventTimeMetricCapture(),
        enabled = false,
        deferred = false,
        retryCount = 0
    ) {
        this.muted = muted
    }

    /**
     * The copy keeps muted, while the base copy adds one to retryCount and may replace enabled.
     */
    constructor(from: BoolValueEvent, enabled: Boolean?) : super(from, enabled) {
        muted = from.muted
    }

    override fun copyWith(enabled: Boolean?): TraceEvent {
        return BoolValueEvent(this, enabled)
    }
}
