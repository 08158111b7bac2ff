/*
 * Click callback that asks the event handler to open or close the address dropdown, sending one
 * event per call.
 */
package com.valsaro.feature.commerce.ui.addressdetails

class AddressDropdownMenuToggle(
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : () -> Unit {
    override fun invoke(): Unit {
        onEvent(AddressDetailsEvent.OnOpenCloseDropdown)
    }
}
