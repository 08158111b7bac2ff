/*
 * Sets only stateError, from viewModel.fallbackIfEmpty given the value and the invalid-state text;
 * unlike StateUpdate, it leaves the stored state string untouched.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString

class StateErrorUpdate(private val viewModel : EditShippingAddressViewModel,private val value: String): (EditShippingState) -> EditShippingState{
    override fun invoke(state: EditShippingState): EditShippingState {
        return state.copy(
            stateError = viewModel.fallbackIfEmpty(
                value, getFormattedString(viewModel.languageService,R.string.error_invalid_state)
            )
        )
    }

}
