/*
 * Persists a finished web view trace event under the session that owns its UI trace. It then trims
 * stored events per session and overall, and records dropped counts against the session.
 */
package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.cache.handler.session.SessionStateHandler
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceSettings
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel

internal class WebViewTraceSaver(
    private val traceHandler: WebViewTraceStore,
    private val sessionHandler: SessionStateHandler,
    private val configuration: WebViewTraceSettings,
    private val logger: InternalLogger,
) : WebViewTraceSink {
    override fun clearTraces() {
        traceHandler.clearAll()
        sessionHandler.close()
    }

    /**
     * Does nothing when tracing is off; when the UI trace has no session id, it logs verbosely and
     * saves nothing.
     */
    override fun saveTrace(model: WebViewCacheModel, traceId: Long) {
        if (!configuration.shouldTrace()) return

        val sessionId = traceHandler.getTraceName(traceId)
        sessionId?.let {
            val flag = traceHandler.insertEvent(model, traceId)

            // Trimming runs only after a successful insert. The session trim to the request limit
            // gives the dropped count; the overall trim to the store limit is not counted.
            if (flag != -1L) {
                sessionHandler.removeSession(sessionId)

                val numberOfDroppedEvents = traceHandler.updateStatus(
                    top = configuration.getRequestLimit(),
                    sessionId = sessionId,
                )

                traceHandler.countEvents(configuration.getStoreLimit())

                if (numberOfDroppedEvents > 0) {
                    sessionHandler.updateSessionFlags(numberOfDroppedEvents, sessionId)
                    logger.logDebug("WebView traces dropped count: $numberOfDroppedEvents")
                }
            }
        } ?: run {
            logger.logVerbose("No sessions found, skipping saving WebView trace")
        }
    }
}
