/*
 * Holds the link details that come back when an adaptive link is created, read by Gson from
 * snake_case JSON keys; any key that is missing stays null.
 */
package com.meldalio.tworld.feature.discoverinterface.models.walletpass

import com.google.gson.annotations.SerializedName

data class AdaptiveData(
    @SerializedName("adaptive_link_id") val adaptiveLinkId: String? = null,
    @SerializedName("adaptive_link_external_id") val adaptiveLinkExternalId: String? = null,
    @SerializedName("adaptive_url") val adaptiveUrl: String? = null,
    @SerializedName("ios_url") val iosUrl: String? = null,
    @SerializedName("android_url") val androidUrl: String? = null,
)
