/*
 * Carries an address for verification, with Gson annotations mapping each property to its JSON
 * key.
 */
package com.valsaro.prospectexperience.domain.model.request.address

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Line one, city, state and postal code are required; omitted fields default to validation on,
 * country USA and source code1.
 */
@Serializable
data class VerifyAddressRequest(
    @SerializedName("addressline1") val addressLine1: String,
    @SerializedName("addressline2") val addressLine2: String? = null,
    @SerializedName("cityname") val cityName: String,
    @SerializedName("statecode") val stateCode: String,
    @SerializedName("postalcode") val postalCode: String,
    @SerializedName("ValidateAddress") val validateAddress: Boolean = true,
    @SerializedName("countrycode") val countryCode: String = "USA",
    @SerializedName("sourcetype") val sourceType: String = "code1"
)
