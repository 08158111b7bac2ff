/*
 * Builds a reducer for the main address's first street line: it stores the typed text in
 * mainAddress and replaces addressState with a new TextFieldState that holds the main-address
 * street validator and an error message computed from that text.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

@Suppress("FunctionName", "ClassName")
internal class AddressFormViewModelUpdateStreetAddress1(
    private val value: String,
    private val viewModel: AddressFormViewModel
) : (AddressState) -> AddressState {
    override fun invoke(state: AddressState): AddressState {
        return state.copy(
            mainAddress = state.mainAddress.copy(addressLine1 = value),
            addressState = TextFieldState(
                validator = AddressFormViewModelUpdateStreetAddress1Validator,
                errorMsg = if (value.isEmpty()) {
                    // Empty input yields the required-field text directly and never reaches the
                    // validator.
                    viewModel.languageService.getFormattedString(R.string.mobile_required_field)
                } else {
                    // The validator comes from viewModel.state.value, not from the state argument,
                    // so it is the one stored before this update runs; for "12 Main" it is called
                    // with the street-error text as its fallback.
                    viewModel.state.value.addressState.validator.invoke(
                        value,
                        viewModel.languageService.getFormattedString(R.string.mobile_street_field_error)
                    )
                }
            )
        )
    }
}
