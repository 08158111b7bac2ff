/*
 * Bundles card details, amount, cart identifiers and a PaymentAddress for one payment.
 */
package com.valsaro.commerce.domain.model

/**
 * Only fingerprintId, the two full-auth flags and paymentMethod have defaults, and the flags
 * default to opposite values.
 */
data class PaymentRequest(
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val address: PaymentAddress,
    val cardType: String,
    val cardNumber: String,
    val cvv: String,
    val expDate: String,
    val amount: Double,
    val extCartId: String,
    val cartId: String,
    val fingerprintId: String = "",
    val fullAuthIndicator: Boolean = false,
    val isFullAuth: Boolean = true,
    val paymentMethod: String = "CreditCard"
)
