/*
 * Wraps each new city text in an OnCityChanged event and passes it to onEvent.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class EditAddressCityHandler(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        onEvent(EditShippingAddressEvent.OnCityChanged(value))
    }
}
