/*
 * Turns each compose lifecycle callback into a ComposeSpanEvent that carries the span id, the
 * screen name and a fixed numeric event id, and passes it straight to the repository on the
 * caller's thread. The repository uses the event id in two ways: to decide whether to open or
 * finish a span, and as the slot where the time capture is stored. The numbers chosen here must
 * therefore match what the repository expects. The listener keeps no state of its own.
 */
package com.instabug.apm.compose.compose_spans

import com.instabug.apm.compose.ComposeEventListener
import com.instabug.apm.compose.compose_spans.model.ComposeSpanEvent
import com.instabug.apm.model.EventTimeMetricCapture

internal class ComposeSpansEventListener(
    private val repository: ComposeSpansRepository
) : ComposeEventListener {

    override fun onEventStarted(
        spanId: Int,
        timeMetricCapture: EventTimeMetricCapture,
        screenName: String
    ) {
        // Event id 0 makes the repository finish any pending span with the same id and name, then
        // open a fresh one.
        repository.recordEvent(
            ComposeSpanEvent(
                spanId,
                screenName,
                0,
                timeMetricCapture
            )
        )
    }

    override fun onEventPaused(
        spanId: Int,
        timeMetricCapture: EventTimeMetricCapture,
        screenName: String
    ) {
        // Id 1 only stores this capture in slot 1 of a pending span; if no span is pending, the
        // event is dropped.
        repository.recordEvent(
            ComposeSpanEvent(
                spanId,
                screenName,
                1,
                timeMetricCapture
            )
        )
    }

    override fun onEventResumed(
        spanId: Int,
        timeMetricCapture: EventTimeMetricCapture,
        screenName: String
    ) {
        repository.recordEvent(
            ComposeSpanEvent(
                spanId,
                screenName,
                2,
                timeMetricCapture
            )
        )
    }

    override fun onEventUpdated(
        spanId: Int,
        timeMetricCapture: EventTimeMetricCapture,
        screenName: String
    ) {
        repository.recordEvent(
            ComposeSpanEvent(
                spanId,
                screenName,
                3,
                timeMetricCapture
            )
        )
    }

    override fun onEventCompleted(
        spanId: Int,
        timeMetricCapture: EventTimeMetricCapture,
        screenName: String
    ) {
        // Id 5 stores the capture and then finishes and saves the span, so later events for this
        // span find nothing pending.
        repository.recordEvent(
            ComposeSpanEvent(
                spanId,
                screenName,
                5,
                timeMetricCapture
            )
        )
    }

    override fun onEventRecorded(
        spanId: Int,
        timeMetricCapture: EventTimeMetricCapture,
        screenName: String
    ) {
        // Id 4 only fills slot 4; unlike id 5, it does not finish the span.
        repository.recordEvent(
            ComposeSpanEvent(
                spanId,
                screenName,
                4,
                timeMetricCapture
            )
        )
    }

    override fun onEventCancelled(spanId: Int, timeMetricCapture: EventTimeMetricCapture, screenName: String) {
        // Id 6 finishes and saves the span without storing this capture.
        repository.recordEvent(
            ComposeSpanEvent(
                spanId,
                screenName,
                6,
                timeMetricCapture
            )
        )
    }
}
