/*
 * Trace event for the flagged command holding a millisecond value and a label, whose completion
 * depends on how it was built: the public constructor gives an incomplete event, while any
 * copyWith result reports completed.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

internal class FlaggedEvent : TraceEvent, WebViewTraceStartEvent {

    val label: String

    override fun isCompleted(): Boolean = flagged
    private val flagged: Boolean
    override val durationMillis: Long

    constructor(durationMillis: Long, label: String) : super(
        type = AttributeWebViewCommands.COMMAND_FLAGGED,
        timeCapture = EventTimeMetricCapture()
    ) {
        this.label = label
        // A new event starts unflagged, so isCompleted stays false until copyWith produces a copy.
        flagged = false
        this.durationMillis = durationMillis
    }

    // A copied event is always flagged
    constructor(from: FlaggedEvent, enabled: Boolean?) : super(from, enabled) {
        flagged = true
        durationMillis = from.durationMillis
        // The label carries over unchanged, so a completed copy keeps the same label and
        // millisecond value.
        label = from.label
    }

    override fun copyWith(enabled: Boolean?): TraceEvent {
        return FlaggedEvent(this, enabled)
    }
}
