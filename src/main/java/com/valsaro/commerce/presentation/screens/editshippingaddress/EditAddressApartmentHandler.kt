/*
 * Forwards each new apartment text as an OnApartmentChanged event to the onEvent callback it was
 * given.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class EditAddressApartmentHandler(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        onEvent(EditShippingAddressEvent.OnApartmentChanged(value))
    }
}
