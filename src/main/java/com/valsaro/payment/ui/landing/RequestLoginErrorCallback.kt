/*
 * Navigates back from the current screen when a login request fails.
 */
package com.valsaro.payment.ui.landing

private class RequestLoginErrorCallback(val viewModel: PaymentSharedViewModel) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.navigationManager.navigateBack()
    }
}
