/*
 * Combines several WebViewTraceFlow steps into one flow. Every event is fed to every step. The
 * composite counts as complete as soon as any step is complete, and its completed event comes from
 * the first step, in list order, that has one.
 */
package com.instabug.apm.webview.webview_trace.flow;

import com.instabug.apm.webview.webview_trace.model.event.TraceEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CompositeTraceFlow implements WebViewTraceFlow {
    public final List steps;

    public CompositeTraceFlow(ArrayList steps) {
        this.steps = steps;
    }

    @Override // com.instabug.apm.webview.webview_trace.flow.WebViewTraceFlow
    public boolean isComplete() {
        List list = steps;
        // An empty step list is reported as not complete.
        if ((list instanceof Collection) && list.isEmpty()) {
            return false;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((WebViewTraceFlow) iterator.next()).isComplete()) {
                return true;
            }
        }
        return false;
    }

    @Override // com.instabug.apm.webview.webview_trace.flow.WebViewTraceFlow
    public boolean acceptEvent(TraceEvent event) {
        boolean accepted = true;
        // There is no short-circuit: every step sees the event even after one has rejected it. The
        // result is false if any step returned false.
        for (Object step : this.steps) {
            if (!((WebViewTraceFlow) step).acceptEvent(event)) {
                accepted = false;
            }
        }
        return accepted;
    }

    @Override // com.instabug.apm.webview.webview_trace.flow.WebViewTraceFlow
    public TraceEvent getCompletedEvent() {
        Object found;
        Iterator iterator = this.steps.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            // getCompletedEvent is called on the matching step twice, once here as the test and
            // once below to return it, so a step must give the same answer on both calls.
            found = iterator.next();
            if (((WebViewTraceFlow) found).getCompletedEvent() != null) {
                break;
            }
        }
        WebViewTraceFlow webViewTraceFlow = (WebViewTraceFlow) found;
        if (webViewTraceFlow != null) {
            return webViewTraceFlow.getCompletedEvent();
        }
        return null;
    }
}
