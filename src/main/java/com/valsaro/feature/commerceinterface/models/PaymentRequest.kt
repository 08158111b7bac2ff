/*
 * Carries a payment's cardholder names, billing address, card data, amount and cart IDs as one
 * value that kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * When decoding, any of the last four fields that is missing takes its default: an empty
 * fingerprint, fullAuthIndicator false, isFullAuth true and paymentMethod "CreditCard".
 */
@Serializable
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
