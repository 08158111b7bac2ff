/*
 * Holds the JSON reply to an adaptive-link creation request: the link's two ids plus its adaptive,
 * iOS and Android URLs.
 */
package com.valsaro.tmtcore.models.walletpass

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so any key missing from the reply stays null.
 */
data class CreateAdaptiveLinkResponseBody(
    @SerializedName("adaptive_link_id") val adaptiveLinkId: String? = null,
    @SerializedName("adaptive_link_external_id") val adaptiveLinkExternalId: String? = null,
    @SerializedName("adaptive_url") val adaptiveUrl: String? = null,
    @SerializedName("ios_url") val iosUrl: String? = null,
    @SerializedName("android_url") val androidUrl: String? = null
)
