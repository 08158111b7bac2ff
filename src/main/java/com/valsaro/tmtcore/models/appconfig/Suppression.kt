package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Suppression configuration using Kotlinx Serialization
 */
@Serializable
data class Suppression(
    @field:SerializedName("regions") val regions: String? = null,
    @field:SerializedName("ttl") val ttl: String? = null,
    @field:SerializedName("enabled") val enabled: Boolean? = null
) {
    /**
     * Checks if the current region is in the list of suppressed regions
     */
    fun isRegionMatching(currentState: String): Boolean {
        if (currentState.isEmpty()) return false

        // Null regions never match; " CA, ny ," becomes ["ca", "ny"] after lowercasing, trimming
        // and dropping blanks.
        val regionsList = regions?.lowercase()?.split(",")?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?: return false

        // Case-insensitive exact match, though currentState itself is not trimmed.
        return regionsList.contains(currentState.lowercase())
    }
}
