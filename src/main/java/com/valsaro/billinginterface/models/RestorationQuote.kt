/*
 * Holds the nullable minimum amount needed to restore service; Gson leaves it null when the key is
 * absent.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RestorationQuote(
    @SerializedName("minAmountToRestoreService")
    val minAmountToRestoreService: Double?
)
