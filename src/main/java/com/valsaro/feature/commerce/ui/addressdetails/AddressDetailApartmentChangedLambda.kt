/*
 * Turns each apartment text edit into an OnApartmentChanged event for the screen's handler. It
 * reads the shared state's isSameE911Address flag on every call to choose which event arguments
 * carry the typed value.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal class AddressDetailApartmentChangedLambda(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(apartment: String) {
        // With the flag set, the same text goes into both street and apartment; otherwise only
        // street is filled.
        if (state.isSameE911Address) {
            onEvent(
                AddressDetailsEvent.OnApartmentChanged(
                    street = apartment,
                    apartment = apartment,
                ),
            )
        } else {
            onEvent(AddressDetailsEvent.OnApartmentChanged(street = apartment))
        }
    }
}
