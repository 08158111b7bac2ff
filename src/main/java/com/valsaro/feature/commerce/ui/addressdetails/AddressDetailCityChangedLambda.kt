/*
 * Turns each city text edit into an OnCityChanged event, reading isSameE911Address on every call.
 * When that flag is set, the text is passed as both street and apartment; otherwise it is passed
 * only as street.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal class AddressDetailCityChangedLambda(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(city: String) {
        if (state.isSameE911Address) {
            onEvent(
                AddressDetailsEvent.OnCityChanged(
                    street = city,
                    apartment = city,
                ),
            )
        } else {
            onEvent(AddressDetailsEvent.OnCityChanged(street = city))
        }
    }
}
