/*
 * Adds a flush operation to the webview event listener contract.
 */
package com.instabug.apm.webview.webview_trace.handler;

import com.instabug.apm.webview.dispatch.WebViewEventListener;

public interface WebViewTraceHandler extends WebViewEventListener {
    void flush();
}
