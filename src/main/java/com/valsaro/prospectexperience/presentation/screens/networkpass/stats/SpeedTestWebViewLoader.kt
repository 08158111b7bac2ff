package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.webkit.WebView

/**
 * Loads the speed test URL into the given web view.
 */
internal fun SpeedTestWebViewLoader(
    webView: WebView,
    speedTestUrl: String,
) {
    // Called from the AndroidView update block, so each update reloads the URL.
    webView.loadUrl(speedTestUrl)
}
