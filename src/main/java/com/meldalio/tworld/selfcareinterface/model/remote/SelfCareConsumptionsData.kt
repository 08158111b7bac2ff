/*
 * Gson maps one consumption entry from JSON keys of the same names: remaining, used and maximum
 * amounts, an unlimited flag, a unit and a type.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key leaves null rather than zero or
 * false.
 */
data class SelfCareConsumptionsData(

    @SerializedName("remainingValue")
    val remainingValue: Double? = null,

    @SerializedName("usedValue")
    val usedValue: Double? = null,

    @SerializedName("maxValue")
    val maxValue: Double? = null,

    @SerializedName("isUnLimited")
    val isUnLimited: Boolean? = null,

    @SerializedName("unit")
    val unit: String? = null,

    @SerializedName("type")
    val type: String? = null
)
