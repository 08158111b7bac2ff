package com.valsaro.tmtshared.webview

data class WebViewUiState(
    val url: String,
    val isLoading: Boolean = false
)
