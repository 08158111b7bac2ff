/*
 * Shows a parental notice page in a WebView and lets the user continue only after ticking a
 * consent checkbox. On first composition it sends a screen-view analytics event, then either asks
 * the view model to load the terms or, when offline, shows a snackbar and navigates back. The
 * loaded terms are expected to come back as uiState.parentalNoticeUrl. While that URL is missing
 * or invalid, only a spinner is shown (when uiState.loading is true). Ticking the checkbox enables
 * the accept button, which sends CreateChildProfileEvent.OnAcceptedConsent through onEvent.
 */
package com.meldalio.tworld.connect.pairing.createChild

import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Reads terms state from uiState but triggers loading, snackbar and navigation directly on
 * viewModel; user actions and analytics go out through onEvent.
 */
@Composable
fun ParentalNoticeConsentScreen(
    onEvent: (CreateChildProfileEvent) -> Unit,
    uiState: CreateChildProfileUIState,
    viewModel: CreateChildProfileViewModel
) {
    // Keyed on Unit, so the screen-view event fires once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onEvent(
            CreateChildProfileEvent.OnAnalyticsEvent(
                "Screen",
                "Kids Watch Parental Notice",
                "Kids Watch Parental Notice",
                "Kids Watch Parental Notice",
                false,
                hashMapOf("sub_section" to "Kids", "event_version" to 2, "page_view" to "1")
            )
        )
    }
    // Runs once: loads the terms when online, otherwise reports the missing connection and leaves the screen.
    remember {
        // Unlike the LaunchedEffect above, these calls run synchronously inside the first
        // composition pass, and remember caches the result so they are not repeated on
        // recomposition.
        if (viewModel.connectivityUtils.isConnected()) {
            // Loading is switched on before the request so the spinner branch below is visible
            // until a usable URL arrives in uiState.
            viewModel.showLoading(true)
            viewModel.getTerms()
        } else {
            viewModel.showSnackbar(
                delegate = viewModel.snackBarDelegate,
                text = viewModel.languageService.getFormattedString(R.string.no_connection_caption),
                startIconResId = R.drawable.ic_alert_triangle,
                snackBarType = 2,
                actionText = viewModel.languageService.getFormattedString(R.string.retry_cap),
                actionClick = null
            )
            // Navigation happens right after the snackbar is raised, so the message is shown while
            // this screen is being left.
            viewModel.navigationManager.navigateBack()
        }
    }

    // Consent is held only in this composition, not in the view model, so it starts unchecked each
    // time the screen is entered.
    val checked = remember {
        mutableStateOf(false)
    }

    // The app bar action lambda here only emits a click analytics event; any back navigation is up
    // to TWBackTitleAppBar itself.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = "",
                action = {
                    onEvent(
                        CreateChildProfileEvent.OnAnalyticsEvent(
                            "Button Click",
                            "Kids Watch Parental Notice Back",
                            "Back",
                            "Kids Watch Parental Notice",
                            true,
                            hashMapOf("sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1")
                        )
                    )
                }
            )

        },
        backgroundColor = LocalTWTheme.current.currentColours().backgrounds.screen
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalTWTheme.current.currentColours().backgrounds.screen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both checks must pass. For example, null while loading falls to the spinner branch,
            // and a non-blank string such as "abc" that URLUtil rejects falls there too, showing
            // an empty box once loading is false.
            if (!uiState.parentalNoticeUrl.isNullOrBlank() && URLUtil.isValidUrl(uiState.parentalNoticeUrl)) {
                // weight(1f) gives the page and checkbox all remaining height, keeping the primary
                // button pinned below them.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(LocalTWTheme.current.currentColours().backgrounds.screen),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    // The WebView is created once by factory; update reloads the page whenever the
                    // URL it reads changes.
                    AndroidView(
                        factory = { ctx ->
                            WebView(ctx).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                )
                                // Setting a default WebViewClient makes links open inside this
                                // WebView instead of being handed to an external browser.
                                webViewClient = WebViewClient()
                                loadUrl(uiState.parentalNoticeUrl)
                            }
                        },
                        update = { webView ->
                            webView.loadUrl(uiState.parentalNoticeUrl)
                        }
                    )

                    TWThemeWrapper {

                        // Toggling writes to checked, which recomposes the primary button's
                        // enabled state.
                        TWCheckBox(
                            label = LocalLanguageService.current.getFormattedString(R.string.tos_cap),
                            modifier = Modifier
                                .semanticModifier(testTag = "checkbox_TOS")
                                .wrapContentSize()
                                .padding(
                                    start = LocalTWValues.current.paddings.standard,
                                    end = LocalTWValues.current.paddings.standard
                                ),
                            checked = checked.value,
                            onCheckedChange = {
                                checked.value = it
                            }
                        )
                    }


                }
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // When not loading, this branch renders nothing visible.
                    if (uiState.loading)
                        TWCircularProgressIndicator(
                            modifier = Modifier.align(
                                Alignment.Center
                            )
                        )
                }
            }

            // The button sits outside the if/else, so it is always shown. Because the checkbox
            // exists only in the URL branch, the button stays disabled while loading or when the
            // URL is invalid.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.accept_and_continue_caption),
                modifier = Modifier
                    .semanticModifier(testTag = "primary_btn")
                    .align(Alignment.CenterHorizontally)
                    .wrapContentSize()
                    .padding(LocalTWValues.current.paddings.standard),
                enabled = checked.value,
                onClick = {
                    onEvent(CreateChildProfileEvent.OnAcceptedConsent)
                }
            )

        }


    }

}
