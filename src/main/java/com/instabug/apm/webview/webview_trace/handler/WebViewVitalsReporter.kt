/*
 * Forwards web vitals for one ui trace id to the tracker as labelled ValueEvents, and runs each
 * recordEvent on the given executor rather than on the calling thread.
 */
package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.webview.vital.WebViewVitalsListener
import com.instabug.apm.webview.webview_trace.model.event.ValueEvent
import java.util.concurrent.Executor

internal class WebViewVitalsReporter(
    private val uiTraceId: Long,
    private val repository: TraceTracker,
    private val executor: Executor
) : WebViewVitalsListener {
    /**
     * fid and lcp are multiplied by 1000 before recording, so 2.5 becomes 2500.0, while cls is
     * passed through unchanged.
     */
    override fun onFid(fid: Double) {
        val event = ValueEvent("fid_mus", fid * 1000)
        executor.execute { repository.recordEvent(uiTraceId, event) }
    }

    override fun onLCP(lcp: Double) {
        val event = ValueEvent("lcp_mus", lcp * 1000)
        executor.execute { repository.recordEvent(uiTraceId, event) }
    }

    override fun onCls(cls: Double) {
        val event = ValueEvent("cls", cls)
        executor.execute { repository.recordEvent(uiTraceId, event) }
    }
}
