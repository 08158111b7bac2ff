/*
 * Sets or clears only zipcodeError, judged on length alone; the characters are not checked.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString

class ZipCodeErrorUpdate(private val value: String,private val viewModel : EditShippingAddressViewModel): (EditShippingState) -> EditShippingState{
    override fun invoke(state: EditShippingState): EditShippingState {
        return state.copy(
            zipcodeError =
            if (value.isEmpty() || value.length < 5) {
                getFormattedString(viewModel.languageService,R.string.error_invalid_zipcode)
            } else {
                null
            }
        )
    }
}
