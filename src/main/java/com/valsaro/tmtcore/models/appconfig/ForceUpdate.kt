/*
 * Pairs an optional enabled flag with an UpdateConfig; kotlinx.serialization leaves either field
 * null when it is absent.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdate(
    val config: UpdateConfig? = null,
    val enabled: Boolean? = null
)
