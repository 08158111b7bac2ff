/*
 * Builds one WebViewVitalsReporter per trace id and gives each one the same tracker and executor
 * this factory holds.
 */
package com.instabug.apm.webview.webview_trace.handler;

import com.instabug.apm.common.concurrent.TaggedOrderedExecutorService;
import com.instabug.library.factory.ParameterizedFactory;

import java.util.concurrent.Executor;

public final class TraceHandlerFactory implements ParameterizedFactory {
    public final Executor executor;
    public final TraceTracker tracker;

    public TraceHandlerFactory(TraceTrackerImpl tracker, TaggedOrderedExecutorService executor) {
        this.tracker = tracker;
        this.executor = executor;
    }

    @Override // com.instabug.library.factory.ParameterizedFactory
    public Object create(Object value) {
        // The parameter must be a Number, or the cast throws ClassCastException. A fractional
        // value is truncated by longValue.
        long traceId = ((Number) value).longValue();
        return new WebViewVitalsReporter(traceId, this.tracker, this.executor);
    }
}
