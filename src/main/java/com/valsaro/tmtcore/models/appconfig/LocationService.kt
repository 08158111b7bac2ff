package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Every property defaults to null, so a payload missing any key still decodes; callers must treat
 * null as unset, not as false or zero.
 */
@Serializable
data class LocationService(
    @field:b_2("enabled")
    val enabled: Boolean? = null,
    @field:b_2("config")
    val config: Config? = null
) {
    @Serializable
    data class Config(
        @field:b_2("spi_consent")
        val spiConsent: Boolean? = null,
        @field:b_2("permission")
        val permission: Permission? = null
    ) {
        @Serializable
        data class Permission(
            @field:b_2("variant_type")
            val variantType: String? = null,
            @field:b_2("variant")
            val variant: String? = null,
            @field:b_2("delayed_override")
            val delayedOverride: Int? = null
        )
    }
}
