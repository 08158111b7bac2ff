package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

// Data class for the offer error states in app config
@Serializable
data class OfferErrorStates(
    @SerializedName("config") val config: OfferErrorConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
