/*
 * Returns a copy of the address state whose addressState field is a new TextFieldState carrying
 * the localized "enter valid information" error, with all other fields copied unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

/**
 * Replaces the addrName1Lbl text field with one that shows the
 * "enter valid information" error message.
 */

internal class AddressNameErrorUpdate4(private val viewModel: AddressFormViewModel) :
    (AddressState) -> AddressState {
    /**
     * Unlike the E911 error updates, this copy leaves isAddrFormatValid as it was.
     */
    override fun invoke(state: AddressState): AddressState = state.copy(
        addressState = TextFieldState(
            validator = ::validateAddressName,
            errorMsg = viewModel.languageService.getFormattedString(R.string.app_prsp_enter_valid_information),
        )
    )
}
