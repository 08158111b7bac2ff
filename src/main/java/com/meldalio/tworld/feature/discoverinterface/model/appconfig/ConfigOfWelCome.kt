/*
 * Carries optional configuration parsed from JSON: two call-to-action entries, legal text, header,
 * description and the is_tmo flag; each field defaults to null when its key is absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.common.text.Text
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigOfWelCome(
    @SerializedName("cta_primary") val ctaPrimary: CtaPrimary? = null,
    @SerializedName("cta_secondary") val ctaSecondary: CtaSecondary? = null,
    @SerializedName("legal") val legal: Text? = null,
    @SerializedName("header") val header: Header? = null,
    @SerializedName("description") val description: Description? = null,
    @SerializedName("is_tmo") val isTmo: Boolean? = null
)
