/*
 * Serializable named feature holding its flags as an ordered list.
 */
package com.valsaro.core.featureflags.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val name: String,
    val flags: List<FeatureFlag>,
)
