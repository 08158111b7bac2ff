/*
 * Has the same shape as ErrorOfferUnavailable: an "en" and an "es" entry, each null when missing.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class ErrorOutOfCodes(
    @field:SerializedName("en")
    val en: En? = null,
    @field:SerializedName("es")
    val es: Es? = null
)
