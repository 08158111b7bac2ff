/*
 * Turns each city text change into an OnCityChanged event passed to onEvent.
 */
package com.valsaro.feature.commerce.ui.addressdetails

private class E911AddressCityChanged(
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(city: String) {
        onEvent(AddressDetailsEvent.OnCityChanged(city = city))
    }
}
