/*
 * Chooses between the live speed test page and the stored results, depending on whether the state
 * carries a speed test URL.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SpeedTestUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    viewModel: NetworkPassStatsViewModel,
) {
    // Copying the property into a local lets the compiler smart-cast it to a non-null String after
    // the check. A null or empty URL falls through to the results view.
    val speedTestUrl = state.speedTestUrl
    if (!speedTestUrl.isNullOrEmpty()) {
        SpeedTestWebView(
            modifier = Modifier.fillMaxSize(),
            webView = state.webView,
            speedTestUrl = speedTestUrl,
            onEvent = onEvent,
            setWebView = { viewModel.setWebView(it) },
        )
    } else {
        SpeedTestDataAvailable(
            state = state,
            onEvent = onEvent
        )
    }
}
