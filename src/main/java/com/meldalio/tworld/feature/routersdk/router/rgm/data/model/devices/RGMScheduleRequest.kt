/*
 * Nests one RGMSchedule under a schedule JSON key. By default, Gson omits it when null.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices

import com.google.gson.annotations.SerializedName

data class RGMScheduleRequest(
    @SerializedName("schedule") val schedule: RGMSchedule? = null
)
