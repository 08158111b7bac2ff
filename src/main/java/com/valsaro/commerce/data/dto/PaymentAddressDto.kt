/*
 * Holds a billing address for kotlinx.serialization.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * The country field falls back to "US" when the input omits it.
 */
@Serializable
data class PaymentAddressDto(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val city: String,
    val country: String = "US",
    val state: String,
    val zipCode: String
)
