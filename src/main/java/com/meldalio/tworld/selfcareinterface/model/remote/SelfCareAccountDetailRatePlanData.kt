/*
 * Holds a rate plan parsed by Gson from JSON; a missing features key leaves that list null rather
 * than empty.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class SelfCareAccountDetailRatePlanData(
    @field:SerializedName("soc")
    val soc: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("shortDescription")
    val shortDescription: String? = null,
    @field:SerializedName("features")
    val features: List<SelfCareRatePlanFeaturesData>? = null

)
