/*
 * Gson model for one wireless network entry in the router's network configuration. Every field is
 * nullable and defaults to null, so any key missing from the JSON is left as null.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf

import com.google.gson.annotations.SerializedName

/**
 * The band flags use JSON keys that begin with a digit, so explicit SerializedName names map them
 * to ssid5Ghz and ssid24Ghz.
 */
data class Ssid(
    @SerializedName("ssidName")
    val ssidName: String ? = null,
    @SerializedName("wpaKey")
    val wpaKey: String ? = null,
    @SerializedName("guest")
    val guest: Boolean ? = null,
    @SerializedName("isBroadcastEnabled")
    val isBroadcastEnabled: Boolean ? = null,
    @SerializedName("encryptionVersion")
    val encryptionVersion: String ? = null,
    @SerializedName("encryptionMode")
    val encryptionMode: String ? = null,
    @SerializedName("5.0ghzSsid")
    val ssid5Ghz: Boolean ? = null,
    @SerializedName("2.4ghzSsid")
    val ssid24Ghz: Boolean ? = null
)
