/*
 * Serializable outage notice made of a required title, a message and an OutageLink.
 */
package com.valsaro.core.featureflags.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureOutage(
    val title: String,
    val message: String,
    val link: OutageLink
)
