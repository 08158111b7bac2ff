/*
 * Builds or reuses the WebView that runs the speed test page and enables JavaScript. It restricts
 * navigation to the origin of the speed test URL and forwards load errors into the page. It also
 * exposes a JavaScriptInterface under the name Android before loading the URL.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
internal fun SpeedTestWebViewFactory(
    context: Context,
    webView: WebView?,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    speedTestUrl: String,
    setWebView: (WebView) -> Unit,
): WebView {
    // An existing view is reused as it is. Only a freshly created one is passed to setWebView, and
    // that happens before it is configured.
    val finalWebView = webView ?: WebView(context).also(setWebView)
    val speedTestUri = Uri.parse(speedTestUrl)
    finalWebView.apply {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return true
                // Links to another origin are swallowed by returning true without loading
                // anything, and a null request is swallowed the same way.
                if (!isSameOrigin(url, speedTestUri)) {
                    return true
                }
                view.loadUrl(url.toString())
                return true
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // The description is passed as a quoted JavaScript string literal
                view.evaluateJavascript(
                    "javascript:Android.postError(${JSONObject.quote("${error.description}")})",
                    null
                )
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
        val jsInterface = JavaScriptInterface(onEvent = onEvent)
        // The interface is registered before loadUrl because WebView exposes added objects to
        // pages only from the next load onward.
        addJavascriptInterface(jsInterface, "Android")
        loadUrl(speedTestUrl)
    }
    return finalWebView
}

/**
 * Origins match when scheme and host are equal ignoring case and the ports are identical. Uri
 * reports -1 for an absent port, so an explicit 443 does not match a URL that leaves the port out.
 */
private fun isSameOrigin(url: Uri, base: Uri): Boolean =
    url.scheme.equals(base.scheme, ignoreCase = true) &&
        url.host.equals(base.host, ignoreCase = true) &&
        url.port == base.port
