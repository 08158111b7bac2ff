/*
 * Card payment request: cardholder names, nested address, card details, amount and two cart ids,
 * serialized together as one payload.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Only the last four fields have defaults, so decoding input that lacks them fills them in, while
 * every other field must be present.
 */
@Serializable
data class PaymentRequestDto(
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val address: PaymentAddressDto,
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
