/*
 * Holds the location service part of an app config as nested nullable data classes, with JSON keys
 * named for Gson through @SerializedName.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers must null-check each value.
 */
@Serializable
data class LocationService(
    @SerializedName("enabled")
    val enabled: Boolean? = null,


    @SerializedName("config")
    val config: Config? = null
) {
    @Serializable
    data class Config(
        @SerializedName("spi_consent")
        val spiConsent: Boolean? = null,


        @SerializedName("permission")
        val permission: Permission? = null
    ) {
        /**
         * Both variant fields are plain strings and delayedOverride is an Int, each kept as
         * parsed, with no check on range or allowed values.
         */
        @Serializable
        data class Permission(
            @SerializedName("variant_type")
            val variantType: String? = null,


            @SerializedName("variant")
            val variant: String? = null,


            @SerializedName("delayed_override")
            val delayedOverride: Int? = null
        )
    }
}
