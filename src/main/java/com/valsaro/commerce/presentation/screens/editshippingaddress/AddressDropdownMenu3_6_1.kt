/*
 * A no-argument callback that sends OnOpenCloseDropdown through onEvent each time it is invoked.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

internal class AddressDropdownMenu3_6_1(private val onEvent: (EditShippingAddressEvent) -> Unit) : () -> Unit{
    override fun invoke() = onEvent(EditShippingAddressEvent.OnOpenCloseDropdown)
}
