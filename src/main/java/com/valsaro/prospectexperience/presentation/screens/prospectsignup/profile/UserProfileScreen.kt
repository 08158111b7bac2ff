/*
 * Builds the profile-details step of the signup flow as a Compose screen. UserProfileRoute gets a
 * Hilt view model, records one screen view, collects its state and hands it to the stateless
 * UserProfileScreen inside RootScreenWrapper. UserProfileScreen puts a content column above a
 * button area pinned to the bottom, filling its texts from state.aemContent. User actions flow
 * back as ProfileEvent values through onEvent. The privacy link also navigates straight to a web
 * view, while the primary button leaves the address navigation to the view model by passing it
 * that callback.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.profile.profileComponent
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Connects the view model to the screen and passes both navigation callbacks through unchanged.
 */
@Composable
fun UserProfileRoute(
    modifier: Modifier = Modifier,
    viewModel: UserProfileViewModel = hiltViewModel(),
    onNavigationToAddress: (NetworkPassProfileData) -> Unit,
    onNavigationWebView: (String) -> Unit,
) {

    // Keyed on the constant Unit, so tracking runs once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackScreenView(
            screen = "IndividualProfileDetailsScreen",
        )
    }

    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the screen below.
    val uiState: UserProfileState by viewModel.state.collectAsStateWithLifecycle()
    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(currentRoute = "NETWORK_PASS/CONTACT_INFO"),
    ) {

        UserProfileScreen(
            modifier = Modifier.fillMaxSize(),
            state = uiState,
            onEvent = viewModel::onEvent,
            onNaviGationToAddress = onNavigationToAddress,
            onNavigationWebView = onNavigationWebView,
        )
    }
}

/**
 * Holds no state of its own: everything shown comes from state, and every action leaves as an
 * event or a callback.
 */
@Composable
fun UserProfileScreen(
    modifier: Modifier = Modifier,
    state: UserProfileState,
    onEvent: (ProfileEvent) -> Unit,
    onNaviGationToAddress: (NetworkPassProfileData) -> Unit,
    onNavigationWebView: (String) -> Unit,
) {

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary),
    ) {

        // Two references let the columns be constrained to each other as well as to the parent.
        val (contentLayout, buttonLayout) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.horizontalPadding)
                .constrainAs(contentLayout) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    // Linking the bottom to the button area keeps the content above the button.
                    // With both top and bottom linked at the default bias, shorter content sits
                    // centred in that gap.
                    bottom.linkTo(buttonLayout.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // While aemContent is null, every text here and the button label render as empty
            // strings.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = state.aemContent?.title ?: "",
                style = TMOTheme.typography.title,
            )
            Spacer(Modifier.height(16.dp))
            // Receives the whole state and onEvent, so field edits go through the view model.
            profileComponent(state, onEvent)

            Spacer(Modifier.height(32.dp))

            Text(
                text = state.aemContent?.privacy ?: "",
                style = TMOTheme.typography.body,
            )

            // The link is always enabled, unlike the primary button.
            TMOLink(
                label = state.aemContent?.privacyLink ?: "",
                onClick = {
                    onEvent(ProfileEvent.OnPrivacyNoticeBtnClicked())
                    onNavigationWebView(URLEncoder.encode(state.aemContent?.privacyURL ?: "", StandardCharsets.UTF_8.toString()))
                },
                isEnabled = true,
                scheme = TMOLinkColorScheme.BRANDED,
                size = TMOLinkSize.MEDIUM,
            )

            Spacer(Modifier.height(16.dp))
        }

        // Action button area anchored to the bottom of the layout
        Column(
            modifier = Modifier
                .background(color = TMOTheme.colorScheme.background.primary, shape = RectangleShape)
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    // Only the bottom is linked, so this area hugs the parent's bottom edge and
                    // the content column ends where it starts.
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Enabled only while state.btnEnabled is true. The click passes the navigation
            // callback inside the event, so the view model decides whether and with which
            // NetworkPassProfileData to call it.
            TMOPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.horizontalPadding,
                        vertical = TMOTheme.spacingScheme.verticalPadding,
                    ),
                text = state.aemContent?.button ?: "",
                onClick = {
                    onEvent(ProfileEvent.OnNavigateNext(onNaviGationToAddress))
                },
                enabled = state.btnEnabled,
            )
        }
    }
}
