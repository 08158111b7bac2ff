/*
 * The info click opens exactly one bottom sheet: the restore-service sheet when
 * isCardRestoreService is true, otherwise the pay-in-full sheet.
 */
package com.valsaro.payment.ui.landing

internal class TotalAmountCardInfoClick(
    private val isCardRestoreService: Boolean,
    private val onEvent: (PaymentSharedEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isCardRestoreService) {
            onEvent(PaymentSharedEvent.ShowToRestoreServiceBottomSheet(isOpen = true))
        } else {
            onEvent(PaymentSharedEvent.ShowPayFullBottomSheet(isOpen = true))
        }
    }
}
