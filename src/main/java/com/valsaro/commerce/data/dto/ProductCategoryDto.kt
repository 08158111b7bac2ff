/*
 * Serializable product category; a name or encoded name missing from the input decodes to null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategoryDto(
    val name: String? = null,
    val urlEncodedName: String? = null,
)
