/*
 * One time interval of a schedule: a list of days plus start and end times, all kept as raw
 * strings. Every field is nullable, and nothing here parses the values.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules

import com.google.gson.annotations.SerializedName

data class Timeline(
    @SerializedName("daysOfWeek")
    val daysOfWeek: MutableList<String>? = null,
    /**
     * Interval end time
     */
    @SerializedName("endTime")
    val endTime: String? = null,
    /**
     * Interval start time
     */
    @SerializedName("startTime")
    val startTime: String? = null,
)
