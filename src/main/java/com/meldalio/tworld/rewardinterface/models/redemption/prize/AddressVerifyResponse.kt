/*
 * Models an address-verification reply whose JSON keys Gson maps through the serialized names, on
 * top of the shared base response. Data flows from data to its list of addresses, and each address
 * carries its own verification status and warnings. The nested classes are Parcelable so parsed
 * results can be put into Android bundles or intents.
 */
package com.meldalio.tworld.rewardinterface.models.redemption.prize

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFBaseResponseData
import kotlinx.parcelize.Parcelize

/**
 * data is nullable, so callers must handle a reply that has no verification block.
 */
data class AddressVerifyResponse(
    @SerializedName("data")
    val data: AddressVerify? = null
) : BFFBaseResponseData() {

    /**
     * Both the list and its entries may be null, so a missing, empty or null-holding list must
     * each be handled.
     */
    @Parcelize
    data class AddressVerify(
        @SerializedName("addresses")
        val addresses: List<Addresses?>?
    ) : Parcelable

    /**
     * statusCode stays a raw String, so codes outside the enum still parse; match it against
     * VerificationStatusCode.code.
     */
    @Parcelize
    data class VerificationStatus(
        @SerializedName("statuscode")
        val statusCode: String?,
        @SerializedName("statusmessage")
        val statusMessage: String?
    ) : Parcelable

    /**
     * Each code equals its constant's name, so valueOf(statusCode) finds the same constant but
     * throws IllegalArgumentException for any other string.
     */
    enum class VerificationStatusCode(val code: String) {
        EXACT_MATCH("EXACT_MATCH"),
        USER_INPUT_UNVERIFIED("USER_INPUT_UNVERIFIED"),
        MULTIPLE_MATCH("MULTIPLE_MATCH")
    }

    /**
     * Coordinates stay strings, and overrideIndicator is the only Boolean and the only camel-case
     * key.
     */
    @Parcelize
    data class Addresses(
        @SerializedName("addressformattype")
        val addressFormatType: String?,
        @SerializedName("addressid")
        val addressId: String?,
        @SerializedName("addressline1")
        val addressLine1: String?,
        @SerializedName("addressline2")
        val addressLine2: String?,
        @SerializedName("addressline3")
        val addressLine3: String?,
        @SerializedName("addressline4")
        val addressLine4: String?,
        @SerializedName("cityname")
        val cityName: String?,
        @SerializedName("countrycode")
        val countryCode: String?,
        @SerializedName("countyname")
        val countyName: String?,
        @SerializedName("geocode")
        val geoCode: String?,
        @SerializedName("latitude")
        val latitude: String?,
        @SerializedName("longtitude")
        val longtitude: String?,
        @SerializedName("overrideIndicator")
        val overrideIndicator: Boolean?,
        @SerializedName("postalcode")
        val postalCode: String?,
        @SerializedName("postalcodeextension")
        val postalCodeExtension: String?,
        @SerializedName("residentialindicator")
        val residentialIndicator: String?,
        @SerializedName("statecode")
        val stateCode: String?,
        @SerializedName("uncertaintyindicator")
        val uncertaintyIndicator: String?,
        @SerializedName("usagecontext")
        val usageContext: List<String>?,
        @SerializedName("verificationstatus")
        val verificationStatus: VerificationStatus?,
        @SerializedName("verificationwarnings")
        val verificationWarnings: List<VerificationWarning?>?
    ) : Parcelable

    /**
     * code and message may each be null.
     */
    @Parcelize
    data class VerificationWarning(
        @SerializedName("code")
        val code: String?,
        @SerializedName("message")
        val message: String?
    ) : Parcelable
}
