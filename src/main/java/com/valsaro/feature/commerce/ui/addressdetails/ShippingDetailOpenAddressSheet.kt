/*
 * Sends OnOpenCloseShippingAddressBS(true) for any String argument; the string itself is ignored,
 * so every value has the same effect.
 */
package com.valsaro.feature.commerce.ui.addressdetails

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ShippingDetailOpenAddressSheet(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : (
    @JvmSuppressWildcards String
) -> @JvmSuppressWildcards Unit {
    override fun invoke(it: String) = onEvent(AddressDetailsEvent.OnOpenCloseShippingAddressBS(true))
}
