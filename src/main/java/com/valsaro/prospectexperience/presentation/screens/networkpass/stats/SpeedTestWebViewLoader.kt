package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.webkit.WebView

/**
 * Loads the speed test URL into the given web view.
 */
internal fun SpeedTestWebViewLoader(
    webView: WebView,
    speedTestUrl: String,
) {
    // Called from the AndroidView update block, so the URL is loaded only when it differs from the current one.
    if (webView.url != speedTestUrl) {
        webView.loadUrl(speedTestUrl)
    }
}
