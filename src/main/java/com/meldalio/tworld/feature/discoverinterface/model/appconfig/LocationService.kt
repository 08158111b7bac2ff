/*
 * Holds a location-service config read from JSON: Gson maps each snake_case key named in the
 * annotations, and every field defaults to null, so a missing key leaves null instead of failing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LocationService(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("config") val config: Config? = null,
) {
    @Serializable
    data class Config(
        @SerializedName("spi_consent") val spiConsent: Boolean? = null,
        @SerializedName("permission") val permission: Permission? = null,
    ) {
        /**
         * The variant stays a raw string, and nothing here checks it against a set of allowed
         * values.
         */
        @Serializable
        data class Permission(
            @SerializedName("variant") val variant: String? = null,
            @SerializedName("delayed_override") val delayedOverride: Int? = null,
        )
    }
}
