/*
 * Groups header, description and legal text, primary and secondary calls to action, and an is_tmo
 * flag; every field is nullable and defaults to null.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.text.Text
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeConfig(
    @SerializedName("is_tmo") val isTmoExperience: Boolean? = null,
    @SerializedName("header") val header: Header? = null,
    @SerializedName("description") val description: Text? = null,
    @SerializedName("cta_primary") val ctaPrimary: Cta? = null,
    @SerializedName("cta_secondary") val ctaSecondary: Cta? = null,
    @SerializedName("legal") val legal: Text? = null
)
