/*
 * Builds the root layout: a scaffold with a top bar, the caller's content, an optional full-screen
 * loading layer and a help bottom sheet. RootScreenWrapper reads state from a Hilt view model,
 * pushes the caller's top bar state and loading flag into it, and hands that state and the view
 * model's onEvent to RootScreen. RootScreen and RootScreenContent hold no state of their own. They
 * render RootScreenState and report user actions as RootScreenEvent values.
 */
package com.valsaro.prospectexperience.presentation.root

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.presentation.components.FullScreenLoadingView
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.MainTopAppBar
import com.valsaro.prospectexperience.presentation.components.NetworkPassportHelpBS

/**
 * The same onEvent goes to both the top bar and the content, so every user action reaches one
 * handler.
 */
@Composable
fun RootScreen(
    modifier: Modifier = Modifier,
    state: RootScreenState,
    onEvent: (RootScreenEvent) -> Unit,
    content: @Composable () -> Unit
) {
    TWScaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            MainTopAppBar(topBarState = state.topBarState, onEvent = onEvent)
        }
    ) {
        RootScreenContent(
            modifier = Modifier.fillMaxSize(),
            state = state,
            onEvent = onEvent,
            content = content
        )
    }
}

@Composable
fun RootScreenContent(
    modifier: Modifier = Modifier,
    state: RootScreenState,
    onEvent: (RootScreenEvent) -> Unit,
    content: @Composable () -> Unit
) {
    // Box draws its children in order, so the loading view and the sheet appear above the content.
    Box(modifier = modifier.fillMaxSize()) {
        content()

        if (state.onLoading) {
            FullScreenLoadingView(
                modifier = Modifier.fillMaxSize()
            )
        }

        // The sheet and the help content both send ToggleBottomSheet(false) to close it, so it
        // stays visible until the view model clears showBottomSheet.
        if (state.showBottomSheet) {
            // Translucent overlay behind the help sheet
            val overlayModifier: Modifier = Modifier
                .background(color = TMOTheme.getColorScheme().overlayColor.copy(alpha = 0.2f),
                    shape = RectangleShape)
                .fillMaxSize()
            // The sheet state is remembered inside the if, so a new one is created each time the
            // sheet appears.
            val sheetState = rememberModalBottomSheetState()

            ModalBottomSheet(
                onDismissRequest = {
                    onEvent(RootScreenEvent.ToggleBottomSheet(false))
                },
                modifier = overlayModifier,
                sheetState = sheetState,
                containerColor = TMOTheme.getColorScheme().surface.container,
                dragHandle = null,
            ) {
                NetworkPassportHelpBS(
                    onDismissRequest = { onEvent(RootScreenEvent.ToggleBottomSheet(false)) },
                    modifier = Modifier.wrapContentHeight(),
                    aemContent = state.needHelpInfo,
                    onHomeClick = {
                        onEvent(RootScreenEvent.OnHomeClicked)
                    },
                    onLinkClicked = { context, link ->
                        onEvent(RootScreenEvent.OnLinkClicked(context, link))
                    },
                    onPrivacyPolicyLinkClick = { privacyPolicyUrl: String ->
                        onEvent(RootScreenEvent.OnPrivacyPolicyClick(lnk = privacyPolicyUrl))
                    }
                )

            }
        }
    }
}

@Composable
fun RootScreenWrapper(
    modifier: Modifier = Modifier,
    viewModel: RootScreenViewModel = hiltViewModel(),
    topBarState: GiffenTopBarState = GiffenTopBarState(),
    loading: Boolean = false,
    content: @Composable () -> Unit
) {
    // The state is collected only while the lifecycle is at least STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // This effect is keyed on topBarState, so it runs on first composition and again only when an
    // unequal value arrives, not on every recomposition.
    LaunchedEffect(topBarState) {
        viewModel.updateTopBarState(topBarState)
    }

    // This runs once with the initial flag, for example false, then again only when loading
    // changes.
    LaunchedEffect(loading) {
        viewModel.onLoading(loading)
    }

    RootScreen(
        modifier = modifier.fillMaxSize(),
        state = state,
        onEvent = viewModel::onEvent,
        content = content
    )
}
