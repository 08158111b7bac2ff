/*
 * Serializable wrapper for a cart's savings; the savings value may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization compiler plugin generates this class's serializer.
 */
@Serializable
data class Transform(
    val savings: Savings?,
)
