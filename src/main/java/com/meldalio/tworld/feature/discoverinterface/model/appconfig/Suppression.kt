/*
 * Models a deserialized config entry with a comma-separated region list, ttl text and enabled
 * flag, and checks a given state against those regions.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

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
    fun isRegionMatching(currentState: String?):Boolean {
        if (currentState.isNullOrEmpty()) {
            return false
        }
        // Matching ignores case and surrounding spaces, so regions "CA, ny," with "NY" yields
        // true; null regions yield false.
        return regions?.lowercase()?.split(",")?.map {
            it.trim()
        }?.filter { it.isNotEmpty() }?.contains(currentState.lowercase()) ?: false
    }
}
