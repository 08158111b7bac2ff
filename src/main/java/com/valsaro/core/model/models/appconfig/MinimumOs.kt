package com.valsaro.core.model.models.appconfig

import kotlinx.serialization.Serializable

/**
 * An absent config or enabled decodes as null, so callers must handle both.
 */
@Serializable
data class MinimumOs(
    val config: OsConfig? = null,
    val enabled: Boolean? = null,
)
