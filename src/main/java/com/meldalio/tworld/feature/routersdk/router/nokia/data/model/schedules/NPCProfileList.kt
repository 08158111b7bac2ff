/*
 * Holds one profile entry from a router schedules payload. @SerializedName maps each JSON key,
 * such as "_oid", onto its field, so a Gson-parsed profile carries its schedules and devices.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules

import com.google.gson.annotations.SerializedName

/**
 * Only Oid has no default. Every other field may be null, so callers must null-check the counts
 * and lists.
 */
data class NPCProfileList(
    @field:SerializedName("_oid") val Oid: Int,
    @field:SerializedName("Name") val Name: String? = null,
    @field:SerializedName("HomeGroup") val HomeGroup: Int? = null,
    @field:SerializedName("AccessInternet") val AccessInternet: Int? = null,
    @field:SerializedName("ScheduleTimeNumberOfEntries") val ScheduleTimeNumberOfEntries: Int? = null,
    @field:SerializedName("DeviceNumberOfEntries") val DeviceNumberOfEntries: Int? = null,
    @field:SerializedName("Schedule") val Schedule: List<InternalSchedule>? = null,
    @field:SerializedName("Device") val Device: List<Device>? = null
)
