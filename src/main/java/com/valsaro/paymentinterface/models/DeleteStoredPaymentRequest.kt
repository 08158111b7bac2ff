/*
 * Holds the list of payment instruments carried by a stored-payment deletion request.
 */
package com.valsaro.paymentinterface.models

data class DeleteStoredPaymentRequest (
    val paymentInstrumentList : List<PaymentInstrument>
)
