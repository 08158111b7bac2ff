/*
 * Holds, for one trace, the flow that detects its start, the flow that detects its end, and the
 * trace model currently in progress. Only currentTrace can be replaced after construction.
 */
package com.instabug.apm.webview.webview_trace.handler;

import com.instabug.apm.webview.webview_trace.flow.CompositeTraceFlow;
import com.instabug.apm.webview.webview_trace.flow.EventFlowStateMachine;
import com.instabug.apm.webview.webview_trace.flow.WebViewTraceFlow;
import com.instabug.apm.webview.webview_trace.model.WebViewTraceModel;

public final class TraceFlows {
    public final WebViewTraceFlow startFlow;
    public final WebViewTraceFlow endFlow;

    public WebViewTraceModel currentTrace;

    public TraceFlows(CompositeTraceFlow startFlow, EventFlowStateMachine endFlow) {
        this.startFlow = startFlow;
        this.endFlow = endFlow;
    }
}
