/*
 * Gathers compose span events into in-memory models, one per span, and saves each model for the
 * current session when its span ends. Events are keyed by span id and composable name. A start
 * event opens a model, but only when the name maps to a screen name. Later events store their time
 * capture at the index equal to their event id. A finish or cancel event removes the model, maps
 * it to a cache model and hands it to the span handler.
 */
package com.instabug.apm.compose.compose_spans

import com.instabug.apm.compose.compose_spans.handler.ComposeSpanHandler
import com.instabug.apm.compose.compose_spans.model.ComposeSpanEvent
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.compose.compose_spans.model.ComposeSpansModel
import com.instabug.apm.handler.session.SessionHandler
import com.instabug.library.map.Mapper
import com.instabug.library.util.collections.LimitedLinkedHashmap

internal class ComposeSpansRepositoryImpl(
    private val handler: ComposeSpanHandler,
    private val sessionHandler: SessionHandler,
    private val spanMapper: Mapper<ComposeSpansModel, ComposeSpansCacheModel?>,
    private val screenNameMapper: Mapper<String, String?>
) : ComposeSpansRepository {
    /**
     * Pending models keyed by the span hash code; the map is created with a limit of MAX_SPANS.
     */
    private val pendingSpans = LimitedLinkedHashmap<String, ComposeSpansModel>(MAX_SPANS)

    override fun recordEvent(event: ComposeSpanEvent) {
        val composableName = event.composableName
        val spanId = event.spanId
        // Example: span 7 in "Home" gives the key "7-Home", so the same id under another name is
        // tracked as a separate span.
        val spanHashCode = "$spanId-$composableName"

        when (event.eventId) {
            // Starts a new span
            0 -> {
                // End previous span with the same hash code if found
                finishSpan(spanHashCode)
                val screenName = screenNameMapper.map(composableName)
                // A name that maps to null opens no span, so every later event for this key is
                // ignored until a start with a mappable name arrives.
                screenName?.let {
                    val spans = ComposeSpansModel(it)
                    pendingSpans[spanHashCode] = spans
                }
            }

            // Finishes the span without capturing this event's time
            6 -> {
                finishSpan(spanHashCode)
                return
            }

            // Captures the final time, then finishes the span
            5 -> {
                // The capture has to be stored before finishSpan, because finishing removes the
                // model the capture would be written into.
                setCapturedTime(spanHashCode, event)
                finishSpan(spanHashCode)
                return
            }
        }

        // Only ids other than 5 and 6 reach this line; for id 0 it stores the start capture in the
        // model just created.
        setCapturedTime(spanHashCode, event)
    }

    private fun setCapturedTime(spanHashCode: String, event: ComposeSpanEvent) {
        pendingSpans[spanHashCode]?.let { spans ->
            val capture = event.timeCapture
            val index = event.eventId
            // An event id outside the captures array is ignored rather than throwing.
            if (index >= 0 && index < spans.captures.size) {
                spans.captures[index] = capture
            }
        }
    }

    private fun finishSpan(spanHashCode: String) {
        // Removing before saving means a second finish for the same key finds nothing and saves
        // nothing. A model that the mapper turns into null is dropped without being saved.
        pendingSpans.remove(spanHashCode)?.let { spans ->
            spanMapper.map(spans)?.let { spansCacheModel ->
                val sessionID = sessionHandler.currentSession()?.sessionId
                // The session id is null when there is no current session, and it is passed on as
                // is.
                handler.saveSpans(spansCacheModel, sessionID)
            }
        }
    }

    private companion object {
        const val MAX_SPANS = 50
    }
}
