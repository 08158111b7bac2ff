/*
 * A state reducer that swaps in the given address data and copies every other field of the current
 * state unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * The data is captured at construction, so the same instance writes that value every time it is
 * invoked.
 */
class SaveUserProfileDataUpdate(private val networkPassAddressData: NetworkPassAddressData): (AddressProfileDetailsState) -> AddressProfileDetailsState {

    override fun invoke(currentState: AddressProfileDetailsState): AddressProfileDetailsState {
        return currentState.copy(profileAddressData = networkPassAddressData)
    }
}
