/*
 * Models a cellular telemetry record for Gson, nesting CellularBand entries and an ExternalAntenna
 * under same-named JSON keys.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null; lastRefreshedAt stays a raw String, not a parsed time.
 */
data class CellularTelemetry(
    @SerializedName("cellularBands")
    val cellularBands: List<CellularBand>? = null,
    @SerializedName("chServiceId")
    val chServiceId: String? = null,
    @SerializedName("currentAccessTech")
    val currentAccessTech: String? = null,
    @SerializedName("externalAntenna")
    val externalAntenna: ExternalAntenna? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("isStale")
    val isStale: Boolean? = null,
    @SerializedName("lastRefreshedAt")
    val lastRefreshedAt: String? = null
)
