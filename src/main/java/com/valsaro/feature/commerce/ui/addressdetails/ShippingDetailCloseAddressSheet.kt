/*
 * Sends OnOpenCloseShippingAddressBS(false) to the event callback on a no-argument call, the false
 * counterpart of ShippingDetailOpenAddressSheet.
 */
package com.valsaro.feature.commerce.ui.addressdetails

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ShippingDetailCloseAddressSheet(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : () -> @JvmSuppressWildcards Unit {
    override fun invoke() = onEvent(AddressDetailsEvent.OnOpenCloseShippingAddressBS(false))
}
