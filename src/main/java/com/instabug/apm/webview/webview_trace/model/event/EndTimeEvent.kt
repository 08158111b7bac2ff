/*
 * Trace event for the end-time command holding a millisecond value in durationMillis; base
 * defaults make it disabled and deferred, and each instance gets its own new time capture.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

internal class EndTimeEvent : TraceEvent, WebViewTraceStartEvent {

    override val durationMillis: Long

    constructor(durationMillis: Long) : super(
        type = AttributeWebViewCommands.COMMAND_END_TIME,
        timeCapture = EventTimeMetricCapture()
    ) {
        this.durationMillis = durationMillis
    }

    constructor(from: EndTimeEvent, enabled: Boolean?) : super(from, enabled) {
        durationMillis = from.durationMillis
    }

    /**
     * Copies keep durationMillis and stay not completed; only enabled and retryCount change.
     */
    override fun isCompleted(): Boolean = false

    override fun copyWith(enabled: Boolean?): TraceEvent {
        return EndTimeEvent(this, enabled)
    }
}
