/*
 * Builds a reducer for the E911 address's first street line: it stores the typed text in
 * e911Address and replaces addressStateE911 with a new TextFieldState that holds the E911 street
 * validator and an error message computed from that text.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

@Suppress("FunctionName", "ClassName")
internal class AddressFormViewModelUpdateStreetAddress2(
    private val value: String,
    private val viewModel: AddressFormViewModel,
) : (AddressState) -> AddressState {
    override fun invoke(state: AddressState): AddressState {
        return state.copy(
            e911Address = state.e911Address.copy(addressLine1 = value),
            addressStateE911 = TextFieldState(
                validator = AddressFormViewModelUpdateStreetAddress2Validator,
                errorMsg = if (value.isEmpty()) {
                    // Empty input yields the required-field text directly and never reaches the
                    // validator.
                    viewModel.languageService.getFormattedString(R.string.mobile_required_field)
                } else {
                    // The validator comes from viewModel.state.value, not from the state argument,
                    // so it is the one stored before this update runs; for "12 Main" it is called
                    // with the street-error text as its fallback.
                    viewModel.state.value.addressStateE911.validator.invoke(
                        value,
                        viewModel.languageService.getFormattedString(R.string.mobile_street_field_error)
                    )
                }
            )
        )
    }
}
