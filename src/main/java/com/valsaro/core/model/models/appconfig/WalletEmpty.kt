/*
 * Carries an optional title and description string, each null when its key is absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WalletEmpty(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
) {
    /**
     * Yields the same text a data class toString would generate; null fields print as null.
     */
    override fun toString(): String {
        return "WalletEmpty(title=$title, description=$description)"
    }
}
