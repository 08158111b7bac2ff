/*
 * Holds one address record with its coordinates, format type, usage contexts and verification
 * outcome as an immutable value.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Serial keys match the property names exactly; every field but notes lacks a default, so decoding
 * input missing any of them fails, while an absent notes becomes null.
 */
@Serializable
data class ValidatedAddress(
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
    val addressformattype: AddressFormatType,
    val residentialindicator: String,
    val overrideindicator: Boolean,
    val usagecontext: List<String>,
    val verificationstatus: VerificationStatus,
    val verificationwarnings: List<VerificationWarnings>,
    val notes: String? = null
)
