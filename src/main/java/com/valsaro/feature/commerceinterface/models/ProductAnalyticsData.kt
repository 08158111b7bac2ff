/*
 * Holds one product's pricing, financing, trade-in and order details as a flat record that can be
 * mapped by either kotlinx.serialization or Gson, since each @SerializedName value equals its
 * property name.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so kotlinx.serialization rejects input that lacks any
 * field, including the nullable retailPrice and salePrice.
 */
@Serializable
data class ProductAnalyticsData(
    val id: String,
    val name: String,
    @SerializedName("subType")
    val subType: String,
    val type: String,
    @SerializedName("availabilityStatus")
    val availabilityStatus: String,
    @SerializedName("dueMonthly")
    val dueMonthly: Float,
    @SerializedName("dueToday")
    val dueToday: Float,
    @SerializedName("eipMonth")
    val eipMonth: Int,
    @SerializedName("finType")
    val finType: String,
    @SerializedName("retailPrice")
    val retailPrice: Double?,
    @SerializedName("salePrice")
    val salePrice: Double?,
    @SerializedName("portInType")
    val portInType: String,
    @SerializedName("deviceOrderType")
    val deviceOrderType: String,
    @SerializedName("tradeInPrice")
    val tradeInPrice: Double,
    @SerializedName("tradeInType")
    val tradeInType: String
)
