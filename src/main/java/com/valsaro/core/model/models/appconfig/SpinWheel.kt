/*
 * Holds two optional texts, read by Gson from the JSON keys body and legal; either is null when
 * its key is missing.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SpinWheel(
    @SerializedName("body")
    val bodyText: String? = null,
    @SerializedName("legal")
    val legalText: String? = null
){
    override fun toString() =
        "SpinWheel(bodyText=$bodyText, legalText=$legalText)"
}
