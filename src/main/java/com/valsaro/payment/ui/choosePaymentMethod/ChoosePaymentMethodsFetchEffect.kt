/*
 * Suspending helper that asks the shared view model to fetch stored payments.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import com.valsaro.payment.ui.landing.PaymentSharedViewModel

internal suspend fun choosePaymentMethodsFetchEffect(
    viewModel: PaymentSharedViewModel
) {
    viewModel.fetchStoredPayments()
}
