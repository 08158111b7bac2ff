/*
 * Shows a marketing web page inside a card on the home tab, but only while the device is online,
 * the widget is enabled, the URL is not blank, no reload is pending and no load error has been
 * seen. On every composition it reports whether the widget is shown through onEvent.
 * marketingWebViewWidget either reuses the WebView held in webViewState or builds a new one, then
 * configures and loads it. Link taps become OnMarketingWebViewClicked events instead of
 * navigation. Any load error sets a remembered flag that hides the widget from the next
 * composition on.
 */
package com.meldalio.tworld.home.hometab

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.garnolia.backgroundengine.utils.NetworkUtil

@Composable
@SuppressLint("SetJavaScriptEnabled")
fun marketingWebView(
    state: HomeScreenState,
    webViewState: MutableState<WebView?>,
    onEvent: (HomeScreenEvent) -> Unit,
) {
    val viewModel: MarketingWebViewModel = hiltViewModel()
    val context = LocalContext.current
    // Checked each time this function composes, so the result is only as fresh as the last
    // recomposition.
    val connected = NetworkUtil.isNetworkAvailable(context)
    val url = state.url

    // Remembered without a key, so once set it keeps the widget hidden for as long as this call
    // stays in composition, even if the url changes.
    val isWebViewLoadError = remember { mutableStateOf(false) }

    if (connected && state.isWidgetEnabled && !url.isNullOrBlank()
        && !state.reloadMarketingWebView && !isWebViewLoadError.value) {
        onEvent(HomeScreenEvent.OnMarketingWebWidgetVisibilityChange(true))

        marketingWebViewWidget(webViewState, viewModel, url, isSystemInDarkTheme(), onEvent) {
            // Once the web view has reported a load error, it is no longer shown.
            isWebViewLoadError.value = true
        }
    } else {
        onEvent(HomeScreenEvent.OnMarketingWebWidgetVisibilityChange(false))
    }

    // This runs after the visibility branch, so a reload pass first sends visibility false and
    // then acknowledges the reload in the same composition.
    if (state.reloadMarketingWebView) {
        onEvent(HomeScreenEvent.OnReloadMarketingWebViewCardComplete)
    }
}

@Composable
@SuppressLint("SetJavaScriptEnabled")
fun marketingWebViewWidget(
    webViewState: MutableState<WebView?>,
    viewModel: MarketingWebViewModel,
    url: String,
    isSystemInDarkTheme: Boolean,
    onEvent: (HomeScreenEvent) -> Unit,
    onWebViewLoadError: () -> Unit,
) {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                top = LocalTWValues.current.paddings.small,
                bottom = LocalTWValues.current.paddings.large
            )
            .semanticModifier(testTag = "home_tab_marketing_web_view_card"),
        cornerRadius = LocalTWValues.current.cards.cornerRadius,
    ) {
        // The factory runs when the view enters composition, and update runs after it and on each
        // recomposition, keeping webViewState pointed at the view on screen.
        AndroidView(
            factory = { viewContext: Context ->
                webViewState.value?.takeIf { it.url == url } ?: WebView(viewContext).also { view ->
                    webViewState.value = view

                    with(view) {
                        clipToOutline = true

                        // Width fills the card and height wraps the page, so the card's height
                        // follows the content.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        settings.apply {
                            javaScriptEnabled = true
                            javaScriptCanOpenWindowsAutomatically = true    // For Web Pop

                            // To enable local storage.
                            domStorageEnabled = true
                            // The platform's default user agent is passed to the environment, and
                            // its result becomes the user agent for every request from this view.
                            userAgentString = viewModel.environment.appendAppVersion(userAgentString)
                            // Cached content is used only while it is still valid; otherwise the
                            // page is fetched from the network.
                            cacheMode = WebSettings.LOAD_DEFAULT
                        }

                        // Link clicks are passed on as events instead of being loaded in the web view.
                        webViewClient = WebViewClient()
                        // This assignment replaces the plain WebViewClient set just above, so only
                        // these overrides are in effect.
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String) {
                                super.onPageFinished(view, url)
                            }

                            // WebView also reports failures of subresources such as images here,
                            // not only of the main page, so one failed resource hides the whole
                            // widget.
                            override fun onReceivedError(
                                view: WebView,
                                request: WebResourceRequest?,
                                error: WebResourceError
                            ) {
                                // Detect any error from the web view, so don't show anything on UI.
                                onWebViewLoadError()
                                super.onReceivedError(view, request, error)
                            }

                            override fun shouldOverrideUrlLoading(
                                view: WebView, request: WebResourceRequest?
                            ): Boolean {
                                onEvent(
                                    HomeScreenEvent.OnMarketingWebViewClicked(
                                        request?.url
                                    )
                                )
                                // Returning true cancels the WebView's own navigation; the event
                                // carries the request's url, or null when the request is null.
                                return true
                            }
                        }

                        // To check if the device is in dark mode below API level 32.
                        // From API level 32 on, respect user web site settings
                        if (Build.VERSION.SDK_INT >= 32) {
                            // With algorithmic darkening disabled, the page is shown with its own
                            // styling whatever the system theme.
                            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                                WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, false)
                            }
                        } else {
                            // Force dark is only turned on in dark theme, and otherwise the
                            // setting is left at its default.
                            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                                if (isSystemInDarkTheme) {
                                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                                }
                            }
                        }

                        // Load the URL
                        loadUrl(url)
                    }
                }
            },
            update = {
                webViewState.value = it
            }
        )
    }
}
