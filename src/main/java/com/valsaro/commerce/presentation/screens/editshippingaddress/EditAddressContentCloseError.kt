/*
 * Callback object that asks to close the shown error by sending OnCloseError to onEvent.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class EditAddressContentCloseError(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(EditShippingAddressEvent.OnCloseError)
    }
}
