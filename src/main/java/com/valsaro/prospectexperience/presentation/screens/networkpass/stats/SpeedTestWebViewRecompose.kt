/*
 * Hosts the speed test WebView inside Compose through AndroidView. SpeedTestWebViewFactory creates
 * or reuses the view, and SpeedTestWebViewLoader keeps its URL current.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView

@Composable @Suppress("FunctionNaming")
fun SpeedTestWebView(
    modifier: Modifier,
    webView: WebView?,
    speedTestUrl: String,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    setWebView: (WebView) -> Unit,
) {

    // The factory runs only when the node is created, so later changes to webView or onEvent do
    // not reach it. Only speedTestUrl is reapplied, through update, on recomposition.
    AndroidView(
        modifier = modifier.testTag(NetworkPassMyPerformanceTags.SPEED_TEST_VIEW),
        factory = { context ->
            SpeedTestWebViewFactory(
                context = context,
                webView = webView,
                onEvent = onEvent,
                speedTestUrl = speedTestUrl,
                setWebView = setWebView,
            )
        },
        update = {
            SpeedTestWebViewLoader(
                webView = it,
                speedTestUrl = speedTestUrl
            )
        }
    )
}
