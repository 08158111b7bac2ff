/*
 * Turns each text change in the address field into an OnAddressChanged event, passing the new text
 * as apartment.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal class AddressE911AddressChangeHandler(private val onEvent: (AddressDetailsEvent) -> Unit) :
    Function1<String, Unit> {
    override operator fun invoke(address: String) {
        onEvent(
            AddressDetailsEvent.OnAddressChanged(
                apartment = address,
            )
        )
    }
}
