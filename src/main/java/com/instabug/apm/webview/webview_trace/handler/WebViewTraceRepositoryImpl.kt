/*
 * Builds one web view trace for each ui trace id by feeding incoming events through the TraceFlows
 * held in activeTraces. A start event can create a flow from the factory. Events that the flow's
 * startFlow accepts then fill in the flow's mutable WebViewTraceModel. Finishing a trace checks
 * its required fields, maps it to a cache model and inserts it into the sink, and then drops the
 * flow. Whenever the configuration says not to trace, recordEvent and stopTracking clear every
 * active flow instead of doing any work.
 */
package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.di.ApmProvider
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceSettings
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel
import com.instabug.apm.webview.webview_trace.model.WebViewTraceModel
import com.instabug.apm.webview.webview_trace.model.event.BoolValueEvent
import com.instabug.apm.webview.webview_trace.model.event.FlaggedEvent
import com.instabug.apm.webview.webview_trace.model.event.TraceEvent
import com.instabug.apm.webview.webview_trace.model.event.ValueEvent
import com.instabug.apm.webview.webview_trace.model.event.WebViewTraceStartEvent
import com.instabug.library.map.Mapper

internal class WebViewTraceRepositoryImpl(
    private val configuration: WebViewTraceSettings,
    private val cache: WebViewTraceSink,
    private val traceFlowFactory: ApmProvider<TraceFlows?>,
    private val mapper: Mapper<WebViewTraceModel, WebViewCacheModel?>,
    private val activeTraces: HashMap<Long, TraceFlows>
) : TraceTracker {

    /**
     * Events with a retryCount of 5 or more are ignored. An event whose isEnabled is true first
     * finishes and removes the flow stored under this id, so a start event in the same call can
     * open a fresh one.
     */
    override fun recordEvent(uiTraceId: Long, event: TraceEvent) {
        val shouldTrace = configuration.shouldTrace()
        if (!shouldTrace) activeTraces.clear()
        if (shouldTrace) {
            if (event.retryCount >= 5) return
            if (event.isEnabled) {
                finishTrace(uiTraceId, activeTraces)
            }
            val isStart = event is WebViewTraceStartEvent
            if (isStart) {
                // A flow is only created when the start event asks for one and none exists for the
                // id. If the factory returns null, nothing is stored and the event is effectively
                // dropped.
                if ((event as WebViewTraceStartEvent).startsNewTrace() && !activeTraces.containsKey(uiTraceId)) {
                    traceFlowFactory.invoke()?.also { activeTraces[uiTraceId] = it }
                }
            }
            // Acceptance only gates the model update; nextEvent is still polled and recorded for
            // the same id whether or not this event was accepted.
            activeTraces[uiTraceId]?.also { traceFlow ->
                traceFlow.startFlow.takeIf { it.accept(event) }?.also {
                    val timeCapture = event.timeCapture
                    // The model is only created by a start event, so a non-start event accepted
                    // before any model exists leaves currentTrace null and its data is lost.
                    val currentTrace = traceFlow.currentTrace ?: if (isStart) {
                        WebViewTraceModel(
                            uiTraceId = (event as WebViewTraceStartEvent).uiTraceId,
                            firstEventTimeCapture = timeCapture
                        )
                    } else null
                    traceFlow.currentTrace = currentTrace
                    currentTrace?.apply {
                        // Only deferred events move lastEventTimeCapture, which later becomes the
                        // end point of the stored duration.
                        if ((event as TraceEvent).deferred) {
                            lastEventTimeCapture = timeCapture
                        }
                        // The first FlaggedEvent label sets url and the first BoolValueEvent sets
                        // isFullScreen, and later ones are ignored. Vitals keep the last score per
                        // label, so "cls" 0.1 followed by "cls" 0.2 leaves 0.2.
                        when (event) {
                            is FlaggedEvent -> if (url == null) url = event.label
                            is ValueEvent -> (vitals ?: HashMap<String, Double?>().also {
                                vitals = it
                            }).put(event.label, event.score)
                            is BoolValueEvent -> if (isFullScreen == null) isFullScreen =
                                event.muted
                        }
                    }
                }
                // recursively record the follow-up event produced by the flow
                traceFlow.startFlow.nextEvent()?.also { recordEvent(uiTraceId, it) }
            }
        }
    }

    /**
     * A trace missing url, either time capture or isFullScreen is discarded without saving, and a
     * null mapper result also skips the insert.
     */
    private fun finishTrace(uiTraceId: Long, traces: MutableMap<Long, TraceFlows>) {
        traces[uiTraceId]?.also {
            val currentTrace = it.currentTrace
            // validates and saves
            currentTrace?.let { trace ->
                if (listOf<Any?>(
                        trace.url,
                        trace.firstEventTimeCapture,
                        trace.lastEventTimeCapture,
                        trace.isFullScreen
                    ).any { it == null }
                ) null else trace
            }?.also {
                // When partial view is disabled only full-screen traces are saved. The `!!` cannot
                // fail here because the null check above already passed.
                if (!configuration.isPartialViewEnabled() &&
                    !it.isFullScreen!!
                ) return@also
                mapper.map(it)?.let { cacheModel -> Pair(cacheModel, it.uiTraceId) }
                    ?.also { model -> cache.insertEvent(model.first, model.second) }
            }
        }
        // Removal happens whether or not anything was saved, so a finished id starts clean on its
        // next start event.
        traces.remove(uiTraceId)
    }

    override fun isTracking(uiTraceId: Long): Boolean {
        // True only when a flow exists for the id and its endFlow reports it is active.
        return activeTraces[uiTraceId]?.endFlow?.isActive() == true
    }

    override fun isTimedOut(uiTraceId: Long): Boolean {
        // A missing flow counts as timed out. An existing flow counts as timed out only once its
        // model has an isFullScreen value.
        return activeTraces[uiTraceId]?.let { it.currentTrace?.isFullScreen != null } ?: true
    }

    override fun stopTracking(uiTraceId: Long) {
        // Entries are matched on the model's own uiTraceId, which comes from the start event,
        // rather than on the map key. The keys are copied into a list first because finishTrace
        // removes entries from the same map.
        val shouldTrace = configuration.shouldTrace()
        if (!shouldTrace) activeTraces.clear()
        if (shouldTrace) {
            activeTraces.entries.filter {
                it.value.currentTrace?.uiTraceId == uiTraceId
            }.map { it.key }.toList().forEach {
                finishTrace(it, activeTraces)
            }
        }
    }

    companion object
}
