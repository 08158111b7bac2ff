/*
 * Gson maps a consumption group from JSON: a type string and its list of consumption entries, each
 * null when its key is absent.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class SelfCareConsumptionGroupsData(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("consumptions")
    val consumptions: List<SelfCareConsumptionsData>? = null
)
