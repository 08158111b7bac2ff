/*
 * Puts the marketing web view into a lazy list by passing the screen state, the caller's mutable
 * WebView holder and the event callback unchanged to marketingWebView.
 */
package com.meldalio.tworld.home.hometab

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MarketingSectionItem(
    private val state: HomeScreenState,
    private val webViewState: MutableState<WebView?>,
    private val onEvent: (HomeScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        marketingWebView(
            state = state,
            webViewState = webViewState,
            onEvent = onEvent
        )
    }
}
