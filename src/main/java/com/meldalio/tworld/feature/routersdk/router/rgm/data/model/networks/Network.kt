/*
 * Holds one network entry as Gson reads it from JSON, each property bound to its JSON key by
 * SerializedName.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a missing key leaves null; the JSON key
 * wifiDetails fills rgmWifiDetails.
 */
data class Network (
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("isStale")
    val isStale: Boolean? = null,
    @SerializedName("lastRefreshedAt")
    val lastRefreshedAt: String? = null,
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("networkType")
    val networkType: String? = null,
    @SerializedName("wifiDetails")
    val rgmWifiDetails: List<RGMWifiDetail>? = null,
    @SerializedName("securityKeyVersion")
    val securityKeyVersion: String? = null
)
