/*
 * Holds optional En and Es entries, read from keys "en" and "es", for an offer-unavailable error.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorOfferUnavailable(
    @SerializedName("en")
    val en: En? = null,
    @SerializedName("es")
    val es: Es? = null
)
