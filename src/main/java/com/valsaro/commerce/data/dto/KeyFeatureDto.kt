/*
 * Serializable pair of optional label and value strings.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Null defaults let either key be missing when decoding.
 */
@Serializable
data class KeyFeatureDto(
    val label: String? = null,
    val value: String? = null,
)
