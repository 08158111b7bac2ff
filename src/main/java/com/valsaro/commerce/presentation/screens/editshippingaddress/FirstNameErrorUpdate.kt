/*
 * Checks the first name and sets or clears only firstNameError; firstName itself is not written
 * here.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.paymentinterface.util.isValidName

class FirstNameErrorUpdate(private val value: String,private val viewModel : EditShippingAddressViewModel) :
    (EditShippingState) -> EditShippingState {
    override fun invoke(state: EditShippingState): EditShippingState {
        return state.copy(
            firstNameError =
            if (!value.isValidName() || value.isEmpty()) {
                getFormattedString(viewModel.languageService,R.string.blank_firstname_error)
            } else {
                null
            }
        )
    }

}
