/*
 * Builds a UI trace's components from its id: a new cached model with that id, an optional web
 * view handler, and a power listener that updates that same model. The components object itself,
 * including a newly created UI hang handler, is made in a task posted to the pool.
 */
package com.instabug.apm.uitrace

import com.instabug.apm.cache.model.CachedUiTrace
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.FutureTask

internal class UiTraceHandlerFactory(
    private val webViewHandlerFactory: WebViewTraceFactory?,
    private val powerListenerFactory: UiTraceWrapperFactory,
    private val uiHangsFactory: UiHangFactory
) : ParameterizedFactory<Long> {

    override fun create(traceId: Long): UiTraceComponents {
        val model = CachedUiTrace().apply {
            id = traceId
        }
        // This is null when no web view factory was supplied. The cast expects the factory to
        // return this type.
        val webViewTraceHandler = webViewHandlerFactory?.create(traceId) as WebViewTraceHandler?
        val powerListener = powerListenerFactory.create(model) as UiTracePowerListener

        // the components are built on the pool's thread; this call waits for the result
        val task = FutureTask<UiTraceComponents> {
            UiTraceComponents(
                uiTraceModel = model,
                webViewTraceHandler = webViewTraceHandler,
                powerListener = powerListener,
                uiHangsHandler = uiHangsFactory.create()
            )
        }
        PoolProvider.postTask(task)
        // An exception thrown inside the task reaches this caller as an ExecutionException.
        return task.get()
    }
}
