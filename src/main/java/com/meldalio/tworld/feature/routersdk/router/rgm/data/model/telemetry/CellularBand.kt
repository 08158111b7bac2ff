/*
 * Models one cellular band entry read by Gson, with each property bound to its same-named JSON
 * key.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON stays null; snr
 * alone is a Double.
 */
data class CellularBand(
    @SerializedName("antennaUsed")
    val antennaUsed: String? = null,
    @SerializedName("bandWidth")
    val bandWidth: Int? = null,
    @SerializedName("bands")
    val bands: List<String>? = null,
    @SerializedName("cgi")
    val cgi: String? = null,
    @SerializedName("cid")
    val cid: Int? = null,
    @SerializedName("cqi")
    val cqi: Int? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
    @SerializedName("rsrp")
    val rsrp: Int? = null,
    @SerializedName("rsrq")
    val rsrq: Int? = null,
    @SerializedName("rssi")
    val rssi: Int? = null,
    @SerializedName("snr")
    val snr: Double? = null,
    @SerializedName("tac")
    val tac: String? = null
)
