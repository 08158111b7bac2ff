/*
 * Immutable serializable record holding an order number, card last4Digits, amount paid, carrier,
 * displayName and shippingAddress.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * Only orderNumber has a default and may be null; decoding fails when any other field is absent.
 */
@Serializable
data class OrderConfirmationData(
    val orderNumber: String? = "",
    val last4Digits: String,
    val paid: Double,
    val carrier: String,
    val displayName: String,
    val shippingAddress: String
)
