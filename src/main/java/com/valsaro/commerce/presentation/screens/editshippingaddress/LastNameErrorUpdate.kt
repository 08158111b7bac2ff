/*
 * Checks the last name and sets or clears only lastNameError; lastName itself is not written here.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.paymentinterface.util.isValidName

class LastNameErrorUpdate(private val value: String,private val viewModel : EditShippingAddressViewModel): (EditShippingState) -> EditShippingState{
    override fun invoke(state: EditShippingState): EditShippingState {
        return state.copy(
            lastNameError =
            if (!value.isValidName() || value.isEmpty()) {
                getFormattedString(viewModel.languageService,R.string.blank_lastname_error)

            } else {
                null
            }
        )
    }
}
