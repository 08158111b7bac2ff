/*
 * Device financing record mapped by Gson, with each property read from the JSON key of the same
 * name. Every field is nullable and defaults to null, so an absent key leaves that field null.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

data class DeviceFinance(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("monthlyCharges")
    val monthlyCharges: Double? = null,
    @SerializedName("monthlyInstallmentAmount")
    val monthlyInstallmentAmount: Double? = null,
    @SerializedName("promotions")
    val promotions: List<Promotion>? = null,
    @SerializedName("remainingBalance")
    val remainingBalance: Double? = null,
    @SerializedName("remainingInstallments")
    val remainingInstallments: Int? = null,
    @SerializedName("totalInstallments")
    val totalInstallments: Int? = null
)
