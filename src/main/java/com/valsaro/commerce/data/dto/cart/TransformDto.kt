/*
 * Serializable cart transform payload whose only field, savings, is optional and decodes to null
 * when absent.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class TransformDto(
    val savings: SavingsDto? = null
)
