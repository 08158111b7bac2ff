/*
 * A callback for the pay-bill error alert's positive button that forwards the state's payment
 * error type to the shared view model.
 */
package com.valsaro.payment.ui.landing

internal class PayBillErrorAlertPosClick(
    private val viewModel: PaymentSharedViewModel,
    private val uiState: PaymentSharedState
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            PaymentSharedEvent.OnPayBillErrorAlertPosClick(
                uiState.paymentErrorType
            )
        )
    }
}
