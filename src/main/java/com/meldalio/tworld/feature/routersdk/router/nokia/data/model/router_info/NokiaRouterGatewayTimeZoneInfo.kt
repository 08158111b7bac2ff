/*
 * Holds the gateway's current local time, time zone and daylight-saving adjustment as Gson reads
 * them, each kept as a nullable string.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info

import com.google.gson.annotations.SerializedName

data class NokiaRouterGatewayTimeZoneInfo(
    @SerializedName("CurrentLocalTime") val currentLocalTime: String? = null,
    @SerializedName("LocalTimeZone") val localTimeZone: String? = null,
    @SerializedName("CellularDayLightSavingAdjustment") val cellularDayLightSavingAdjustment: String? = null
)
