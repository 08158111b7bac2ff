package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Suppression configuration using Kotlinx Serialization
 */
@Serializable
data class Suppression(
    @field:b_2("regions") val regions: String? = null,
    @field:b_2("ttl") val ttl: String? = null,
    @field:b_2("enabled") val enabled: Boolean? = null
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
