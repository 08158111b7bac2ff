/*
 * Holds sector readings parsed from JSON by Gson, with each property bound to the JSON key named
 * in its SerializedName annotation.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so a key missing from the payload leaves that
 * property null.
 */
data class Sector (
    @SerializedName("antennaUsed")
    val antennaUsed: String? = null,
    @SerializedName("bands")
    val bands: List<String>?   = null,
    @SerializedName("bars")
    val bars: Int? = null,
    @SerializedName("cid")
    val cid: Int? = null,
    @SerializedName("eNBID")
    val eNBID: Int? = null,
    @SerializedName("gNBID")
    val gNBID: Int? = null,
    @SerializedName("rsrp")
    val rsrp: Int? = null,
    @SerializedName("rsrq")
    val rsrq: Int? = null,
    @SerializedName("rssi")
    val rssi: Int? = null,
    @SerializedName("sinr")
    val sinr: Double? = null
) {
    /**
     * Prints all ten properties as name=value in declaration order, with a null shown as null.
     */
    override fun toString(): String = "Sector(antennaUsed=$antennaUsed, bands=$bands, bars=$bars, " +
        "cid=$cid, eNBID=$eNBID, gNBID=$gNBID, rsrp=$rsrp, rsrq=$rsrq, " +
        "rssi=$rssi, sinr=$sinr)"
}
