/*
 * Pairs an optional NonTmoConfig with an enabled flag, read by Gson from the JSON keys config and
 * enabled.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class NonTmoExperience(
    @SerializedName("config")
    val config: NonTmoConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
) {
    /**
     * A present config is printed through NonTmoConfig.toString.
     */
    override fun toString(): String {
        // Return string representation of the NonTmoExperience object
        return "NonTmoExperience(config=$config, enabled=$enabled)"
    }
}
