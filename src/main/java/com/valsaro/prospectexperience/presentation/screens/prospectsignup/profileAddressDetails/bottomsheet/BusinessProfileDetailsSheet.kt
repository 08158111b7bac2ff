/*
 * Shows the business profile form inside a modal bottom sheet and reports how it closed. The
 * public sheet puts BusinessProfile in a Material3 ModalBottomSheet. A dismiss gesture reports
 * null, while the form's submit goes to the same callback with whatever profile data
 * BusinessProfile passes. A private layout composable pins an action button under a scrollable
 * profile and address form.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.components.profile.businessProfileComponent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.BusinessProfile
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component.BusinessAddressComponentCTA

/**
 * The caller's modifier goes to the inner BusinessProfile, not to the sheet, which always uses its
 * own top padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BusinessProfileDetailsSheet(
    modifier: Modifier = Modifier,
    businessUserProfileState: UserProfileState,
    businessProfileEvent: (ProfileEvent) -> Unit,
    onDismissRequest: (NetworkPassProfileData?) -> Unit,
    onNavigationWebView: (String) -> Unit,
) {
    // With the partially expanded state skipped, the sheet opens straight to full height and has
    // no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Swiping down or tapping outside calls onDismissRequest(null), so the caller gets no profile
    // data. A submit passes onDismissRequest through as onSubmitClicked, which lets
    // BusinessProfile hand back profile data.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest(null) },
        modifier = Modifier.padding(top = TMOTheme.spacingScheme.topSpacing),
        sheetState = sheetState,
        content = {
            BusinessProfile(
                modifier = modifier,
                userProfileState = businessUserProfileState,
                profileEvent = businessProfileEvent,
                onSubmitClicked = onDismissRequest,
                onNavigationWebView = onNavigationWebView,
                validatePanNumber = false
            )
        }
    )
}

/**
 * Lays out a scrollable form above a button pinned to the bottom. The button only calls
 * onDismissRequest and passes no data.
 */
@Composable
private fun BusinessBottomSheetContent(
    businessAddressProfileDetailsState: AddressProfileDetailsState,
    businessUserProfileState: UserProfileState,
    businessProfileEvent: (ProfileEvent) -> Unit,
    onDismissRequest: () -> Unit
) {
    val customValues = LocalTWValues.current
    val literals = customValues.literals
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {
        // The references link the two columns, so the form can end where the button begins.
        val (profileData, buttonLayout) = createRefs()
        // Scrollable form area fills the space above the pinned action button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = literals.horizontalPadding)
                .constrainAs(profileData) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    // Anchoring the form's bottom to the button's top stops the scrolling content
                    // from running under the button.
                    bottom.linkTo(buttonLayout.top)
                    // fillToConstraints sets the height to the space between the parent top and
                    // the button. Without a fixed height, verticalScroll would have no bound to
                    // scroll within.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Renders the profile fields from both states and routes edits through
            // businessProfileEvent.
            businessProfileComponent(
                businessAddressProfileDetailsState,
                businessUserProfileState,
                businessProfileEvent,
            )
            // Shows the address call-to-action from the address state, under the profile fields.
            BusinessAddressComponentCTA(businessAddressProfileDetailsState)
        }
        // The button column is tied only to the parent's bottom. Its height comes from its
        // content, and the form above takes the rest.
        Column(
            modifier = Modifier
                .background(TMOTheme.colorScheme.background.primary, shape = RectangleShape)
                .padding(horizontal = literals.horizontalPadding)
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // If aemContent or its field is null, the label is an empty string. Whether the button
            // is enabled comes from the profile state, not the address state.
            TMOPrimaryButton(
                text = businessAddressProfileDetailsState.aemContent?.buttonProfileBottomSheet.orEmpty(),
                onClick = { onDismissRequest() },
                modifier = Modifier.fillMaxWidth(),
                enabled = businessUserProfileState.btnEnabled
            )
        }
    }
}
