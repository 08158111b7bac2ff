/*
 * Serializable label–value pair whose fields default to null, so either key may be absent.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalSpecificationDto (
    val label: String? = null,
    val value: String? = null
)
