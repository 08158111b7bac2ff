/*
 * Stores the new state string and sets stateError in the same copy, using the same fallbackIfEmpty
 * call and invalid-state text as StateErrorUpdate.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString

class StateUpdate(private val viewModel : EditShippingAddressViewModel,private val value: String): (EditShippingState) -> EditShippingState {
    override fun invoke(state: EditShippingState): EditShippingState {
       return state.copy(
            stateError = viewModel.fallbackIfEmpty(
                value, getFormattedString(viewModel.languageService,R.string.error_invalid_state)
            ),
            state = value
        )
    }
}
