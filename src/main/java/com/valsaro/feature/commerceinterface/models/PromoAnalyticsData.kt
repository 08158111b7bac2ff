/*
 * Carries one promotion's code, name, value, subtype and credits for analytics.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both kotlinx and Gson map subType to the key "subType".
 */
@Serializable
data class PromoAnalyticsData(
    val code :String,
    val name : String,
    val value: String,
    @SerializedName("subType")
    val subType: String,
    val credits: ArrayList<CreditAnalyticsData>
)
