/*
 * Turns each apartment text change into an OnApartmentChanged event sent to onEvent.
 */
package com.valsaro.feature.commerce.ui.addressdetails

private class E911AddressApartmentChanged(
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(apartment: String) {
        onEvent(AddressDetailsEvent.OnApartmentChanged(apartment = apartment))
    }
}
