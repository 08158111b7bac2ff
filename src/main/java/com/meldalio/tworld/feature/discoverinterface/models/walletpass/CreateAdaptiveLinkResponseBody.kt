/*
 * Parses the create-link reply; code stays -1 when the JSON lacks it, and the "data" key holds the
 * AdaptiveData.
 */
package com.meldalio.tworld.feature.discoverinterface.models.walletpass

import com.google.gson.annotations.SerializedName

data class CreateAdaptiveLinkResponseBody(
    @SerializedName("code") val code: Int = -1,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("data") val adaptiveLinkData: AdaptiveData? = null,
)
