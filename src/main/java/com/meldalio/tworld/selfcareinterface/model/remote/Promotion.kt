/*
 * Gson model of a promotion with optional monthly credit, name and code, each null when absent.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class Promotion(
    @SerializedName("monthlyCredit") val monthlyCredit: Double? = null,
    @SerializedName("promoName") val promoName: String? = null,
    @SerializedName("promotionCode") val promotionCode: String? = null
)
