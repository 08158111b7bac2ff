/*
 * Base trace event; copyWith, which each subclass overrides, yields a copy of the same type
 * through the copy constructor.
 */
package com.instabug.apm.webview.webview_trace.model.event

import com.instabug.apm.model.EventTimeMetricCapture

internal open class TraceEvent(
    val type: Int,
    val timeCapture: EventTimeMetricCapture,
    private val enabled: Boolean = false,
    val deferred: Boolean = true,
    val retryCount: Int = 0
) {

    /**
     * A null enabled keeps the old value, and each copy adds one to retryCount, so copying a fresh
     * event twice gives 2.
     */
    constructor(from: TraceEvent, enabled: Boolean?) : this(
        type = from.type,
        timeCapture = from.timeCapture,
        enabled = enabled ?: from.enabled,
        deferred = from.deferred,
        retryCount = from.retryCount + 1
    )

    open fun isEnabled(): Boolean = enabled

    open fun copyWith(enabled: Boolean?): TraceEvent {
        return TraceEvent(this, enabled)
    }
}
