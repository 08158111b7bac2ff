/*
 * A WebViewClient subclass whose page-started and page-finished hooks only pass through to the
 * base WebViewClient, adding no behaviour of their own.
 */
package com.valsaro.tmtcore.models.donotsell

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class DnsInterceptWebClient:WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

    }
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}
