/*
 * Carries one address decoded from a response, with every property nullable so that any value the
 * source leaves empty can be held as null.
 */
package com.valsaro.prospectexperience.domain.model.response.address

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization expects each key in the input unless the
 * Json configuration relaxes that; an explicit null decodes to null.
 */
@Serializable
data class Address(
    val addressformattype: String?,
    val addressid: String?,
    val addressline1: String?,
    val addressline2: String?,
    val cityname: String?,
    val countrycode: String?,
    val countyname: String?,
    val geocode: String?,
    val latitude: String?,
    val longtitude: String?,
    val overrideIndicator: Boolean?,
    val postalcode: String?,
    val postalcodeextension: String?,
    val residentialindicator: String?,
    val statecode: String?,
    val uncertaintyindicator: String?,
    val usagecontext: List<String>?,
    val verificationstatus: Verificationstatus?,
    val verificationwarnings: List<VerificationWarning>?
)
