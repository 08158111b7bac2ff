/*
 * Forwards each edited address string to onEvent, wrapped in an OnAddressChanged event.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

internal class AddressDropdownMenu3_4_1 (private val onEvent: (EditShippingAddressEvent) -> Unit) : (String) -> Unit {
    override fun invoke(address: String) {
        onEvent(EditShippingAddressEvent.OnAddressChanged(address))
    }
}
