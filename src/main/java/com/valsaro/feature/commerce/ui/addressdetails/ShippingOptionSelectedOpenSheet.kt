/*
 * Sends OnOpenCloseShippingOptionsBS(true) for any String argument; the string is ignored, so
 * every value triggers the same event.
 */
package com.valsaro.feature.commerce.ui.addressdetails

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ShippingOptionSelectedOpenSheet(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : (
    @JvmSuppressWildcards String
) -> @JvmSuppressWildcards Unit {
    override fun invoke(it: String) = onEvent(AddressDetailsEvent.OnOpenCloseShippingOptionsBS(true))
}
