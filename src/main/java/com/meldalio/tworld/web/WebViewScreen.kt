/*
 * Shows web content in a Compose screen, either bare for the shop experience or inside a themed
 * scaffold with a top bar, back and close buttons and a load progress bar. WebViewScreen collects
 * the view model's state and passes it to renderContent. renderContent builds a configured
 * WebView, sends system back presses through the page history or to the view model, and reloads
 * when the state asks. loadWebContent picks what to load from the view model's contract: a URL
 * with auth headers, or inline HTML. The contract and the initialized flag must be set on the view
 * model before the WebView factory runs, because both the settings and the first load read them.
 */
package com.meldalio.tworld.web

import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.utils.ContentType
import com.meldalio.tworld.twcoreinterface.utils.WebContract
import com.valsaro.core.designsystem.theme.TMOTheme
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(
    viewModel: WebViewModel = hiltViewModel(),
    isShopExperience: Boolean = false,
    contract: WebContract? = null
) {
    val colors = LocalTWTheme.current.currentColours()
    val darkMode = isSystemInDarkTheme()
    val languageService = LocalLanguageService.current
    val context = LocalContext.current
    // The contract is written to the view model on every recomposition, not once, and the
    // environment check runs before each write.
    contract?.let {
        viewModel.environment.checkEnvironment()
        viewModel.contract = it
    }
    val state by viewModel.state.collectAsStateWithLifecycle()
    // initialized simply mirrors isShopExperience. The WebView factory reads it to add the app
    // version to the user agent, and loadWebContent reads it to load the contract URL directly,
    // whatever its content type.
    viewModel.initialized = isShopExperience
    // The composition must be hosted in an Activity, or this cast throws ClassCastException.
    val activity: Activity = LocalContext.current as Activity
    // With the close button shown, the title gets only the small spacing as end padding. Otherwise
    // it gets padding equal to the image size.
    val padding = when (state.isCloseButtonOnWebView) {
        true -> TMOTheme.spacingScheme.xxSmall
        else -> LocalTWValues.current.literals.imageSize
    }

    // The shop experience has no scaffold or top bar. The shimmer is composed beside the content
    // for as long as state.loading is true.
    if (isShopExperience) {
        renderContent(
            state = state,
            viewModel = viewModel,
            activity = activity,
            darkMode = darkMode,
            requiredFeatureFlagProtection = true
        )
        if (state.loading)
            WebViewShimmerContainer()
    } else {
        TWThemeWrapper(darkTheme = darkMode) {
            TWScaffold(
                modifier = Modifier.background(colors.screenBackground.primary, RectangleShape),
                topBar = {
                    if (!isShopExperience) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .shadow(elevation = 2.dp)) {
                            val topAppBarColors = TopAppBarDefaults.topAppBarColors(
                                containerColor = colors.screenBackground.primary,
                                scrolledContainerColor = colors.screenBackground.primary
                            )
                            // The navigation icon sends a back press through the activity's
                            // dispatcher, so it reaches the BackHandler in renderContent, which
                            // steps back in web history first for URL contracts. The close action
                            // skips the history and sends GoBack straight to the view model.
                            TopAppBar(
                                title = {
                                    val titleText = if (viewModel.contract?.title?.isNotEmpty() == true) {
                                        viewModel.contract?.title.toString()
                                    } else {
                                        state.title ?: ""
                                    }
                                    TWText(
                                        text = titleText,
                                        color = colors.text.primary,
                                        style = getMediumAltTextStyle(),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(end = padding)
                                            .semanticModifier(
                                                testTag = "webview_title"
                                            )
                                    )
                                },
                                modifier = Modifier.fillMaxWidth(),
                                navigationIcon = {
                                    IconButton(
                                        onClick = {
                                            (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                                        },
                                        modifier = Modifier.semanticModifier(
                                            contentDescription = languageService.getFormattedString(
                                                2132021619
                                            ),
                                            testTag = "webview_back_button",
                                            role = Role.Button
                                        ),
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.icon_arrow_back),
                                            contentDescription = null,
                                            tint = colors.text.primary
                                        )
                                    }
                                },
                                actions = {
                                    if (state.isCloseButtonOnWebView == true) {
                                        // Shown only when isCloseButtonOnWebView is exactly true,
                                        // so a false or null value hides it.
                                        IconButton(
                                            onClick = {
                                                viewModel.handleEvent(WebEvent.GoBack(activity))
                                            },
                                            modifier = Modifier
                                                .semanticModifier(
                                                    contentDescription = languageService.getFormattedString(
                                                        2132021620
                                                    ),
                                                    testTag = "webview_close_button",
                                                    role = Role.Button
                                                )
                                                .size(LocalTWValues.current.images.circularSize),
                                        ) {
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_close_website),
                                                contentDescription = null
                                            )
                                        }
                                    }
                                },
                                colors = topAppBarColors
                            )
                            AnimatedVisibility(visible = state.loading) {
                                // loadingProgress is treated as a percentage, so 45 becomes a
                                // fraction of 0.45 for the indicator.
                                val progress = state.loadingProgress.toFloat() / 100
                                LinearProgressIndicator(
                                    progress = progress,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(4.dp),
                                    color = colors.primary.baseColor,
                                    trackColor = colors.screenBackground.primary
                                )
                            }
                        }
                    }
                }
            ) {
                renderContent(
                    state = state,
                    viewModel = viewModel,
                    activity = activity,
                    darkMode = darkMode,
                    requiredFeatureFlagProtection = true
                )
            }
            // The full-page indicator is composed after the scaffold, inside the same theme
            // wrapper, while a PDF is loading.
            if (state.isPdfLoading) {
                TWFullPageProgressIndicator()
            }
        }
    }
}
/**
 * Wraps the WebView content, shows it only once feature flags are ready when protection is
 * required, and turns a pending logout in the state into a logout event.
 */
