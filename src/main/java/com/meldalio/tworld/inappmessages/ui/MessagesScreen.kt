/*
 * Builds the in-app messages screen in Compose from the state that MessageScreenViewModel exposes.
 * MessagesScreen collects the screen state and the selected message ids, starts the lifecycle
 * effect, and reads an optional JSON location argument to set customMessageId. It then renders
 * MessageScreenView either in a bare Surface or inside TWScaffold with a top bar and a delete
 * bottom bar. MessageScreenView checks eligibility first, then loading, then shows one branch per
 * UiState subtype, and each branch logs its impression once. OptionalBottomBar shows the delete
 * controls while deleteInProgress is true and reports DELETE_MODE to the caller.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Location
import com.meldalio.tworld.inappmessages.MessageScreenEventState
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.analytics.logMessageEmptyImpression
import com.meldalio.tworld.inappmessages.analytics.logMessagesScreenLoad
import com.meldalio.tworld.inappmessages.analytics.logNonTmoMessagesScreenLoad
import com.meldalio.tworld.inappmessages.analytics.logUnauthenticatedMessagesScreenLoad
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import com.valsaro.core.model.models.messages.Message
import com.valsaro.feature.shared.landing.LandingPageViewModel
import timber.log.Timber
import unnamed.Dimens

@Composable
fun MessagesScreen(
    viewModel: MessageScreenViewModel,
    data: String? = null,
    shouldShowHeader:Boolean = true,
    onEventStateChanged: ((state: MessageScreenEventState) -> Unit)? = null,
    onMessageAction: ((message: Message,
                       actionType: String,
                       cardNumber: String,
                       actionTaskReference:String) -> Unit)? =null
) {
    // Delegating with `by` makes every new screenState value recompose this function and
    // everything that reads uiState.
    val uiState by viewModel.screenState.collectAsState()
    val isGuestUser = viewModel.isGuestUser()
    val lifecycle = LocalLifecycleOwner.current
    // Keyed on Unit, this runs once each time the screen enters composition. The lifecycle effect
    // runs in the effect's coroutine scope, so it is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        MessagesScreenLifecycleEffect(lifecycle, viewModel).invoke(this)
    }

    // This parse runs on every recomposition. A null data gives a null result from Gson, so
    // customMessageId becomes null. Malformed JSON throws, the error is logged, and
    // customMessageId keeps its earlier value.
    try {
        val location = Gson().fromJson(data, Location::class.java)
        viewModel.customMessageId = location?.parameters?.customMessageId
    } catch (e: Exception) {
        Timber.e(e)
    }
    val selectedMessageIds = viewModel.selectedMessageIds.collectAsState()
    DisposableEffect(Unit) {
        onDispose { }
    }
    // Without the header there is no scaffold, so neither the top bar nor the delete bottom bar is
    // shown. Both branches pass isGuestUser as showNavigation.
    if (!shouldShowHeader){
        Surface() {
            // Both the retry action and the pull-to-refresh action reload with quiet = false.
            MessageScreenView(viewModel, uiState, isGuestUser, PaddingValues(), { viewModel.loadMessages(quiet = false) },
                onEventStateChanged, onMessageAction, OpenWelcomeAction(viewModel))
        }
    }
    else{
        TWScaffold(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            topBar = {
                MessageScreenTopBar(shouldShowHeader, viewModel, uiState)()
            },
            bottomBar = {
                OptionalBottomBar(viewModel, onEventStateChanged,selectedMessageIds.value)
            },
            content = {
                MessageScreenView(
                    innerPadding = PaddingValues(),
                    showNavigation = isGuestUser,
                    viewModel = viewModel,
                    uiState = uiState,
                    onLoadMessages = { viewModel.loadMessages(quiet = false) },
                    onEventStateChanged = onEventStateChanged,
                    onMessageAction = {message,action,status,offerId ->
                        onMessageAction?.invoke(message,action,status,offerId)
                    },
                    onAuthCallBack = OpenWelcomeAction(viewModel))
            }
        )
    }

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MessageScreenView(
    viewModel: MessageScreenViewModel,
    uiState: MessageScreenUiState,
    showNavigation: Boolean,
    innerPadding: PaddingValues,
    onLoadMessages: () -> Unit,
    onEventStateChanged: ((state: MessageScreenEventState) -> Unit)? = null,
    onMessageAction: ((message: Message,
                       actionType: String,
                       cardNumber: String,
                       actionTaskReference:String) -> Unit)? =null,
    onAuthCallBack: () -> Unit
) {
    // Eligibility is checked before loading state. A null cached profile skips the check and falls
    // through to the normal states. Ineligible users go to the ineligible screen and get no content here.
    val userProfile = viewModel.authServiceProvider.getStoredUserProfile()
    if (userProfile != null && !userProfile.isTuesdaysEligible()) {
        // The navigation is launched once when this branch enters composition. The effect is not
        // re-run while the user stays ineligible.
        LaunchedEffect(Unit) {
            viewModel.navigateToEligibleScreen()
        }
    } else if (uiState.isLoading) {
        // Any state with isLoading true shows only the shimmer in place of the content.
        MessagesShimmerScreen(
            Modifier
                .fillMaxWidth()
                .padding(Dimens.screenPadding)
        )
    } else {
        // UiState subtypes not listed below render nothing.
        when (uiState) {
            is MessageScreenUiState.NonTMOExperience -> {
                LaunchedEffect(Unit) {
                    viewModel.logNonTmoMessagesScreenLoad()
                }
                // The landing page view model is obtained through Hilt only when the non-TMO
                // branch is composed.
                val landingPageViewModel: LandingPageViewModel = hiltViewModel()
                Surface(modifier = Modifier.padding(innerPadding)) {
                    MessageScreenViewNonTmoContent(landingPageViewModel, viewModel)()
                }
            }
            is MessageScreenUiState.UnAuthenticated -> {
                LaunchedEffect(Unit) {
                    viewModel.logUnauthenticatedMessagesScreenLoad()
                }
                if (!uiState.isLoading) {
                    // The unauthenticated and empty views share one composable. They differ in
                    // their text and image resource ids and in the boolean flag, which is true
                    // here and false for the empty state. Both wire the callback to
                    // onAuthCallBack.
                    MessageEmptyView(
                        viewModel.languageService.getFormattedString(2132021862).trim(),
                        viewModel.languageService.getFormattedString(2132021861),
                        viewModel.isUnauthenticated(),
                        2131235255,
                        true,
                        { onAuthCallBack() }
                    )
                }
            }
            is MessageScreenUiState.EmptyMessages -> {
                LaunchedEffect(Unit) {
                    viewModel.logMessageEmptyImpression()
                }
                if (!uiState.isLoading) {
                    // The title text is trimmed and the body text is passed through as formatted.
                    MessageEmptyView(
                        viewModel.languageService.getFormattedString(2132021866).trim(),
                        viewModel.languageService.getFormattedString(2132021865),
                        viewModel.isUnauthenticated(),
                        2131234952,
                        false,
                        { onAuthCallBack() }
                    )
                }
            }
            is MessageScreenUiState.HaveMessages -> {
                // The refreshing flag follows uiState.isLoading, and a completed pull calls
                // onLoadMessages.
                val pullRefreshState = rememberPullRefreshState(uiState.isLoading, { onLoadMessages() })
                // The second argument keeps pull-to-refresh enabled in every case.
                Box(Modifier.pullRefresh(pullRefreshState, true)) {
                    LaunchedEffect(Unit) {
                        viewModel.logMessagesScreenLoad()
                    }
                    val messages = uiState.messages
                    // If messages is null, only the refresh indicator is drawn in the box.
                    if (messages != null) {
                        MessageListView(viewModel, messages, innerPadding, onEventStateChanged, onMessageAction)
                    }
                    // The indicator is drawn after the list so that it sits above it at the top
                    // center. With scale = true it shrinks as it hides.
                    PullRefreshIndicator(
                        uiState.isLoading,
                        pullRefreshState,
                        Modifier.align(Alignment.TopCenter),
                        scale = true
                    )
                }
            }
            else -> {}
        }
    }
}

@Composable
fun OptionalBottomBar(
    viewModel: MessageScreenViewModel,
    onEventStateChanged: ((state: MessageScreenEventState) -> Unit)? = null,
    selectedCards: List<*>
) {
    // When delete mode is off, this box is still composed but stays empty.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // Reading deleteInProgress.value here makes the bar recompose when delete mode toggles.
        // DELETE_MODE is sent on every recomposition while the mode is on, so receivers must
        // tolerate repeats.
        if (viewModel.deleteInProgress.value) {
            onEventStateChanged?.invoke(MessageScreenEventState.DELETE_MODE)
            Column {
                // The delete button is enabled only when at least one card is selected. The cancel
                // and delete handlers are built from the view model and the same event callback,
                // so either one can report the mode change back to the caller.
                MessageDeleteView(
                    viewModel.languageService,
                    selectedCards.isNotEmpty(),
                    onCancelButtonClick = OptionalBottomBarCancelAction(viewModel, onEventStateChanged),
                    onDeleteButtonClick = OptionalBottomBarDeleteAction(viewModel, onEventStateChanged)
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    widthDp = 500,
    heightDp = 1000
)
@Composable
internal fun MessageScreenPreview() {
}
