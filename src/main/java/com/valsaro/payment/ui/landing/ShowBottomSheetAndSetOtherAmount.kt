/*
 * Click handler that sends ShowBottomSheet(false) and then sends the other-amount value held in
 * the uiState it was built with.
 */
package com.valsaro.payment.ui.landing

import kotlin.jvm.functions.Function0

class ShowBottomSheetAndSetOtherAmount(
    private val viewModel: PaymentSharedViewModel,
    private val uiState: PaymentSharedState
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(PaymentSharedEvent.ShowBottomSheet(false))
        // The amount comes from the uiState captured at construction, not from the view model's
        // live state.
        viewModel.onEvent(PaymentSharedEvent.OtherAmountChanged(uiState.otherAmountValue))
    }
}