@Composable
fun renderContent(
    state: WebState, viewModel: WebViewModel,
    activity: Activity, darkMode: Boolean,
    requiredFeatureFlagProtection: Boolean,
) {
    // Recreated whenever a reload of the web view is requested
    val webContent = remember(state.reloadWebView) {
        // remember is keyed on reloadWebView, so a change of that flag in either direction creates
        // a new movable content block. That block composes a new AndroidView, whose factory
        // creates and loads a fresh WebView.
        movableContentOf {
            Column(modifier = Modifier.fillMaxSize()) {
                // Holds the WebView made by the factory so the back handler and the reload step
                // can reach it. It stays null until the factory has run.
                val webViewState: MutableState<WebView?> = remember {
                    mutableStateOf(null)
                }

                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            webViewState.value = this
                            settings.run {

                                // Page script, script-opened windows and DOM storage are all
                                // enabled for every contract.
                                javaScriptEnabled = true
                                javaScriptCanOpenWindowsAutomatically = true
                                domStorageEnabled = true
                            }
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // The default user agent gets the app version appended when the
                            // contract asks for it or in the shop experience. The default string
                            // is read first, so the version is appended to the platform value.
                            if (viewModel.contract?.userAgent == true || viewModel.initialized) {
                                val defaultUA = settings.userAgentString
                                settings.userAgentString =
                                    viewModel.environment.appendAppVersion(defaultUA)
                            }
                            // The "opener" bridge is added only when the contract's dns flag is
                            // true. "android" and "Android" are always added, each as its own
                            // JavaScriptInterface over the same view model, so page script can
                            // call either spelling.
                            if (viewModel.contract?.dns == true) {
                                addJavascriptInterface(
                                    JavaScriptInterface(viewModel),
                                    "opener"
                                )
                            }
                            addJavascriptInterface(
                                JavaScriptInterface(viewModel),
                                "android"
                            )
                            addJavascriptInterface(
                                JavaScriptInterface(viewModel),
                                "Android"
                            )
                            // On API 32 and above, algorithmic darkening is allowed whatever
                            // darkMode is. On older versions, force dark is turned on only when
                            // the system is in dark mode and the feature is supported.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                                        settings,
                                        true
                                    )
                                }
                            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && darkMode) {
                                WebSettingsCompat.setForceDark(
                                    settings,
                                    WebSettingsCompat.FORCE_DARK_ON
                                )
                            }
                            // Both clients receive the view model.
                            webViewClient = TWebViewClient(viewModel)
                            webChromeClient = TWebChromeClient(viewModel)
                            // The first load happens here, once for each WebView the factory
                            // creates.
                            loadWebContent(this, viewModel)
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize(),
                    update = {
                        webViewState.value = it
                    }
                )

                // For URL contracts, back steps through the WebView's history until canGoBack is
                // false, then sends GoBack. Every other content type sends GoBack at once.
                BackHandler(enabled = true) {
                    if (viewModel.contract?.type == ContentType.URL) {
                        if (webViewState.value?.canGoBack() == true) {
                            webViewState.value?.goBack()
                        } else viewModel.handleEvent(WebEvent.GoBack(activity))
                    } else viewModel.handleEvent(WebEvent.GoBack(activity))
                }

                val webView = webViewState.value
                // The reload flag is cleared and the current WebView, if the factory has already
                // made one, loads the contract again. When webViewState is still null, nothing is
                // loaded at this point.
                if (state.reloadWebView) {
                    viewModel.updateStateToReloadWebView(false)
                    webView?.let { view ->
                        loadWebContent(view, viewModel)
                    }
                }
            }
        }
    }

    // Both callers in this file pass true, so the content always waits for featureFlagsReady and a
    // shimmer fills its place until then.
    if (requiredFeatureFlagProtection) {
        if (state.featureFlagsReady) {
            Timber.tag("checkURLAndLaunchNativeFlow").d("FeatureFlags required and available")
            webContent.invoke()
        } else {
            Timber.tag("checkURLAndLaunchNativeFlow")
                .d("FeatureFlags required and not ready yet")
            WebViewShimmerContainer()
        }
    } else {
        webContent.invoke()
    }

    // The logout flag is reset first, and then the logout event is sent with the activity.
    if (state.shouldLogout) {
        viewModel.updateShouldLogoutState(false)
        viewModel.handleEvent(WebEvent.OnLogOut(activity))
    }
}

