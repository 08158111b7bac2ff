/*
 * A state reducer that sets only the loading flag and copies every other field of the current
 * state unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Being a function type, an instance fits wherever a state-to-state lambda is expected.
 */
class OnLoadingUpdate(private val loading: Boolean): (AddressProfileDetailsState) -> AddressProfileDetailsState {

    override fun invoke(currentState: AddressProfileDetailsState): AddressProfileDetailsState {
        return currentState.copy(onLoading = loading)
    }
}
