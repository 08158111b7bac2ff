/*
 * Sends OnUpdateShippingOptions to the event callback when invoked with no arguments.
 */
package com.valsaro.feature.commerce.ui.addressdetails

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ShippingOptionSelectedUpdateAction(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : () -> @JvmSuppressWildcards Unit {
    override fun invoke() = onEvent(AddressDetailsEvent.OnUpdateShippingOptions)
}
