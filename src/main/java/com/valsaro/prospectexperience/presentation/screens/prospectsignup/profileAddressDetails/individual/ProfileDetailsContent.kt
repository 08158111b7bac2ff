/*
 * Holds every argument that ProfileDetails needs and replays them each time the instance is
 * invoked from a composition. The state objects and the event, navigation, update, error and web
 * view callbacks are all captured as private vals at construction. Every invocation therefore
 * passes the same references. Different states or callbacks reach ProfileDetails only through a
 * newly built instance.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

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
 * Runs ProfileDetails again with the captured arguments
 */
internal class ProfileDetailsContent(
    private val modifier: Modifier,
    private val state: AddressProfileDetailsState,
    private val userProfileState: UserProfileState,
    private val addressState: AddressState,
    private val profileEvent: (ProfileEvent) -> Unit,
    private val addressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    private val addressFormEvent: (AddressFormEvent) -> Unit,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val updateNPAddressData: (NetworkPassAddressData) -> Unit,
    private val updateNPProfile: (NetworkPassProfileData) -> Unit,
    private val onError: (BFFException) -> Unit,
    private val onNavigationWebView: (url: String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order here must follow the parameter
        // order of ProfileDetails. Any change to that signature needs a matching change here.
        ProfileDetails(
            modifier, state, userProfileState,
            addressState, profileEvent, addressProfileDetailsEvent,
            addressFormEvent, navigateNext, updateNPAddressData,
            updateNPProfile, onError, onNavigationWebView
        )
    }
}
