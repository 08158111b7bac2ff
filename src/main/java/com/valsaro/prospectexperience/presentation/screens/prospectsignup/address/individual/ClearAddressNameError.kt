package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

/**
 * Resets the addrName1Lbl text field without an error message, marks the main address verified
 * and enables the confirm button.
 */
internal object ClearAddressNameError : (AddressState) -> AddressState {
    /**
     * No view model is needed because no message is looked up. isAddrFormatValid is not reset
     * here, so an earlier false stays false.
     */
    override fun invoke(state: AddressState): AddressState = state.copy(
        addressState = TextFieldState(
            validator = ::validateAddressName,
            errorMsg = null,
        ),
        btnEnabled = true,
        addressVerified = true
    )
}
