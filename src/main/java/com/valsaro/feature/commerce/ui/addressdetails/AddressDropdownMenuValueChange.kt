/*
 * Converts each typed address into an OnAddressChanged event, copying the text into the second
 * argument as well when the state marks the E911 address as the same.
 */
package com.valsaro.feature.commerce.ui.addressdetails

class AddressDropdownMenuValueChange(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(address: String) {
        // The flag is read on every call; typing "12 Main" with isSameE911Address true sends ("12
        // Main", "12 Main").
        if (state.isSameE911Address) {
            onEvent(AddressDetailsEvent.OnAddressChanged(address, address))
        } else {
            onEvent(AddressDetailsEvent.OnAddressChanged(address))
        }
    }
}
