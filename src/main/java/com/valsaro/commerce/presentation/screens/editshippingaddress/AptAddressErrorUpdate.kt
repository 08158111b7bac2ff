package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.paymentinterface.util.alphanumericTextPattern

/**
 * Sets or clears apartmentError only. matches() tests the whole value, so one non-matching character
 * anywhere gives the error.
 */
class AptAddressErrorUpdate(private val value: String,private val viewModel : EditShippingAddressViewModel): (EditShippingState) -> EditShippingState{
    override fun invoke(state: EditShippingState): EditShippingState {
        return state.copy(
            apartmentError =
            if (!alphanumericTextPattern.matcher(value)
                .matches()
            ) {
                getFormattedString(viewModel.languageService,R.string.error_valid_apt_address)
            } else {
                null
            }
        )
    }
}
