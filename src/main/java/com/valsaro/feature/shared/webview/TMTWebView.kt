package com.valsaro.feature.shared.webview

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.ExternalLinkData
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.components.TMTProgressIndicator
import timber.log.Timber

/**
 * TMTWebView: A custom Composable used to load and interact with web content within an app.
 *
 * This Composable leverages an `AndroidView` to wrap an Android `WebView`, allowing
 * web content to be displayed in a Compose environment. It includes features such as:
 * - Displaying a top app bar with a title and navigation actions.
 * - Controlling WebView settings like JavaScript enablement and cache clearing.
 * - Handling back navigation through device keys and custom back button actions.
 * - Managing loading state and showing a progress indicator when needed.
 * - Custom behavior for chat-related actions via `isFromLpChat` flag.
 *
 * @param externalLinkData The external link data containing the URL to load within the WebView
 *        and other metadata (like title).
 * @param webViewViewModel (Optional) A ViewModel for managing state and events related to
 *        the WebView. Defaults to a Hilt-injected instance.
 * @param onClickBackButton (Optional) A lambda triggered when the back button is clicked.
 *        If provided, it overrides the default navigation behavior.
 * @param isFromLpChat (Optional) A boolean indicating whether the WebView was initiated from
 *        a chat (LpChat) context. If true, additional chat-specific behavior
 *        is triggered.
 *
 * Note: This Composable requires a valid `ExternalLinkData` object to specify the URL to load.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TMTWebView(externalLinkData: ExternalLinkData, webViewViewModel: WebViewViewModel = hiltViewModel(),
    onClickBackButton: (() -> Unit)? = null,
    isFromLpChat: Boolean = false) {
    // Throws ClassCastException if the composition's context is not an Activity; the Activity is
    // needed for reopening the chat and for the hyperlink callback below.
    val activity = LocalContext.current as Activity
    val url = externalLinkData.url
    // Reading state.value here makes the loading indicator and the fallback title recompose
    // whenever the client updates the state.
    val state = webViewViewModel.state.collectAsState()
    // The pinned behaviour keeps the app bar fixed; its nested scroll connection is attached to
    // the scaffold below.
    val scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val languageService = LocalLanguageService.current
    // The client sets isLoading when a page starts or a link is followed and clears it when the
    // page finishes, so the indicator covers each navigation.
    if (state.value.isLoading) {
        TMTProgressIndicator(true)
    }

    TWScaffold(modifier = Modifier
        .safeDrawingPadding()
        .nestedScroll(scrollBehavior.nestedScrollConnection), topBar = {
        TWTopAppBar(configuration = TWAppBarConfiguration(
            optionalSurfaceTint = LocalTWTheme.current.currentColours.background.primary,
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        onClickBackButton?.invoke() ?: run {
                            // Opened from chat: reopen the chat before navigating back
                            if(isFromLpChat) webViewViewModel.iChatHandler.openChat(activity, "CHAT/CHAT_WEB_VIEW_LINK")
                            // Reached only when onClickBackButton is null, because invoke()
                            // returns Unit; a custom lambda therefore replaces both the chat
                            // reopen and this navigation.
                            webViewViewModel.navigationManager.navigateBack()
                        }
                    }, modifier = Modifier.padding(top = LocalTWValues.current.literals.topPadding).focusable()
                ) {
                    Icon(painter = painterResource(R.drawable.arrow),
                        contentDescription = languageService.getFormattedString(R.string.back_button_content_description),
                        tint = LocalTWTheme.current.currentColours.text.primary)
                }
            },
            optionalCentralContent = { TWTextView(textModel = Text(value = externalLinkData.title ?: state.value.title ?: ""), textStyle = getFootnoteAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary), textColor = LocalTWTheme.current.currentColours.text.primary, modifier = Modifier.fillMaxWidth().padding(top = LocalTWValues.current.literals.topPadding, end = LocalTWValues.current.literals.endPadding).semantics { contentDescription = languageService.getFormattedString(R.string.link_title_accessibility_label) }.focusable()) })
        )
    }) {
        Surface {
            // The factory runs once when the view is created, so settings and the first load
            // happen once; update runs again on recomposition and reinstalls the key listener.
            AndroidView(modifier = Modifier.testTag("webView"), factory = {
                val webView = WebView(it)
                webView.settings.javaScriptEnabled = true
                webView.clearCache(true)
                webView.webChromeClient
                Timber.d("Webview Layertype: ${webView.layerType}")
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                val hyperlinkButtonClicked = activity as? WebViewHyperlinkClicked
                webView.webViewClient = TMTWebViewClient(webViewViewModel, hyperlinkButtonClicked)
                // Prepend https:// when the URL has no http(s) scheme
                if(!url.startsWith("https://")&& !url.startsWith("http://")) {
                    webView.loadUrl("https://${url}")
                } else {
                    webView.loadUrl(url)
                }
                webView
            }, update = { webView ->
                webView.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                        // The back key is consumed only on ACTION_DOWN and only while the WebView
                        // has history, so it steps back through pages first.
                        if (webView.canGoBack()) {
                            webView.goBack()
                            return@setOnKeyListener true
                        }
                    }
                    // Returning false passes the key on, so back leaves the screen once there is
                    // no page history.
                    false
                }
            })
        }
    }
}
