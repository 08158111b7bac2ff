/*
 * Trace event of type 5 carrying visible and sticky flags with a caller-supplied time capture; it
 * starts disabled, and because deferred is not passed it takes the base default of true.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

internal class BooleanFlagEvent : TraceEvent {

    val visible: Boolean
    val sticky: Boolean

    constructor(
        visible: Boolean,
        sticky: Boolean,
        timeCapture: EventTimeMetricCapture
    ) : super(
        type = 5,
        enabled = false,
        timeCapture = timeCapture,
        retryCount = 0
    ) {
        this.visible = visible
        this.sticky = sticky
    }

    constructor(from: BooleanFlagEvent, enabled: Boolean?) : super(from, enabled) {
        visible = from.visible
        sticky = from.sticky
    }

    /**
     * A visible event reports enabled even when its stored flag is false, so copyWith(false)
     * cannot turn it off.
     */
    override fun isEnabled(): Boolean = super.isEnabled() || visible

    override fun copyWith(enabled: Boolean?): TraceEvent {
        return BooleanFlagEvent(this, enabled)
    }
}
