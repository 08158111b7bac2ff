/*
 * Emits OnEditAddACard for any string it receives; the text is discarded, so every call yields the
 * same event.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal class AddressDetailEditAddressLambda(
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onEvent(AddressDetailsEvent.OnEditAddACard)
    }
}
