package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

/**
 * Marks the address format as invalid and replaces the addrName2Lbl text field
 * with one that shows the "enter valid information" error message.
 */

internal class AddressNameErrorUpdate6(private val viewModel: AddressFormViewModel) :
    (AddressState) -> AddressState {
    /**
     * The flag and the error field change in one copy, so no resulting state has one without the
     * other. addrName1Lbl and the confirm-button flag keep their values.
     */
    override fun invoke(state: AddressState): AddressState = state.copy(
        isAddrFormatValid = false,
        addressStateE911 = TextFieldState(
            validator = ::validateAddressName,
            errorMsg = viewModel.languageService.getFormattedString(R.string.app_prsp_enter_valid_information),
        )
    )
}
