/*
 * Carries an optional title and description, both strings that stay null when the JSON omits them.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WalletUnAuth (
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
)
