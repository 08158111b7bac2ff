/*
 * Holds the set of registered WebViewTraceHandler objects. Every add, remove and clear is queued
 * on the executor, so callers never change the set directly and the changes take effect in the
 * executor's order.
 */
package com.instabug.apm.webview.webview_trace.manager

import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.di.ApmProvider
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceSettings
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

class WebViewTraceManagerImpl(
    private val configuration: WebViewTraceSettings,
    private val apmConfiguration: ConfigurationProvider,
    private val cache: ApmProvider<*>,
    private val repository: ApmProvider<*>,
    private val executor: Executor
) : WebViewTraceManager {
    /**
     * Because the set is backed by a WeakHashMap, it holds handlers weakly: a handler that is no
     * longer referenced elsewhere can be garbage collected and then drops out without a
     * removeHandler call.
     */
    private val callbacks: MutableSet<WebViewTraceHandler> = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap())
    )

    override fun addHandler(handler: WebViewTraceHandler) {
        executor.execute { callbacks.add(handler) }
    }

    override fun clearHandlers() {
        executor.execute { callbacks.clear() }
    }

    override fun removeHandler(handler: WebViewTraceHandler) {
        executor.execute { callbacks.remove(handler) }
    }
}
