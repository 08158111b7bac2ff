/*
 * A no-argument callback that sends ShowToRestoreServiceBottomSheet, built with false, to the
 * shared view model.
 */
package com.valsaro.payment.ui.landing

internal class ShowToRestoreServiceBottomSheetAction(
    private val viewModel: PaymentSharedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            PaymentSharedEvent.ShowToRestoreServiceBottomSheet(
                false
            )
        )
    }
}
