/*
 * Stores the typed city and sets cityError in the same copy, from whatever
 * viewModel.fallbackIfEmpty returns for the value and the missing-city text, so the field and its
 * error change together.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString

class CityUpdate(private val viewModel : EditShippingAddressViewModel,private val value: String): (EditShippingState) -> EditShippingState {
    override fun invoke(state: EditShippingState): EditShippingState {
       return state.copy(
            cityError = viewModel.fallbackIfEmpty(
                value,
                getFormattedString(viewModel.languageService,R.string.error_missing_city)
            ),
            city = value
        )
    }

}
