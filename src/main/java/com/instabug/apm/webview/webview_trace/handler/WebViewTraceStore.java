/*
 * Storage contract for webview trace events. Event lists, names and inserts are keyed by trace
 * start time in microseconds, while counts and status updates are keyed by trace type.
 */
package com.instabug.apm.webview.webview_trace.handler;

import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel;

import java.util.List;

public interface WebViewTraceStore {
    int countEvents(int traceType);

    List getEventsForTrace(long traceStartMicros);

    String getTraceName(long traceStartMicros);

    long insertEvent(WebViewCacheModel model, long traceStartMicros);

    int updateStatus(int traceType, String status);

    void clearAll();
}
