/*
 * Tracks the gaps between deferred web view trace events and marks the flow timed out when a gap
 * exceeds the configured callback threshold. The last deferred event then becomes the completed
 * event.
 */
package com.instabug.apm.webview.webview_trace.flow

import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceSettings
import com.instabug.apm.webview.webview_trace.model.event.TraceEvent
import java.util.concurrent.TimeUnit

internal class WebViewTraceFlowController(private val configuration: WebViewTraceSettings) :
    WebViewTraceFlow {

    private var timedOut: Boolean = false

    private var lastEvent: TraceEvent? = null

    override fun isTimedOut(): Boolean = timedOut

    override fun addEvent(event: TraceEvent): Boolean {

        // Non-deferred events are always accepted and never move lastEvent; the first deferred
        // event only becomes the reference point.
        if (event.deferred) {

            lastEvent?.let { previous ->
                val latencyMs = TimeUnit.NANOSECONDS.toMillis(
                    event.timeCapture.nanoTime -
                        previous.timeCapture.nanoTime
                )

                lastEvent = event

                // Recomputed on every deferred event. Events at 1,000 ms and 3,500 ms give 2,500
                // ms, which times out under a 2,000 ms threshold, so addEvent returns false.
                timedOut = latencyMs > configuration.getMaxCallbackThresholdMs()

                return !timedOut
            }
            ?: run {
                lastEvent = event
            }
        }
        return true
    }

    /**
     * Non-null only while timed out: a copy of the last deferred event with the flag set to true.
     */
    override fun getCompletedEvent(): TraceEvent? {
        return if (timedOut) {
            lastEvent?.copyWith(true)
        } else {
            null
        }
    }
}
