/*
 * Holds the settings of one wifi entry under the wifiDetails key: Network reads them and
 * RGMUpdateWifiNetworksRequest writes them.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null. Values stay plain strings and booleans with no checks, and
 * password is held exactly as received.
 */
data class RGMWifiDetail (
    @SerializedName("encryptionMode")
    val encryptionMode: String? = null,
    @SerializedName("networkAdvertisementEnabled")
    val networkAdvertisementEnabled: Boolean? = null,
    @SerializedName("operatingFrequencyBand")
    val operatingFrequencyBand: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("securityMode")
    val securityMode: String? = null,
    @SerializedName("ssid")
    val ssid: String? = null


)
