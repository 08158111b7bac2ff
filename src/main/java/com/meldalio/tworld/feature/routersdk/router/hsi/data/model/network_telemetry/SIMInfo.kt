/*
 * Holds the SIM and modem identifiers plus a status flag; Gson matches keys case-sensitively, so
 * only the exact spelling "iccId" fills iccId.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

data class SIMInfo(
    @SerializedName(value = "imei")
    val imei: String? = null,
    @SerializedName(value = "imsi")
    val imsi: String? = null,
    @SerializedName(value = "iccId")
    val iccId: String? = null,
    @SerializedName(value = "msisdn")
    val msisdn: String? = null,
    @SerializedName(value = "status")
    val status: Boolean? = null,
)
