/*
 * Sends OnOpenCloseShippingOptionsBS(false) to the event callback on a no-argument call, the false
 * counterpart of ShippingOptionSelectedOpenSheet.
 */
package com.valsaro.feature.commerce.ui.addressdetails

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ShippingOptionSelectedCloseSheet(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : () -> @JvmSuppressWildcards Unit {
    override fun invoke() = onEvent(AddressDetailsEvent.OnOpenCloseShippingOptionsBS(false))
}
