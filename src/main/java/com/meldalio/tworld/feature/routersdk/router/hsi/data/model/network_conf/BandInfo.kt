/*
 * Holds Gson-mapped settings for one Wi-Fi radio band. Every field is nullable and defaults to
 * null, so a key missing from the JSON leaves its property null.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf

import com.google.gson.annotations.SerializedName

/**
 * Channel, bandwidth, mode and transmission power are kept as raw strings, so callers must read
 * their format themselves.
 */
data class BandInfo(
    @SerializedName("airtimeFairness") val airtimeFairness: Boolean? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("channelBandwidth") val channelBandwidth: String? = null,
    @SerializedName("isMUMIMOEnabled") val isMUMIMOEnabled: Boolean? = null,
    @SerializedName("isRadioEnabled") val isRadioEnabled: Boolean? = null,
    @SerializedName("isWMMEnabled") val isWMMEnabled: Boolean? = null,
    @SerializedName("maxClients") val maxClients: Int? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("transmissionPower") val transmissionPower: String? = null
)
