/*
 * Holds optional En and Es entries for an out-of-codes error; either may be missing and stays
 * null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorOutOfCodes(
    @SerializedName("en")
    val en: En? = null,
    @SerializedName("es")
    val es: Es? = null
)
