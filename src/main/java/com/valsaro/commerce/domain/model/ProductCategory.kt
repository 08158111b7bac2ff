/*
 * Pairs a category name with its URL-encoded form; absent fields decode as null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    val name: String? = null,
    val urlEncodedName: String? = null,
)
