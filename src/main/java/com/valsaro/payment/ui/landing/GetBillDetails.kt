/*
 * Suspending extension that returns only after the view model's loadBillDetails finishes.
 */
package com.valsaro.payment.ui.landing

suspend fun PaymentSharedViewModel.getBillDetails() {
    loadBillDetails()
}
