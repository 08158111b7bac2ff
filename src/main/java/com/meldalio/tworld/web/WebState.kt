package com.meldalio.tworld.web

/**
 * loadingProgress is the page load in percent; loading shows the progress bar.
 */
data class WebState(
    val loadingProgress: Int,
    val loading: Boolean,
    val isAuthenticated: Boolean,
    val title: String?,
    val reloadWebView: Boolean,
    val shouldLogout: Boolean,
    val isPdfLoading: Boolean,
    val featureFlagsReady: Boolean,
    val isCloseButtonOnWebView: Boolean
)