/**
 * Loads the WebView from the view model's contract. URLs on the account host get extra query
 * parameters, and the rewritten URL is stored back on the contract. A missing contract gives an
 * empty URL.
 */
fun loadWebContent(webView: WebView, model: WebViewModel) {
    val contract = model.contract
    val originalUrl = contract?.url ?: ""
    // Account pages are opened with the OAuth parameters appended
    val newUrl = if (originalUrl.contains("account.provider.example")) {
        // toHttpUrlOrNull gives null for an unparseable URL, and the safe-call chain then ends in
        // null. The scope is added with the encoded variant, so each %20 stays a single escaped
        // space instead of being escaped again to %2520.
        val url = originalUrl.toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("approval_prompt", "auto")
            ?.addQueryParameter("redirect_uri", "https://localhost")
            ?.addQueryParameter("re_auth", "auto")
            ?.addQueryParameter("client_id", "CLIENT_ID_PLACEHOLDER")
            ?.addQueryParameter("display", "sdk")
            ?.addQueryParameter("response_type", "code")
            ?.addEncodedQueryParameter("scope", "TMO_ID_profile%20extended_lines%20consent%20associated_lines%20openid")
            ?.addQueryParameter("access_type", "ONLINE")?.build()
        // The rewritten URL is stored back on the contract, so the initialized branch and the auth
        // header lookup below both see the parameterized URL.
        model.contract?.url = url.toString()
        url.toString()
    } else originalUrl

    // In the shop experience the contract URL is loaded with its auth headers, whatever the
    // contract type.
    if (model.initialized) {
        val url = model.contract?.url.orEmpty()
        webView.loadUrl(
            url,
            model.getAuthHeaders(url)
        )
    } else {
        val currentContract = model.contract
        // A null contract, a null type or any type other than URL or CONTENT loads nothing.
        when (currentContract?.type) {
            ContentType.URL -> {
                // Auth headers are computed from the contract URL, which equals newUrl after the
                // account rewrite above.
                webView.loadUrl(
                    newUrl,
                    model.getAuthHeaders(currentContract?.url.orEmpty())
                )
            }

            ContentType.CONTENT -> {
                // The HTML is loaded with no base URL and no history URL, and a missing content
                // string loads an empty page.
                webView.loadDataWithBaseURL(
                    null,
                    currentContract?.content.orEmpty(),
                    "text/html;charset=utf-8",
                    "UTF-8",
                    null
                )
            }

            else -> {

            }
        }
    }
}
