/*
 * Shows the My Stuff wallet screen and keeps its data and analytics in step with the lifecycle.
 * MyStuffScreen gets a WalletViewModel and passes that same instance to WalletScreenView, so both
 * read one uiState flow. On every resume it writes the login flag and badge count into
 * viewModel.mutableState, refreshes the wallet if logged in, and logs screen events. Its
 * deal-click handler logs analytics and navigates to deal detail. WalletScreenView builds the top
 * bar and picks the body from the stored profile and the WalletUiState subtype, or redirects to
 * the ineligible screen.
 */
package com.valsaro.feature.wallet.ui

import android.app.Activity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.topAppBarTitleStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Scope
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.models.wallet.DealsItem
import com.valsaro.core.navigation.InEligibleScreen
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.Route
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.wallet.WalletUiState
import com.valsaro.feature.wallet.WalletViewModel
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Entry point of the My Stuff screen.
 */
@Composable
fun MyStuffScreen() {
    // This instance is handed to WalletScreenView below, so both composables share one uiState and
    // one navigationManager.
    val viewModel: WalletViewModel = hiltViewModel()
    val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
    // The cast needs the screen to be hosted where LocalContext is an Activity; any other Context
    // makes it throw ClassCastException.
    val context = androidx.compose.ui.platform.LocalContext.current as Activity
    // Only the chat bot fields of this state are read here; WalletScreenView collects uiState
    // again for everything else.
    val state by viewModel.uiState.collectAsState()
    // LaunchedEffect(Unit) runs once per entry into composition. observeUnreadMessageCount is
    // called first, and the resume loop below is set up only after that call returns.
    LaunchedEffect(Unit) {
        viewModel.observeUnreadMessageCount(context)
        // repeatOnLifecycle starts the block each time the lifecycle reaches RESUMED and cancels
        // it when the lifecycle drops below. For example, coming back from deal detail runs the
        // refresh and logging again.
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED
        ) {
            Timber.d("repeatOnLifecycle on Resumed")
            // Refresh the login flag and reset the unread badge on every resume
            val isLoggedIn = !viewModel.isLoa0Authorized()
            // The flag is written into state before refreshWallet is called, so the state already
            // holds the current login flag when the refresh starts.
            viewModel.mutableState.update {
                it.copy(
                    isLoggedIn = isLoggedIn,
                    unreadMessageBadgeCount = 0
                )
            }
            // Only logged-in users trigger a refresh on resume. Others keep whatever uiState the
            // view model already holds.
            if (isLoggedIn) {
                viewModel.refreshWallet(false)
            }
            // Both screen events are logged on every resume, whatever the login state.
            viewModel.logMyStuffScreen()
            viewModel.logMqttScreen(
                MQTTAnalyticInfo(
                    "My Stuff-Screen",
                    MQTTAttribute(
                        eventAction = "Screen",
                        pageName = "My Stuff",
                        name = "Tuesdays"
                    )
                )
            )
        }
    }
    // The click handler always logs an impression for the tapped deal. The click event and the
    // navigation follow only when the deal has an incentiveId, so a deal without one logs the
    // impression and does nothing else.
    WalletScreenView(
        viewModel = viewModel,
        onClickDeal = {
            viewModel.logOpenOffer(it)
            viewModel.logMqttInteraction(
                MQTTAnalyticInfo(
                    "My Stuff-Offer Impression",
                    MQTTAttribute(
                        eventAction = "Impression",
                        pageName = "My Stuff",
                        name = "Tuesdays",
                        elementType = "card",
                        title = it.title,
                        label = it.rewardName,
                        incentiveName = it.incentiveName,
                        ruleName = "Rule Name",
                        type = it.type,
                        status = it.status,
                    )
                )
            )
            it.incentiveId?.let { incentiveId ->
                val destination = NavigationBase.dealDetail.route
                // The click event carries the destination route as screenName, so it records where
                // the user is sent.
                viewModel.logMqttInteraction(
                    MQTTAnalyticInfo(
                        "My Stuff-Offer Click",
                        MQTTAttribute(
                            eventAction = "Interaction",
                            pageName = "My Stuff",
                            name = "Tuesdays",
                            elementType = "card",
                            title = it.title,
                            screenName = destination,
                            label = it.rewardName,
                            incentiveName = it.incentiveName,
                            ruleName = "Rule Name",
                            type = it.type,
                            status = it.status,
                        )
                    )
                )
                // The incentiveId is the only parameter passed to the deal detail destination.
                val parameters =
                    LocationParameters(incentiveId = incentiveId)
                // Each navigation in this file dismisses the snackbar first: here, in the back
                // button and in the ineligible redirect.
                viewModel.dismissSnackbar()
                // The deal detail opens as a Location built from the dealDetail route, the
                // incentive parameters and Scope(true).
                viewModel.navigationManager.navigateToLocation(
                    Location(
                        _feature = destination,
                        parameters = parameters,
                        scope = Scope(true)
                    )
                )
            }
        },
        onLoginButtonClick = {
            viewModel.navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
        },
        enableChatBot = state.enableChatBot,
        isChatLoading = state.isChatLoading,
        unreadMessageCount = state.unreadMessageBadgeCount
    )
}

