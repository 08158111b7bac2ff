/*
 * Carries one verified address as decoded by kotlinx.serialization, with coordinates and codes
 * kept as strings and the status and warnings nested as further serializable types.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Property names serve as the keys; only notes has a default, so any other missing key fails
 * decoding.
 */
@Serializable
data class ValidatedAddressDto(
    val addressid: String,
    val addressline1: String,
    val addressline2: String,
    val cityname: String,
    val statecode: String,
    val postalcode: String,
    val postalcodeextension: String,
    val countrycode: String,
    val uncertaintyindicator: String,
    val latitude: String,
    val longtitude: String,
    val geocode: String,
    val countyname: String,
    val addressformattype: AddressFormatTypeDto,
    val residentialindicator: String,
    val overrideindicator: Boolean,
    val usagecontext: List<String>,
    val verificationstatus: VerificationStatusDto,
    val verificationwarnings: List<VerificationWarningsDto>,
    val notes: String? = null,
)
