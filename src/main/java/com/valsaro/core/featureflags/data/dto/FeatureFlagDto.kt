/*
 * Serializable flag entry: name and status default to empty strings, and outage and web details
 * default to null when absent.
 */
package com.valsaro.core.featureflags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagDto(
    val name: String = "",
    val status: String = "",
    val outage: FeatureOutageDto? = null,
    val web: FeatureWebDto? = null,
)
