/*
 * Holds one SIM entry's identifiers, which Gson maps from upper-case JSON keys.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class SIMInfo(

    @SerializedName("IMEI")
    val imei: String? = null,

    @SerializedName("IMSI")
    val imsi: String? = null,

    @SerializedName("ICCID")
    val iccId: String? = null,

    @SerializedName("MSISDN")
    val msisdn: String? = null


)
