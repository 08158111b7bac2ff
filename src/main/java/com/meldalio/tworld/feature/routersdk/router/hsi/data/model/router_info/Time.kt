package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, giving a no-arg constructor, so absent JSON keys stay null instead
 * of failing.
 */
data class Time(
    /**
     * DST information
     */
    @SerializedName("daylightSavings")
    val daylightSavings: DaylightSavings? = null,
    /**
     * Current local time
     */
    @SerializedName("localTime")
    val localTime: Long? = null,
    /**
     * Current local timezone
     */
    @SerializedName("localTimeZone")
    val localTimeZone: String? = null,
    /**
     * Time passed after starting the Router OS
     */
    @SerializedName("upTime")
    val upTime: Long? = null,
)
