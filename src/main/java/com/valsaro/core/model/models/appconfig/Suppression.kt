/*
 * Holds a suppression setting read from JSON and checks whether a given state name appears in its
 * regions list.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Suppression(
    @SerializedName("regions")
    val regions: String? = null,
    @SerializedName("ttl")
    val ttl: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
) {
    /**
     * Example: with regions "CA, ny", the input "NY" returns true. A null regions value returns
     * false.
     */
    fun isRegionMatching(currentState: String): Boolean {
        if (currentState.isEmpty()) return false
        // Regions are a comma-separated list, compared case-insensitively
        return regions?.lowercase()?.split(",")?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.contains(currentState.lowercase()) == true
    }
}
