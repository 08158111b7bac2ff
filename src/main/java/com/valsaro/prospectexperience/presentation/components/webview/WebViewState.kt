/*
 * Immutable web view screen state: loading flag, optional title and URL.
 */
package com.valsaro.prospectexperience.presentation.components.webview

data class WebViewState(
    val isLoading:Boolean,
    val title: String?,
    val url:String?
)
