package com.valsaro.payment.ui.landing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads bill details and stored payment methods in parallel and waits for both.
 */
suspend fun CoroutineScope.callLandingApi(
    model: PaymentSharedViewModel
) {
    val billDetails = async {
        model.loadBillDetails()
    }
    val storedPaymentMethods = async {
        model.loadStoredPaymentMethods()
    }

    // Both loads start before either await, so they overlap. This returns only after both have
    // completed.
    billDetails.await()
    storedPaymentMethods.await()
}
