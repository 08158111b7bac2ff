package com.valsaro.payment.ui.landing

/**
 * Back-press handler; it only logs the interaction through the view model.
 */
internal class PaymentLandingBackAction(
    private val viewModel: PaymentSharedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.logOtpHomeBackButtonInteraction()
    }
}