//region View
@Composable
fun WalletScreenView(
    viewModel: WalletViewModel,
    onClickDeal: (DealsItem) -> Unit,
    onLoginButtonClick: () -> Unit,
    enableChatBot: Boolean? = false,
    isChatLoading: Boolean = false,
    unreadMessageCount: Int = 0,
) {
    // Same Activity precondition as in MyStuffScreen. The context is used only by the chat bot
    // button to call launchLPChaScreen.
    val context = androidx.compose.ui.platform.LocalContext.current as Activity
    // The body branches on the subtype of this value, so every new emission recomposes and may
    // switch the branch shown.
    val uiState = viewModel.uiState.collectAsState().value
    val languageService = LocalLanguageService.current
    // The top bar has three slots: a back button, a centred title and a trailing chat area.
    TWScaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            val color: Color =
                LocalTWTheme.current.currentColours().navigation.surfaceColor
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalSurfaceTint = color,
                    optionalLeadingContent = {
                        IconButton(
                            onClick = {
                                viewModel.dismissSnackbar()
                                viewModel.navigationManager.navigateBack()
                            },
                            modifier = Modifier
                                .padding(top = currentDimensions().appBarTopPadding)
                                .focusable(enabled = true)
                        ) {
                            // The icon's accessibility label comes from the localized go_back
                            // string. The back button dismisses the snackbar before navigating
                            // back.
                            Icon(
                                painterResource(id = R.drawable.ic_arrow_back),
                                contentDescription = languageService.getFormattedString(R.string.go_back),
                                tint = LocalTWTheme.current.currentColours().content.primary
                            )
                        }
                    },
                    optionalCentralContent = {
                        TWTextView(
                            modifier = Modifier
                                .padding(
                                    top = currentDimensions().appBarTopPadding,
                                    end = currentDimensions().appBarTitleEndPadding
                                )
                                .semantics {
                                    // The semantics label is the same localized string as the
                                    // visible title, so screen readers announce exactly what is
                                    // shown.
                                    contentDescription = languageService.getFormattedString(R.string.tuesdays)
                                }
                                .focusable(enabled = true),
                            textModel = Text(value = languageService.getFormattedString(R.string.tuesdays)),
                            textStyle = topAppBarTitleStyle().copy(
                                color = LocalTWTheme.current.currentColours().content.primary,
                                textAlign = TextAlign.Center
                            ),
                            textColor = LocalTWTheme.current.currentColours().content.primary
                        )
                     },
                    optionalTrailingContent = {
                        Box(modifier = Modifier.wrapContentSize()) {
                            // enableChatBot is nullable. The == true check treats null the same as
                            // false and hides the button.
                            if (enableChatBot == true) {
                                TWChatBotIconButton(
                                    unreadMessageBadgeCount = unreadMessageCount,
                                    modifier  = Modifier
                                        .padding(top = currentDimensions().appBarTopPadding)
                                        .focusable(enabled = true),
                                    onClick = {
                                        viewModel.launchLPChaScreen(context)
                                    })
                            }
                            // The progress indicator does not depend on enableChatBot. Both can
                            // show together in the Box, with the indicator aligned to the centre
                            // end.
                            if (isChatLoading) {
                                TWCircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(
                                            top = currentDimensions().appBarTopPadding,
                                            start = LocalTWValues.current.sizes.progressStartPadding,
                                            end = LocalTWValues.current.sizes.progressEndPadding
                                        )
                                        .align(Alignment.CenterEnd)
                                        .size(LocalTWValues.current.sizes.progressIndicator),
                                )
                            }
                        }
                    }
                )
            )
        },
    )
    {
        // The stored profile is read again each time the body composes, not kept from a previous
        // composition.
        val userProfileData = viewModel.authServiceProvider.getStoredUserProfile()
        // A missing profile counts as eligible. Only a stored profile that fails
        // isTuesdaysEligible takes the redirect branch.
        if (userProfileData == null || userProfileData.isTuesdaysEligible()) {
            // isLoading is checked before the state type, so any subtype with isLoading set shows
            // the shimmer instead of its own view.
            if (uiState.isLoading) {
                // The shimmer takes the shared screen padding from LocalTWValues.
                MyStuffShimmerScreen(modifier = Modifier.padding(LocalTWValues.current.literals.screenPadding))
            } else when (uiState) {
                is WalletUiState.Empty -> {
                    if (!uiState.isLoading) {
                        // The event is sent once each time this branch enters composition, not on
                        // every recomposition.
                        LaunchedEffect(Unit) {
                            viewModel.logMqttInteraction(
                                MQTTAnalyticInfo(
                                    "My Stuff-Screen",
                                    MQTTAttribute(
                                        eventAction = "Impression",
                                        pageName = "My Stuff",
                                        name = "Tuesdays",
                                        state = "Empty"
                                    )
                                )
                            )
                        }
                        // The empty state hides the login button, though onAuthCallback is still
                        // wired to the login handler.
                        WalletEmptyView(
                            languageService.getFormattedString(R.string.welcome_snap_empty),
                            languageService.getFormattedString(R.string.welcome_snap_empty_text),
                            onAuthCallback = { onLoginButtonClick() },
                            showLoginButton = false
                        )
                    }
                }

                is WalletUiState.UnAuthenticate -> {
                    if (!uiState.isLoading) {
                        // As with the empty-state event, this runs once each time the
                        // UnAuthenticate branch enters composition.
                        LaunchedEffect(Unit) {
                            // The tag "my_stuff_unauth" matches the one logged by the login click
                            // below, so screen and click events pair up.
                            viewModel.logLoginScreen("my_stuff_unauth")
                        }
                        // This is the only branch that always shows the login button. A click logs
                        // first, then calls onLoginButtonClick, which hands the onboarding welcome
                        // route to handleUrl.
                        WalletEmptyView(
                            languageService.getFormattedString(R.string.welcome_snap_unauth),
                            languageService.getFormattedString(R.string.welcome_snap_unauth_text),
                            onAuthCallback = {
                                viewModel.logLoginClick("my_stuff_unauth")
                                onLoginButtonClick()
                            },
                            showLoginButton = true
                        )
                    }
                }

                is WalletUiState.NonTmo -> {
                    if (!uiState.isLoading) {
                        // This logs the login screen under the ineligible tag, with the matching
                        // tag on the click below, once each time the branch enters composition.
                        LaunchedEffect(Unit) {
                            viewModel.logLoginScreen("my_stuff_ineligible")
                        }
                        // The Tuesdays logo is shown only when a profile is present and fails
                        // isTuesdaysEligible. A missing profile hides it. showLoginButton is passed
                        // straight from isLoa0Authorized, without the negation used on resume.
                        WalletEmptyView(
                            languageService.getFormattedString(R.string.welcome_snap_non_tmo),
                            languageService.getFormattedString(R.string.welcome_snap_non_tmo_text),
                            onAuthCallback = {
                                viewModel.logLoginClick("my_stuff_ineligible")
                                onLoginButtonClick()
                            },
                            isNonTmo = !(viewModel.authServiceProvider.getStoredUserProfile()
                                ?.isTuesdaysEligible() ?: true),
                            showLoginButton = viewModel.isLoa0Authorized()
                        )
                    }
                }

                is WalletUiState.All -> {
                    // The full state and the deal-click handler go to the list view, so deal taps
                    // there take the same analytics and navigation path as above.
                    WalletListView(uiState, viewModel, onClickDeal)
                }

                is WalletUiState.ExpiredOnly -> {
                    // The expired-only view reuses the empty-state strings. Tapping the expired
                    // section calls onClickExpiredDealsCard and then logs the accordion toggle, in
                    // that order.
                    WalletExpiredOnlyView(
                        uiState,
                        languageService.getFormattedString(R.string.welcome_snap_empty),
                        languageService.getFormattedString(R.string.welcome_snap_empty_text),
                        onExpiredDealCardClick = {
                            viewModel.onClickExpiredDealsCard()
                            viewModel.logAccordionToggle()
                        },
                        onClickDeal = onClickDeal
                    )
                }

                else -> {}
            }
        } else {
            // The redirect runs once each time this branch enters composition while the profile
            // stays ineligible.
            LaunchedEffect(Unit) {
                // The snackbar is dismissed before leaving, as in the other navigation paths.
                viewModel.dismissSnackbar()
                // The redirect target is built from the WALLET entry of InEligibleScreen and
                // opened with navigateToRoute instead of a Location.
                val inEligibleRoute =
                    InEligibleScreen.WALLET.createInEligibleScreen()
                viewModel.navigationManager.navigateToRoute(inEligibleRoute)
            }
        }
    }
}
//endregion
