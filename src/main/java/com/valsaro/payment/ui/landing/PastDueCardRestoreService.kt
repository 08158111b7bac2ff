/*
 * Click handler object that, each time it is invoked, asks through onEvent for the restore-service
 * bottom sheet to open.
 */
package com.valsaro.payment.ui.landing

private class PastDueCardRestoreService(private val onEvent: (PaymentSharedEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        // show bottom sheet
        onEvent(
            PaymentSharedEvent.ShowToRestoreServiceBottomSheet(isOpen = true)
        )
    }
}
