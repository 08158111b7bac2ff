/*
 * Serializable wrapper that holds a list of Feature entries, in the order given.
 */
package com.valsaro.core.featureflags.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlags (
    val features: List<Feature>
)
