/*
 * Serializable address with name, street, city, state and zip; country defaults to "US" when
 * omitted at construction or decoding.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val city: String,
    val country: String = "US",
    val state: String,
    val zipCode: String
)
