/*
 * Shows the individual profile form inside a modal bottom sheet that opens fully expanded.
 * IndividualProfileDetailsSheet owns the sheet state and hosts BottomSheetContent, which forwards
 * every parameter unchanged to ProfileMainFormComponent. Events and callbacks flow down to the
 * form. A swipe or scrim dismissal reports null through onDismissRequest, while the form receives
 * the same callback, whose parameter type allows profile data.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component.ProfileMainFormComponent

import timber.log.Timber

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IndividualProfileDetailsSheet(
    modifier: Modifier = Modifier,
    addressProfileDetailsState: AddressProfileDetailsState,
    userProfileState: UserProfileState,
    onEvent: (ProfileEvent) -> Unit,
    onDismissRequest: (networkPassProfileData: NetworkPassProfileData?) -> Unit,
    onNavigationWebView: (url: String) -> Unit,
) {

    // With skipPartiallyExpanded set, the sheet has no half-height state, so it opens fully and
    // hiding closes it completely.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The sheet itself only gets the top padding; the caller's modifier goes to the content
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest(null) },
        modifier = Modifier.padding(top = TMOTheme.spacingScheme.topSpacing),
        sheetState = sheetState
    ) {
        // onDismissRequest is passed as-is, so the content can close the sheet with a non-null
        // value.
        BottomSheetContent(
            modifier = modifier,
            state = addressProfileDetailsState,
            userProfileState = userProfileState,
            onEvent = onEvent,
            onDismissRequest = onDismissRequest,
            onNavigationWebView = onNavigationWebView
        )
    }
}

/**
 * Holds no sheet state of its own; it is a pure pass-through to the form.
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    state: AddressProfileDetailsState,
    userProfileState: UserProfileState,
    onEvent: (ProfileEvent) -> Unit,
    onDismissRequest: (networkPassProfileData: NetworkPassProfileData?) -> Unit,
    onNavigationWebView: (url: String) -> Unit,
) {
    // This runs on every recomposition, not only when the sheet first appears.
    Timber.d("bottom sheetcalled first name")

    // Arguments are positional, so their order must match ProfileMainFormComponent's parameter
    // order.
    ProfileMainFormComponent(
        modifier,
        state,
        userProfileState,
        onEvent,
        onDismissRequest,
        onNavigationWebView
    )
}
