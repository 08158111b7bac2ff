/*
 * Holds one address to be sent for verification, serializable through kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Four fields are required; the rest take their defaults when omitted.
 */
@Serializable
data class VerifyAddressRequest(
    val addressline1: String,
    val addressline2: String = "",
    val cityname: String,
    val statecode: String,
    val postalcode: String,
    val countrycode: String = "US",
    val sourcetype: String = "code1",
    val notes: String? = null
)
