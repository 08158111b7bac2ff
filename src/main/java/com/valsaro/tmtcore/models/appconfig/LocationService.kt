/*
 * Models the location-service part of app configuration as nested data classes down to a
 * permission block; every property defaults to null, so keys missing from the JSON stay null.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class LocationService(
    @field:SerializedName("enabled")
    val enabled: Boolean? = null,
    @field:SerializedName("config")
    val config: Config? = null
) {
    @Serializable
    data class Config(
        @field:SerializedName("spi_consent")
        val spiConsent: Boolean? = null,
        @field:SerializedName("permission")
        val permission: Permission? = null
    ) {
        @Serializable
        data class Permission(
            @field:SerializedName("variant_type")
            val variantType: String? = null,
            @field:SerializedName("variant")
            val variant: String? = null,
            @field:SerializedName("delayed_override")
            val delayedOverride: Int? = null
        )
    }
}
