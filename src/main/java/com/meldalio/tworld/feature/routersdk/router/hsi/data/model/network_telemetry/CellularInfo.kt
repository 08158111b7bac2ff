/*
 * Groups the 5G and 4G CellData objects under the JSON keys "5g" and "4g", and either one stays
 * null when its key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

data class CellularInfo(
    @SerializedName("5g")
    val cellData5g: CellData ? = null,
    @SerializedName("4g")
    val cellData4g: CellData ? = null
)
