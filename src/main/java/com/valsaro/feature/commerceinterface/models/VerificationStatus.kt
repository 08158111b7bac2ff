/*
 * Holds a required status code and message. The lowercase JSON keys apply only through Gson, since
 * kotlinx.serialization ignores @SerializedName and uses the property names.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class VerificationStatus(
    @SerializedName("statuscode") val statusCode: String,
    @SerializedName("statusmessage") val statusMessage: String,
)
