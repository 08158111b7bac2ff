/*
 * Serializable title and URL pair, with the URL kept as an unchecked string.
 */
package com.valsaro.core.featureflags.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureWeb(
    val title: String,
    val url: String,
)
