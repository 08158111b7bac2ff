/*
 * Holds a serializable title and URL; empty defaults let absent fields decode.
 */
package com.valsaro.core.featureflags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureWebDto(
    val title: String = "",
    val url: String = ""
)
