/*
 * Gson model holding a single nullable checkin value, read as a Long.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

data class ACSInfo(
    @SerializedName("checkin")
    val checkin: Long ? = null
)
