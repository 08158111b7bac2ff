/*
 * Models the external antenna block that CellularTelemetry nests, read by Gson.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry

import com.google.gson.annotations.SerializedName

/**
 * Properties default to null, so a missing ports key gives null, not an empty list.
 */
data class ExternalAntenna(
    @SerializedName("autoSelect")
    val autoSelect: String? = null,
    @SerializedName("autoSelectResult")
    val autoSelectResult: String? = null,
    @SerializedName("enable")
    val enable: Boolean? = null,
    @SerializedName("ports")
    val ports: List<Port>? = null,
    @SerializedName("status")
    val status: String? = null
)
