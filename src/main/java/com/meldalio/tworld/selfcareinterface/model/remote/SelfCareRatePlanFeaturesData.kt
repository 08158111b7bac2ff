/*
 * Gson maps a rate-plan feature from JSON: a code, a short description and a sort order.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Unlike the nullable strings, sortOrder is a non-null Int that stays 0 when the key is missing.
 */
data class SelfCareRatePlanFeaturesData(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("shortDescription")
    val shortDescription: String? = null,

    @SerializedName("sortOrder")
    val sortOrder: Int = 0
)
