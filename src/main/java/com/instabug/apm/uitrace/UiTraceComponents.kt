/*
 * Groups what one UI trace needs: its cached model, an optional web view trace handler, a power
 * listener and a UI hang handler. The power listener is exposed only as PowerSaveListener.
 */
package com.instabug.apm.uitrace

import com.instabug.apm.cache.model.CachedUiTrace
import com.instabug.apm.handler.uitrace.uihang.UiHangHandler
import com.instabug.apm.util.powermanagement.PowerSaveListener
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler

internal class UiTraceComponents(
    val uiTraceModel: CachedUiTrace,
    val webViewTraceHandler: WebViewTraceHandler?,
    powerListener: UiTracePowerListener,
    val uiHangsHandler: UiHangHandler
) {
    val powerListener: PowerSaveListener = powerListener
}
