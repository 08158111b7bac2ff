/*
 * A no-argument callback that sends ShowPayFullBottomSheet(false) to the shared view model.
 */
package com.valsaro.payment.ui.landing

internal class ShowPayFullBottomSheetAction(
    private val viewModel: PaymentSharedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(PaymentSharedEvent.ShowPayFullBottomSheet(false))
    }
}
