/*
 * Sends an OnStateFocusChanged event to onEvent each time it is invoked, carrying no value.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class EditAddressStateFocusAction(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EditShippingAddressEvent.OnStateFocusChanged)
    }
}
