/*
 * Turns web view callbacks into trace events and hands them to a tracker keyed by trace id. Some
 * record methods use the trace id given at construction, while others take one per call. The
 * numbered record methods first record whether the web view is large relative to the display, then
 * record the typed event. The type-7 method can also start vitals collection on the main thread,
 * and flush runs the tracker's flush on the IO executor.
 */
package com.instabug.apm.webview.webview_trace.handler

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.webview.vital.WebViewVitalsCollector
import com.instabug.apm.webview.vital.WebViewVitalsListener
import com.instabug.apm.webview.webview_trace.model.event.BoolValueEvent
import com.instabug.apm.webview.webview_trace.model.event.BooleanFlagEvent
import com.instabug.apm.webview.webview_trace.model.event.DurationEvent
import com.instabug.apm.webview.webview_trace.model.event.EndTimeEvent
import com.instabug.apm.webview.webview_trace.model.event.FlaggedEvent
import com.instabug.apm.webview.webview_trace.model.event.StartTimeEvent
import com.instabug.apm.webview.webview_trace.model.event.TraceEvent
import com.instabug.apm.webview.webview_trace.util.DisplayMetricsProvider
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.util.threading.MainThreadExecutor
import java.util.concurrent.Executor
import kotlin.math.pow
import kotlin.math.sqrt

internal class WebViewTraceCollector(
    private val traceId: Long,
    private val eventRecorder: TraceTracker,
    private val displayMetricsProvider: DisplayMetricsProvider,
    private val vitalsCollector: WebViewVitalsCollector,
    private val vitalFactory: ParameterizedFactory<WebViewVitalsListener>,
    private val ioExecutor: Executor,
    private val mainExecutor: MainThreadExecutor,
    private val sessionIdProvider: () -> String,

) : WebViewTraceHandler {

    /**
     * Must be set true by the owner before recordType7 will start vitals collection; it is false
     * by default.
     */
    var shouldNotify = false

    private fun dispatchEvent(id: Long, event: TraceEvent) {
        eventRecorder.recordEvent(id, event)
    }

    /**
     * Always flushes the trace id given at construction, on the IO executor rather than on the
     * calling thread.
     */
    override fun flush() {
        ioExecutor.execute { eventRecorder.flushEvent(traceId) }
    }

    /**
     * Nothing is recorded when the tracker reports this trace timed out, when either dimension is
     * zero, or when the size check fails. Errors are reported as non-fatals rather than thrown.
     */
    fun resolveWebViewSize(webView: WebView, traceId: Long) {
        try {
            webView
                .takeIf {

                    !eventRecorder.isTimedOut(traceId)
                }
                ?.takeIf {
                    (it.width != 0 && it.height != 0)
                }?.resolveSizeCategory()?.let { hasPartialSize ->
                    dispatchEvent(traceId, BoolValueEvent(hasPartialSize))
                }
        } catch (e: Throwable) {
            NonFatalsLogger.reportNonFatal(0, "Error while resolving WebViewSize", e)
        }
    }

    /**
     * Compares the view's diagonal to the display's. A 540x960 view on a 1080x1920 display gives
     * sqrt(1,213,200 / 4,852,800) = 0.5, so the result is true only if the partial view setting is
     * below 0.5. Returns null if the metrics or settings throw.
     */
    private fun WebView.resolveSizeCategory(): Boolean? {
        val widthWebView = this.width.toDouble()
        val heightWebView = this.height.toDouble()

        return try {
            val screenMetrics = displayMetricsProvider.displayMetrics()
            val widthDisplay = screenMetrics.widthPixels.toDouble()
            val heightDisplay = screenMetrics.heightPixels.toDouble()

            val area = widthWebView.pow(2) + heightWebView.pow(2)

            val screenArea = widthDisplay.pow(2) + heightDisplay.pow(2)

            val position = sqrt(area / screenArea)
            position > displayMetricsProvider.settings.getPartialViewPercentage()
        } catch (e: Exception) {
            NonFatalsLogger.reportNonFatal(0, "failed to resolve WebView size category", e)
            null
        }
    }

    /**
     * This method and emitSessionEvent both ignore their arguments and record a flagged event for
     * the constructor's trace id and the session id read at call time.
     */
    override fun recordFlaggedEvent(webView: WebView, timeCapture: EventTimeMetricCapture) {
        dispatchFlaggedEvent()
    }

    override fun emitSessionEvent(webView: WebView, timeCapture: EventTimeMetricCapture) {
        dispatchFlaggedEvent()
    }

    fun dispatchFlaggedEvent() {
        dispatchEvent(traceId, FlaggedEvent(traceId, sessionIdProvider()))
    }

    /**
     * The duration, start and end methods likewise ignore the view and time capture, and use the
     * constructor's trace id.
     */
    override fun recordDuration(webView: WebView, timeCapture: EventTimeMetricCapture) {
        dispatchEvent(traceId, DurationEvent(traceId))
    }

    override fun recordStartTime(webView: WebView, timeCapture: EventTimeMetricCapture) {
        dispatchEvent(traceId, StartTimeEvent(traceId))
    }

    override fun recordEndTime(webView: WebView, timeCapture: EventTimeMetricCapture) {
        dispatchEvent(traceId, EndTimeEvent(traceId))
    }

    /**
     * Uses the per-call trace id; a null request counts as having no gesture.
     */
    override fun recordBooleanFlag(
        traceId: Long,
        request: WebResourceRequest?,
        timeCapture: EventTimeMetricCapture,
        isMainRequest: Boolean,
    ) = dispatchEvent(
        traceId,
        BooleanFlagEvent(
            request?.hasGesture() ?: false,
            isMainRequest,
            timeCapture,
        ),
    )

    /**
     * Each numbered record method resolves the size first, so the size event comes before the
     * typed event for the same trace. A null view skips only the size step.
     */
    override fun recordType8(traceId: Long, webView: WebView?, timeCapture: EventTimeMetricCapture) {
        if (webView != null)
            resolveWebViewSize(webView, traceId)
        dispatchEvent(traceId, TraceEvent(8, timeCapture))
    }

    override fun recordType9(traceId: Long, webView: WebView?, timeCapture: EventTimeMetricCapture) {
        if (webView != null)
            resolveWebViewSize(webView, traceId)
        dispatchEvent(traceId, TraceEvent(9, timeCapture))
    }

    override fun recordType6(traceId: Long, webView: WebView?, timeCapture: EventTimeMetricCapture) {
        if (webView != null)
            resolveWebViewSize(webView, traceId)
        dispatchEvent(traceId, TraceEvent(6, timeCapture))
    }

    override fun recordType7(traceId: Long, webView: WebView?, timeCapture: EventTimeMetricCapture) {
        if (webView != null)
            resolveWebViewSize(webView, traceId)
        dispatchEvent(traceId, TraceEvent(7, timeCapture))

        // Vitals collection starts only when there is a view, the tracker still tracks the trace
        // and shouldNotify is set. The listener is built on the caller's thread, and collection
        // begins on the main thread.
        if (webView != null && eventRecorder.isTracking(traceId) && shouldNotify) {
            val vitalsListener: WebViewVitalsListener = vitalFactory.create(traceId)
            mainExecutor.execute { vitalsCollector.startCollecting(webView, vitalsListener) }
        }
    }

    override fun recordType4(traceId: Long, webView: WebView?, timeCapture: EventTimeMetricCapture) {
        if (webView != null)
            resolveWebViewSize(webView, traceId)
        dispatchEvent(traceId, TraceEvent(4, timeCapture))
    }
}
