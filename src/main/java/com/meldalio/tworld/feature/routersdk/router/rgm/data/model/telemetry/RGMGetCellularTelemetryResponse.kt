/*
 * Wraps the decoded cellularTelemetry object, which stays null when the response omits that key.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry

import com.google.gson.annotations.SerializedName

data class RGMGetCellularTelemetryResponse(
    @SerializedName("cellularTelemetry") val cellularTelemetry: CellularTelemetry? = null
)
