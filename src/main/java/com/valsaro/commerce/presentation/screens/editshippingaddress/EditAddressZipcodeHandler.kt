/*
 * Wraps each new zipcode text in an OnZipcodeChanged event and passes it to onEvent.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class EditAddressZipcodeHandler(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        onEvent(EditShippingAddressEvent.OnZipcodeChanged(value))
    }
}
