/*
 * Models a router reply that lists cell readings in three groups: generic, LTE and 5G.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

/**
 * Gson leaves any of the three lists null when its key is missing from the JSON.
 */
data class CellStatusResponse(
    @SerializedName("cell_stat_generic")
    val genericCellularInfo: List<CellData>? = null,
    @SerializedName("cell_stat_lte")
    val lteCellularInfo: List<CellData>? = null,
    @SerializedName("cell_stat_5G")
    val fiveGCellularInfo: List<CellData>? = null,
): NokiaLocalApiResponseBaseModel()
