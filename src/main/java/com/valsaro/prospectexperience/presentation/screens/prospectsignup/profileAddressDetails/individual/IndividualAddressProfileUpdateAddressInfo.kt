/*
 * A state reducer that stores a new main address, a new E911 address and their verification flags
 * in the address profile state. It is applied by being called as a function on the current
 * AddressProfileDetailsState.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

internal class IndividualAddressProfileUpdateAddressInfo(
    private val mainAddress: AddressDetail,
    private val e911Address: AddressDetail,
    private val addressVerified: Boolean,
    private val e911AddressVerified: Boolean?
) : (AddressProfileDetailsState) -> AddressProfileDetailsState {
    /**
     * The four address fields are replaced as a group and onLoading is cleared. Every other field
     * of the profile data and the state is copied unchanged.
     */
    override fun invoke(state: AddressProfileDetailsState): AddressProfileDetailsState {
        return state.copy(
            profileAddressData = state.profileAddressData.copy(
                mainAddress = mainAddress,
                e911Address = e911Address,
                addressVerified = addressVerified,
                e911AddressVerified = e911AddressVerified
            ),
            onLoading = false
        )
    }
}
