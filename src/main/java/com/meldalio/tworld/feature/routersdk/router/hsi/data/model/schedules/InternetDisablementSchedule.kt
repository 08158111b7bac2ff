package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so an entry missing any key still parses.
 */
data class InternetDisablementSchedule(
    /**
     * The device internet disablement flag
     */
    @SerializedName("ban")
    val ban: Boolean? = null,
    /**
     * State of schedule for the device
     */
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null,
    /**
     * Device MAC address
     */
    @SerializedName("mac")
    val mac: String? = null,
    /**
     * Enable/disable internet access for the device between
     * defined time segments within a week
     */
    @SerializedName("timelines")
    val timelines: MutableList<Timeline>? = null,
)
