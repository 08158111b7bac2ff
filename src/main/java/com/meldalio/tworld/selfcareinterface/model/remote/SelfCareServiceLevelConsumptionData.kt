/*
 * Gson maps a per-service consumption record from JSON: first and last name, service id, category
 * and the nested consumption groups.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The data nests three levels, since this record holds groups and each group holds consumption
 * entries, and a list at any level may be null.
 */
data class SelfCareServiceLevelConsumptionData(

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("serviceId")
    val serviceId: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("consumptionGroups")
    val consumptionGroups: List<SelfCareConsumptionGroupsData>? = null
)
