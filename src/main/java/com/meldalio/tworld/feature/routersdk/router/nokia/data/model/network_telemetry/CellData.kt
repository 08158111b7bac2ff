/*
 * Holds one cell's radio readings as Gson reads them from JSON, with each key bound through
 * @SerializedName. Since every parameter has a default, a key missing from the JSON leaves its
 * field null.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

/**
 * Identifiers and band values stay as strings. RSRP, RSRQ, RSSI and the strength index are Int and
 * SNRCurrent is Double, so a non-numeric value under those keys makes Gson fail the parse. Some
 * names differ from their keys: Cellid becomes cid and SNRCurrent becomes sinr.
 */
data class CellData(
    @SerializedName("Bandwidth") val bandwidth: String? = null,
    @SerializedName("CQI") val cqi: String? = null,
    @SerializedName("earfcn") val earfcn: String? = null,
    @SerializedName("ECGI") val ecgi: String? = null,
    @SerializedName("MCC") val mcc: String? = null,
    @SerializedName("MNC") val mnc: String? = null,
    @SerializedName("eNBID") val eNBID: String? = null,
    @SerializedName("Cellid") val cid: String? = null,
    @SerializedName("RSRPCurrent") val rsrp: Int? = null,
    @SerializedName("RSRQCurrent") val rsrq: Int? = null,
    @SerializedName("RSSICurrent") val rssi: Int? = null,
    @SerializedName("SNRCurrent") val sinr: Double? = null,
    @SerializedName("PLMNName") val plmn: String? = null,
    @SerializedName("Band") val band: String? = null,
    @SerializedName("RSRPStrengthIndexCurrent") val rsrpStrengthIndexCurrent: Int? = null
)
