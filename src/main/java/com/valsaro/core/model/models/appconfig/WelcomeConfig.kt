/*
 * Holds optional values read from the JSON keys is_tmo, header, description, cta_primary,
 * cta_secondary and legal; Gson maps each key to its property.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an absent key leaves it null and callers must handle that.
 */
@Serializable
data class WelcomeConfig(

    @SerializedName("is_tmo")
    val isTmoExperience: Boolean? = null,

    @SerializedName("header")
    val header: Header? = null,

    @SerializedName("description")
    val description: Text? = null,

    @SerializedName("cta_primary")
    val ctaPrimary: Cta? = null,

    @SerializedName("cta_secondary")
    val ctaSecondary: Cta? = null,

    @SerializedName("legal")
    val legal: Text? = null
)
