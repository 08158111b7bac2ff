/*
 * Gson-mapped record of a promo credit's type, terms and amount; each field is null when absent.
 */
package com.valsaro.commerce.domain.analytics

import com.google.gson.annotations.SerializedName

data class PromoCreditsAnalytics(
    @SerializedName("type")
    val type: String?,
    @SerializedName("terms")
    val terms: Int?,
    @SerializedName("amount")
    val amount: Double?
)
