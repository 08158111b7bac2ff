/*
 * Builds an AddressState transformer that puts the required-state error on the E911 state field,
 * with the message text looked up through the view model's language service.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

/**
 *  set an error message on the E911 state field
 */
internal class AddressStateE911ErrorAlt(
    private val viewModel: AddressFormViewModel
) : (AddressState) -> AddressState {
    override fun invoke(state: AddressState): AddressState {
        // Only the E911 state field changes; the new TextFieldState is built from just a validator
        // and the message, so its other properties take their constructor defaults.
        return state.copy(
            addressStateE911 = TextFieldState(validator = ::validateAddressName, errorMsg = getFormattedString(viewModel.languageService, R.string.error_state_required))
        )
    }
}
