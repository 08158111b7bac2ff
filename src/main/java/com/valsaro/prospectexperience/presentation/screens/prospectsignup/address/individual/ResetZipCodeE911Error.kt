package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

/**
 *  reset the E911 zip code field and mark the E911 address as verified
 */
internal object ResetZipCodeE911Error : (AddressState) -> AddressState {
    override fun invoke(state: AddressState): AddressState {
        // The zip error is cleared and the E911 address is marked verified in one step; the new
        // TextFieldState discards the previous zip field state.
        return state.copy(
            zipCodeE911Error = null,
            e911AddressVerified = true
        )
    }
}
