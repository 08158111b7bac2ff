/*
 * Holds one schedule entry mapped by Gson: the days of the week plus start and end times, each
 * optional.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices

import com.google.gson.annotations.SerializedName

data class RGMTimeline(
    @SerializedName("daysOfWeek") val daysOfWeek: List<String?>? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("startTime") val startTime: String? = null,
)
