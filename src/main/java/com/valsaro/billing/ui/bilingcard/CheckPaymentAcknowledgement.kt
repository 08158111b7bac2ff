/*
 * Suspends while collecting payment confirmations and hands each one to a new
 * PaymentAcknowledgementCollector; values that are not a Triple arrive as null.
 */
package com.valsaro.billing.ui.bilingcard

import com.valsaro.paymentinterface.listners.PaymentConfirmationListner

suspend fun BillingCardViewModel.checkPaymentAcknowledgement() {
    PaymentConfirmationListner.confirmationState.collect {
        @Suppress("UNCHECKED_CAST")
        PaymentAcknowledgementCollector(this).emit(it as? Triple<Boolean, String, String>)
    }
}
