/*
 * Models a router reply whose sim_stat array Gson maps to SIMInfo entries, leaving the list null
 * if the key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

data class SimStatusResponse(
    @SerializedName("sim_stat")
    val simInfo: List<SIMInfo>? = null,
): NokiaLocalApiResponseBaseModel()
