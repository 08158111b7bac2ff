/*
 * Wraps the optional affidavit settings held in a prize registration's config.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PrizeRegistrationConfig(
    @SerializedName("affidavit")
    val affidavit: Affidavit? = null
)
