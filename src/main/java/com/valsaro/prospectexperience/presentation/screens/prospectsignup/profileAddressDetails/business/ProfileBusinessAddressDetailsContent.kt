package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Profile business address details content
 * To render the content for the business address details section
 * @property modifier To set the desired modifier
 * @property businessAddressProfileDetailsState To update the current state to the UI
 * @property businessUserProfileState To update the latest user profile provides details to the state
 * @property businessAddressState To update the latest address form data to the state
 * @property businessProfileEvent To update the latest user profile provider event
 * @property businessAddressEvent To update the latest address event.
 * @property businessAddressProfileDetailsEvent To update the latest address profile details event
 * @property navigateNext To navigate to the next screen.
 * @property updateNPAddressData To update the NP address data
 * @property updateNPProfile To update the profile data
 * @property onError To capture the error
 * @property onNavigationWebView to open the view in embedded web view
 */

class ProfileBusinessAddressDetailsContent(
    private val modifier: Modifier,
    private val businessAddressProfileDetailsState: AddressProfileDetailsState,
    private val businessUserProfileState: UserProfileState,
    private val businessAddressState: AddressState,
    private val businessProfileEvent: (ProfileEvent) -> Unit,
    private val businessAddressEvent: (AddressFormEvent) -> Unit,
    private val businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val updateNPAddressData: (NetworkPassAddressData) -> Unit,
    private val updateNPProfile: (NetworkPassProfileData) -> Unit,
    private val onError: (BFFException) -> Unit,
    private val onNavigationWebView: (String) -> Unit
) : @Composable () -> Unit {
    /**
     * Wraps ProfileBusinessAddressDetailsScreen as a composable lambda so it can be built in one place and
     * invoked later. Every constructor value is forwarded to the parameter of the same name. The
     * state references are fixed when this object is constructed, so the screen sees newer state
     * only if a new instance is built or the referenced state objects themselves change. A
     * parameter added to the screen must also be added here as a constructor value and forwarded.
     * The same applies to callbacks: navigateNext, updateNPAddressData, updateNPProfile, onError
     * and onNavigationWebView reach the screen only through this wrapper.
     */
    @Composable
    override fun invoke() =
        ProfileBusinessAddressDetailsScreen(
            modifier = modifier,
            businessAddressProfileDetailsState = businessAddressProfileDetailsState,
            businessUserProfileState = businessUserProfileState,
            businessAddressState = businessAddressState,
            businessProfileEvent = businessProfileEvent,
            businessAddressEvent = businessAddressEvent,
            businessAddressProfileDetailsEvent = businessAddressProfileDetailsEvent,
            navigateNext = navigateNext,
            updateNPAddressData = updateNPAddressData,
            updateNPProfile = updateNPProfile,
            onError = onError,
            onNavigationWebView = onNavigationWebView
        )
}
