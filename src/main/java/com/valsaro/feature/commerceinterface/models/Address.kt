/*
 * Holds one address record, with its coordinates, county, usage contexts and verification results,
 * as an immutable value that both Gson and kotlinx.serialization can turn to and from JSON.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Address (

	@SerializedName("addressid") val addressId : String,
	@SerializedName("addressline1") val addressLine1 : String,
	@SerializedName("addressline2") val addressLine2 : String,
	@SerializedName("cityname") val cityName : String,
	@SerializedName("statecode") val stateCode : String,
	@SerializedName("postalcode") val postalCode : String,
	@SerializedName("postalcodeextension") val postalCodeExtension : String,
	@SerializedName("countrycode") val countryCode : String,
	@SerializedName("uncertaintyindicator") val unCertaintyIndicator : String,
	@SerializedName("latitude") val latitude : String,
	@SerializedName("longtitude") val longtitude : String,
	@SerializedName("geocode") val geocode : String,
	@SerializedName("countyname") val countyName : String,
	@SerializedName("addressformattype") val addressFormatType : String,
	@SerializedName("residentialindicator") val residentialIndicator : String,
	@SerializedName("overrideIndicator") val overrideIndicator : Boolean,
	@SerializedName("usagecontext") val usageContext : List<String>,
	@SerializedName("verificationstatus") val verificationStatus : VerificationStatus,
	@SerializedName("verificationwarnings") val verificationWarnings : List<VerificationWarnings>
)
