/*
 * Holds one port's cellular readings as decoded by Gson; each field is optional and stays null
 * when its JSON key is missing.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry

import com.google.gson.annotations.SerializedName

data class Port(
    @SerializedName("connectionStatus") val connectionStatus: String? = null,
    @SerializedName("RSRP") val rSRP: Int? = null,
    @SerializedName("RSSI") val rSSI: Int? = null,
    @SerializedName("status") val status: String? = null
)
