package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressProfileDetailsAEMContent
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.profile.businessProfileComponent
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun BusinessProfileRoute(
    modifier: Modifier = Modifier,
    viewModel: UserProfileViewModel = hiltViewModel(),
    onNext: (NetworkPassProfileData) -> Unit,
    onPrivacyPolicyClick: (String) -> Unit,
) {
    LaunchedEffect(Unit) {
        viewModel.trackScreenView(screen = "BusinessProfileDetailsScreen")
    }
    val uiState: UserProfileState by viewModel.state.collectAsStateWithLifecycle()
    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(currentRoute = "NETWORK_PASS/BUSINESS_CONTACT_INFO"),
    ) {
        BusinessProfile(
            modifier = Modifier.fillMaxSize(),
            userProfileState = uiState,
            profileEvent = viewModel::onEvent,
            onSubmitClicked = onNext,
            onNavigationWebView = onPrivacyPolicyClick,
        )
    }
}

@Composable
fun BusinessProfile(
    modifier: Modifier = Modifier,
    userProfileState: UserProfileState,
    profileEvent: (ProfileEvent) -> Unit,
    onSubmitClicked: (NetworkPassProfileData) -> Unit,
    onNavigationWebView: (String) -> Unit,
    validatePanNumber: Boolean = true,
) {
    // The business form reads its labels from the profile details content of the user profile state.
    val detailsState = AddressProfileDetailsState(
        title = null,
        aemContent = AddressProfileDetailsAEMContent(profileDetailsAEMContent = userProfileState.aemContent),
        profileAddressData = NetworkPassAddressData(),
        onLoading = false,
    )
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = TMOTheme.spacingScheme.horizontalPadding),
    ) {
        businessProfileComponent(detailsState, userProfileState, profileEvent)
        Spacer(Modifier.height(32.dp))
        Text(
            text = userProfileState.aemContent?.privacy ?: "",
            style = TMOTheme.typography.body,
        )
        TMOLink(
            label = userProfileState.aemContent?.privacyLink ?: "",
            onClick = {
                profileEvent(ProfileEvent.OnPrivacyNoticeBtnClicked())
                onNavigationWebView(URLEncoder.encode(userProfileState.aemContent?.privacyURL ?: "", StandardCharsets.UTF_8.toString()))
            },
            isEnabled = true,
            scheme = TMOLinkColorScheme.BRANDED,
            size = TMOLinkSize.MEDIUM,
        )
        Spacer(Modifier.height(16.dp))
        TMOPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TMOTheme.spacingScheme.verticalPadding),
            text = userProfileState.aemContent?.button ?: "",
            onClick = {
                profileEvent(ProfileEvent.OnNavigateNext(onSubmitClicked, skipValidation = !validatePanNumber))
            },
            enabled = userProfileState.btnEnabled,
        )
    }
}
