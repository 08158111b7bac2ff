/*
 * Groups the two offer error settings, unavailable offer and out of codes, under their snake_case
 * JSON keys.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OfferErrorConfig(
    @SerializedName("offer_unavailable")
    val errorOfferUnavailable: ErrorOfferUnavailable? = null,
    @SerializedName("out_of_codes")
    val errorOutOfCodes: ErrorOutOfCodes? = null
)
