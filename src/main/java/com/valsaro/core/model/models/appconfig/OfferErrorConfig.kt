package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

// Offer error configuration class, holding both the offer_unavailable and out_of_codes config in app config
@Serializable
data class OfferErrorConfig(
    @SerializedName("offer_unavailable")
    val errorOfferUnavailable: ErrorOfferUnavailable? = null,
    @SerializedName("out_of_codes")
    val errorOutOfCodes: ErrorOutOfCodes? = null,
)
