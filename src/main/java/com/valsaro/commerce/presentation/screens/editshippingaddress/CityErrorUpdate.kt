/*
 * Checks the city against personNamePattern and sets or clears only cityError, leaving city and
 * every other field as they were.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.paymentinterface.util.personNamePattern

class CityErrorUpdate(private val value: String,private val viewModel : EditShippingAddressViewModel): (EditShippingState) -> EditShippingState{
   override fun invoke(state: EditShippingState): EditShippingState {
        return state.copy(
            cityError =
            if (!personNamePattern.matcher(value).matches()) {
                getFormattedString(viewModel.languageService,R.string.error_invalid_city)
            } else {
                // A full match stores null here, which clears any city error set before.
                null
            }
        )
    }
}
