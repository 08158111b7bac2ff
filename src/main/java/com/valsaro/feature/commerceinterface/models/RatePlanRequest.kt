/*
 * Carries the cart, line and plan type for a rate plan request.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the Gson JSON key, so renaming a property keeps its name in JSON.
 */
data class RatePlanRequest(
    @SerializedName("cartId")
    val cartId: String,

    @SerializedName("lineId")
    val lineId: String,

    @SerializedName("planType")
    val planType: String
)
