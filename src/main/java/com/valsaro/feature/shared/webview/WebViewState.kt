/*
 * Immutable snapshot of a web view's loading flag, page title and URL.
 */
package com.valsaro.feature.shared.webview

data class WebViewState(
    val isLoading: Boolean,
    val title: String?,
    val url: String?,
)
