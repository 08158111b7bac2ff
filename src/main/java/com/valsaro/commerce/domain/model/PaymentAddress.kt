/*
 * Holds a payer's name and postal address; country defaults to "US" unless given.
 */
package com.valsaro.commerce.domain.model

data class PaymentAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val city: String,
    val country: String = "US",
    val state: String,
    val zipCode: String
)
