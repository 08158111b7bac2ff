/*
 * Carries a cart snapshot for analytics: line and item counts, amounts due today and monthly with
 * their taxes, autopay, device type, products and shipping. Gson writes each field under its
 * dotted "cdl.cart" key, while kotlinx serialization ignores SerializedName and uses the property
 * names.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Omitting taxesDueToday gives 0.0, though it may still be null. Product, shippingMethod and
 * shippingAmount are vars, so they can be changed after construction.
 */
@Serializable
data class CartAnalyticsData (

    @SerializedName("cdl.cart.id")
    val cartId: String,
    @SerializedName("cdl.cart.lineCount")
    val lineCount: Int,
    @SerializedName("cdl.cart.totalItems")
    val totalItems: Int,
    @SerializedName("cdl.cart.price.dueToday")
    val priceDueToday: Double,
    @SerializedName("cdl.cart.price.dueMonthly")
    val priceDueMonthly: Double,
    @SerializedName("cdl.cart.price.taxes.dueToday")
    val taxesDueToday: Double? = 0.0,
    @SerializedName("cdl.cart.price.taxes.dueMonthly")
    val taxesDueMonthly: Double,
    @SerializedName("cdl.cart.autoPay")
    val autoPay: Boolean = false,
    @SerializedName("cdl.cart.deviceType")
    val deviceType: String = "BYOD",
    @SerializedName("cdl.cart.productList")
    var product :List<ProductAnalyticsData>? = null,
    @SerializedName("cdl.cart.shippingMethod")
    var shippingMethod: String,
    @SerializedName("cdl.cart.shippingAmount")
    var shippingAmount: Double
    )
