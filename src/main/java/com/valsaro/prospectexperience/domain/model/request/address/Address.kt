/*
 * Request address model for kotlinx serialization; addressline2, zipCodeExtension and sourcetype
 * accept null, and the other five fields do not.
 */
package com.valsaro.prospectexperience.domain.model.request.address

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val addressline1: String,
    val addressline2: String?,
    val cityname: String,
    val statecode: String,
    val postalcode: String,
    val countrycode: String,
    val zipCodeExtension: String?,
    val sourcetype: String?
)
