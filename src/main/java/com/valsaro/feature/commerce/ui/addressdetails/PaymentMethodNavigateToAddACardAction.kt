/*
 * Forwards a no-argument call to the event callback as the OnNavigateToAddACard event.
 */
package com.valsaro.feature.commerce.ui.addressdetails

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class PaymentMethodNavigateToAddACardAction(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : () -> @JvmSuppressWildcards Unit {
    override fun invoke() = onEvent(AddressDetailsEvent.OnNavigateToAddACard)
}
