/*
 * Callback object that reports an apartment focus change by sending OnApartmentFocusChanged to
 * onEvent.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class ApartmentFocusChanged(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : () -> Unit{

    override fun invoke() {
        onEvent(EditShippingAddressEvent.OnApartmentFocusChanged)
    }
}
