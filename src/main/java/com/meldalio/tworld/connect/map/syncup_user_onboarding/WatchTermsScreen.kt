/*
 * Shows the kids watch terms of service in a WebView and lets the user accept them. On first
 * composition it checks connectivity: when online it marks the state as loading and fetches the
 * terms through the view model. When offline it shows an error snackbar with a retry label. The
 * page and the accept button appear only once uiState holds a valid terms URL. Accepting sends
 * OnAcceptedConsent with the navigation controller, the activity and the terms and user details
 * from uiState, while two separate analytics calls log the screen.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Activity
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchTermsScreen(
    onEvent: (CreateUserProfileEvent) -> Unit,
    uiState: CreateUserProfileUIState,
    navHostController: NavHostController,
    viewModel: CreateUserProfileViewModel
) {
    // The cast throws if the composition's context is not an Activity; the activity is handed on
    // in the consent event.
    val context = LocalContext.current as Activity
    // Load the terms only on the first composition
    remember<Unit> {
        // Offline, no fetch starts and isLoading is left unchanged, so the snackbar is the only
        // visible result of this branch.
        if (viewModel.connectivityUtils.isConnected()) {
            // Loading is set synchronously, before the coroutine is launched, so the progress
            // indicator is already part of the state that the fetch starts from.
            viewModel.updateState { copy(isLoading = true) }
            // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared,
            // not when this composable leaves the composition.
            viewModel.viewModelScope.launch {
                viewModel.getTerms()
            }
        } else {
            viewModel.snackBarDelegate.showSnackBar(
                message = viewModel.languageService.getFormattedString(R.string.webservice_timeOut_Error_msg),
                icon = R.drawable.tw_error_icon,
                actionText = viewModel.languageService.getFormattedString(R.string.retry_button)
            )
        }
    }

    // The indicator is emitted alongside the scaffold rather than in place of it.
    if (uiState.isLoading)
        TWFullPageProgressIndicator()

    // Log the screen launch only once, on the first composition
    LaunchedEffect(Unit) {
        onEvent(CreateUserProfileEvent.OnWatchScreenLaunchAnalyticsEvent)
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = ComposableSingletonsWatchTermsScreenKt.appBarLambda,
        containerColor = LocalTWTheme.current.currentColours().background.primary,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(LocalTWTheme.current.currentColours().background.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // weight(1f) gives this inner column the height left over in the outer column.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(LocalTWTheme.current.currentColours().background.primary)
            ) {
                // A null, blank or malformed URL fails here, and the area stays empty with no
                // WebView and no accept button.
                if (!uiState.kidsTermsUrl.isNullOrBlank() && URLUtil.isValidUrl(uiState.kidsTermsUrl)) {
                    // The factory loads the URL when the view is created, and update runs right
                    // after that and again whenever the URL it reads changes, calling loadUrl each
                    // time.
                    AndroidView(
                        factory = {
                            WebView(it).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // A plain WebViewClient keeps link navigation inside this WebView
                                // instead of handing it to another app.
                                webViewClient = WebViewClient()
                                loadUrl(uiState.kidsTermsUrl)
                            }
                        },
                        update = {
                            it.loadUrl(uiState.kidsTermsUrl)
                        }
                    )
                    // The button is always enabled, and each click reads the current uiState
                    // values into the consent event at that moment.
                    TWPrimaryButton(
                        text = LocalLanguageService.current.getFormattedString(R.string.accept_button_label),
                        modifier = Modifier
                            .semanticModifier(
                                tag = "watch_terms_screen_accept_button"
                            )
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(LocalTWValues.current.paddings.medium),
                        enabled = true,
                        onClick = {
                            onEvent(
                                CreateUserProfileEvent.OnAcceptedConsent(navHostController, context,

                                    uiState.kidsTermsVersion,
                                    uiState.termsDocumentVersion,
                                    uiState.firstName,
                                    uiState.lastName,
                                    uiState.confirmationCode)
                            )
                        }
                    )
                    // This runs once when this branch enters the composition, not on every
                    // recomposition.
                    LaunchedEffect(Unit) {
                        // This call comes on top of the launch event sent through onEvent, so a
                        // screen with a valid URL logs both, with page view "1" and no
                        // click-to-action.
                        viewModel.sendAnalytics(
                            eventName = "Kids Watch Terms Service Screen",
                            action = "Screen",
                            label = "Kids Watch Terms of Service",
                            screenName = "Kids Watch Terms of Service",
                            clickToAction = null,
                            pageView = "1"
                        )
                    }
                }
            }
        }
    }
}
