/*
 * Stores the typed zip code and sets zipcodeError in the same copy, using the same five-character
 * length rule as ZipCodeErrorUpdate.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString

class ZipCodeUpdate(private val viewModel : EditShippingAddressViewModel,private val value: String) :
    (EditShippingState) -> EditShippingState {
    override fun invoke(state: EditShippingState): EditShippingState {
        return state.copy(
            zipcodeError =
            if (value.isEmpty() || value.length < 5) {
                // A short value gets the missing-zipcode text here, while ZipCodeErrorUpdate gives
                // the invalid-zipcode text for the same value.
                getFormattedString(viewModel.languageService,R.string.error_missing_zipcode)
            } else {
                null
            },
            zipcode = value
        )
    }

}
