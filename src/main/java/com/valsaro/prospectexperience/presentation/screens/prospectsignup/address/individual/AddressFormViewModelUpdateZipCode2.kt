/*
 * Builds a reducer that writes the typed ZIP code into the E911 address and sets zipCodeE911Error
 * to the required-field text when the input is empty, otherwise to whatever zipFallbackIfInvalid
 * returns.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

@Suppress("FunctionName", "ClassName")
internal class AddressFormViewModelUpdateZipCode2(
    private val value: String,
    private val viewModel: AddressFormViewModel,
) : (AddressState) -> AddressState {
    override fun invoke(state: AddressState): AddressState {
        return state.copy(
            e911Address = state.e911Address.copy(zipCode = value),
            zipCodeE911Error = if (value.isEmpty()) {
                viewModel.languageService.getFormattedString(R.string.mobile_required_field)
            } else {
                // The fallback text is read from the view model's current aemContent; if
                // aemContent or its zipCodeError is null, an empty string is passed.
                viewModel.zipFallbackIfInvalid(
                    value,
                    viewModel.state.value.aemContent?.zipCodeError.orEmpty()
                )
            },
        )
    }
}
