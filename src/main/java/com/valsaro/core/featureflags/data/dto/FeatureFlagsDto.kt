package com.valsaro.core.featureflags.data.dto

import kotlinx.serialization.Serializable

/**
 * Top-level DTO representing the root [FeatureFlagsDto] object in the feature flags JSON response.
 *
 * Expected structure:
 * ```json
 * {
 *   "features": [...]
 * }
 * ```
 *
 * Maps to the domain-level [FeatureFlags] model.
 */
@Serializable
data class FeatureFlagsDto(
    val features: List<FeatureDto>
)
