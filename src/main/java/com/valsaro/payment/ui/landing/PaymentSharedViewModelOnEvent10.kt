/*
 * Copies the state with showToRestoreServiceBottomSheet taken from the event's isOpen. The event
 * must be ShowToRestoreServiceBottomSheet, or the cast throws.
 */
package com.valsaro.payment.ui.landing

class PaymentSharedViewModelOnEvent10(private val event: PaymentSharedEvent) : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(it: PaymentSharedState) = it.copy(showToRestoreServiceBottomSheet = (event as PaymentSharedEvent.ShowToRestoreServiceBottomSheet).isOpen)
}
