/*
 * Serializable address record sent for verification; callers may omit country and source type,
 * which then take their defaults.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAddressRequestDto(
    val addressline1: String,
    val addressline2: String,
    val cityname: String,
    val statecode: String,
    val postalcode: String,
    val countrycode: String = "US",
    val sourcetype: String = "code1"
)
