/*
 * One span read back for a session, with its span id, composable name, event id and time capture;
 * toString shows spanId under the label id.
 */
package com.instabug.apm.compose.compose_spans.model

import com.instabug.apm.model.EventTimeMetricCapture

internal data class ComposeSpanEvent(
    val spanId: Int,
    val composableName: String,
    val eventId: Int,
    val timeCapture: EventTimeMetricCapture
) {
    override fun toString(): String {
        return "ComposeSpanEvent(id=$spanId, composableName=$composableName, eventId=$eventId, timeCapture=$timeCapture)"
    }
}
