/*
 * Contract keyed by trace id for recording events, checking tracking and stopping tracking, plus a
 * timeout check on a timestamp.
 */
package com.instabug.apm.webview.webview_trace.handler;

import com.instabug.apm.webview.webview_trace.model.event.TraceEvent;

public interface TraceTracker {
    void recordEvent(long traceId, TraceEvent traceEvent);

    boolean isTracking(long traceId);

    void stopTracking(long traceId);

    boolean isTimedOut(long timestamp);
}
