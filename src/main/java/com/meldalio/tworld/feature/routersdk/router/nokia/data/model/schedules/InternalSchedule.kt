/*
 * Maps one schedule entry read by Gson, keyed by a required object id.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules

import com.google.gson.annotations.SerializedName

data class InternalSchedule (
      @SerializedName("_oid") val Oid: Int,
      @SerializedName("Enable") val Enable: Int? = null,
      @SerializedName("isBedtime") val isBedtime: Int? = null,
      @SerializedName("Name") val Name: String? = null,
      @SerializedName("StartTime") val startTime: String? = null,
      @SerializedName("EndTime") val endTime: String? = null,
      @SerializedName("DayOfWeek") val dayOfWeek:String? = null
)
