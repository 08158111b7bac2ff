/*
 * Reacts to the E911 toggle. It first reports the new flag with OnE911AddressToggled, then sends
 * one event per address field in a fixed order: address, apartment, city, state, zipcode. When
 * enabled, each event carries the matching field from the captured state in its apartment
 * argument; when disabled, each carries an empty string.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal class AddressDetailsBottomE911Lambda(
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val state: AddressDetailsState,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onEvent(AddressDetailsEvent.OnE911AddressToggled(enabled))
        // The field values are read from the state object held since construction at the moment of
        // the toggle.
        if (enabled) {
            onEvent(AddressDetailsEvent.OnAddressChanged(apartment = state.address1))
            onEvent(AddressDetailsEvent.OnApartmentChanged(apartment = state.apartment))
            onEvent(AddressDetailsEvent.OnCityChanged(apartment = state.city))
            onEvent(AddressDetailsEvent.OnStateSelected(apartment = state.state))
            onEvent(AddressDetailsEvent.OnZipcodeChanged(apartment = state.zipcode))
        } else {
            // Sends the five events in the same order as the enabled branch, each with an empty
            // value.
            onEvent(AddressDetailsEvent.OnAddressChanged(apartment = ""))
            onEvent(AddressDetailsEvent.OnApartmentChanged(apartment = ""))
            onEvent(AddressDetailsEvent.OnCityChanged(apartment = ""))
            onEvent(AddressDetailsEvent.OnStateSelected(apartment = ""))
            onEvent(AddressDetailsEvent.OnZipcodeChanged(apartment = ""))
        }
    }
}
