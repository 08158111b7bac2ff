/*
 * Holds one error message configuration per language, read from the "en" and "es" JSON keys.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class ErrorOfferUnavailable(
    @field:SerializedName("en")
    val en: En? = null,
    @field:SerializedName("es")
    val es: Es? = null
)
