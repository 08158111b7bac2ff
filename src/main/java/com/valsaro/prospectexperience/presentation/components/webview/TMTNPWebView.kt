/*
 * Shows an external link in a WebView under a themed top app bar. It collects the view model's UI
 * state: the loading flag shows a progress indicator, and the stored page title fills the bar when
 * the link data has none. The WebView is built once in the factory and wired to an NPWebViewClient
 * holding the same view model, so page callbacks flow back into the state read here. The bar's
 * back arrow prefers onClickBackButton and falls back to onBack, while the hardware back key first
 * walks the page history.
 */
package com.valsaro.prospectexperience.presentation.components.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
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
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.components.TMTProgressIndicator
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.prospectexperience.R
import timber.log.Timber

/**
 * The optional onClickBackButton replaces onBack for the arrow only. The hardware back key, once
 * the page history is exhausted, is left unhandled so the host decides.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NPTMTWebView(externalLinkData: ExternalLinkData, onBack: () -> Unit, viewModel: WebViewViewModel = hiltViewModel(), onClickBackButton: (() -> Unit)? = null) {

    val uiState by viewModel.uiState.collectAsState()
    val url = externalLinkData.url

    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(
        rememberTopAppBarState(),
    )
    val languageService = LocalLanguageService.current
    // The indicator is composed as a sibling before the scaffold rather than inside it. It appears
    // whenever the client has set loading, from page start or an intercepted link until page
    // finish.
    if (uiState.isLoading) {
        TMTProgressIndicator(true)
    }

    TWScaffold(
        modifier = Modifier
            .safeDrawingPadding()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalCentralContent = {
                        TWTextView(
                            textModel = Text(value = externalLinkData.title ?: uiState.title ?: ""),
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(top = currentDimensions().appBarTopPadding, end = currentDimensions().appBarTitleEndPadding)
                                .semantics(mergeDescendants = false) {
                                    // Screen readers announce this localized header label instead
                                    // of the displayed title text.
                                    contentDescription =
                                        languageService.getFormattedString(R.string.accessibility_header_text)
                                }
                                .focusable(),
                            textStyle = getFootnoteAltTextStyle().copy(color = LocalTWTheme.current.currentColours().content.primary),
                            textColor = LocalTWTheme.current.currentColours().content.primary
                        )
                    },
                    optionalLeadingContent = {

                        IconButton(
                            modifier = Modifier
                                .padding(top = currentDimensions().appBarTopPadding)
                                .focusable(),

                            onClick = { onClickBackButton?.invoke() ?: onBack() },
                        ) {
                            Icon(
                                painter = painterResource(
                                    id = R.drawable.tw_ic_backbutton
                                ),
                                contentDescription = languageService.getFormattedString(
                                    R.string.general_back_action_text
                                ),
                                tint = LocalTWTheme.current.currentColours().content.primary
                            )
                        }

                    },
                    optionalSurfaceTint = LocalTWTheme.current.currentColours().background.backgroundColor,
                ),
            )
        },
        ) {
        Surface {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // JavaScript must be on, or the footer and header removal scripts run by
                        // the client would have no effect.
                        settings.javaScriptEnabled = true
                        // Passing true clears disk files as well as memory, so each newly created
                        // view starts without cached content.
                        clearCache(true)
                        webChromeClient

                        // The default layer type is logged, then rendering is forced into software
                        // for this view.
                        Timber.d("Webview Layertype: $layerType")
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        // The client is attached before the first load, so the initial page's
                        // start and finish callbacks already reach the view model.
                        webViewClient = NPWebViewClient(viewModel)
                        if (
                            url.startsWith("https://") ||
                            url.startsWith("http://")
                        ) {
                            loadUrl(url)
                        } else {
                            loadUrl("https://$url")
                        }
                    }
                },
                modifier = Modifier.testTag("webView"),
                update = {webView->
                    // Hardware back navigates inside the page history first
                    webView.setOnKeyListener(object : View.OnKeyListener {
                        // The listener is reinstalled on each update and replaces the previous
                        // one. Only ACTION_DOWN with history available is consumed, so each press
                        // goes back one page. Key-up events and presses with no history return
                        // false and pass on to the host.
                        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                            return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                                if (webView.canGoBack()) {
                                    webView.goBack()
                                    true
                                } else false
                            } else false
                        }
                    })
                }
            )

        }
    }
}

/**
 * This forwards all arguments unchanged. Because the Hilt view model default is resolved here, the
 * inner function's own default is not used on this path.
 */
@Composable
fun NPTMTWebViewRoute(
    externalLinkData: ExternalLinkData,
    onBack: () -> Unit,
    viewModel: WebViewViewModel = hiltViewModel(),
    onClickBackButton: (() -> Unit)? = null
) {
    NPTMTWebView(externalLinkData, onBack, viewModel, onClickBackButton)
}
