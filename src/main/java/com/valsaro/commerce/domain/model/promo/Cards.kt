/*
 * Serializable promotional card record with optional text fields and images.
 */
package com.valsaro.commerce.domain.model.promo

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so decoding tolerates missing keys.
 */
@Serializable
data class Cards(
    val id: String? = null,
    val title: String? = null,
    val heading: String? = null,
    val description: String? = null,
    val legalText: String? = null,
    val images: List<Images>? = null
)
