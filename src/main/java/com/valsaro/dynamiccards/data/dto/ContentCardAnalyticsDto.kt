/*
 * Serializable analytics payload for a content card; absent fields decode as null.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentCardAnalyticsDto(
    val viewed: String? = null,
    val ctaClicked: String? = null,
    val termsClicked: String? = null
)
