/*
 * Top-level telemetry reply that Gson fills from the "cell", "sim", "clients" and "acs" keys; any
 * section absent from the JSON stays null.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

/**
 * Extends HSILocalApiResponseBaseModel, so these four sections sit alongside whatever that base
 * class declares.
 */
data class NetworkTelemetryResponse(
    @SerializedName("cell")
    val cellularInfo: CellularInfo? = null,
    @SerializedName("sim")
    val simInfo: SIMInfo? = null,
    @SerializedName("clients")
    val client: ClientInfo? = null,
    @SerializedName("acs")
    val acsInfo: ACSInfo? = null,
) : HSILocalApiResponseBaseModel()
