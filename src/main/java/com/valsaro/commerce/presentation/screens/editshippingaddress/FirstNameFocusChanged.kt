/*
 * Callback object that reports a first-name focus change by sending OnFirstNameFocusChanged to
 * onEvent, carrying no focus details.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class FirstNameFocusChanged(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(EditShippingAddressEvent.OnFirstNameFocusChanged)
    }
}
