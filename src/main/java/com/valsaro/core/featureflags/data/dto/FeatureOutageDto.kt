/*
 * Serializable outage notice whose title and message default to empty when missing.
 */
package com.valsaro.core.featureflags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureOutageDto(
    val title: String = "",
    val message: String = "",
    val link: OutageLinkDto
)
