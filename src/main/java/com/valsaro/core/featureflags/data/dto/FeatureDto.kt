/*
 * Serializable feature: a name that defaults to empty, plus a flags list that every decoded input
 * must include.
 */
package com.valsaro.core.featureflags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureDto(
    val name: String = "",
    val flags: List<FeatureFlagDto>,
)
