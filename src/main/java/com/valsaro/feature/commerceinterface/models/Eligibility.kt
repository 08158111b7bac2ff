/*
 * Holds one eligibility record as a plain value type that kotlinx.serialization can encode and
 * decode.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of the seven keys is missing.
 */
@Serializable
data class Eligibility(
    val address: AddressCustomerShop,
    val code: String,
    val eligibilityId: String,
    val expirationTime: Int,
    val meta: String,
    val serviceLevel: String,
    val status: String
)
