/*
 * Serializable flag carrying a status, plus nullable outage and web details.
 */
package com.valsaro.core.featureflags.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlag(
    val name: String,
    val status: FeatureStatus,
    val outage: FeatureOutage?,
    val web: FeatureWeb?,
)
