/*
 * Models a device's access schedule: a ban flag and rule id, an enabled flag, a MAC address and
 * timeline rules, all nullable.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices

import com.google.gson.annotations.SerializedName

data class RGMSchedule(
    @SerializedName("ban") val ban: Boolean? = null,
    @SerializedName("banRuleId") val banRuleID: String? = null,
    @SerializedName("isEnabled") val isEnabled: Boolean? = null,
    @SerializedName("macAddress") val macAddress: String? = null,
    @SerializedName("timelineRuleId") val timelineRuleID: String? = null,
    @SerializedName("timelines") val timelines: List<RGMTimeline>? = null,
)
